// Stand-in for a library-internal immutable list named by TaskRunnable.
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

public final class FrozenList<E> extends AbstractList<E> implements FrozenSequence<E>, RandomAccess {

    private static final FrozenList<Object> EMPTY = new FrozenList<>(new Object[0]);

    private final Object[] items;

    private FrozenList(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public static <E> FrozenList<E> empty() {
        return (FrozenList<E>) EMPTY;
    }

    public static <E> FrozenList<E> copyOf(Collection<? extends E> source) {
        return new FrozenList<>(source.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
