// Stand-in for a library-internal timeline made of child timelines, named by TaskRunnable. Its
// periods are the children's periods in order.
package player;

import java.util.ArrayList;
import java.util.List;

public final class CompositeTimeline extends MediaTimeline {

    public final MediaTimeline[] children;

    public CompositeTimeline(MediaTimeline... children) {
        super(concatUids(children), concatPositions(children));
        this.children = children.clone();
    }

    private static Object[] concatUids(MediaTimeline[] children) {
        List<Object> uids = new ArrayList<>();
        for (MediaTimeline child : children) {
            for (Object uid : child.periodUids()) {
                uids.add(uid);
            }
        }
        return uids.toArray();
    }

    private static long[] concatPositions(MediaTimeline[] children) {
        int count = 0;
        for (MediaTimeline child : children) {
            count += child.positionsInWindowUs().length;
        }
        long[] positions = new long[count];
        int next = 0;
        for (MediaTimeline child : children) {
            for (long position : child.positionsInWindowUs()) {
                positions[next++] = position;
            }
        }
        return positions;
    }
}
