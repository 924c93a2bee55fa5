package com.example.myapplication;

// Skeleton: completed by the web player issue (J4).
public final class PlayerObserver {
    public final Object player;

    public PlayerObserver(Object player) {
        this.player = player;
    }
}
