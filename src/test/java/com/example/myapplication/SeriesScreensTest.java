/*
 * Covers the series flow: the landscape Series screen and the portrait SeriesVertical listing
 * categories, their mini players choosing a season and episode, the full-screen episode player,
 * the redirect list with ExoPlayerActivity, and the network watcher. Each test serves its own
 * catalogue through TestSupport, with episode URLs encrypted by a chosen key or left plain, and
 * writes that key as claveapp beside the catalogue URL. Portrait screens hand the chosen series
 * over through the static PlayerUtils.selectedCategory, landscape ones through intent extras, and
 * each test reads whichever applies. Decryption with each key form is checked both through the
 * static helper and through a loaded screen.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import network.NetworkWatcher;

@RunWith(RobolectricTestRunner.class)
public class SeriesScreensTest {
    /**
     * The Robolectric application, used as the context for intents built by hand.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Only the server is shared; each test serves its own catalogue, since some need plain
        // URLs or other keys.
        TestSupport.startServer();
    }

    /** A series whose seasons hold the given episode paths, encrypted with key unless it is null. */
    private static JsonObject series(String name, String key, String[]... seasons) throws Exception {
        JsonArray temporadas = new JsonArray();
        for (int s = 0; s < seasons.length; s++) {
            JsonArray capitulos = new JsonArray();
            for (int e = 0; e < seasons[s].length; e++) {
                JsonObject episode = new JsonObject();
                // Episodes and seasons are numbered from 1 in their names, so index 0 is Capítulo
                // 1.
                episode.addProperty("nombre", "Capítulo " + (e + 1));
                String url = TestSupport.url(seasons[s][e]);
                episode.addProperty("url", key == null ? url : TestSupport.encrypt(url, key));
                capitulos.add(episode);
            }
            JsonObject season = new JsonObject();
            season.addProperty("nombre", "Temporada " + (s + 1));
            season.add("capitulos", capitulos);
            temporadas.add(season);
        }
        JsonObject item = new JsonObject();
        item.addProperty("nombre", name);
        // Year and genre feed the landscape header, which is expected as 2019 | Drama | HD.
        item.addProperty("anio", "2019");
        item.addProperty("genero", "Drama");
        item.addProperty("descripcion", "Una serie.");
        item.add("temporadas", temporadas);
        return item;
    }

    private static JsonObject serieUno(String key) throws Exception {
        // Two seasons, the first with two episodes and the second with one; the episode player
        // test relies on season 1 ending after /s1e2.mp4.
        return series("Serie Uno", key, new String[]{"/s1e1.mp4", "/s1e2.mp4"}, new String[]{"/s2e1.mp4"});
    }

    private static JsonObject category(String name, JsonObject... series) {
        JsonArray list = new JsonArray();
        // With no series given, the category still gets an empty series array, unlike a category
        // object built without that key.
        for (JsonObject item : series) list.add(item);
        JsonObject category = new JsonObject();
        category.addProperty("nombre", name);
        category.add("series", list);
        return category;
    }

    /** Serves a catalogue with a RECOMENDADOS category, encrypted with key, and points claveapp at claveapp. */
    private static void serveCatalogue(String key, String claveapp) throws Exception {
        JsonArray categorias = new JsonArray();
        categorias.add(category("Drama", serieUno(key)));
        // Five recommended series give the portrait pager pages 0 to 4, so the wrap from the last
        // page can be watched.
        categorias.add(category("RECOMENDADOS", series("Serie Dos", key, new String[]{"/d1.mp4"}),
                series("Serie Tres", key, new String[]{"/t1.mp4"}), series("Serie Cuatro", key, new String[]{"/c1.mp4"}),
                series("Serie Cinco", key, new String[]{"/v1.mp4"}), series("Serie Seis", key, new String[]{"/x1.mp4"})));
        serveCategories(categorias, claveapp);
    }

    /** Serves the categories as the series catalogue and points json_series_url (and claveapp, if any) at it. */
    private static void serveCategories(JsonArray categorias, String claveapp) throws Exception {
        JsonObject root = new JsonObject();
        root.add("categorias", categorias);
        TestSupport.serve("/series.json", root.toString());
        JsonObject remote = new JsonObject();
        remote.addProperty("json_series_url", TestSupport.url("/series.json"));
        // Leaving claveapp out lets plain URLs be served with no key at all.
        if (claveapp != null) remote.addProperty("claveapp", claveapp);
        TestSupport.writeStandInData(TestSupport.activeUserData(remote));
    }

    private static String firstEpisodeUrl(SeriesItem series) {
        // Always the first episode of the first season, the one each catalogue test encrypts.
        return series.getTemporadas().get(0).getCapitulos().get(0).getUrl();
    }

    private static LinearLayout portraitRows(SeriesVertical activity) {
        LinearLayout rows = activity.findViewById(R.id.layoutCategoriesContainer);
        // Rows appear only after the catalogue loads, so the wait returns once at least one
        // exists.
        TestSupport.await(() -> rows.getChildCount() > 0);
        return rows;
    }

    /** Opens the first series of the first portrait row and returns the series handed over. */
    private static SeriesItem openFromPortraitRow(SeriesVertical activity) {
        RecyclerView row = portraitRows(activity).getChildAt(0).findViewById(R.id.recyclerViewVerticalGridChannels);
        row.getChildAt(0).performClick();
        assertEquals(MiniPlayerSeriesVertical.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reads the series back from the static that the portrait player uses instead of an intent
        // extra.
        return new Gson().fromJson(PlayerUtils.selectedCategory, SeriesItem.class);
    }

    @Test
    @Config(qualifiers = "land")
    public void seriesScreenShowsRowsAndOpensTheDetail() throws Exception {
        serveCatalogue(TestSupport.KEY, TestSupport.KEY);
        Series activity = Robolectric.setupActivity(Series.class);
        // Two rows: in landscape RECOMENDADOS is listed like any other category.
        TestSupport.await(() -> activity.categoriesContainer.getChildCount() == 2);
        // The header is built from the focused series, Serie Uno: its anio and genero joined with
        // HD.
        assertEquals("2019 | Drama | HD", activity.titleText.getText().toString());
        View logo = ((RecyclerView) activity.categoriesContainer.getChildAt(0).findViewById(R.id.fila_peliculas)).getChildAt(0);
        // The first logo of the first row holds focus once the rows appear.
        assertTrue(logo.isFocused());

        // Left from a row's first logo opens the menu, right closes it and goes back to the logo
        // (Robolectric reports the activity's focus only when told).
        shadowOf(activity).setCurrentFocus(logo);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(activity.menuExpanded && activity.seriesMenuItem.isFocused());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(activity.menuExpanded);
        assertTrue(logo.isFocused());

        // Center on the focused logo starts the detail screen.
        logo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniPlayerSeries.class.getName(), intent.getComponent().getClassName());
        SeriesItem opened = new Gson().fromJson(intent.getStringExtra("seriesJson"), SeriesItem.class);
        assertEquals("Serie Uno", opened.getNombre());
        // The detail screen gets the URL decrypted with the claveapp key.
        assertEquals(TestSupport.url("/s1e1.mp4"), firstEpisodeUrl(opened));

        // While its row is rebound the logo has no position: a click or focus then does nothing.
        ((RecyclerView) logo.getParent()).getAdapter().notifyDataSetChanged();
        // No assertion follows: the test passes as long as neither call throws while the holder
        // has no position.
        logo.performClick();
        logo.getOnFocusChangeListener().onFocusChange(logo, true);
    }

    @Test
    @Config(qualifiers = "land")
    public void seriesScreenOpensWithAnEmptyOrMissingFirstCategory() throws Exception {
        JsonObject missing = new JsonObject();
        missing.addProperty("nombre", "Proximamente");
        // Two shapes of an unusable first category are tried in turn: one with an empty series
        // array and one with no series key at all.
        for (JsonObject first : new JsonObject[]{category("Proximamente"), missing}) {
            JsonArray categorias = new JsonArray();
            categorias.add(first);
            categorias.add(category("Comedias", serieUno(null)));
            // With no claveapp the URLs stay plain, and nothing is decrypted.
            serveCategories(categorias, null);
            Series activity = Robolectric.setupActivity(Series.class);
            // Both categories still become rows and the second keeps its one series, so the bad
            // first category neither stops the load nor shifts the rest.
            TestSupport.await(() -> activity.categoriesContainer.getChildCount() == 2);
            View comedias = activity.categoriesContainer.getChildAt(1);
            assertEquals("Comedias", ((TextView) comedias.findViewById(R.id.titulo_categoria)).getText().toString());
            assertEquals(1, ((RecyclerView) comedias.findViewById(R.id.fila_peliculas)).getAdapter().getItemCount());
        }
    }

    @Test
    @Config(qualifiers = "port")
    public void seriesVerticalOpensSeriesFromPagerRowsAndSearch() throws Exception {
        serveCatalogue(TestSupport.KEY, TestSupport.KEY);
        SeriesVertical activity = Robolectric.setupActivity(SeriesVertical.class);
        SeriesItem fromRow = openFromPortraitRow(activity);
        assertEquals("Serie Uno", fromRow.getNombre());
        // RECOMENDADOS fills the pager and gets no row.
        assertEquals(1, portraitRows(activity).getChildCount());
        // The URL was decrypted with claveapp before being handed over.
        assertEquals(TestSupport.url("/s1e1.mp4"), firstEpisodeUrl(fromRow));

        // The recommended pager advances every 2 s and a page opens its series.
        ViewPager2 pager = activity.findViewById(R.id.viewPagerRecomendados);
        // Idling the main looper for 2 s fires one advance, from page 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MiniPlayerSeriesVertical.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The adapter's items give the series behind page 1, whose name must appear in the
        // handed-over JSON.
        SeriesItem page = (SeriesItem) RecomendadosPagerAdapter.getItems((RecomendadosPagerAdapter) pager.getAdapter()).get(1);
        assertTrue(PlayerUtils.selectedCategory.contains(page.getNombre()));
        // From the last page it wraps back to the first and slides on; slow frames carry the
        // wrap's scroll to the list's edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six more seconds bring three advances, from page 1 to 4, the last of the five pages.
        assertEquals(4, pager.getCurrentItem());
        // Frames of 500 ms slow the smooth scroll, so the wrap back to page 0 and the next advance
        // to page 1 both fall within the following 5 s.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());

        // The search text view opens the portrait search screen.
        activity.findViewById(R.id.testTextViewSearch).performClick();
        assertEquals(SearchActivityVertical.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "port")
    public void episodeUrlsAreDecryptedWithEachKeyForm() throws Exception {
        // Series uses the key text as it is: 16 bytes decrypt, other lengths and plain URLs keep
        // their value.
        ArrayList<SeriesCategory> categories = new ArrayList<>();
        categories.add(new Gson().fromJson(category("Drama", serieUno(TestSupport.KEY)).toString(), SeriesCategory.class));
        // The list is changed in place: after the wrong key the first URL is still the ciphertext,
        // after KEY it is plain, and a second pass with KEY leaves the plain URL as it is.
        Series.decryptEpisodeUrls(categories, "clave-corta");
        assertEquals(TestSupport.encrypt(TestSupport.url("/s1e1.mp4"), TestSupport.KEY), firstEpisodeUrl(categories.get(0).getSeries().get(0)));
        Series.decryptEpisodeUrls(categories, TestSupport.KEY);
        assertEquals(TestSupport.url("/s1e1.mp4"), firstEpisodeUrl(categories.get(0).getSeries().get(0)));
        Series.decryptEpisodeUrls(categories, TestSupport.KEY);
        assertEquals(TestSupport.url("/s1e1.mp4"), firstEpisodeUrl(categories.get(0).getSeries().get(0)));

        // SeriesVertical also takes a Base64 key of 16 bytes and a shorter text padded with zeros.
        String base64Key = Base64.encodeToString(TestSupport.KEY.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Encrypted with the text KEY but announced as the Base64 of its bytes; SeriesVertical
        // must still reach the same plain URL.
        serveCatalogue(TestSupport.KEY, base64Key);
        assertEquals(TestSupport.url("/s1e1.mp4"), firstEpisodeUrl(openFromPortraitRow(Robolectric.setupActivity(SeriesVertical.class))));
        // Encrypted and announced with the same short text key.
        serveCatalogue("corta", "corta");
        assertEquals(TestSupport.url("/s1e1.mp4"), firstEpisodeUrl(openFromPortraitRow(Robolectric.setupActivity(SeriesVertical.class))));
    }

    @Test
    public void miniPlayerSeriesSelectsSeasonAndEpisode() throws Exception {
        // Plain URLs, so the series JSON in the intent needs no key.
        Intent intent = new Intent(context, MiniPlayerSeries.class).putExtra("seriesJson", serieUno(null).toString());
        MiniPlayerSeries activity = Robolectric.buildActivity(MiniPlayerSeries.class, intent).setup().get();
        TestSupport.idle();
        RecyclerView seasons = activity.findViewById(R.id.recyclerSeasons);
        RecyclerView episodes = activity.findViewById(R.id.recyclerEpisodes);
        // The first season is focused on start and lists its two episodes.
        assertTrue(seasons.getChildAt(0).isFocused());
        assertEquals(2, episodes.getAdapter().getItemCount());

        // Clicking the second season swaps in its single episode once the looper idles.
        seasons.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(1, episodes.getAdapter().getItemCount());
        episodes.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenPlayerActivitySeries.class.getName(), started.getComponent().getClassName());
        // episodeIndex counts within the chosen season, so the only episode of season 2 is 0, and
        // episodesJson carries that season's URL.
        assertEquals(0, started.getIntExtra("episodeIndex", -1));
        assertEquals("Serie Uno", started.getStringExtra("seriesTitle"));
        assertTrue(started.getStringExtra("episodesJson").contains(TestSupport.url("/s2e1.mp4")));
    }

    @Test
    @Config(qualifiers = "port")
    public void miniPlayerSeriesVerticalSelectsSeasonAndEpisode() throws Exception {
        // The portrait mini player reads its series from the static, so the static is set before
        // the activity is created.
        PlayerUtils.selectedCategory = serieUno(null).toString();
        MiniPlayerSeriesVertical activity = Robolectric.setupActivity(MiniPlayerSeriesVertical.class);
        TestSupport.idle();
        RecyclerView episodes = activity.findViewById(R.id.recyclerEpisodes);
        assertEquals(2, episodes.getAdapter().getItemCount());

        ((Spinner) activity.findViewById(R.id.spinnerSeasons)).setSelection(1);
        TestSupport.idle();
        assertEquals(1, episodes.getAdapter().getItemCount());
        episodes.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenPlayerActivitySeries.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("episodesJson").contains(TestSupport.url("/s2e1.mp4")));
    }

    private static String playing(ExoPlayer player) {
        // URI of the item the player has loaded, used to tell which episode is playing.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void episodePlayerGoesOnToTheNextEpisodeUntilTheLast() throws Exception {
        SeriesItem series = new Gson().fromJson(serieUno(null).toString(), SeriesItem.class);
        // Starts the player on season 1 at episode index 0.
        Intent intent = FullScreenPlayerActivitySeries.intentFor(context, series, series.getTemporadas().get(0), 0);
        FullScreenPlayerActivitySeries activity = Robolectric.buildActivity(FullScreenPlayerActivitySeries.class, intent).setup().get();
        View controls = activity.findViewById(R.id.controlsLayout);
        View next = activity.findViewById(R.id.buttonNext);
        assertEquals(TestSupport.url("/s1e1.mp4"), playing(activity.player));
        assertEquals(View.VISIBLE, next.getVisibility());
        // After 5 s without input the controls hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, controls.getVisibility());

        // Ending playback moves to the next episode of the season and shows the controls again.
        activity.onPlaybackStateChanged(Player.STATE_ENDED);
        TestSupport.idle();
        assertEquals(TestSupport.url("/s1e2.mp4"), playing(activity.player));
        assertEquals(View.VISIBLE, controls.getVisibility());
        // The last episode of the season has no next one.
        assertEquals(View.GONE, next.getVisibility());
        // Ending the last episode of season 1 keeps it loaded: playback does not cross into season
        // 2.
        activity.onPlaybackStateChanged(Player.STATE_ENDED);
        TestSupport.idle();
        assertEquals(TestSupport.url("/s1e2.mp4"), playing(activity.player));

        activity.findViewById(R.id.buttonBack).performClick();
        // Back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redirectSeriesPlaysAnEpisodeInTheWatchedPlayer() throws Exception {
        MovieItem episode = new MovieItem();
        episode.setName("Capítulo 1");
        episode.setUrl(TestSupport.url("/e1.mp4"));
        ArrayList<MovieItem> list = new ArrayList<>();
        list.add(episode);
        // Episodes are handed over as a Parcelable list of MovieItem.
        Intent intent = new Intent(context, RedirectSeries.class).putParcelableArrayListExtra("episodes", list);
        RedirectSeries activity = Robolectric.buildActivity(RedirectSeries.class, intent).setup().get();
        TestSupport.idle();
        ((RecyclerView) activity.findViewById(R.id.recyclerEpisodes)).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The episode name becomes the player's title extra.
        assertEquals("Capítulo 1", started.getStringExtra("title"));

        // The started intent is fed to a real ExoPlayerActivity to check that it loads the episode
        // URL.
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, started).setup().get();
        assertEquals(TestSupport.url("/e1.mp4"), playing(player.player));
    }

    @Test
    public void watcherWarnsOfVpnInterfacesAndProxies() {
        // The watcher is given a running player activity so it has something to warn and finish.
        ExoPlayerActivity activity = Robolectric.buildActivity(ExoPlayerActivity.class,
                new Intent(context, ExoPlayerActivity.class).putExtra("videoUrl", TestSupport.url("/e1.mp4"))).setup().get();
        NetworkWatcher watcher = new NetworkWatcher(activity);
        // check takes interface names; with lo and eth0 and no proxy set, it returns nothing.
        assertNull(watcher.check(List.of("lo", "eth0")));
        // A proxy host in the JVM properties alone yields a warning of kind 0; the finally block
        // clears it because system properties outlive this test.
        System.setProperty("https.proxyHost", "127.0.0.1");
        try {
            assertEquals(0, watcher.check(List.of("lo", "eth0")).kind);
        } finally {
            System.clearProperty("https.proxyHost");
        }
        // A tun0 interface gives a warning whose run shows the toast and finishes the activity.
        watcher.check(List.of("lo", "tun0")).run();
        assertEquals("VPN detectada. Saliendo.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
