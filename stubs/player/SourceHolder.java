// Stand-in for a library-internal holder of one media source and its timeline, named by
// TaskRunnable.
package player;

public final class SourceHolder {

    public MediaTimeline timeline;

    public SourceHolder(MediaTimeline timeline) {
        this.timeline = timeline;
    }
}
