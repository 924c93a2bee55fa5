/*
 * Drives both search screens, the key-driven landscape SearchActivity and the portrait
 * SearchActivityVertical with its text field, against movie and series catalogues served locally
 * through TestSupport. setUp serves the catalogues and writes user data naming their URLs and the
 * key, so every activity launched later loads the same 28 items: 25 plus 1 movies and 2 series
 * once repeats are merged. Tests type queries, check the filtered counts and status text, then
 * click results and read the started intent or the PlayerUtils statics to confirm the URLs arrive
 * decrypted. The static decryption helpers are also called directly.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

/** Both search screens against a local movie and series catalogue with encrypted URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SearchActivityTest {
    /**
     * Taken from TestSupport so the key that encrypts the served URLs is the same one written as
     * claveapp.
     */
    private static final String KEY = TestSupport.KEY;

    @Before
    public void setUp() throws Exception {
        // Started before any catalogue is served or any URL is built.
        TestSupport.startServer();
        JsonArray accion = new JsonArray();
        // 25 Accion movies are enough to pass the first results page of 20 and to give the query
        // PELICULA 1 eleven matches: 1 and 10 to 19.
        for (int i = 1; i <= 25; i++) accion.add(movie("Pelicula " + i));
        JsonArray drama = new JsonArray();
        drama.add(movie("Drama Uno"));
        JsonArray movies = new JsonArray();
        movies.add(category("name", "Accion", "samples", accion));
        movies.add(category("name", "Drama", "samples", drama));
        TestSupport.serve("/pelis.json", movies.toString());

        JsonArray top = new JsonArray();
        top.add(series("Serie X", "/x1.png"));
        JsonArray otra = new JsonArray();
        // Serie X comes back as SERIE X in a later category with another icon; the screens keep
        // one copy, so the series count is 2 (Serie X, Novela Y) and the total is 25 + 1 + 2 = 28.
        otra.add(series("SERIE X", "/x2.png"));
        otra.add(series("Novela Y", "/y.png"));
        JsonArray categorias = new JsonArray();
        categorias.add(category("nombre", "Top", "series", top));
        categorias.add(category("nombre", "Otra", "series", otra));
        JsonObject seriesRoot = new JsonObject();
        seriesRoot.add("categorias", categorias);
        TestSupport.serve("/series.json", seriesRoot.toString());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x6 PNG is served for /x1.png, the icon of the Serie X copy that is kept, so the
        // poster shown on focus has an image to load.
        ImageIO.write(new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        TestSupport.serve("/x1.png", 200, png.toByteArray(), Map.of("Content-Type", "image/png"));

        JsonObject remote = new JsonObject();
        remote.addProperty("json_pelis_url", TestSupport.url("/pelis.json"));
        remote.addProperty("json_series_url", TestSupport.url("/series.json"));
        remote.addProperty("claveapp", KEY);
        // The remote settings carry both catalogue URLs and the key as claveapp, wrapped as an
        // active user's data for the activities to load.
        TestSupport.writeStandInData(TestSupport.activeUserData(remote));
    }

    /**
     * Each movie URL is built from its name and encrypted with KEY, so a test can rebuild the
     * plain URL from the title it sees; Pelicula 25 gives /Pelicula 25.mp4.
     */
    private static JsonObject movie(String name) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("url", TestSupport.encrypt(TestSupport.url("/" + name + ".mp4"), KEY));
        m.addProperty("icono", TestSupport.url("/poster.png"));
        return m;
    }

    /**
     * Builds a series with one season T1 holding one episode E1, whose URL is encrypted from the
     * series name; series use the keys nombre, temporadas and capitulos where movies use name and
     * samples.
     */
    private static JsonObject series(String name, String icon) throws Exception {
        JsonObject cap = new JsonObject();
        cap.addProperty("nombre", "E1");
        cap.addProperty("url", TestSupport.encrypt(TestSupport.url("/" + name + "-e1.mp4"), KEY));
        JsonArray caps = new JsonArray();
        caps.add(cap);
        JsonObject season = category("nombre", "T1", "capitulos", caps);
        JsonArray seasons = new JsonArray();
        seasons.add(season);
        JsonObject s = category("nombre", name, "temporadas", seasons);
        s.addProperty("icono", TestSupport.url(icon));
        return s;
    }

    /**
     * Movie and series catalogues use different keys for the name and the list, so both are passed
     * in; the same helper also builds seasons.
     */
    private static JsonObject category(String nameKey, String name, String listKey, JsonArray list) {
        JsonObject c = new JsonObject();
        c.addProperty(nameKey, name);
        c.add(listKey, list);
        return c;
    }

    /**
     * Waits until all 28 items are listed, which confirms both catalogues loaded and gives every
     * test the same starting state.
     */
    private static SearchActivity launch() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        TestSupport.await(() -> activity.filteredItems.size() == 28);
        return activity;
    }

    /** Scrolls the position into view and returns its row. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the scroll lay out the row; until then findViewHolderForAdapterPosition
        // gives null for a position that was off screen.
        TestSupport.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void press(SearchActivity activity, String... keys) {
        MixedAdapter keyboard = (MixedAdapter) activity.letterGrid.getAdapter();
        // Keys are found by their label in the keyboard adapter's items and clicked in the order
        // given; <<, OK and the space are keys like the letters.
        for (String key : keys) row(activity.letterGrid, keyboard.items.indexOf(key)).performClick();
    }

    @Test
    public void keyboardSearchOpensSeriesAndMovies() throws Exception {
        SearchActivity activity = launch();
        RecyclerView results = activity.findViewById(R.id.search_results);
        // Checked right after loading, before any key press.
        assertTrue("focus starts on the first key", activity.letterGrid.getChildAt(0).isFocused());

        // SER matches only Serie X: the Pelicula titles, Drama Uno and Novela Y lack it, and
        // matching ignores case.
        press(activity, "S", "E", "R");
        assertEquals("Buscar: SER", activity.countText.getText().toString());
        assertEquals(1, activity.filteredItems.size());
        View seriesRow = row(results, 0);
        seriesRow.requestFocus();
        // The poster loads after the row gains focus, so the test waits for it before clicking.
        TestSupport.await(() -> activity.posterView.getDrawable() != null);
        seriesRow.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniPlayerSeries.class.getName(), intent.getComponent().getClassName());
        SeriesItem series = new Gson().fromJson(intent.getStringExtra("seriesJson"), SeriesItem.class);
        // The catalogue held this URL encrypted; the series handed over already carries it
        // decrypted.
        assertEquals(TestSupport.url("/Serie X-e1.mp4"), series.getTemporadas().get(0).getCapitulos().get(0).getUrl());

        // Three backspaces clear SER before PELICULA 1 is typed, which matches Pelicula 1 and
        // Pelicula 10 to 19, 11 in all.
        press(activity, "<<", "<<", "<<", "P", "E", "L", "I", "C", "U", "L", "A", " ", "1");
        assertEquals(11, activity.filteredItems.size());
        row(results, 0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniPlayerMovies.class.getName(), intent.getComponent().getClassName());
        String title = intent.getStringExtra("movieTitle");
        // The expected URL is rebuilt from the title in the intent, so the check holds for
        // whichever match is listed first.
        assertEquals(TestSupport.url("/" + title + ".mp4"), intent.getStringExtra("movieUrl"));
        JsonArray related = JsonParser.parseString(intent.getStringExtra("categorySamplesJson")).getAsJsonArray();
        // The related list carries 10 of the 25 Accion movies.
        assertEquals(10, related.size());
    }

    @Test
    @Config(qualifiers = "port")
    public void verticalSearchOpensSeriesAndMovies() {
        SearchActivityVertical activity = Robolectric.setupActivity(SearchActivityVertical.class);
        // The portrait screen lists all 28 items before any query.
        TestSupport.await(() -> activity.resultList.size() == 28);

        // setText filters at once, with no idling; the query is lowercase, so this screen also
        // ignores case.
        activity.searchField.setText("serie");
        assertEquals(1, activity.resultList.size());
        // Idling binds the single result before Enter tries to move focus onto it.
        TestSupport.idle();
        activity.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View first = activity.resultsRecycler.getChildAt(0);
        assertTrue("Enter moves to the first result", first.isFocused());
        first.performClick();
        assertEquals(MiniPlayerSeriesVertical.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The portrait player takes its series through the static PlayerUtils.selectedCategory
        // rather than an extra, and it holds the decrypted episode URL.
        assertTrue(PlayerUtils.selectedCategory.contains(TestSupport.url("/Serie X-e1.mp4")));

        // Only the 25th movie contains pelicula 25, so the first row is that movie.
        activity.searchField.setText("pelicula 25");
        TestSupport.idle();
        activity.resultsRecycler.getChildAt(0).performClick();
        assertEquals(MiniPlayerMoviesVertical.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject movie = JsonParser.parseString(PlayerUtils.selectedMovieJson).getAsJsonObject();
        assertEquals(TestSupport.url("/Pelicula 25.mp4"), movie.get("url").getAsString());

        // Unlike the keyboard screen, where an empty query clears the list, this screen goes back
        // to all 28.
        activity.searchField.setText("");
        assertEquals("an empty query shows everything", 28, activity.resultList.size());
    }

    @Test
    public void decryptLinkTakesBase64HexOrTextKeysAndPeelsLayers() throws Exception {
        String link = TestSupport.url("/v.mp4");
        String once = TestSupport.encrypt(link, KEY);
        byte[] keyBytes = KEY.getBytes(StandardCharsets.UTF_8);
        StringBuilder hex = new StringBuilder();
        // Each key byte becomes two uppercase hex digits; the byte 10, for example, becomes 0A.
        for (byte b : keyBytes) hex.append(String.format("%02X", b));
        // The same key bytes given as Base64, as hex and as the text itself must all decrypt the
        // one ciphertext.
        assertEquals(link, SearchActivityVertical.decryptLink(once, Base64.encodeToString(keyBytes, Base64.NO_WRAP)));
        assertEquals(link, SearchActivityVertical.decryptLink(once, hex.toString()));
        assertEquals(link, SearchActivityVertical.decryptLink(once, KEY));
        // A key shorter than KEY, used to both encrypt and decrypt, still gives back the link.
        assertEquals(link, SearchActivityVertical.decryptLink(TestSupport.encrypt(link, "corta"), "corta"));
        assertEquals("a missing key leaves the link", once, SearchActivityVertical.decryptLink(once, ""));

        // Three wrappings of the one link follow: encrypted twice, the ciphertext in Base64, and
        // the plain link in Base64; decryptLayered must return the link from each.
        String twice = TestSupport.encrypt(once, KEY);
        String wrapped = Base64.encodeToString(once.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String plain = Base64.encodeToString(link.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(link, SearchActivity.decryptLayered(twice, KEY));
        assertEquals(link, SearchActivity.decryptLayered(wrapped, KEY));
        assertEquals(link, SearchActivity.decryptLayered(plain, KEY));
    }

    @Test
    public void seriesRepeatedAcrossCategoriesAreKeptOnce() {
        SearchActivity search = launch();
        SearchActivityVertical vertical = Robolectric.setupActivity(SearchActivityVertical.class);
        TestSupport.await(() -> vertical.movieList.size() == 28);
        // The raw array holds both screens' series lists so one loop checks each of them.
        for (ArrayList<SearchItem> list : new ArrayList[] {search.seriesList, vertical.movieList}) {
            int copies = 0;
            for (SearchItem item : list) {
                // The comparison ignores case, so the SERIE X copy would be counted too if it had
                // been kept.
                if ("Serie X".equalsIgnoreCase(item.name)) {
                    copies++;
                    assertEquals("the first category's copy wins", TestSupport.url("/x1.png"), item.iconUrl);
                }
            }
            assertEquals(1, copies);
        }
    }

    @Test
    public void masRowShowsTwentyMoreUpToAllResults() {
        SearchActivity activity = launch();
        RecyclerView results = activity.findViewById(R.id.search_results);
        // 21 rows: the first 20 of the 28 results plus the MAS row at position 20.
        assertEquals(21, activity.resultsAdapter.getItemCount());
        View mas = row(results, 20);
        assertEquals("MAS", ((TextView) mas).getText().toString());
        mas.performClick();
        // MAS adds 20 to the page size, 20 + 20 = 40, capped at the 28 results; with everything
        // shown the MAS row is gone, leaving 28 rows.
        assertEquals(28, activity.pageSize);
        assertEquals(28, activity.resultsAdapter.getItemCount());
    }

    @Test
    public void keyboardEditsTheQueryAndAnEmptyQueryClearsResults() {
        SearchActivity activity = launch();
        // A alone matches 27 of the 28: every Pelicula, Drama Uno and Novela Y, but not Serie X.
        press(activity, "A");
        assertEquals(27, activity.filteredItems.size());
        // A U is matched as a substring, and only Drama Uno contains it.
        press(activity, " ", "U");
        assertEquals("Buscar: A U", activity.countText.getText().toString());
        assertEquals("Drama Uno", ((SearchItem) activity.filteredItems.get(0)).name);
        // Two backspaces remove U and the space, and OK leaves the query as it is, so the 27
        // matches return.
        press(activity, "<<", "<<", "OK");
        assertEquals("Buscar: A", activity.countText.getText().toString());
        assertEquals(27, activity.filteredItems.size());
        // The first backspace removes A, and the second, on an empty query, leaves it empty; here
        // an empty query lists nothing.
        press(activity, "<<", "<<");
        assertEquals("Buscar: ", activity.countText.getText().toString());
        assertTrue(activity.filteredItems.isEmpty());
        assertEquals(0, activity.resultsAdapter.getItemCount());
    }
}
