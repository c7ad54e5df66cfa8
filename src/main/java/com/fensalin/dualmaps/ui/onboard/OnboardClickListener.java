/*
 * Routes clicks from next, skip and the checkbox label by the code fixed at construction. Next
 * depends on the current step's type and skip always advances. The label toggles the box, and the
 * box's CheckboxChangeListener then updates next.
 */
package com.fensalin.dualmaps.ui.onboard;

import android.view.View;

import com.fensalin.dualmaps.Onboard$Type;

/**
 * One click listener for three views, told apart by which: 0 on next, 1 on skip, 2 on the
 * checkbox text.
 */
public final class OnboardClickListener implements View.OnClickListener {
    public final int which;
    public final OnboardActivity activity;

    public OnboardClickListener(int which, OnboardActivity onboardActivity) {
        this.which = which;
        this.activity = onboardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // A PERMISSION step asks first; OnboardActivityTest shows that an already granted
                // permission advances at once, with no request.
                if (OnboardActivity.getCurrentStep(this.activity).type == Onboard$Type.PERMISSION) {
                    OnboardActivity.requestStepPermission(this.activity);
                } else {
                    OnboardActivity.goToNextStep(this.activity);
                }
                return;
            case 1:
                OnboardActivity.goToNextStep(this.activity);
                return;
            case 2:
                OnboardActivity.getBinding(this.activity).checkboxCheckbox.toggle();
                return;
            default:
                // Any code outside 0 to 2 throws a NullPointerException.
                throw null;
        }
    }
}
