// Stand-in for a library-internal builder of immutable lists named by TaskRunnable.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class FrozenListBuilder<E> {

    private final List<E> items = new ArrayList<>();

    public FrozenListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public FrozenList<E> build() {
        return FrozenList.copyOf(items);
    }
}
