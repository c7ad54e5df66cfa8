/*
 * Makes every raw resource read return two JSON arrays back to back, then checks that starting
 * OnboardActivity fails because Moshi finds content after the step list. The error may come
 * wrapped, so the test walks the cause chain to the JsonDataException.
 */
package com.fensalin.dualmaps.ui.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import com.squareup.moshi.JsonDataException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowResources;

// Its own class, so that its shadow meets no Resources made by an earlier test (surefire forks per class).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrailingContentTest.TrailingContentResources.class)
public class TrailingContentTest {
    /** Serves res/raw/onboard.json with a second list after the first. */
    @Implements(Resources.class)
    public static class TrailingContentResources extends ShadowResources {
        @Implementation
        protected InputStream openRawResource(int id) {
            // id is ignored, so every raw resource gets this text; the first [] parses as an empty
            // list and the second is left unread.
            return new ByteArrayInputStream("[] []".getBytes());
        }
    }

    @Test
    public void contentAfterTheStepListFails() {
        Throwable thrown = assertThrows(Throwable.class, () -> Robolectric.buildActivity(OnboardActivity.class).setup());
        // Stops at the first JsonDataException, or at the root cause if there is none, in which
        // case that message fails the assertion.
        while (!(thrown instanceof JsonDataException) && thrown.getCause() != null) {
            thrown = thrown.getCause();
        }
        assertEquals("JSON document was not fully consumed.", thrown.getMessage());
    }
}
