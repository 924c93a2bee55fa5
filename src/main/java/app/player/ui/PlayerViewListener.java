/*
 * Connects a player to its PlayerView: one object is the player's event listener, the texture
 * view's layout-change listener and a click listener, and each event becomes a call on the view.
 * Track changes pass through a remembered period uid, so the view is refreshed unless tracks went
 * empty while the remembered period's window is still the current media item. Play-when-ready and
 * playback-state changes update the screen-on flag, then either restart the controller timeout or
 * let the view decide whether to show the controller. Callbacks with empty bodies leave the view
 * untouched.
 */
package app.player.ui;

import android.view.TextureView;
import android.view.View;

import exoview.PlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;
import java.util.Objects;

public final class PlayerViewListener implements Player.Listener, View.OnLayoutChangeListener, View.OnClickListener {

    /**
     * Uid of the period that last had non-empty tracks; null once the timeline is empty or that
     * period stops matching the current media item. onTracksChanged reads and updates it.
     */
    public Object previousPlayerUid;

    public final PlayerView playerView;
    /**
     * Scratch period reused by every timeline.getPeriod lookup, so no lookups allocate.
     */
    public final Timeline.Period period;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        period = new Timeline.Period();
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player player = playerView.player;
        // A player must be attached to the view when tracks change; without one, requireNonNull
        // throws NullPointerException.
        Objects.requireNonNull(player);
        Timeline timeline = player.getCurrentTimeline();

        if (timeline.isEmpty()) {
            previousPlayerUid = null;
        } else {
            Tracks currentTracks = player.getCurrentTracks();

            // With tracks present, remember the uid of the current period. Passing true to
            // getPeriod is what fills in its uid.
            if (!currentTracks.isEmpty()) {
                int currentPeriodIndex = player.getCurrentPeriodIndex();
                previousPlayerUid = timeline.getPeriod(currentPeriodIndex, this.period, true).uid;
            } else if (previousPlayerUid != null) {
                int prevIndex = timeline.getIndexOfPeriod(previousPlayerUid);
                // C.INDEX_UNSET means the remembered uid is no longer in the timeline.
                if (prevIndex != C.INDEX_UNSET) {
                    // false skips filling the uid; only windowIndex is needed to compare with the
                    // current media item index.
                    int prevWindowIndex = timeline.getPeriod(prevIndex, period, false).windowIndex;
                    // Tracks are empty, but the remembered period's window is still the current
                    // one, so the view is left as is.
                    if (player.getCurrentMediaItemIndex() == prevWindowIndex) {
                        return;
                    }
                }
                // Reached when the remembered period left the timeline or belongs to another
                // window, e.g. after moving to the next item; clearing it lets later empty-track
                // events refresh the view.
                previousPlayerUid = null;
            }
        }

        // Reached for an empty timeline, for non-empty tracks, and for empty tracks with no
        // still-current remembered period.
        playerView.updateForCurrentTracks(false);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // Cues reach the view only through this CueGroup callback, since the List<Cue> overload
        // has an empty body; nothing is shown when the view has no subtitle view.
        SubtitleView subtitleView = this.playerView.subtitleView;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.cues);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The cast requires this listener to be registered on a TextureView; any layout change,
        // even a pure move, reapplies the rotation stored on the player view.
        TextureView textureView = (TextureView) view;
        PlayerView.applyTextureViewRotation(textureView, this.playerView.textureViewRotation);
    }

    @Override
    public void onClick(View currentView) {
        // Any click on a view using this listener toggles the controller; which view was clicked
        // is not checked.
        this.playerView.toggleControllerVisibility();
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        this.playerView.updateKeepScreenOn();
        // Order matters: updateKeepScreenOn() runs first. If the controller is visible and
        // resetTimeoutOnEvents holds, only the controller timeout restarts and
        // maybeShowController(false) is skipped.
        if (this.playerView.isControllerVisible()) {
            if (this.playerView.resetTimeoutOnEvents) {
                ControllerTimeout timeout = this.playerView.controllerTimeout;
                if (timeout != null) {
                    timeout.resetTimeout();
                }
                return;
            }
        }
        this.playerView.maybeShowController(false);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        this.playerView.updateKeepScreenOn();
        // Same as onPlayWhenReadyChanged, plus updateSubtitles() before the controller check.
        this.playerView.updateSubtitles();
        if (this.playerView.isControllerVisible()) {
            if (this.playerView.resetTimeoutOnEvents) {
                ControllerTimeout timeout = this.playerView.controllerTimeout;
                if (timeout != null) {
                    timeout.resetTimeout();
                }
                return;
            }
        }
        this.playerView.maybeShowController(false);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Unlike the two state callbacks, a discontinuity never calls maybeShowController; it only
        // restarts the timeout when the controller is already visible and resetTimeoutOnEvents is
        // set.
        if (this.playerView.isControllerVisible()) {
            if (this.playerView.resetTimeoutOnEvents) {
                ControllerTimeout timeout = this.playerView.controllerTimeout;
                if (timeout != null) {
                    timeout.resetTimeout();
                }
            }
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The VideoSize argument is not read; the view works out the aspect ratio itself.
        this.playerView.updateAspectRatio();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onRenderedFirstFrame() {
        // Nothing in this listener shows the shutter again, so it stays hidden after the first
        // rendered frame.
        View overlay = this.playerView.shutterView;
        if (overlay != null) {
            // INVISIBLE hides the overlay but keeps its layout space.
            overlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }
}
