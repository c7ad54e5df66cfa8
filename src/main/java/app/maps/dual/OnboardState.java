/*
 * Mutable onboarding position; a new instance holds index 0, a null step and zero steps.
 */
package app.maps.dual;

import com.fensalin.dualmaps.Onboard$Step;

// Where the onboarding stands: the index and step shown, and how many steps there are.
public final class OnboardState {
    public int currentIndex;
    public Onboard$Step currentStep;
    public int stepCount;
}
