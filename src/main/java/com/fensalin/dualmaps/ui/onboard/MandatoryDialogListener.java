/*
 * Serves both buttons of the dialog shown after a mandatory permission is denied; each instance is
 * told apart by the which code fixed at construction.
 */
package com.fensalin.dualmaps.ui.onboard;

import android.content.DialogInterface;

/**
 * The buttons of the dialog shown when a mandatory permission is denied: 0, positive, asks again;
 * 1, negative, closes the screen.
 */
public final class MandatoryDialogListener implements DialogInterface.OnClickListener {
    public final int which;
    public final OnboardActivity activity;

    public MandatoryDialogListener(int which, OnboardActivity onboardActivity) {
        this.which = which;
        this.activity = onboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        // The button index Android passes is ignored; only the stored code picks the branch, and a
        // code other than 0 or 1 throws a NullPointerException through throw null.
        switch (this.which) {
            case 0:
                OnboardActivity.requestStepPermission(this.activity);
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                throw null;
        }
    }
}
