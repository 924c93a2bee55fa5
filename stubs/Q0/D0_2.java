// Stand-in for an obfuscated ExoPlayer-internal type (media metadata), only passed to listener callbacks.
package Q0;

public class D0_2 {
}
