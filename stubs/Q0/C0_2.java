// Stand-in for an obfuscated ExoPlayer-internal type (playback parameters), only passed to listener callbacks.
package Q0;

public class C0_2 {
}
