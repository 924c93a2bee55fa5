// Stand-in for a library-internal playback-info update sent from the playback thread, named by
// TaskRunnable.
package player;

public final class InfoUpdate {

    public final PlaybackState playbackState;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public InfoUpdate(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }
}
