/*
 * Declares handles for the generic login form's views and its two bindable variables, and gives
 * the entry points that inflate or attach login_flow_generic_fragment. Inflate and bind pass the
 * layout id to ViewDataBinding, which builds the concrete subclass. That subclass maps the views
 * into this constructor and implements the setters. The setters write the two protected fields and
 * mark the binding dirty. The getters only read those fields, so they return null until a setter
 * runs.
 */
package ca.renbedor.app.databinding;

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
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Layout binding for login_flow_generic_fragment: the views with ids, the form's view model and the
 * lifecycle wrapper; LoginFlowGenericFragmentBindingImpl does the binding.
 */
public abstract class LoginFlowGenericFragmentBinding extends ViewDataBinding {
    /**
     * Each handle is final and set once in the constructor; the scroll view is held here too,
     * though the binding pushes nothing to it.
     */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout inputFields;
    @NonNull
    public final LinearLayout newsletterBox;
    @NonNull
    public final MaterialCheckBox newsletterCheck;
    @NonNull
    public final TextView newsletterText;
    @NonNull
    public final Button nextStep;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView titleLabel;
    /**
     * Written by the subclass setters, which also flag the binding for a rebind; assigning the
     * field directly would not.
     */
    @Bindable
    protected LoginFlowGenericViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Parameters follow field name order, not layout order, so a subclass must cast each mapped
     * slot into this exact order.
     */
    protected LoginFlowGenericFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , LinearLayout inputFields
        , LinearLayout newsletterBox
        , MaterialCheckBox newsletterCheck
        , TextView newsletterText
        , Button nextStep
        , ScrollView scrollview
        , TextView subtitleLabel
        , TextView titleLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.inputFields = inputFields;
        this.newsletterBox = newsletterBox;
        this.newsletterCheck = newsletterCheck;
        this.newsletterText = newsletterText;
        this.nextStep = nextStep;
        this.scrollview = scrollview;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    public abstract void setViewModel(@Nullable LoginFlowGenericViewModel viewModel);

    @Nullable
    public LoginFlowGenericViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot adds the inflated root to the
     * given parent.
     */
    @NonNull
    public static LoginFlowGenericFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFlowGenericFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginFlowGenericFragmentBinding>inflateInternal(inflater, R.layout.login_flow_generic_fragment, root, attachToRoot, component);
    }
    /**
     * No parent and no attach, so the root takes no layout params from a parent.
     */
    @NonNull
    public static LoginFlowGenericFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFlowGenericFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginFlowGenericFragmentBinding>inflateInternal(inflater, R.layout.login_flow_generic_fragment, null, false, component);
    }
    /**
     * The view must be the root of an inflated login_flow_generic_fragment; the layout id picks
     * the binding class.
     */
    public static LoginFlowGenericFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginFlowGenericFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginFlowGenericFragmentBinding)bind(component, view, R.layout.login_flow_generic_fragment);
    }
}
