// Stand-in for a library-internal analytics collector named by TaskRunnable: it stamps events and
// hands them to its listeners.
package analytics;

import source.PeriodRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsHub {

    /** Receives each event with its stamp and number. */
    public interface Listener {
        void onEvent(EventStamp stamp, int eventType, Object event);
    }

    /** Tracks the media periods of the queue; readingPeriod is the one being read, or null. */
    public static final class PeriodQueue {
        public Object readingPeriod;
    }

    public final PeriodQueue periodQueue = new PeriodQueue();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The stamp of the latest event of each number. */
    public final Map<Integer, EventStamp> lastStamps = new HashMap<>();

    public EventStamp createEventStamp(PeriodRef period) {
        return new EventStamp(System.nanoTime() / 1_000_000L, period);
    }

    /** The event may be any object; listeners decide what to do with it by its number. */
    public void sendEvent(EventStamp stamp, int eventType, Object event) {
        lastStamps.put(eventType, stamp);
        for (Listener listener : listeners) {
            listener.onEvent(stamp, eventType, event);
        }
    }
}
