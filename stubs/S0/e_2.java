// Stand-in for obfuscated ExoPlayer-internal audio attributes, only passed to listeners.
package S0;

public class e_2 {
}
