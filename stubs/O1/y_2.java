// Stand-in for an obfuscated ExoPlayer-internal track-selection type, only passed to listeners.
package O1;

public class y_2 {
}
