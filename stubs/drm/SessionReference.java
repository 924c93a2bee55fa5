// Stand-in for a library-internal pre-acquired DRM session reference named by TaskRunnable.
package drm;

public final class SessionReference {

    public final SessionManager manager;
    public final Object eventDispatcher;
    public SessionManager.Session session;
    public boolean released;

    public SessionReference(SessionManager manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
