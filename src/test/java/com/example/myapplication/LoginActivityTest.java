/*
 * Robolectric tests of the sign-in screen. Each test serves the home screen's data, starts
 * LoginActivity, then fills the email and password fields and clicks a button. A good sign-in must
 * start EpisodeItemVertical with working rows and finish the login screen. A failed sign-in or
 * sign-up must only show the error as a toast, leaving no user signed in and no screen started.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Home data is served before the activity starts, so a sign-in that opens the home screen
        // finds its catalogue ready.
        EpisodeItemVerticalTest.serveHome();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * The email is always TestSupport.EMAIL; only the password and the clicked button vary. Idling
     * after the click lets the sign-in result reach the activity before the caller asserts.
     */
    private void submit(String password, int button) {
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(TestSupport.EMAIL);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(button).performClick();
        TestSupport.idle();
    }

    @Test
    public void signInReachesTheHomeScreenWithItsRows() {
        submit(TestSupport.PASSWORD, R.id.buttonSignIn);
        // getNextStartedActivity takes the intent off the shadow's queue, so later calls see only
        // intents started afterwards, or null.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(EpisodeItemVertical.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The home screen is built from the very intent the login started, so whatever extras it
        // carries reach it.
        EpisodeItemVertical activity = Robolectric.buildActivity(EpisodeItemVertical.class, home).setup().get();
        RecyclerView rows = EpisodeItemVerticalTest.awaitRows(activity);
        // Row 0 is a banner row whose inner list holds one item; row 2 is a category row labelled
        // from the served data.
        assertEquals(1, ((BannerRowViewHolder) rows.findViewHolderForAdapterPosition(0)).recyclerView.getAdapter().getItemCount());
        assertEquals("Deportes", ((CategoryViewHolder) rows.findViewHolderForAdapterPosition(2)).label.getText().toString());
        assertEquals("Vencimiento: 31/12/2099 23:59:59",
                ((TextView) activity.findViewById(R.id.textViewVencimiento)).getText().toString());
    }

    @Test
    public void wrongPasswordOrTakenAddressShowsTheError() {
        submit("incorrecta", R.id.buttonSignIn);
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        // The same email on sign-up fails because the address is already registered, so both
        // buttons are checked with one account.
        submit("incorrecta", R.id.buttonSignUp);
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        // Neither failure may leave a signed-in user, start another screen or close the login
        // screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
