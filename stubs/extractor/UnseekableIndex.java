// Stand-in for a library-internal seek map that allows no seeking, named by TaskRunnable.
package extractor;

public final class UnseekableIndex implements SeekIndex {

    private final long durationUs;

    public UnseekableIndex(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
