// Stand-in for a library-internal int-value listener named by TaskRunnable.
package meter;

public interface ValueListener {

    void onValue(int value);
}
