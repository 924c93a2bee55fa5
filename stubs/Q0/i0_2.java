// Stand-in for an obfuscated ExoPlayer-internal type (a media item), only passed to listener callbacks.
package Q0;

public class i0_2 {
}
