/*
 * Ties next to the checkbox: every check change, whether from the box itself or from the label
 * toggling it, enables next exactly when the box is checked.
 */
package app.maps.dual.ui.onboard;

import android.widget.CompoundButton;

import com.fensalin.dualmaps.ui.onboard.OnboardActivity;

// Enables next only while the checkbox step's box is checked.
public final class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final OnboardActivity activity;

    public CheckboxChangeListener(OnboardActivity onboardActivity) {
        this.activity = onboardActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        OnboardActivity.getBinding(this.activity).next.setEnabled(checked);
    }
}
