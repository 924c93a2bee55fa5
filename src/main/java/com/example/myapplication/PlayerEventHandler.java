package com.example.myapplication;

// Skeleton: completed by the web player issue (J4).
public final class PlayerEventHandler {
    public final Object player;

    public PlayerEventHandler(Object player) {
        this.player = player;
    }
}
