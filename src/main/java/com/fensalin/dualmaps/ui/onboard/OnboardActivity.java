/*
 * Runs the first-launch onboarding. On the first start it inflates the onboarding screen, loads
 * the list of steps from a raw JSON resource into the view model, and wires the next, skip and
 * checkbox controls; on any later start it goes straight to the main screen. Progress lives in the
 * view model's OnboardState, which showNextStep advances in place and then republishes so the
 * registered observer can react. Steps that need a runtime permission go through
 * requestStepPermission, and the answer returns in onRequestPermissionsResult, which either
 * advances or opens a dialog chosen by the step's mandatory flag.
 */
package com.fensalin.dualmaps.ui.onboard;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.maps.dual.OnboardState;
import app.maps.dual.databinding.ActivityOnboardBinding;
import app.maps.dual.ui.onboard.CheckboxChangeListener;
import app.maps.dual.ui.onboard.OnboardStateObserver;
import app.maps.dual.ui.onboard.OnboardViewModel;
import app.maps.dual.ui.onboard.WarningDialogListener;
import app.maps.dual.ui.onboard.WarningPositiveListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.mazenrashed.dotsindicator.DotsIndicator;
import com.fensalin.dualmaps.DualmapsApplication;
import com.fensalin.dualmaps.Onboard$Step;
import com.fensalin.dualmaps.R;
import com.fensalin.dualmaps.ui.main.MainActivity;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;

import jonathanfinerty.once.Once;

import okio.Buffer;

