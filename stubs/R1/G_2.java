// Stand-in for an obfuscated ExoPlayer-internal constant holder (a is the device SDK level).
package R1;

public final class G_2 {
    public static final int a = android.os.Build.VERSION.SDK_INT;
}
