// Stand-in for an obfuscated ExoPlayer-internal type (a playback error), only passed to listener callbacks.
package Q0;

public class A0_2 {
}
