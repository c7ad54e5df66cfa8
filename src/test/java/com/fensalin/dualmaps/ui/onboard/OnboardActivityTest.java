/*
 * Drives OnboardActivity end to end under Robolectric through the four bundled steps: Welcome,
 * Terms, Storage and Location. Helpers click views or answer permission requests, then idle the
 * main looper so that queued callbacks have run before anything is asserted. A listener registered
 * before each test collects the analytics events. Once's first-launch tag shows whether the
 * onboarding was completed.
 */
package com.fensalin.dualmaps.ui.onboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fensalin.dualmaps.R;
import com.fensalin.dualmaps.ui.main.MainActivity;
import com.google.android.gms.measurement.AppMeasurement;
import com.mazenrashed.dotsindicator.DotsIndicator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jonathanfinerty.once.Once;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardActivityTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events arrive asynchronously, which is why logged() polls, so the list must accept adds
     * while the test reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ActivityController<OnboardActivity> controller;
    private OnboardActivity activity;

    @Before
    public void listenToAnalytics() {
        // Granted at install on a device; analytics collects nothing without it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Keeps only event names; parameters and timestamps are dropped.
        AppMeasurement.getInstance(app).registerOnMeasurementEventListener((origin, name, params, time) -> events.add(name));
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    private void launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and visible, so the first step is already rendered
        // when launch returns.
        controller = Robolectric.buildActivity(OnboardActivity.class, intent).setup();
        activity = controller.get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs whatever the click queued on the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String permission, int... results) {
        // Calls the result callback directly, with the request code the activity is asserted to
        // use, instead of going through a permission prompt.
        activity.onRequestPermissionsResult(1687, new String[]{permission}, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toStorageStep() {
        // From Welcome: next to Terms, tick the box through its label, then next again to Storage;
        // the final check makes a wrong path fail here.
        click(R.id.next);
        click(R.id.checkbox_text);
        click(R.id.next);
        assertEquals("Storage", view(R.id.title).getText().toString());
    }

    private int markedDot() {
        DotsIndicator dots = activity.findViewById(R.id.indicator);
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (dots.getChildAt(i).isSelected()) {
                return i;
            }
        }
        // -1 when no dot is selected, which fails any index assertion.
        return -1;
    }

    /** Waits for the analytics event, logging a probe after it so that absence can be told too. */
    private boolean logged(String name) throws InterruptedException {
        activity.analytics.logEvent("probe", null);
        // Polls at most 400 times at 25 ms, about ten seconds, idling the main looper each round.
        for (int i = 0; i < 400 && !events.contains("probe"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // This fails if even the probe never arrives, so a false result from logged means the
        // event was not sent, not that analytics was silent.
        assertTrue("analytics delivered no event", events.contains("probe"));
        return events.contains(name);
    }

    private AlertDialog latestDialog() {
        // Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsFirstStepAndLogsTutorialBegin() throws Exception {
        launch();
        assertEquals("Welcome", view(R.id.title).getText().toString());
        assertEquals("Two maps side by side.", view(R.id.image_description).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_image)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.checkbox_container).getVisibility());
        assertEquals("Next", view(R.id.next).getText().toString());
        // The first step is not skippable, so skip is gone.
        assertEquals(View.GONE, view(R.id.skip).getVisibility());
        // Four dots for four steps, with the first marked at index 0.
        assertEquals(4, ((DotsIndicator) activity.findViewById(R.id.indicator)).getChildCount());
        assertEquals(0, markedDot());
        // Logged on a first run only; the later-launch test asserts that it is absent.
        assertTrue(logged("tutorial_begin"));
    }

    @Test
    public void nextShowsFollowingStep() {
        launch();
        click(R.id.next);
        assertEquals("Terms", view(R.id.title).getText().toString());
        assertEquals(1, markedDot());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkbox_container).getVisibility());
        assertEquals("I accept the terms of use", view(R.id.checkbox_text).getText().toString());
    }

    @Test
    public void checkboxStepEnablesNextOnlyWhileChecked() {
        launch();
        click(R.id.next);
        assertFalse(view(R.id.next).isEnabled());
        // Clicking the label, not the box, toggles the box, and the change listener then enables
        // next.
        click(R.id.checkbox_text);
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.checkbox_checkbox)).isChecked());
        assertTrue(view(R.id.next).isEnabled());
        // A second click unticks the box, so next follows it both ways.
        click(R.id.checkbox_text);
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.checkbox_checkbox)).isChecked());
        assertFalse(view(R.id.next).isEnabled());
    }

    @Test
    public void skipMovesOnWithoutAskingPermission() {
        launch();
        toStorageStep();
        assertEquals(View.VISIBLE, view(R.id.skip).getVisibility());
        click(R.id.skip);
        assertEquals("Location", view(R.id.title).getText().toString());
        // No permission request was ever made, so skip bypasses asking entirely.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionStepAsksAndMovesOnWhenGranted() {
        launch();
        toStorageStep();
        click(R.id.next);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1687, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        // Still on Storage: asking alone does not advance until the answer comes.
        assertEquals("Storage", view(R.id.title).getText().toString());
        answer(STORAGE, PackageManager.PERMISSION_GRANTED);
        assertEquals("Location", view(R.id.title).getText().toString());
        // Already granted: next moves on at once, without asking.
        shadowOf(app).grantPermissions(LOCATION);
        click(R.id.next);
        // The same request object proves nothing new was asked, and finishing shows that Location
        // was the last step.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedMandatoryPermissionAsksAgainOrCloses() {
        launch();
        toStorageStep();
        // Skipping Storage reaches Location, the step whose permission is mandatory.
        click(R.id.skip);
        click(R.id.next);
        answer(LOCATION, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.mandatory_dialog_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // Identity check: the positive button made a new request rather than leaving the old one.
        assertTrue(first != again);
        assertArrayEquals(new String[]{LOCATION}, again.requestedPermissions);
        // A cancelled request gives an empty answer, which counts as denied.
        answer(LOCATION);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Closing here leaves first-launch unrecorded, unlike finishing the last step.
        assertFalse(Once.beenDone(Once.THIS_APP_INSTALL, "first-launch"));
    }

    @Test
    public void deniedOptionalPermissionWarnsThenMovesOn() {
        launch();
        toStorageStep();
        click(R.id.next);
        // Storage is optional, so denial brings the warning dialog instead of the mandatory one.
        answer(STORAGE, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.warning_dialog_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Location", view(R.id.title).getText().toString());

        // A fresh launch in the same test; first-launch is still unrecorded, so the onboarding
        // shows again and the cancel path can be checked.
        launch();
        toStorageStep();
        click(R.id.next);
        answer(STORAGE, PackageManager.PERMISSION_DENIED);
        latestDialog().cancel();
        // cancel delivers its listener through a message on the main looper, so idling is needed
        // before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Location", view(R.id.title).getText().toString());
    }

    @Test
    public void pastLastStepOpensMainActivityAndLaterLaunchesSkipOnboarding() throws Exception {
        launch();
        toStorageStep();
        click(R.id.skip);
        // Granting Location first lets next finish the last step without a request.
        shadowOf(app).grantPermissions(LOCATION);
        click(R.id.next);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Finishing the last step records first-launch, which the later launch relies on.
        assertTrue(Once.beenDone(Once.THIS_APP_INSTALL, "first-launch"));
        assertTrue(logged("tutorial_begin"));

        // A later launch: a new Application start over the same storage.
        app.onCreate();
        // Clearing drops the first run's events, so only the later launch's events can match.
        events.clear();
        launch();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The binding stays null: with first-launch recorded, the activity goes straight to
        // MainActivity without creating its view binding.
        assertNull(activity.binding);
        assertFalse(logged("tutorial_begin"));
    }

    @Test
    public void recreatedActivityKeepsItsStep() {
        launch();
        click(R.id.next);
        controller.recreate();
        // Recreation builds a new instance, so it must be fetched again; the step and the marked
        // dot survive through OnboardViewModel.
        activity = controller.get();
        assertEquals("Terms", view(R.id.title).getText().toString());
        assertEquals(1, markedDot());
    }
}
