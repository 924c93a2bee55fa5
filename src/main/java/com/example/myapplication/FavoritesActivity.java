package com.example.myapplication;

import androidx.appcompat.app.AppCompatActivity;

// Skeleton: completed by the favourites issue (J5).
public class FavoritesActivity extends AppCompatActivity {
    public static void onChannelClick(FavoritesActivity activity, ChannelItem channel) {
    }

    public static boolean onChannelLongClick(FavoritesActivity activity, ChannelItem channel, int position) {
        return false;
    }
}
