// Stand-in for an obfuscated ExoPlayer-internal type (a set of player events), only passed to listener callbacks.
package Q0;

public class E0 {
}
