// Stand-in for a library-internal "video size changed" listener event named by TaskRunnable.
package player;

import video.FrameSize;

public final class FrameSizeEvent {

    public final FrameSize frameSize;

    public FrameSizeEvent(FrameSize frameSize) {
        this.frameSize = frameSize;
    }
}
