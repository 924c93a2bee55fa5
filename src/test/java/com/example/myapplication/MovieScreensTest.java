/*
 * Robolectric tests of the movie and series screens against a local test server. setUp starts the
 * server, serves a catalogue at /pelis.json and writes user data that names that catalogue and the
 * key its encrypted links use. The tests then open the landscape and portrait home screens, the
 * series list, the detail screens and the full-screen player. They click cards, rows and buttons,
 * and check which activity is started, the extras it carries and the static PlayerUtils fields it
 * fills. Watch progress saved through PlayerUtils decides the resume row and the player's start
 * position.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    /**
     * Set in setUp before catalogue() runs, because catalogue() encrypts it; tests compare
     * decrypted links against it.
     */
    private static String matrixUrl;

    /**
     * The icon path and description are derived from the name, so "Rocky" gets "/Rocky.jpg" and
     * "Sinopsis de Rocky". Tests match hero and description texts against that description.
     */
    private static JsonObject movie(String name, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("url", url);
        m.addProperty("icono", TestSupport.url("/" + name + ".jpg"));
        m.addProperty("descripcion", "Sinopsis de " + name);
        return m;
    }

    /**
     * The samples keep argument order, which decides item positions in the rows; with no movies,
     * "samples" is an empty array.
     */
    private static JsonObject category(String name, JsonObject... movies) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        JsonArray samples = new JsonArray();
        for (JsonObject m : movies) samples.add(m);
        c.add("samples", samples);
        return c;
    }

    /** RECOMENDADOS with 12 movies, Acción (one encrypted URL) and Drama. */
    private static String catalogue() throws Exception {
        // The twelve recommended movies, R1 to R12, share one video path. Only R3 (index 2) gets
        // an "iconpng", which the portrait pager tests rely on.
        JsonObject[] recommended = new JsonObject[12];
        for (int i = 0; i < 12; i++) recommended[i] = movie("R" + (i + 1), TestSupport.url("/r.mp4"));
        recommended[2].addProperty("iconpng", TestSupport.url("/R3.png"));
        JsonArray root = new JsonArray();
        root.add(category("RECOMENDADOS", recommended));
        // Matrix's link is stored encrypted with TestSupport.KEY, the same key setUp hands over as
        // "claveapp", so screens must decrypt it back to matrixUrl.
        root.add(category("Acción", movie("Matrix", TestSupport.encrypt(matrixUrl, TestSupport.KEY)),
                movie("Rocky", TestSupport.url("/rocky.mp4"))));
        root.add(category("Drama", movie("Titanic", TestSupport.url("/titanic.mp4"))));
        return root.toString();
    }

    @Before
    public void setUp() throws Exception {
        // Order matters: the server must run before url() builds addresses, and matrixUrl must be
        // set before catalogue() encrypts it.
        TestSupport.startServer();
        // The base URL stays set for every test of the class and is cleared only once, in
        // tearDownClass.
        System.setProperty("movies.test.server", TestSupport.url(""));
        matrixUrl = TestSupport.url("/matrix.mp4");
        TestSupport.serve("/pelis.json", catalogue());
        // The user data points the app at the catalogue through "json_pelis_url" and gives the
        // decryption key as "claveapp".
        JsonObject remote = new JsonObject();
        remote.addProperty("json_pelis_url", TestSupport.url("/pelis.json"));
        remote.addProperty("claveapp", TestSupport.KEY);
        TestSupport.writeStandInData(TestSupport.activeUserData(remote));
    }

    @AfterClass
    public static void tearDownClass() {
        System.clearProperty("movies.test.server");
    }

    /**
     * Progress is written through the same PlayerUtils call the player uses. A built but never
     * created AppCompatActivity is enough as its context, and the URL is derived from the title,
     * as in "/Rocky.mp4".
     */
    private static void saveProgress(String title, long position, long duration) {
        AppCompatActivity any = Robolectric.buildActivity(AppCompatActivity.class).get();
        PlayerUtils.saveWatchProgress(any, title, position, duration, TestSupport.url("/" + title + ".mp4"), null, null);
    }

    /** Lays a list out large enough for every item and returns the item view at position. */
    private static View item(View list, int position) {
        // An exact 4000 by 4000 size makes the RecyclerView lay out and bind every holder;
        // otherwise findViewHolderForAdapterPosition returns null for positions off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        // When given a wrapper such as the pager, its first child is taken as the RecyclerView.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) ((ViewGroup) list).getChildAt(0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call consumes one queued intent, so every click is followed by exactly one call.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeRowsOpenDetailsOrPlayer() {
        // Half watched (500 of 1000) puts Rocky in the resume row, and it becomes the first hero.
        saveProgress("Rocky", 500, 1000);
        PeliSeriesNetflixActivity a = Robolectric.setupActivity(PeliSeriesNetflixActivity.class);
        // The catalogue loads asynchronously; a non-empty rowNames marks it done.
        TestSupport.await(() -> !a.rowNames.isEmpty());
        // The resume row comes first, then the categories in catalogue order.
        assertEquals(List.of("Continuar Viendo", "RECOMENDADOS", "Acción", "Drama"), a.rowNames);
        assertEquals("Rocky", a.heroTitle.getText().toString());

        // Laying out the outer list creates the row holders; position 2 is Acción, after the
        // resume row and RECOMENDADOS.
        item(a.rowsView, 0);
        RowViewHolder action = (RowViewHolder) a.rowsView.findViewHolderForAdapterPosition(2);
        View matrix = item(action.list, 0);
        // Focus alone, without a click, must update the hero description.
        matrix.getOnFocusChangeListener().onFocusChange(matrix, true);
        assertEquals("Sinopsis de Matrix", a.heroDescription.getText().toString());
        matrix.performClick();
        Intent details = started(a);
        assertEquals(MiniPlayerMovies.class.getName(), target(details));
        // The extra carries the decrypted link, not the encrypted catalogue value.
        assertEquals(matrixUrl, details.getStringExtra("movieUrl"));
        // categorySamplesJson holds the whole Acción row, Matrix and Rocky, as related movies.
        assertEquals(2, new Gson().fromJson(details.getStringExtra("categorySamplesJson"), List.class).size());
        // The details card opens what the focused card opens; "Reproducir" plays the shown movie.
        a.findViewById(R.id.hero_card).performClick();
        assertEquals(MiniPlayerMovies.class.getName(), target(started(a)));
        a.findViewById(R.id.btn_play).performClick();
        assertEquals(matrixUrl, started(a).getStringExtra("movieUrl"));

        // A card in the resume row skips the details screen and goes straight to the full-screen
        // player.
        RowViewHolder resumed = (RowViewHolder) a.rowsView.findViewHolderForAdapterPosition(0);
        item(resumed.list, 0).performClick();
        Intent player = started(a);
        assertEquals(FullScreenPlayerActivity.class.getName(), target(player));
        assertEquals("Rocky", player.getStringExtra("movieTitle"));

        a.findViewById(R.id.menu_series).performClick();
        assertEquals(Series.class.getName(), target(started(a)));
    }

    @Test
    public void peliSeriesOpensASeriesDetail() throws Exception {
        // Dark has no URL and gives its type in upper case; the second series uses lower case and
        // has no "temporadas".
        JsonObject dark = movie("Dark", null);
        dark.addProperty("type", "SERIE");
        JsonObject season = new JsonObject();
        season.addProperty("nombre", "Temporada 1");
        season.add("capitulos", new JsonArray());
        JsonArray seasons = new JsonArray();
        seasons.add(season);
        dark.add("temporadas", seasons);
        JsonObject bare = movie("Sin temporadas", null);
        bare.addProperty("type", "serie");
        JsonArray root = new JsonArray();
        root.add(category("Series", dark));
        root.add(category("Otras", bare));
        // PeliSeries reads its catalogue from this path on the test server, not from /pelis.json.
        TestSupport.serve("/example-user/catalog/refs/heads/main/peliseries.json", root.toString());

        PeliSeries a = Robolectric.setupActivity(PeliSeries.class);
        RecyclerView categories = a.findViewById(R.id.recycler_view_categories);
        RecyclerView movies = a.findViewById(R.id.recycler_view_movies);
        // Two categories in the adapter mark the load as done; the movies list then shows the
        // first category.
        TestSupport.await(() -> categories.getAdapter().getItemCount() == 2);
        item(movies, 0).performClick();
        Intent details = started(a);
        assertEquals(MiniPlayerSeries.class.getName(), target(details));
        MiniPlayerSeries detail = Robolectric.buildActivity(MiniPlayerSeries.class, details).setup().get();
        assertEquals("Dark", ((TextView) detail.findViewById(R.id.textSeriesTitle)).getText().toString());
        assertEquals("Sinopsis de Dark", ((TextView) detail.findViewById(R.id.textSeriesDescription)).getText().toString());
        // One season with an empty chapter list still gives one row.
        assertEquals(1, MiniPlayerSeries.getRecyclerView(detail).getAdapter().getItemCount());

        // A series without "temporadas" opens both detail screens with no seasons.
        item(categories, 1).performClick();
        item(movies, 0).performClick();
        details = started(a);
        detail = Robolectric.buildActivity(MiniPlayerSeries.class, details).setup().get();
        assertEquals(0, MiniPlayerSeries.getRecyclerView(detail).getAdapter().getItemCount());
        // The portrait series screen takes its series from the static PlayerUtils.selectedCategory
        // instead of an extra, so the landscape intent's "seriesJson" is copied there first.
        PlayerUtils.selectedCategory = details.getStringExtra("seriesJson");
        MiniPlayerSeriesVertical portrait = Robolectric.setupActivity(MiniPlayerSeriesVertical.class);
        assertEquals("Sin temporadas", ((TextView) portrait.findViewById(R.id.textSeriesTitle)).getText().toString());
        assertEquals(0, ((Spinner) portrait.findViewById(R.id.spinnerSeasons)).getCount());
    }

    @Test
    public void peliSeriesCutsTo100AndSwitchesPanels() throws Exception {
        // 150 movies in the first category exceed the list's cap.
        JsonObject[] many = new JsonObject[150];
        for (int i = 0; i < 150; i++) many[i] = movie("M" + i, TestSupport.url("/m.mp4"));
        JsonArray root = new JsonArray();
        root.add(category("Grande", many));
        root.add(category("Pequeña", movie("Uno", TestSupport.url("/uno.mp4")), movie("Dos", TestSupport.url("/dos.mp4"))));
        TestSupport.serve("/example-user/catalog/refs/heads/main/peliseries.json", root.toString());

        PeliSeries a = Robolectric.setupActivity(PeliSeries.class);
        RecyclerView categories = a.findViewById(R.id.recycler_view_categories);
        RecyclerView movies = a.findViewById(R.id.recycler_view_movies);
        TestSupport.await(() -> categories.getAdapter().getItemCount() == 2);
        // Only 100 of the 150 are shown.
        assertEquals(100, movies.getAdapter().getItemCount());

        item(categories, 1).performClick();
        assertEquals(2, movies.getAdapter().getItemCount());
        item(movies, 0).performClick();
        Intent details = started(a);
        assertEquals(MiniPlayerMovies.class.getName(), target(details));
        // Which of the two movies opens is left open, so either title passes.
        assertTrue(List.of("Uno", "Dos").contains(details.getStringExtra("movieTitle")));

        View left = a.findViewById(R.id.panel_left);
        KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        // DPAD_RIGHT collapses the left panel to weight 0 and reports the key handled.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right));
        assertEquals(0f, ((LinearLayout.LayoutParams) left.getLayoutParams()).weight, 0f);
        assertFalse("already full: the key moves focus", a.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right));
        // DPAD_LEFT restores the left panel to weight 2 and is handled too.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertEquals(2f, ((LinearLayout.LayoutParams) left.getLayoutParams()).weight, 0f);

        a.findViewById(R.id.action_search).performClick();
        assertEquals(SearchActivity.class.getName(), target(started(a)));
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitPagerRowsAndLinks() {
        PeliSeriesVertical a = Robolectric.setupActivity(PeliSeriesVertical.class);
        // Rows are added to the container once the catalogue has loaded.
        TestSupport.await(() -> a.container.getChildCount() > 0);
        // The pager holds the last 10 recommended movies; RECOMENDADOS gets no row.
        assertEquals(10, a.pager.getAdapter().getItemCount());
        // The last ten of twelve are R3 to R12 (12 − 10 = 2 skipped), so R3 comes first.
        assertEquals("R3", a.pendingItems.get(0).getName());
        // Only Acción and Drama get rows: RECOMENDADOS feeds the pager, and no progress is saved
        // in this test.
        assertEquals(2, a.container.getChildCount());
        View action = a.container.getChildAt(0);
        assertEquals("Acción", ((TextView) action.findViewById(R.id.tv_movies_menu)).getText().toString());

        item(a.pager, 0).performClick();
        assertEquals(MiniPlayerMoviesVertical.class.getName(), target(started(a)));
        // The clicked movie travels in the static PlayerUtils.selectedMovieJson, not in the
        // intent.
        assertTrue(PlayerUtils.selectedMovieJson.contains("\"R3\""));
        // The pager moves on by itself every 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 seconds the pager has moved from page 0 to page 1.
        assertEquals(1, a.pager.getCurrentItem());
        // From the last page it wraps back to the first and slides on; slow frames carry the
        // wrap's scroll to the list's edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // After 18 seconds in all, nine 2-second steps, it sits on the last page, 9.
        assertEquals(9, a.pager.getCurrentItem());
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, a.pager.getCurrentItem());

        RecyclerView list = action.findViewById(R.id.rv_movies_list);
        // The adapter's items list is read directly to see the links the row was given.
        ArrayList<MovieItem> shown = ((MixedAdapter) list.getAdapter()).items;
        // Encrypted and plain links both come out plain.
        ArrayList<String> urls = new ArrayList<>();
        for (MovieItem m : shown) urls.add(m.getUrl());
        // Only membership is checked, not the order the two links appear in.
        assertTrue(urls.containsAll(List.of(matrixUrl, TestSupport.url("/rocky.mp4"))));
        item(list, 0).performClick();
        Intent details = started(a);
        assertEquals("Acción", details.getStringExtra("movieCategory"));
        // The static JSON the details screen reads holds the clicked row item.
        assertEquals(shown.get(0).getUrl(), new Gson().fromJson(PlayerUtils.selectedMovieJson, MovieItem.class).getUrl());

        action.findViewById(R.id.btn_all_catecories).performClick();
        Intent all = started(a);
        assertEquals(FullCategoryVertical.class.getName(), target(all));
        assertEquals("Acción", all.getStringExtra("categoryName"));

        a.findViewById(R.id.testTextViewSearch).performClick();
        assertEquals(SearchActivityVertical.class.getName(), target(started(a)));
    }

    @Test
    @Config(qualifiers = "port")
    public void recommendedCardReboundWithoutIconShowsNone() throws Exception {
        // Real image bytes from the app's drawables are served as R3's icon so it decodes; the
        // path is relative to the module directory.
        TestSupport.serve("/R3.png", 200, Files.readAllBytes(Paths.get("src/main/res/drawable/view_back_icono.png")), Map.of());
        PeliSeriesVertical a = Robolectric.setupActivity(PeliSeriesVertical.class);
        TestSupport.await(() -> a.container.getChildCount() > 0);
        // The pager's child 0 is its inner RecyclerView; holder 0 shows R3, the only movie with an
        // icon.
        CoverCardViewHolder card = (CoverCardViewHolder) ((RecyclerView) a.pager.getChildAt(0)).findViewHolderForAdapterPosition(0);
        TestSupport.await(() -> card.icon.getDrawable() != null);
        // The holder is reused for the next movie, which has no icon.
        a.pager.getAdapter().onBindViewHolder(card, 1);
        TestSupport.idle();
        assertNull(card.icon.getDrawable());
    }

    @Test
    @Config(qualifiers = "port")
    public void continueWatchingSkipsPast95PercentAndResumes() {
        // 950 of 1000 is exactly 95% and stays; 951 of 1000 is 95.1% and is dropped, so only Rocky
        // appears.
        saveProgress("Rocky", 950, 1000);
        saveProgress("Titanic", 951, 1000);
        PeliSeriesVertical a = Robolectric.setupActivity(PeliSeriesVertical.class);
        TestSupport.await(() -> a.container.getChildCount() > 0);
        View row = a.container.getChildAt(0);
        // The portrait row label is upper case, unlike the landscape "Continuar Viendo".
        assertEquals("CONTINUAR VIENDO", ((TextView) row.findViewById(R.id.tv_movies_menu)).getText().toString());
        RecyclerView list = row.findViewById(R.id.rv_movies_list);
        assertEquals(1, list.getAdapter().getItemCount());

        item(list, 0).performClick();
        Intent intent = started(a);
        assertEquals("Rocky", intent.getStringExtra("movieTitle"));
        ActivityController<FullScreenPlayerActivity> player = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup();
        // The player starts at the saved 950 ms position.
        assertEquals(950, player.get().player.getCurrentPosition());
        // The lifecycle is driven to destroyed so the activity does not outlive the test.
        player.pause().stop().destroy();
    }

    @Test
    public void playerPlaysFromSavedPositionAndSavesOnPause() {
        // 4000 of 10000 ms saved, so the player must resume there.
        saveProgress("Peli", 4000, 10000);
        Intent intent = new Intent().putExtra("movieTitle", "Peli").putExtra("movieUrl", TestSupport.url("/peli.mp4"));
        ActivityController<FullScreenPlayerActivity> controller = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup();
        ExoPlayer player = controller.get().player;
        // The intent's URL becomes the current media item.
        assertEquals(TestSupport.url("/peli.mp4"), player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(4000, player.getCurrentPosition());
        assertTrue(player.getPlayWhenReady());

        // Pausing saves the current position, so 7000 replaces the saved 4000.
        player.seekTo(7000);
        controller.pause();
        // loadWatchProgress maps each title to a JSON string. The position parses back as the
        // string "7000", not a number, so it is stored as a string.
        Map saved = new Gson().fromJson((String) PlayerUtils.loadWatchProgress(controller.get()).get("Peli"), Map.class);
        assertEquals("7000", saved.get("position"));
        assertEquals(TestSupport.url("/peli.mp4"), saved.get("url"));
        controller.stop().destroy();
    }

    @Test
    @Config(qualifiers = "port")
    public void fullCategoryShowsItsMovies() {
        // Only the category name is passed; the screen loads the catalogue itself and keeps
        // Acción's two movies.
        Intent intent = new Intent().putExtra("categoryName", "Acción");
        FullCategoryVertical a = Robolectric.buildActivity(FullCategoryVertical.class, intent).setup().get();
        TestSupport.await(() -> a.movies.size() == 2);
        item(a.grid, 0).performClick();
        Intent details = started(a);
        assertEquals(MiniPlayerMoviesVertical.class.getName(), target(details));
        assertEquals("Acción", details.getStringExtra("movieCategory"));
        // The first grid item is Matrix, whose link must come out decrypted.
        assertEquals(matrixUrl, new Gson().fromJson(PlayerUtils.selectedMovieJson, MovieItem.class).getUrl());

        a.findViewById(R.id.full_search).performClick();
        assertEquals(SearchActivityVertical.class.getName(), target(started(a)));
        a.findViewById(R.id.full_back).performClick();
        // The back button finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void relatedMovieBecomesTheOnePlayed() {
        // The related movies are sent as JSON in categorySamplesJson, the same extra the landscape
        // rows send.
        ArrayList<MovieItem> related = new ArrayList<>();
        for (String name : new String[] {"Rocky", "Titanic"}) {
            MovieItem m = new MovieItem();
            m.setName(name);
            m.setUrl(TestSupport.url("/" + name + ".mp4"));
            m.setDescripcion("Sinopsis de " + name);
            related.add(m);
        }
        Intent intent = new Intent().putExtra("movieTitle", "Matrix").putExtra("movieUrl", matrixUrl)
                .putExtra("movieDescription", "Sinopsis de Matrix").putExtra("categorySamplesJson", new Gson().toJson(related));
        MiniPlayerMovies a = Robolectric.buildActivity(MiniPlayerMovies.class, intent).setup().get();
        assertEquals("Matrix", a.titleView.getText().toString());

        a.findViewById(R.id.mini_info).performClick();
        // The info button lifts the description's line limit.
        assertEquals(Integer.MAX_VALUE, a.descriptionView.getMaxLines());

        // Position 1 is Titanic. Clicking a related movie swaps the shown movie in place and
        // starts no screen.
        item(a.findViewById(R.id.mini_related), 1).performClick();
        assertEquals("Titanic", a.titleView.getText().toString());
        assertEquals("Sinopsis de Titanic", a.descriptionView.getText().toString());
        a.findViewById(R.id.mini_play).performClick();
        Intent player = started(a);
        assertEquals(FullScreenPlayerActivity.class.getName(), target(player));
        // Play uses the swapped-in movie's URL, not the one from the intent.
        assertEquals(TestSupport.url("/Titanic.mp4"), player.getStringExtra("movieUrl"));
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitDetailsTogglesAndPlays() {
        // The portrait details screen reads its movie from the static selectedMovieJson and only
        // the category from the intent.
        PlayerUtils.selectedMovieJson = movie("Matrix", matrixUrl).toString();
        MiniPlayerMoviesVertical a = Robolectric.buildActivity(MiniPlayerMoviesVertical.class,
                new Intent().putExtra("movieCategory", "Acción")).setup().get();
        assertEquals("Matrix", ((TextView) a.findViewById(R.id.mv_title)).getText().toString());
        assertEquals("Acción", ((TextView) a.findViewById(R.id.mv_category)).getText().toString());

        // The toggle changes its label and lifts the description's line limit.
        a.toggleInfoButton.performClick();
        assertEquals("Menos información", a.toggleInfoButton.getText().toString());
        assertEquals(Integer.MAX_VALUE, a.descriptionTextView.getMaxLines());

        a.findViewById(R.id.mv_play).performClick();
        Intent player = started(a);
        assertEquals(matrixUrl, player.getStringExtra("movieUrl"));
        assertEquals("Matrix", player.getStringExtra("movieTitle"));
    }

    @Test
    public void missingCatalogueShowsAMessage() {
        // A 404 with an empty body makes both home screens show the same toast and no content.
        TestSupport.serve("/pelis.json", 404, new byte[0], Map.of());
        PeliSeriesVertical vertical = Robolectric.setupActivity(PeliSeriesVertical.class);
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No se pudieron cargar las películas", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vertical.container.getChildCount());

        // Resetting makes the second wait see the landscape screen's own toast, not the first one.
        ShadowToast.reset();
        PeliSeriesNetflixActivity netflix = Robolectric.setupActivity(PeliSeriesNetflixActivity.class);
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No se pudieron cargar las películas", ShadowToast.getTextOfLatestToast());
        // No hero movie is set when loading fails.
        assertNull(netflix.shownMovie);
    }
}
