/*
 * Checks that the selection screen sends its movies and series options to the TV screens in
 * landscape and to the phone screens in portrait, by clicking each option and reading the next
 * started activity.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    /**
     * A fresh activity is built for every click so each option starts from the initial focus;
     * idling first lets that focus settle.
     */
    private Intent clickAndGetStarted(boolean movies) {
        SelectionActivity activity = Robolectric.setupActivity(SelectionActivity.class);
        TestSupport.idle();
        assertTrue("focus starts on the movies option", activity.movieOption.isFocused());
        (movies ? activity.movieOption : activity.seriesOption).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeOptionsOpenTheTvScreens() {
        assertEquals(PeliSeriesNetflixActivity.class.getName(), clickAndGetStarted(true).getComponent().getClassName());
        assertEquals(Series.class.getName(), clickAndGetStarted(false).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitOptionsOpenThePhoneScreens() {
        assertEquals(PeliSeriesVertical.class.getName(), clickAndGetStarted(true).getComponent().getClassName());
        assertEquals(SeriesVertical.class.getName(), clickAndGetStarted(false).getComponent().getClassName());
    }
}
