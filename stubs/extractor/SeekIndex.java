// Stand-in for a library-internal seek map named by TaskRunnable.
package extractor;

public interface SeekIndex {

    boolean isSeekable();

    /** The duration in microseconds, or -9223372036854775807 when unknown. */
    long getDurationUs();
}