public final class OnboardActivity extends AppCompatActivity {
    /**
     * Holds the inflated views. It is set in onCreate only on the onboarding path, so getBinding
     * throws when onboarding was skipped or onCreate has not run yet.
     */
    public ActivityOnboardBinding binding;
    /**
     * Read by getCurrentStep, requestStepPermission and onRequestPermissionsResult, each of which
     * throws UninitializedPropertyAccessException while it is still null.
     */
    public Onboard$Step currentStep;
    /**
     * Process-wide analytics instance, taken from the shared holder in the constructor.
     */
    public final FirebaseAnalytics analytics;
    /**
     * Created lazily. The first getValue builds or fetches the OnboardViewModel from this
     * activity's store using its default factory, and later calls return that same instance.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnboardViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactory(this));

    public OnboardActivity() {
        // Double-checked creation. The unlocked test skips the lock once the shared instance
        // exists, and the second test inside the lock stops two threads that both saw null from
        // each creating one.
        if (AnalyticsKt.ANALYTICS == null) {
            synchronized (AnalyticsKt.LOCK) {
                if (AnalyticsKt.ANALYTICS == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(firebaseApp, "FirebaseApp.getInstance()");
                    AnalyticsKt.ANALYTICS = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        // If the holder is still null here, throwNpe raises a NullPointerException and the
        // activity cannot be constructed.
        FirebaseAnalytics firebaseAnalytics = AnalyticsKt.ANALYTICS;
        if (firebaseAnalytics != null) {
            this.analytics = firebaseAnalytics;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Takes the activity as an argument and throws UninitializedPropertyAccessException instead of
     * returning null, so a caller that runs before onCreate has set the binding fails loudly.
     */
    public static final ActivityOnboardBinding getBinding(OnboardActivity onboardActivity) {
        ActivityOnboardBinding onboardBinding = onboardActivity.binding;
        if (onboardBinding != null) {
            return onboardBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Same pattern as getBinding: a null currentStep throws rather than being returned.
     */
    public static final Onboard$Step getCurrentStep(OnboardActivity onboardActivity) {
        Onboard$Step step = onboardActivity.currentStep;
        if (step != null) {
            return step;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentStep");
        throw null;
    }

    /**
     * Thin static wrappers over the instance methods, so code holding only an activity reference
     * can end the flow or advance it.
     */
    public static final void finishOnboarding(OnboardActivity onboardActivity) {
        onboardActivity.openMainActivity();
    }

    public static final void goToNextStep(OnboardActivity onboardActivity) {
        onboardActivity.showNextStep();
    }

    /**
     * The current step must carry a non-null data.permission. If it is already granted, the flow
     * moves on at once. Otherwise the result arrives later in onRequestPermissionsResult.
     */
    public static final void requestStepPermission(OnboardActivity onboardActivity) {
        Onboard$Step step = onboardActivity.currentStep;
        if (step != null) {
            String permission = step.data.permission;
            if (permission == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (ContextCompat.checkSelfPermission(onboardActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                Onboard$Step step2 = onboardActivity.currentStep;
                if (step2 != null) {
                    String permission2 = step2.data.permission;
                    if (permission2 != null) {
                        // 1687 is the request code that onRequestPermissionsResult matches, and
                        // results with any other code are ignored there. Only the single
                        // permission named by the step is requested.
                        ActivityCompat.requestPermissions(onboardActivity, new String[]{permission2}, 1687);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentStep");
                    throw null;
                }
            } else {
                // With nothing to ask for, advancing here behaves the same as an immediate grant.
                onboardActivity.showNextStep();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentStep");
            throw null;
        }
    }

    public final void openMainActivity() {
        // Records the "first-launch" tag so the onboarding is skipped on later launches.
        Once.markDone("first-launch");
        // Calling finish() after startActivity drops this screen from the back stack, so pressing
        // Back on the main screen does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public final OnboardViewModel getViewModel() {
        // The lazy holder is untyped, hence the cast; ViewModelLazy was built for
        // OnboardViewModel.
        return (OnboardViewModel) this.viewModel.getValue();
    }

    /**
     * Advances by changing the current OnboardState in place and then setting the same object
     * again. That setValue is what makes LiveData notify observers; without it, the change would
     * stay invisible.
     */
    public final void showNextStep() {
        OnboardViewModel viewModel2 = getViewModel();
        MutableLiveData<OnboardState> state = viewModel2.state;
        OnboardState value = state.getValue();
        OnboardState result = null;
        if (value != null) {
            OnboardState current = value;
            // getOrNull returns null once the index passes the end. For example, with three steps
            // and currentIndex 2, the index becomes 3 and currentStep becomes null instead of
            // throwing.
            int index = current.currentIndex + 1;
            current.currentIndex = index;
            List<Onboard$Step> list = viewModel2.steps;
            if (list != null) {
                current.currentStep = CollectionsKt.getOrNull(list, index);
                result = value;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("steps");
                throw null;
            }
        }
        // If the state had no value yet, result stays null, so null is published and no index
        // changes.
        state.setValue(result);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The whole body is wrapped so that any throwable, checked ones included, leaves through
        // rethrow unchanged.
        try {
            super.onCreate(bundle);
            // The onboarding is shown only while no "first-launch" time has been recorded.
            if (!Once.beenDone(Once.THIS_APP_INSTALL, "first-launch")) {
                // Logged on every onCreate that takes the onboarding path, including each
                // recreation before the flow completes.
                this.analytics.logEvent("tutorial_begin", null);
                View inflate = getLayoutInflater().inflate(R.layout.activity_onboard, null, false);
                // i always holds the ID of the view currently being looked up. When any lookup
                // returns null, the exception at the end can name the resource missing from the
                // layout.
                int i = R.id.checkbox_checkbox;
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) inflate.findViewById(R.id.checkbox_checkbox);
                if (appCompatCheckBox != null) {
                    i = R.id.checkbox_container;
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.checkbox_container);
                    if (linearLayout != null) {
                        i = R.id.checkbox_description;
                        TextView textView = (TextView) inflate.findViewById(R.id.checkbox_description);
                        if (textView != null) {
                            i = R.id.checkbox_text;
                            TextView textView2 = (TextView) inflate.findViewById(R.id.checkbox_text);
                            if (textView2 != null) {
                                i = R.id.container;
                                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.container);
                                if (frameLayout != null) {
                                    i = R.id.image_container;
                                    LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.image_container);
                                    if (linearLayout2 != null) {
                                        i = R.id.image_description;
                                        TextView textView3 = (TextView) inflate.findViewById(R.id.image_description);
                                        if (textView3 != null) {
                                            i = R.id.image_image;
                                            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_image);
                                            if (imageView != null) {
                                                i = R.id.indicator;
                                                DotsIndicator dotsIndicator = (DotsIndicator) inflate.findViewById(R.id.indicator);
                                                if (dotsIndicator != null) {
                                                    i = R.id.next;
                                                    Button button = (Button) inflate.findViewById(R.id.next);
                                                    if (button != null) {
                                                        i = R.id.skip;
                                                        Button button2 = (Button) inflate.findViewById(R.id.skip);
                                                        if (button2 != null) {
                                                            i = R.id.title;
                                                            TextView textView4 = (TextView) inflate.findViewById(R.id.title);
                                                            if (textView4 != null) {
                                                                // Built only after all twelve child views have been
                                                                // found; the inflated root is cast to
                                                                // ConstraintLayout.
                                                                ActivityOnboardBinding onboardBinding = new ActivityOnboardBinding((ConstraintLayout) inflate, appCompatCheckBox, linearLayout, textView, textView2, frameLayout, linearLayout2, textView3, imageView, dotsIndicator, button, button2, textView4);
                                                                Intrinsics.checkExpressionValueIsNotNull(onboardBinding, "ActivityOnboardBinding.inflate(layoutInflater)");
                                                                this.binding = onboardBinding;
                                                                setContentView(onboardBinding.rootView);
                                                                // The observer is registered before the steps are
                                                                // loaded, so the state published below reaches it
                                                                // through LiveData rather than through a direct
                                                                // call.
                                                                getViewModel().state.observe(this, new OnboardStateObserver<>(this));
                                                                OnboardState currentState = getViewModel().state.getValue();
                                                                // Steps are loaded only when the state has no
                                                                // current step. If the view model survived a
                                                                // recreation and already holds a step, the JSON is
                                                                // not read again and the saved position is kept.
                                                                if ((currentState != null ? currentState.currentStep : null) == null) {
                                                                    OnboardViewModel viewModel2 = getViewModel();
                                                                    Application application = viewModel2.getApplication();
                                                                    Intrinsics.checkExpressionValueIsNotNull(application, "getApplication<DualmapsApplication>()");
                                                                    Context applicationContext = ((DualmapsApplication) application).getApplicationContext();
                                                                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "getApplication<DualmapsA…ion>().applicationContext");
                                                                    // The steps come from the raw resource onboard,
                                                                    // decoded as UTF-8.
                                                                    InputStream openRawResource = applicationContext.getResources().openRawResource(R.raw.onboard);
                                                                    Intrinsics.checkExpressionValueIsNotNull(openRawResource, "getApplication<DualmapsA…awResource(R.raw.onboard)");
                                                                    Reader inputStreamReader = new InputStreamReader(openRawResource, Charsets.UTF_8);
                                                                    if (!(inputStreamReader instanceof BufferedReader)) {
                                                                        inputStreamReader = new BufferedReader(inputStreamReader, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                                                    }
                                                                    Reader bufferedReader = inputStreamReader;
                                                                    String json;
                                                                    try {
                                                                        StringWriter stringWriter = new StringWriter();
                                                                        char[] chars = new char[ConstantsKt.DEFAULT_BUFFER_SIZE];
                                                                        // Copies the whole resource into memory one buffer
                                                                        // at a time. read returns -1 at end of stream, which
                                                                        // ends the loop.
                                                                        for (int read = bufferedReader.read(chars); read >= 0; read = bufferedReader.read(chars)) {
                                                                            stringWriter.write(chars, 0, read);
                                                                        }
                                                                        json = stringWriter.toString();
                                                                        Intrinsics.checkExpressionValueIsNotNull(json, "buffer.toString()");
                                                                    } catch (Throwable th) {
                                                                        // On failure the reader is closed with the original
                                                                        // error kept as primary and any close error attached
                                                                        // as suppressed; then the error is rethrown.
                                                                        CloseableKt.closeFinally(bufferedReader, th);
                                                                        throw th;
                                                                    }
                                                                    // On success the reader is closed normally, and an
                                                                    // error from close propagates.
                                                                    CloseableKt.closeFinally(bufferedReader, null);
                                                                    JsonAdapter<List<Onboard$Step>> stepsAdapter = viewModel2.stepsAdapter;
                                                                    if (stepsAdapter != null) {
                                                                        // The text is passed to Moshi through an in-memory
                                                                        // buffer.
                                                                        Buffer source = new Buffer();
                                                                        source.writeUtf8(json);
                                                                        JsonReader jsonReader = JsonReader.of(source);
                                                                        // stepsAdapter is a list adapter, so the document
                                                                        // must be a JSON array of step objects.
                                                                        List<Onboard$Step> parsed = stepsAdapter.fromJson(jsonReader);
                                                                        // Any content after the top-level value fails with
                                                                        // JsonDataException instead of being ignored. The
                                                                        // reader turns lenient for this peek alone, as a
                                                                        // strict one rejects such content as malformed first.
                                                                        jsonReader.setLenient(true);
                                                                        if (jsonReader.peek() == JsonReader.Token.END_DOCUMENT) {
                                                                            if (parsed != null) {
                                                                                // Keeps the parsed list in the view model, then
                                                                                // fills in the state. For example, with currentIndex
                                                                                // 0 and three steps, stepCount becomes 3 and
                                                                                // currentStep becomes the first step; an index past
                                                                                // the end gives null.
                                                                                viewModel2.steps = parsed;
                                                                                MutableLiveData<OnboardState> stateData = viewModel2.state;
                                                                                OnboardState loadedState = stateData.getValue();
                                                                                if (loadedState != null) {
                                                                                    OnboardState stateValue = loadedState;
                                                                                    List<Onboard$Step> steps = viewModel2.steps;
                                                                                    if (steps != null) {
                                                                                        stateValue.stepCount = steps.size();
                                                                                        List<Onboard$Step> steps2 = viewModel2.steps;
                                                                                        if (steps2 != null) {
                                                                                            stateValue.currentStep = CollectionsKt.getOrNull(steps2, stateValue.currentIndex);
                                                                                            loadedState = stateValue;
                                                                                        } else {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("steps");
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("steps");
                                                                                        throw null;
                                                                                    }
                                                                                }
                                                                                // Setting the value, even when it is the same
                                                                                // object, notifies the observer; a null state stays
                                                                                // null.
                                                                                stateData.setValue(loadedState);
                                                                            } else {
                                                                                Intrinsics.throwNpe();
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            throw new JsonDataException("JSON document was not fully consumed.");
                                                                        }
                                                                    } else {
                                                                        throw null;
                                                                    }
                                                                }
                                                                ActivityOnboardBinding binding2 = this.binding;
                                                                if (binding2 != null) {
                                                                    // Next, skip and the checkbox text share one
                                                                    // listener class, told apart by the ints 0, 1 and 2.
                                                                    // The checkbox itself gets its own change listener.
                                                                    binding2.next.setOnClickListener(new OnboardClickListener(0, this));
                                                                    ActivityOnboardBinding binding3 = this.binding;
                                                                    if (binding3 != null) {
                                                                        binding3.skip.setOnClickListener(new OnboardClickListener(1, this));
                                                                        ActivityOnboardBinding binding4 = this.binding;
                                                                        if (binding4 != null) {
                                                                            binding4.checkboxCheckbox.setOnCheckedChangeListener(new CheckboxChangeListener(this));
                                                                            ActivityOnboardBinding binding5 = this.binding;
                                                                            if (binding5 != null) {
                                                                                binding5.checkboxText.setOnClickListener(new OnboardClickListener(2, this));
                                                                                return;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup fails; getResourceName turns the saved ID into a
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
            }
            // Onboarding is already done, so this goes straight to the main screen without
            // inflating anything.
            openMainActivity();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Results with any other request code are ignored.
        if (requestCode == 1687) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            boolean empty = true;
            if (grantResults.length != 0) {
                empty = false;
            }
            // Only the first result is checked, because requestStepPermission asks for one
            // permission at a time.
            if (!empty && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showNextStep();
                return;
            }
            // On denial, the step's mandatory flag chooses the dialog, and a null flag throws.
            Onboard$Step step = this.currentStep;
            if (step != null) {
                Boolean mandatory = step.data.mandatory;
                if (mandatory != null) {
                    if (mandatory.booleanValue()) {
                        // Mandatory step: the dialog offers a positive and a negative action,
                        // handled by one listener class told apart by 0 and 1.
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                        builder.setMessage(R.string.mandatory_dialog_message);
                        builder.setPositiveButton(R.string.mandatory_dialog_positive, new MandatoryDialogListener(0, this));
                        builder.setNegativeButton(R.string.mandatory_dialog_negative, new MandatoryDialogListener(1, this));
                        builder.show();
                        return;
                    }
                    // Optional step: a warning dialog with a positive action, plus a cancel
                    // listener for when it is dismissed with Back or a tap outside.
                    MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(this);
                    builder2.setMessage(R.string.warning_dialog_message);
                    builder2.setPositiveButton(R.string.warning_dialog_positive, new WarningPositiveListener(this));
                    WarningDialogListener listener = new WarningDialogListener(this);
                    builder2.setOnCancelListener(listener);
                    builder2.show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentStep");
            throw null;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
