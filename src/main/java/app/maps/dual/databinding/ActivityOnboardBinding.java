/*
 * References to the onboarding screen's views, filled once by the constructor, which stores each
 * argument as given and checks none of them. OnboardStateObserver writes every step into these
 * views. CheckboxChangeListener and OnboardClickListener reach next and the checkbox through
 * OnboardActivity.getBinding.
 */
package app.maps.dual.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mazenrashed.dotsindicator.DotsIndicator;

// View binding for R.layout.activity_onboard.
public final class ActivityOnboardBinding {
    public final ConstraintLayout rootView;
    public final AppCompatCheckBox checkboxCheckbox;
    /**
     * Shown only on CHECKBOX steps, when the observer hides imageContainer, so exactly one of the
     * two panels is visible.
     */
    public final LinearLayout checkboxContainer;
    public final TextView checkboxDescription;
    public final TextView checkboxText;
    public final FrameLayout container;
    public final LinearLayout imageContainer;
    public final TextView imageDescription;
    public final ImageView imageImage;
    public final DotsIndicator indicator;
    /**
     * Disabled on a checkbox step until the box is ticked, and enabled on every other step.
     */
    public final Button next;
    /**
     * Visible only when the current step is skippable, and gone otherwise.
     */
    public final Button skip;
    public final TextView title;

    public ActivityOnboardBinding(ConstraintLayout rootView, AppCompatCheckBox checkboxCheckbox, LinearLayout checkboxContainer, TextView checkboxDescription, TextView checkboxText, FrameLayout container, LinearLayout imageContainer, TextView imageDescription, ImageView imageImage, DotsIndicator indicator, Button next, Button skip, TextView title) {
        this.rootView = rootView;
        this.checkboxCheckbox = checkboxCheckbox;
        this.checkboxContainer = checkboxContainer;
        this.checkboxDescription = checkboxDescription;
        this.checkboxText = checkboxText;
        this.container = container;
        this.imageContainer = imageContainer;
        this.imageDescription = imageDescription;
        this.imageImage = imageImage;
        this.indicator = indicator;
        this.next = next;
        this.skip = skip;
        this.title = title;
    }
}
