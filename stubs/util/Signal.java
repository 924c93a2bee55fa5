// Stand-in for a library-internal condition variable named by TaskRunnable.
package util;

public final class Signal {

    private boolean isOpen;

    /** Opens the condition and wakes all threads blocked on it; returns false if it was already open. */
    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    /** Closes the condition; returns whether it was open. */
    public synchronized boolean close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }

    /** Blocks until the condition is opened. */
    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
