// Stand-in for a library-internal analytics event time named by TaskRunnable.
package analytics;

import source.PeriodRef;

public final class EventStamp {

    public final long realtimeMs;
    /** The media period the event belongs to, or null. */
    public final PeriodRef period;

    public EventStamp(long realtimeMs, PeriodRef period) {
        this.realtimeMs = realtimeMs;
        this.period = period;
    }
}
