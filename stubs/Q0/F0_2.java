// Stand-in for an obfuscated ExoPlayer-internal player listener; every event has an empty default.
package Q0;

import java.util.List;

public interface F0_2 {
    default void B(W0_2 tracks) { }
    default void s(O1.y_2 parameters) { }
    default void E(S0.e_2 attributes) { }
    default void q(E1.d_2 cues) { }
    default void K(j1.c_2 metadata) { }
    default void y(boolean playWhenReady, int reason) { }
    default void x(int playbackState) { }
    default void u(G0_2 oldPosition, G0_2 newPosition, int reason) { }
    default void C(boolean isLoading) { }
    default void b(boolean playWhenReady, int playbackState) { }
    default void e(int reason) { }
    default void h(int repeatMode) { }
    default void j(boolean isPlaying) { }
    default void p(A0_2 error) { }
    default void I(A0_2 error) { }
    default void H(C0_2 parameters) { }
    default void a(int audioSessionId) { }
    default void n(boolean skipSilence) { }
    default void F(int width, int height) { }
    default void t(i0_2 mediaItem, int reason) { }
    default void d(boolean enabled) { }
    default void o(List cues) { }
    default void c(S1.w_2 videoSize) { }
    default void M(boolean shuffleModeEnabled) { }
    default void m(H0_2 player, E0 events) { }
    default void l(k0_2 metadata) { }
    default void i(D0_2 metadata) { }
    default void A(U0_2 timeline, int reason) { }
}
