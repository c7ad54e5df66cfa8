/*
 * Renders each emitted OnboardState onto the binding. When no step is left, it instead ends the
 * onboarding through OnboardActivity.finishOnboarding and touches no view. For a step, it first
 * stores the step on the activity, then sets the texts, swaps the image and checkbox panels,
 * decides whether next is enabled and rebuilds the dots.
 */
package app.maps.dual.ui.onboard;

import android.view.View;

import androidx.lifecycle.Observer;

import app.maps.dual.OnboardState;
import app.maps.dual.databinding.ActivityOnboardBinding;

import com.fensalin.dualmaps.Onboard$Layout;
import com.fensalin.dualmaps.Onboard$Step;
import com.fensalin.dualmaps.ui.onboard.OnboardActivity;

/**
 * Shows each state of the onboarding. A state with no current step ends the onboarding.
 */
public final class OnboardStateObserver<T> implements Observer<T> {
    public final OnboardActivity activity;

    public OnboardStateObserver(OnboardActivity onboardActivity) {
        this.activity = onboardActivity;
    }

    @Override
    public final void onChanged(T t) {
        OnboardState state = (OnboardState) t;
        // A null state is treated exactly like a state whose step is null.
        Onboard$Step step = state != null ? state.currentStep : null;
        if (step == null) {
            OnboardActivity.finishOnboarding(this.activity);
            return;
        }
        this.activity.currentStep = step;
        ActivityOnboardBinding binding = OnboardActivity.getBinding(this.activity);
        binding.title.setText(step.title);
        binding.next.setText(step.button);
        binding.skip.setVisibility(step.skippable ? View.VISIBLE : View.GONE);
        boolean checkbox = step.layout == Onboard$Layout.CHECKBOX;
        binding.checkboxContainer.setVisibility(checkbox ? View.VISIBLE : View.GONE);
        binding.imageContainer.setVisibility(checkbox ? View.GONE : View.VISIBLE);
        if (checkbox) {
            binding.checkboxDescription.setText(step.data.description);
            binding.checkboxText.setText(step.data.checkbox);
            // Cleared on each checkbox step so that a tick from earlier never carries over; with
            // next disabled below, the user must tick again.
            binding.checkboxCheckbox.setChecked(false);
        } else {
            binding.imageDescription.setText(step.data.description);
            // Finds the image by name among the app's drawables; a name with no drawable yields 0,
            // which leaves the view without an image.
            binding.imageImage.setImageResource(this.activity.getResources().getIdentifier(step.data.image, "drawable", this.activity.getPackageName()));
        }
        // On a checkbox step next stays disabled until the box is checked.
        binding.next.setEnabled(!checkbox);
        // Dots are rebuilt for every state, one per step, before the index is marked, so a changed
        // step count always shows.
        binding.indicator.initDots(state.stepCount);
        binding.indicator.setDotSelection(state.currentIndex);
    }
}
