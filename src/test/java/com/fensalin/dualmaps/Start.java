/*
 * Boots the app as a launcher would, loading whatever activity the manifest's launch intent names.
 * It then prints the visible title, texts and buttons and the marked dot. Nothing is asserted, so
 * it fails only when starting the app or reading a view throws.
 */
package com.fensalin.dualmaps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric and prints its first screen: the manifest's Application, then
 * its launcher activity. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is known only by name from the manifest, so it is loaded reflectively and
        // the cast is unchecked.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        for (int id : new int[]{R.id.image_description, R.id.checkbox_description, R.id.checkbox_text}) {
            View view = activity.findViewById(id);
            // Judges each text by its parent's visibility, because the observer changes only the
            // panels' visibility and never the texts' own.
            if (((View) view.getParent()).getVisibility() == View.VISIBLE) {
                System.out.println("Text: " + ((TextView) view).getText());
            }
        }
        for (int id : new int[]{R.id.skip, R.id.next}) {
            Button button = activity.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                System.out.println("Button: " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
            }
        }
        ViewGroup dots = activity.findViewById(R.id.indicator);
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (dots.getChildAt(i).isSelected()) {
                // Prints the dot count and the selected dot numbered from 1, so index 2 prints as
                // 3; nothing prints when no dot is selected.
                System.out.println("Dots: " + dots.getChildCount() + ", marked: " + (i + 1));
            }
        }
    }
}
