/*
 * Robolectric tests of the home screen EpisodeItemVertical. serveHome signs out, starts the local
 * server and publishes a two-category channel list, banners and an update manifest, then writes
 * the config and an active user record. start signs in and launches the activity, and launch also
 * waits for the rows. The tests cover channel clicks, double decryption of channel fields, load
 * errors, favourites, account checks, the adult password, sign-out and the update flow.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EpisodeItemVerticalTest {

    /** Values in the channel JSON are encrypted twice with the same key. */
    static String enc2(String plain) throws Exception {
        return TestSupport.encrypt(TestSupport.encrypt(plain, TestSupport.KEY), TestSupport.KEY);
    }

    /**
     * Builds one channel whose url, licence URI and Referer header are all double-encrypted;
     * mapName picks which header field the map lands in, so each channel exercises a different
     * header key. The licence URI is the url plus "/licencia".
     */
    static JsonObject channel(String name, String type, String url, String mapName, String header) throws Exception {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("type", type);
        c.addProperty("url", enc2(url));
        c.addProperty("drm_license_uri", enc2(url + "/licencia"));
        JsonObject map = new JsonObject();
        map.addProperty("Referer", enc2(header));
        c.add(mapName, map);
        return c;
    }

    /**
     * Wraps the channels into a named category with a samples array, the shape the screen parses.
     */
    static JsonObject category(String name, JsonObject... channels) {
        JsonArray samples = new JsonArray();
        for (JsonObject c : channels) samples.add(c);
        JsonObject cat = new JsonObject();
        cat.addProperty("name", name);
        cat.add("samples", samples);
        return cat;
    }

    /** Stand-in data and the channel, banner and update (1.0) JSON on the local server. */
    static JsonObject serveHome() throws Exception {
        // Signed out first so that a sign-in from an earlier call does not carry over into the
        // next start.
        FirebaseAuth.getInstance().signOut();
        TestSupport.startServer();
        // The four channels across the two categories get global indices 1 to 4 in this order,
        // which later assertions rely on.
        JsonArray tv = new JsonArray();
        tv.add(category("Noticias",
                channel("Canal 1", "HLS", "http://127.0.0.1/c1.m3u8", "headers", "ref1"),
                channel("Canal 2", "DASH", "http://127.0.0.1/c2.mpd", "headersUrl", "ref2")));
        tv.add(category("Deportes",
                channel("Canal 3", "HLS", "http://127.0.0.1/c3.m3u8", "headersM3u8", "ref3"),
                channel("Web", "WEBVIEW2", "http://127.0.0.1/web.html", "headers2", "ref4")));
        TestSupport.serve("/tv.json", tv.toString());
        TestSupport.serve("/banners.json", "{\"events\":[\"" + TestSupport.url("/b1.png") + "\"]}");
        // Serving 1.0 yields no update offer, as the update test asserts.
        TestSupport.serve("/update.json", update("1.0"));
        JsonObject config = new JsonObject();
        config.addProperty("json3_url", TestSupport.url("/tv.json"));
        config.addProperty("claveapp", TestSupport.KEY);
        config.addProperty("banners_json_url", TestSupport.url("/banners.json"));
        config.addProperty("update_json_url", TestSupport.url("/update.json"));
        // activeUserData wraps the config together with a valid user record;
        // userRecordDecidesAccess edits that record under database.usuarios.
        JsonObject data = TestSupport.activeUserData(config);
        TestSupport.writeStandInData(data);
        return data;
    }

    /**
     * mandatory is false in both manifests; only versionName differs between the ones the tests
     * serve.
     */
    static String update(String version) {
        return "{\"versionName\":\"" + version + "\",\"apkUrl\":\"" + TestSupport.url("/player.apk") + "\",\"mandatory\":false}";
    }

    /** Waits for the banner row and both category rows, laid out. */
    static RecyclerView awaitRows(EpisodeItemVertical activity) {
        RecyclerView rows = activity.findViewById(R.id.episodesView);
        TestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // An explicit 1080x1920 measure and layout pass makes the row holders and their channel
        // children exist before the tests look them up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /**
     * row is the adapter position, where 0 is the banner row and 1 and 2 are the categories; index
     * is the channel's place inside that row's channelsRecyclerView, and only laid-out children
     * are found.
     */
    static View channelView(RecyclerView rows, int row, int index) {
        CategoryViewHolder holder = (CategoryViewHolder) rows.findViewHolderForAdapterPosition(row);
        return holder.channelsRecyclerView.getChildAt(index);
    }

    /** Signs in first: without a user the screen would close the app. */
    private static EpisodeItemVertical start() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(TestSupport.EMAIL, TestSupport.PASSWORD);
        return Robolectric.setupActivity(EpisodeItemVertical.class);
    }

    private static EpisodeItemVertical launch() {
        EpisodeItemVertical activity = start();
        awaitRows(activity);
        return activity;
    }

    @Test
    public void channelClickOpensThePlayerAtItsGlobalIndex() throws Exception {
        serveHome();
        EpisodeItemVertical activity = launch();
        RecyclerView rows = activity.findViewById(R.id.episodesView);
        // Row 2, index 0 is Canal 3, the first channel of Deportes; its global index is 3 because
        // Noticias holds 1 and 2.
        channelView(rows, 2, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("globalIndex", 0));

        // The Web channel has type WEBVIEW2, so it goes to Player2 with its decrypted URL and its
        // headers2 map as JSON instead of to PlayerActivity.
        channelView(rows, 2, 1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player2.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web.html", intent.getStringExtra("webUrl"));
        assertEquals("{\"Referer\":\"ref4\"}", intent.getStringExtra("headers2"));
    }

    @Test
    public void urlsLicencesAndHeaderMapsAreDecrypted() throws Exception {
        serveHome();
        launch();
        // The screen publishes every decrypted channel as one JSON array in
        // PlayerUtils.globalChannelsJson, which is read back here with Gson.
        ArrayList<ChannelItem> all = new Gson().fromJson(PlayerUtils.globalChannelsJson,
                new TypeToken<ArrayList<ChannelItem>>() {}.getType());
        assertEquals(4, all.size());
        assertEquals("http://127.0.0.1/c1.m3u8", all.get(0).getUrl());
        assertEquals("http://127.0.0.1/c1.m3u8/licencia", all.get(0).getDrm_license_uri());
        // Each header key keeps its own field: headers, headersUrl and headersM3u8 hold ref1 to
        // ref3.
        assertEquals("ref1", all.get(0).getHeaders().get("Referer"));
        assertEquals("ref2", all.get(1).getHeadersUrl().get("Referer"));
        assertEquals("ref3", all.get(2).getHeadersM3u8().get("Referer"));
        assertEquals(4, all.get(3).getGlobalIndex());
    }

    @Test
    public void malformedChannelListShowsTheLoadError() throws Exception {
        serveHome();
        // Replaces the channel list after serveHome, so the fetch returns HTML that cannot be
        // parsed as JSON; the toast names the failing URL.
        TestSupport.serve("/tv.json", "<html>Servicio no disponible</html>");
        // start rather than launch, because the rows never appear.
        start();
        TestSupport.await(() -> ShadowToast.showedToast("Error al cargar datos JSON desde: " + TestSupport.url("/tv.json")));
    }

    @Test
    public void longPressAddsTheChannelToFavourites() throws Exception {
        serveHome();
        EpisodeItemVertical activity = launch();
        // Row 1, index 1 is Canal 2; performLongClick returns true only when a listener consumed
        // the press.
        assertTrue(channelView(activity.findViewById(R.id.episodesView), 1, 1).performLongClick());
        assertEquals("Canal 'Canal 2' agregado a favoritos", ShadowToast.getTextOfLatestToast());
        ArrayList<ChannelItem> favourites = FavoritesManager.getFavorites(activity);
        assertEquals(1, favourites.size());
        assertEquals("http://127.0.0.1/c2.mpd", favourites.get(0).getUrl());
    }

    @Test
    public void userRecordDecidesAccess() throws Exception {
        // The messages are in order for an expired date, an inactive flag and a missing record;
        // index i selects which change is made to the record.
        String[] messages = {"Su cuenta ha vencido. Contacte al administrador.",
                "Su cuenta está desactivada.", "Usuario no encontrado en la base de datos."};
        for (int i = 0; i < messages.length; i++) {
            // Each pass rebuilds the data, so only one change is in effect at a time.
            JsonObject data = serveHome();
            JsonObject users = data.getAsJsonObject("database").getAsJsonObject("usuarios");
            if (i == 0) users.getAsJsonObject(TestSupport.UID).addProperty("fecha_vencimiento", "01/01/2020 00:00:00");
            if (i == 1) users.getAsJsonObject(TestSupport.UID).addProperty("activo", false);
            if (i == 2) users.remove(TestSupport.UID);
            TestSupport.writeStandInData(data);
            EpisodeItemVertical activity = start();
            TestSupport.idle();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }

        // Near expiry: warned, shown and let in
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Builds an expiry one day ahead (24 * 3600 * 1000 = 86,400,000 ms) in the date pattern
        // and zone the stored dates use, so the account is still valid but close to expiry.
        format.setTimeZone(TimeZone.getTimeZone("America/Asuncion"));
        String soon = format.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        JsonObject data = serveHome();
        data.getAsJsonObject("database").getAsJsonObject("usuarios").getAsJsonObject(TestSupport.UID)
                .addProperty("fecha_vencimiento", soon);
        TestSupport.writeStandInData(data);
        EpisodeItemVertical activity = start();
        TestSupport.idle();
        assertEquals("Vencimiento: " + soon, ShadowToast.getTextOfLatestToast());
        assertEquals("Vencimiento: " + soon, ((TextView) activity.findViewById(R.id.textViewVencimiento)).getText().toString());
        awaitRows(activity);
        // No started activity means the user stayed on the home screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adultPasswordOpensTheSectionOnlyWhenRight() throws Exception {
        serveHome();
        EpisodeItemVertical activity = launch();
        // A wrong password and then the right one; each is typed into a fresh dialog opened from
        // the adult icon.
        for (String pass : new String[] {"1234", "6996"}) {
            activity.findViewById(R.id.imageViewAdultos).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(pass);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
        }
        assertEquals("Contraseña incorrecta", ShadowToast.getTextOfLatestToast());
        // Exactly one toast shows that the right password produced none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(AdultosActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A single AdultosActivity start shows that the wrong password opened nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void powerButtonSignsOutAfterConfirming() throws Exception {
        serveHome();
        EpisodeItemVertical activity = launch();
        // The power icon only opens a confirmation; sign-out happens on its positive button.
        activity.findViewById(R.id.imageViewPower).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateIsOfferedOnlyForAnotherVersionThenDownloadedAndInstalled() throws Exception {
        JsonObject data = serveHome();
        launch();
        // The served 1.0 manifest must not trigger an offer on the first screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Another path, so a late check of the first screen still reads 1.0
        TestSupport.serve("/update2.json", update("2.0"));
        data.getAsJsonObject("remoteConfig").addProperty("update_json_url", TestSupport.url("/update2.json"));
        TestSupport.writeStandInData(data);
        // A 50,000-byte body is served at /player.apk, and the test later checks that the saved
        // file has the same length.
        byte[] apk = new byte[50000];
        TestSupport.serve("/player.apk", 200, apk, Map.of());
        EpisodeItemVertical updating = start();
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hay una nueva versión (2.0).", shadowOf(dialog).getMessage().toString());
        // Set before confirming so that the flow reaches the install intent this test expects.
        shadowOf(updating.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog closes when the download ends, and its final progress must be 100.
        TestSupport.await(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        // The APK is saved as player/player.apk under the app's external files directory, and
        // ACTION_VIEW with the package-archive MIME type then asks to install it.
        File file = new File(updating.getExternalFilesDir(null), "player/player.apk");
        assertEquals(apk.length, file.length());
        Intent install = shadowOf(updating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("player.apk"));
    }
}
