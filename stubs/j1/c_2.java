// Stand-in for obfuscated ExoPlayer-internal timed metadata, only passed to listeners.
package j1;

public class c_2 {
}
