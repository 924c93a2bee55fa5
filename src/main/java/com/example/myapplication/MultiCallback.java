/*
 * Bundles three untyped values and a type code into one object that can act as a list selection
 * listener, a task success listener or a task continuation. What the three values must be depends
 * on which method is called. Each method casts them to the types it needs, so a mismatch throws
 * ClassCastException. Only then() reads the type code.
 */
package com.example.myapplication;

import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class MultiCallback implements OnItemSelectedListener, Continuation, OnSuccessListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int type;

    public MultiCallback(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // com.example.myapplication.OnItemSelectedListener
    public void onItemSelected(int index) {
        PeliSeriesVertical serie = (PeliSeriesVertical) this.first;
        // first must be the PeliSeriesVertical screen, second the ArrayList of MovieItem shown and
        // third its MovieCategoryItem; the index must fall within that list.
        MovieItem item = (MovieItem) ((ArrayList) this.second).get(index);

        // Items typed SERIE, in any letter case, are ignored here.
        if ("SERIE".equalsIgnoreCase(item.getType())) {
            return;
        }

        JsonObject json = new JsonObject();
        json.addProperty("name", item.getName());
        json.addProperty("descripcion", item.getDescripcion());
        json.addProperty("url", item.getUrl());
        json.addProperty("icono", item.getIcono());

        // The movie travels in a static field rather than in the intent. It must be set before the
        // activity starts, and the next selection overwrites it.
        PlayerUtils.selectedMovieJson = json.toString();

        Intent intent = new Intent(serie, MiniPlayerMoviesVertical.class);
        intent.putExtra("movieCategory",  ((MovieCategoryItem)this.third).getName());
        serie.startActivity(intent);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ConfigContainer container = (ConfigContainer) obj;
        RolloutsStateSubscriptionsHandler.publishActiveRollouts((RolloutsStateSubscriptionsHandler) this.first,
                (Task) this.second,
                (RolloutsStateSubscriber) this.third,
                container);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        switch (this.type) {
            // Code 1 activates the fetched remote config, and every other code builds the realtime
            // request.
            case 1:
                return FirebaseRemoteConfig.activateIfChanged((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
            default:
                return ConfigRealtimeHttpClient.buildRealtimeRequest((ConfigRealtimeHttpClient) this.first, (Task) this.second, (Task) this.third, task);
        }
    }
}
