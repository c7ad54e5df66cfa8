/*
 * Advances to the next step once the warning after a denied optional permission is acknowledged;
 * which button fired is ignored, so any button wired here advances.
 */
package app.maps.dual.ui.onboard;

import android.content.DialogInterface;

import com.fensalin.dualmaps.ui.onboard.OnboardActivity;

// The warning dialog's positive button: moves on without the permission.
public final class WarningPositiveListener implements DialogInterface.OnClickListener {
    public final OnboardActivity activity;

    public WarningPositiveListener(OnboardActivity onboardActivity) {
        this.activity = onboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        OnboardActivity.goToNextStep(this.activity);
    }
}
