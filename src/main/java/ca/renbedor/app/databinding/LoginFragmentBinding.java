/*
 * Data binding base for the login screen layout: it exposes the login button, the two text input
 * layouts, the scroll view and the title label as final fields, and keeps the two layout variables
 * behind getters. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.login_fragment. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent(), and the forms that take a component are deprecated. The
 * base constructor never assigns the two variable fields, so the getters return null until a
 * setter has stored a value.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.loginflow.login.LoginViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Layout binding for login_fragment: the views with ids, the login view model and the lifecycle
 * wrapper; LoginFragmentBindingImpl does the binding.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextInputLayout password;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextInputLayout username;
    @Bindable
    protected LoginViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Each view field is final and assigned only here, after the required super call, so a binding
     * keeps the same view objects for its whole life; _localFieldCount passes straight through to
     * ViewDataBinding.
     */
    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton
        , TextInputLayout password
        , ScrollView scrollview
        , TextView titleLabel
        , TextInputLayout username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.password = password;
        this.scrollview = scrollview;
        this.titleLabel = titleLabel;
        this.username = username;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.login_fragment into root, attaching it only when attachToRoot is true,
        // and the explicit type argument gives the result this class's type.
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root view comes back unattached, and the caller adds it
        // to a parent itself.
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
    }
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the general ViewDataBinding type.
        return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
    }
}
