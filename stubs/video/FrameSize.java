// Stand-in for a library-internal video frame size named by TaskRunnable.
package video;

public final class FrameSize {

    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
