/*
 * Declares the typed view fields and bindable variables for the delete-account layout, along with
 * the static methods that inflate or attach it. A subclass passes the six views into the
 * constructor and implements the two setters that store a DeleteAccountViewModel and a lifecycle
 * wrapper. inflate and bind return the binding the data binding runtime creates for
 * R.layout.delete_account_fragment, cast to this type.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.tab.more.DeleteAccountViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressLint({ "RestrictedApi", "UnsafeOptInUsageError" })
public abstract class DeleteAccountFragmentBinding extends ViewDataBinding {
    // Final view references, set once in the constructor and tied to the layout instance that
    // produced this binding.
    @NonNull
    public final ca.renbedor.app.common.view.Button actionButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInputEditText;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    // Written only through the subclass setters; the getters return the stored value, which is
    // null until a setter has run.
    @Bindable
    @Nullable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    @Nullable
    protected DeleteAccountViewModel mViewModel;

    // The local field count goes straight to ViewDataBinding and tells it how many observable
    // fields the subclass watches.
    protected DeleteAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.renbedor.app.common.view.Button actionButton
        , com.google.android.material.textfield.TextInputLayout passwordInput
        , com.google.android.material.textfield.TextInputEditText passwordInputEditText
        , TextView textLabel
        , TextView title
        , androidx.constraintlayout.widget.ConstraintLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.passwordInput = passwordInput;
        this.passwordInputEditText = passwordInputEditText;
        this.textLabel = textLabel;
        this.title = title;
        this.toolbar = toolbar;
    }

    // Abstract so the subclass can both store the value and flag its own pending rebind.
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable DeleteAccountViewModel ViewModel);
    @Nullable
    public DeleteAccountViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    // Passes the default component; when attachToRoot is false, root only supplies layout
    // parameters for the new view.
    @NonNull
    public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DeleteAccountFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_fragment, root, attachToRoot, component);
    }
    // No parent is given, so the inflated root has no parent layout parameters.
    @NonNull
    public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DeleteAccountFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_fragment, null, false, component);
    }
    // Attaches a binding to a view already inflated from this layout rather than inflating a new
    // one.
    @NonNull
    public static DeleteAccountFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeleteAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeleteAccountFragmentBinding)bind(component, view, R.layout.delete_account_fragment);
    }
}
