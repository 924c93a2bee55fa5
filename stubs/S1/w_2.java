// Stand-in for an obfuscated ExoPlayer-internal video size, only passed to listeners.
package S1;

public class w_2 {
}
