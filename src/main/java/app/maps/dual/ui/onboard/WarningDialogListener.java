/*
 * Treats dismissing the optional-permission warning, by back press or an outside tap, like its
 * positive button, so the user still reaches the next step.
 */
package app.maps.dual.ui.onboard;

import android.content.DialogInterface;

import com.fensalin.dualmaps.ui.onboard.OnboardActivity;

// Cancelling the warning dialog moves on, as its positive button does.
public final class WarningDialogListener implements DialogInterface.OnCancelListener {
    public final OnboardActivity activity;

    public WarningDialogListener(OnboardActivity onboardActivity) {
        this.activity = onboardActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        OnboardActivity.goToNextStep(this.activity);
    }
}
