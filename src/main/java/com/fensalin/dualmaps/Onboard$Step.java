/*
 * Final fields set only through the constructor; StepJsonTest shows Moshi rejecting a step whose
 * required field is missing or null, and naming that field.
 */
package com.fensalin.dualmaps;

import com.squareup.moshi.JsonClass;

/**
 * One step of the onboarding, as listed in R.raw.onboard. Moshi reads and writes it through
 * Onboard_StepJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class Onboard$Step {
    public final String title;
    /**
     * PERMISSION makes next ask for a permission instead of advancing, because
     * OnboardClickListener branches on this value.
     */
    public final Onboard$Type type;
    public final Onboard$Layout layout;
    public final String button;
    /**
     * Decides only whether skip is shown.
     */
    public final boolean skippable;
    public final Onboard$Data data;

    public Onboard$Step(String title, Onboard$Type type, Onboard$Layout layout, String button, boolean skippable, Onboard$Data data) {
        this.title = title;
        this.type = type;
        this.layout = layout;
        this.button = button;
        this.skippable = skippable;
        this.data = data;
    }
}
