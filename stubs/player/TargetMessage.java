// Stand-in for a library-internal message delivered to a target, named by TaskRunnable.
package player;

public final class TargetMessage {

    /** Receives the message's type and payload. */
    public interface Target {
        void handleMessage(int type, Object payload) throws PlaybackCheckedException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    private boolean delivered;
    private boolean processed;

    public TargetMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /** Marks the message processed and wakes threads waiting for it. */
    public synchronized void markProcessed(boolean isDelivered) {
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }

    public synchronized boolean isDelivered() {
        return delivered;
    }

    public synchronized boolean isProcessed() {
        return processed;
    }
}
