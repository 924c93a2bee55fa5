package app.player.ui;

import Q0.A0_2;
import Q0.C0_2;
import Q0.D0_2;
import Q0.E0;
import Q0.F0_2;
import Q0.G0_2;
import Q0.H0_2;
import Q0.S0_2;
import Q0.U0_2;
import Q0.W0_2;
import Q0.i0_2;
import Q0.k0_2;

import android.view.TextureView;
import android.view.View;

import exoview.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

/**
 * Routes player events, texture-view layout changes and clicks on the player view back into the
 * PlayerView. Callbacks with empty bodies ignore their events.
 */
public final class PlayerViewListener implements F0_2, View.OnLayoutChangeListener, View.OnClickListener, ControllerCallback {

    /**
     * Uid of the period last seen with non-empty tracks. It is null when the timeline is empty or
     * that period can no longer be matched.
     */
    public Object previousPlayerUid;

    public final PlayerView playerView;
    /**
     * Scratch period reused by every timeline.f lookup, so no lookups allocate.
     */
    public final S0_2 period;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        period = new S0_2();
    }

    @Override
    public void B(W0_2 tracks) {
        H0_2 player = playerView.v;
        player.getClass();
        Q0.I_2 impl = (Q0.I_2) player;
        U0_2 timeline = impl.E();

        // An empty timeline has nothing to match against, so the remembered uid is dropped.
        if (timeline.p()) {
            previousPlayerUid = null;
        } else {
            W0_2 currentTracks = impl.F();

            // With tracks present, remember the uid of the period at impl.B(). Passing true to f
            // is what fills in k.
            if (!currentTracks.j.isEmpty()) {
                int currentWindowIndex = impl.B();
                previousPlayerUid = timeline.f(currentWindowIndex, this.period, true).k;
            } else if (previousPlayerUid != null) {
                int prevIndex = timeline.b(previousPlayerUid);
                // -1 means the remembered uid is no longer in the timeline.
                if (prevIndex != -1) {
                    int prevWindowIndex = timeline.f(prevIndex, period, false).l;
                    // Tracks are empty, but the remembered period's window is still impl.A(), so
                    // the view is left as is.
                    if (impl.A() == prevWindowIndex) {
                        return;
                    }
                }
                previousPlayerUid = null;
            }
        }

        // Reached on every path except that early return.
        playerView.l(false);
    }

    @Override
    public void s(O1.y_2 param1) {
    }

    @Override
    public void E(S0.e_2 param1) {
    }

    @Override
    public void q(E1.d_2 cueGroup) {
        SubtitleView subtitleView = this.playerView.p;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.j);
        }
    }

    @Override
    public void onLayoutChange(View currentView, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view = currentView;
        // This cast throws ClassCastException unless the listener is attached only to a
        // TextureView.
        TextureView textureView = (TextureView) view;
        PlayerView.a(textureView, this.playerView.H);
    }

    @Override
    public void onClick(View currentView) {
        int I = PlayerView.I;
        this.playerView.g();
    }

    @Override
    public void K(j1.c_2 param1) {
    }

    @Override
    public void y(boolean param1, int param2) {
        int I = PlayerView.I;
        this.playerView.i();
        // Order matters: i() runs first. If b() and F both hold, only the controller timeout
        // restarts and c(false) is skipped.
        if (this.playerView.b()) {
            if (this.playerView.F) {
                ControllerTimeout timeout = this.playerView.s;
                if (timeout != null) {
                    timeout.resetTimeout();
                }
                return;
            }
        }
        this.playerView.c(false);
    }

    @Override
    public void x(int state) {
        int I = PlayerView.I;
        this.playerView.i();
        // Same as y, plus k() before the controller check.
        this.playerView.k();
        if (this.playerView.b()) {
            if (this.playerView.F) {
                ControllerTimeout timeout = this.playerView.s;
                if (timeout != null) {
                    timeout.resetTimeout();
                }
                return;
            }
        }
        this.playerView.c(false);
    }

    @Override
    public void u(G0_2 p0, G0_2 p1, int p2) {
        int I = PlayerView.I;
        if (this.playerView.b()) {
            if (this.playerView.F) {
                ControllerTimeout timeout = this.playerView.s;
                if (timeout != null) {
                    timeout.resetTimeout();
                }
            }
        }
    }

    @Override
    public void C(boolean isLoading) {
    }

    @Override
    public void b(boolean p0, int p1) {
    }

    @Override
    public void e(int p0) {
    }

    @Override
    public void h(int p0) {
    }

    @Override
    public void j(boolean p0) {
    }

    @Override
    public void p(A0_2 p0) {
    }

    @Override
    public void I(A0_2 error) {
    }

    @Override
    public void H(C0_2 param1) {
    }

    @Override
    public void a(int param1) {
    }

    @Override
    public void n(boolean param1) {
    }

    @Override
    public void F(int p0, int p1) {
    }

    @Override
    public void t(i0_2 mediaItem, int reason) {
    }

    @Override
    public void d(boolean p0) {
    }

    @Override
    public void o(List p0) {
    }

    @Override
    public void c(S1.w_2 param1) {
        int I = PlayerView.I;
        this.playerView.h();
    }

    @Override
    public void M(boolean shuffleModeEnabled) {
    }

    @Override
    public void m(H0_2 param1, E0 param2) {
    }

    @Override
    public void k() {
        View overlay = this.playerView.l;
        if (overlay != null) {
            // 4 is View.INVISIBLE, which hides the overlay but keeps its layout space.
            overlay.setVisibility(4);
        }
    }

    @Override
    public void l(k0_2 param1) {
    }

    @Override
    public void i(D0_2 param1) {
    }

    @Override
    public void A(U0_2 p0, int p1) {
    }
}
