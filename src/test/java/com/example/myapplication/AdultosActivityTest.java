/*
 * Robolectric test of the adult catalogue screen. It serves the remote catalogue from a local
 * server, lets AdultosActivity build one category row, then clicks a movie and checks the extras
 * handed to MiniPlayerMovies. Remote config and user data are written before the activity starts,
 * so the screen reads them on creation.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdultosActivityTest {

    @Test
    public void loadsTheRemoteCatalogueAndOpensAMovie() throws Exception {
        TestSupport.startServer();
        JsonObject remote = new JsonObject();
        remote.addProperty("json_adultos_url", TestSupport.url("/adultos.json"));
        remote.addProperty("claveapp", TestSupport.KEY);
        TestSupport.writeStandInData(TestSupport.activeUserData(remote));
        // Only the first movie URL is encrypted with the app key, and the intent must carry it
        // decrypted; the second movie's URL is served plain.
        String movieUrl = TestSupport.encrypt(TestSupport.url("/peli1.mp4"), TestSupport.KEY);
        TestSupport.serve("/adultos.json", "[{\"name\":\"Estrenos\",\"samples\":["
                + "{\"name\":\"Peli uno\",\"url\":\"" + movieUrl + "\",\"icono\":\"i1\",\"iconoHorizontal\":\"h1\",\"descripcion\":\"d1\"},"
                + "{\"name\":\"Peli dos\",\"url\":\"" + TestSupport.url("/peli2.mp4") + "\"}]}]");

        AdultosActivity activity = Robolectric.setupActivity(AdultosActivity.class);
        LinearLayout container = activity.findViewById(R.id.adultos_container);
        // Loading is asynchronous, so the test waits until the category row is added before
        // reading it.
        TestSupport.await(() -> container.getChildCount() == 1);
        assertEquals("Estrenos", ((TextView) container.findViewById(R.id.titulo_categoria)).getText().toString());
        RecyclerView movies = container.findViewById(R.id.fila_peliculas);
        // Lets the nested movie row lay out its children before they are counted.
        TestSupport.idle();
        assertEquals(2, movies.getChildCount());

        movies.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniPlayerMovies.class.getName(), intent.getComponent().getClassName());
        assertEquals("Peli uno", intent.getStringExtra("movieTitle"));
        assertEquals(TestSupport.url("/peli1.mp4"), intent.getStringExtra("movieUrl"));
        assertEquals("i1", intent.getStringExtra("movieIcon"));
        assertEquals("h1", intent.getStringExtra("movieIconHorizontal"));
        assertEquals("d1", intent.getStringExtra("movieDescription"));
        // The whole category travels as JSON, so the player also receives the sibling movie.
        assertTrue(intent.getStringExtra("categorySamplesJson").contains("Peli dos"));
    }
}
