// Stand-in for a library-internal immutable collection type named by TaskRunnable.
package collect;

import java.util.Collection;
import java.util.Iterator;

public interface FrozenSequence<E> extends Collection<E> {

    default Iterator<E> iterate() {
        return iterator();
    }
}
