/*
 * Keeps the step list and the current OnboardState alive across a recreated OnboardActivity. The
 * LiveData starts with an empty state, whose null step would end the onboarding if it were shown
 * as is.
 */
package app.maps.dual.ui.onboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.maps.dual.OnboardState;

import com.fensalin.dualmaps.Onboard$Step;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the steps and the onboarding's state across a recreated OnboardActivity.
 */
public final class OnboardViewModel extends AndroidViewModel {
    public final MutableLiveData<OnboardState> state = new MutableLiveData<>(new OnboardState());
    public List<Onboard$Step> steps;
    /**
     * Adapter for a JSON array of steps, each read by the generated Onboard$Step adapter; steps
     * stays null until it is assigned.
     */
    public final JsonAdapter<List<Onboard$Step>> stepsAdapter = new Moshi.Builder().build().adapter(Types.newParameterizedType(List.class, Onboard$Step.class));

    public OnboardViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
    }
}
