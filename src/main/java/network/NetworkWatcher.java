package network;

// Skeleton: completed by the series screens issue (J20).
public final class NetworkWatcher {
    public final Object owner;

    public NetworkWatcher(Object owner) {
        this.owner = owner;
    }
}
