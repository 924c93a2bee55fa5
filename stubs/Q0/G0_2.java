// Stand-in for an obfuscated ExoPlayer-internal type (a position snapshot), only passed to listener callbacks.
package Q0;

public class G0_2 {
}
