/*
 * Robolectric tests of FavoritesActivity over two favourites saved through FavoritesManager before
 * each test: a live channel with global index 3 and a WEBVIEW2 page with a headers2 map. They
 * check that a favourite plays as it does on the home screen, that adding the same channel twice
 * keeps one copy, and that a removal by long press is saved for later screens.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ChannelItem live = new Gson().fromJson(
            "{\"name\":\"Noticias 24\",\"url\":\"http://127.0.0.1/n.m3u8\",\"globalIndex\":3}", ChannelItem.class);
    private final ChannelItem web = new Gson().fromJson(
            "{\"name\":\"Web TV\",\"url\":\"http://127.0.0.1/p.html\",\"type\":\"WEBVIEW2\",\"headers2\":{\"Referer\":\"r\"}}", ChannelItem.class);

    @Before
    public void setUp() {
        // Added in this order, so live is row 0 and web is row 1.
        FavoritesManager.addFavorite(app, live);
        FavoritesManager.addFavorite(app, web);
    }

    /**
     * Runs pending work so the list has been filled and laid out before it is returned.
     */
    private static RecyclerView rows(FavoritesActivity activity) {
        TestSupport.idle();
        return activity.findViewById(R.id.favorites_list);
    }

    @Test
    public void favouritesPlayAsOnTheHomeScreen() {
        FavoritesActivity activity = Robolectric.setupActivity(FavoritesActivity.class);
        RecyclerView list = rows(activity);
        assertEquals(2, list.getChildCount());

        // The select key plays the channel; the click it also produces is skipped.
        View first = list.getChildAt(0);
        first.requestFocus();
        // The null check below shows that the extra click started nothing.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        first.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The global index set in the favourite's JSON reaches the player.
        assertEquals(3, player.getIntExtra("globalIndex", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The web favourite needs no key event: a plain click opens Player2 with its URL and
        // header map.
        list.getChildAt(1).performClick();
        Intent webPlayer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player2.class.getName(), webPlayer.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p.html", webPlayer.getStringExtra("webUrl"));
        assertEquals("{\"Referer\":\"r\"}", webPlayer.getStringExtra("headers2"));
    }

    @Test
    public void favouritesAreAddedOnceRemovedByLongPressAndKept() {
        // A second add of a channel that is already saved; the list must still hold two.
        FavoritesManager.addFavorite(app, live);
        FavoritesActivity activity = Robolectric.setupActivity(FavoritesActivity.class);
        RecyclerView list = rows(activity);
        assertEquals(2, list.getChildCount());

        // Row 0 is Noticias 24, which setUp added first.
        assertTrue(list.getChildAt(0).performLongClick());
        assertEquals("Canal 'Noticias 24' eliminado de favoritos", ShadowToast.getTextOfLatestToast());
        // A second long press before the list moves on finds no position and removes nothing.
        list.getChildAt(0).performLongClick();
        // One removal leaves only Web TV in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());

        // A new screen reads what was saved.
        RecyclerView again = rows(Robolectric.setupActivity(FavoritesActivity.class));
        assertEquals(1, again.getChildCount());
        // movieNameR is the title view of a favourite row.
        assertEquals("Web TV", ((TextView) again.getChildAt(0).findViewById(R.id.movieNameR)).getText().toString());
    }
}
