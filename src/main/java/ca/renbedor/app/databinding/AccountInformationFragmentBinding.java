/*
 * Declares the typed binding for the account information layout. Each view the layout binds
 * becomes a final field, and the view model and lifecycle owner wrapper are held as bindable
 * variables. A subclass implements the two setters and decides how and when the fields are bound;
 * this type only stores the values and returns them. The static inflate and bind methods create an
 * instance for the layout, either by inflating it or by wrapping a view already inflated from it.
 * Each works with the default binding component or with one passed in.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.tab.more.AccountInformationViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base type for account_information_fragment: the views with ids and the three included bindings
 * (error view, username input, save button) as final fields, and the two bindable variables.
 */
public abstract class AccountInformationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ca.renbedor.app.common.view.Button button;
    @NonNull
    public final ca.renbedor.app.common.view.CenteredButton close;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.TextView credentialsTitle;
    @NonNull
    public final ca.renbedor.app.common.view.Button deleteButton;
    @NonNull
    public final EmptyViewBinding errorView;
    @NonNull
    public final android.widget.TextView informationTitle;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final SubmitLoadingButtonBinding submitButton;
    @NonNull
    public final android.widget.TextView titleLabel;
    @NonNull
    public final ViewTextInputBinding usernameInput;
    /**
     * Written by the subclass setter and read back by the getter; it stays null until set.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected AccountInformationViewModel mViewModel;

    /**
     * Receives the views already found in the inflated layout and keeps them. The local field
     * count goes to the base class, where it sizes the slots for observed fields.
     */
    protected AccountInformationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.renbedor.app.common.view.Button button
        , ca.renbedor.app.common.view.CenteredButton close
        , android.widget.LinearLayout content
        , android.widget.TextView credentialsTitle
        , ca.renbedor.app.common.view.Button deleteButton
        , EmptyViewBinding errorView
        , android.widget.TextView informationTitle
        , android.widget.TextView label
        , android.widget.ScrollView scrollView
        , SubmitLoadingButtonBinding submitButton
        , android.widget.TextView titleLabel
        , ViewTextInputBinding usernameInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.close = close;
        this.content = content;
        this.credentialsTitle = credentialsTitle;
        this.deleteButton = deleteButton;
        this.errorView = errorView;
        this.informationTitle = informationTitle;
        this.label = label;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.titleLabel = titleLabel;
        this.usernameInput = usernameInput;
    }

    /**
     * The subclass stores the wrapper, marks it dirty and asks for a rebind, so a new wrapper
     * reaches the views on the next pass.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Like the wrapper setter, the subclass stores the view model, marks it dirty and asks for a
     * rebind.
     */
    public abstract void setViewModel(@Nullable AccountInformationViewModel ViewModel);
    @Nullable
    public AccountInformationViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static AccountInformationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AccountInformationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates account_information_fragment and returns its binding cast to this type.
        return ViewDataBinding.<AccountInformationFragmentBinding>inflateInternal(inflater, R.layout.account_information_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static AccountInformationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AccountInformationFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AccountInformationFragmentBinding>inflateInternal(inflater, R.layout.account_information_fragment, null, false, component);
    }
    @NonNull
    public static AccountInformationFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AccountInformationFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id, and the cast holds only when the
        // view was inflated from that layout.
        return (AccountInformationFragmentBinding)bind(component, view, R.layout.account_information_fragment);
    }
}
