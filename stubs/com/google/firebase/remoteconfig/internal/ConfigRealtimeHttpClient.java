// Stand-in for the Firebase-internal class
// com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient. Only the static step that
// MultiCallback names is carried: it joins the installation auth-token and installation-id tasks
// into the fields of a realtime request.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigRealtimeHttpClient {

    /** Fails with the first failed task; otherwise yields the token and id. The last task only signals completion. */
    public static Task<Map<String, String>> buildRealtimeRequest(ConfigRealtimeHttpClient client,
            Task<?> authTokenTask, Task<?> installationIdTask, Task<?> allComplete) {
        Exception failure = failureOf(authTokenTask, "installation auth token");
        if (failure == null) {
            failure = failureOf(installationIdTask, "installation id");
        }
        if (failure != null) {
            return Tasks.forException(failure);
        }
        Map<String, String> request = new LinkedHashMap<>();
        request.put("installationAuthToken", String.valueOf(authTokenTask.getResult()));
        request.put("installationId", String.valueOf(installationIdTask.getResult()));
        return Tasks.forResult(request);
    }

    private static Exception failureOf(Task<?> task, String what) {
        if (task.isSuccessful()) {
            return null;
        }
        String state = !task.isComplete() ? " (not complete)" : task.isCanceled() ? " (canceled)" : "";
        return new FirebaseException("Failed to get the " + what + state, task.getException());
    }
}
