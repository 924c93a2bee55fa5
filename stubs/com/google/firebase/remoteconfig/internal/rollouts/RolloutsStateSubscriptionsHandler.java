// Stand-in for the Firebase-internal class
// com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler. Only the
// static step that MultiCallback names is carried.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateSubscriptionsHandler {

    /** Tells a newly registered subscriber the active values once the active-config task has them. */
    public static void publishActiveRollouts(RolloutsStateSubscriptionsHandler handler,
            Task<?> activeConfigsTask, RolloutsStateSubscriber subscriber, ConfigContainer container) {
        if (container != null) {
            subscriber.onRolloutsStateChanged(container.getConfigs());
        }
    }
}
