// Stand-in for the Firebase interface
// com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber: told the active
// remote-config values.
package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.Map;

public interface RolloutsStateSubscriber {
    /**
     * Firebase passes a RolloutsState here, not a map.
     */
    void onRolloutsStateChanged(Map<String, String> activeConfigs);
}
