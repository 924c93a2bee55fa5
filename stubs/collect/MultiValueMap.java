// Stand-in for a library-internal multimap (key -> immutable list of values) named by TaskRunnable.
package collect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MultiValueMap<K, V> {

    private final Map<K, List<V>> values = new LinkedHashMap<>();

    public void put(K key, V value) {
        values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /** Returns the values stored under key, in insertion order; empty when there are none. */
    public FrozenList<V> get(K key) {
        List<V> list = values.get(key);
        return list == null ? FrozenList.empty() : FrozenList.copyOf(list);
    }

    public FrozenSequence<K> keys() {
        return FrozenList.copyOf(values.keySet());
    }
}
