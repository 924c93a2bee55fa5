// Stand-in for a library-internal analytics event carrying only its kind, named by TaskRunnable.
package analytics;

public final class SimpleEvent {

    public final int kind;

    public SimpleEvent(int kind) {
        this.kind = kind;
    }
}
