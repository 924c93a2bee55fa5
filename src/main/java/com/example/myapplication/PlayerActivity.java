/*
 * Plays live channels with ExoPlayer and offers floating lists for switching channels. One list
 * shows the categories decoded from PlayerUtils.selectedTitle; the other shows the channels of the
 * chosen category. At start it finds the channel in PlayerUtils.globalChannelsJson whose global
 * index matches the globalIndex extra, and plays it. Choosing a category refills floatingChannels
 * and refreshes that adapter. Choosing a channel releases the previous player, builds a new one
 * and hides the lists.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Reproductor de canales en vivo, con las listas flotantes de categorías y canales.
 */
public class PlayerActivity extends AppCompatActivity {
    private ExoPlayer player;
    private PlayerView playerView;
    private View floatingLists;
    private RecyclerView categoriesView;
    private RecyclerView channelsView;
    private ArrayList<CategoryItem> categories;
    /**
     * Backing list of the channel adapter. The same object is cleared and refilled, so the adapter
     * always sees the current category.
     */
    private final ArrayList<ChannelItem> floatingChannels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        playerView = findViewById(R.id.player_view);
        floatingLists = findViewById(R.id.floating_lists);
        findViewById(R.id.btn_channels).setOnClickListener(new NavigationClickListener(2));

        // La pantalla principal deja sus categorías en selectedTitle
        categories = new Gson().fromJson(PlayerUtils.selectedTitle, new TypeToken<ArrayList<CategoryItem>>() {}.getType());
        // A missing or null JSON value gives an empty category list, so the adapter never receives
        // null.
        if (categories == null) categories = new ArrayList<>();
        categoriesView = findViewById(R.id.floating_categories);
        categoriesView.setLayoutManager(new LinearLayoutManager(this));
        categoriesView.setAdapter(new FloatingCategoryAdapter(categories, this::showCategory));
        channelsView = findViewById(R.id.floating_channels);
        channelsView.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads floatingChannels at click time, so a position always maps to the
        // category currently shown.
        channelsView.setAdapter(new FloatingChannelsAdapter(floatingChannels, position -> playChannel(floatingChannels.get(position))));

        // Without the extra the default is -1, and nothing plays unless a channel has that index.
        int globalIndex = getIntent().getIntExtra("globalIndex", -1);
        for (ChannelItem channel : PlayerUtils.parseChannels(PlayerUtils.globalChannelsJson)) {
            if (channel.getGlobalIndex() == globalIndex) {
                playChannel(channel);
                // Only the first matching channel plays.
                break;
            }
        }
    }

    private void showCategory(int position) {
        ArrayList<ChannelItem> samples = categories.get(position).getSamples();
        floatingChannels.clear();
        // A category with null samples leaves the channel list empty.
        if (samples != null) floatingChannels.addAll(samples);
        channelsView.getAdapter().notifyDataSetChanged();
    }

    private void playChannel(ChannelItem channel) {
        // The old player is released before a new one is created, so only one player holds
        // resources at a time.
        if (player != null) player.release();
        player = PlayerUtils.createPlayer(this, channel);
        playerView.setPlayer(player);
        player.setMediaItem(PlayerUtils.buildMediaSource(channel));
        player.prepare();
        // Playback starts by itself once the player is ready.
        player.setPlayWhenReady(true);
        floatingLists.setVisibility(View.GONE);
    }

    /**
     * Muestra u oculta las listas flotantes.
     */
    public static void handleControlClick(View view) {
        // The view's context is cast to PlayerActivity, so this handler works only for views
        // inside this activity.
        PlayerActivity activity = (PlayerActivity) view.getContext();
        boolean show = activity.floatingLists.getVisibility() != View.VISIBLE;
        activity.floatingLists.setVisibility(show ? View.VISIBLE : View.GONE);
        // Focus moves to the categories when the lists open, so a remote control can navigate them
        // at once.
        if (show) activity.categoriesView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
