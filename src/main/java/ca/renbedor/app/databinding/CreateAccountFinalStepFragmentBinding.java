/*
 * Declares the typed view fields and bindable variables for the create-account final-step layout,
 * along with the static entry points that inflate or attach that layout. A subclass fills the six
 * view fields through the constructor and implements the two setters. The inflate and bind methods
 * return whatever binding the data binding runtime creates for
 * R.layout.create_account_final_step_fragment, cast to this type.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressLint({ "RestrictedApi", "UnsafeOptInUsageError" })
public abstract class CreateAccountFinalStepFragmentBinding extends ViewDataBinding {
    // The view fields are final and set once in the constructor, so they stay tied to the views of
    // the layout instance that created this binding.
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final LinearLayout genders;
    @NonNull
    public final ca.renbedor.app.common.view.Button nextStep;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView titleLabel;
    // Backing fields for the bindable variables. Only the subclass setters assign them, and the
    // getters return the last stored value, which is null until a setter has run.
    @Bindable
    @Nullable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    @Nullable
    protected CreateAccountStep3ViewModel mViewModel;

    // _localFieldCount is the number of observable fields the subclass watches; it is passed
    // straight to ViewDataBinding.
    protected CreateAccountFinalStepFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionLabel
        , LinearLayout genders
        , ca.renbedor.app.common.view.Button nextStep
        , ScrollView scrollview
        , TextView subtitleLabel
        , TextView titleLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionLabel = descriptionLabel;
        this.genders = genders;
        this.nextStep = nextStep;
        this.scrollview = scrollview;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    // The setters are abstract so the subclass can mark its own dirty bits and request a rebind as
    // well as store the value.
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable CreateAccountStep3ViewModel ViewModel);
    @Nullable
    public CreateAccountStep3ViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    // Uses the default binding component; with attachToRoot false, the parent only supplies layout
    // parameters.
    @NonNull
    public static CreateAccountFinalStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CreateAccountFinalStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CreateAccountFinalStepFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_account_final_step_fragment, root, attachToRoot, component);
    }
    // Inflates without a parent, so the root gets no parent layout parameters.
    @NonNull
    public static CreateAccountFinalStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CreateAccountFinalStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CreateAccountFinalStepFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.create_account_final_step_fragment, null, false, component);
    }
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    @NonNull
    public static CreateAccountFinalStepFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CreateAccountFinalStepFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CreateAccountFinalStepFragmentBinding)bind(component, view, R.layout.create_account_final_step_fragment);
    }
}
