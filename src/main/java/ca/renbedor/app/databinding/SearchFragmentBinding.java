/*
 * Exposes the search screen's views and its two bindable variables, a LifecycleOwnerWrapper and a
 * SearchViewModel, to fragment code. The inflate and bind helpers hand the search_fragment layout
 * to ViewDataBinding, which builds the concrete subclass. That subclass implements the setters and
 * pushes view model data into the header views and into the nested searchResults binding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.common.view.KeyboardAwareConstraintLayout;
import ca.renbedor.app.viewmodels.search.SearchViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SearchFragmentBinding extends ViewDataBinding {
    /**
     * Typed reference to the layout's container, stored apart from the untyped _root argument
     * given to the base class.
     */
    @NonNull
    public final KeyboardAwareConstraintLayout root;
    @NonNull
    public final ImageView searchClose;
    @NonNull
    public final TextInputLayout searchField;
    @NonNull
    public final TextInputEditText searchFieldEditText;
    @NonNull
    public final TextView searchHeaderTitle;
    /**
     * Nested binding for the included results layout rather than a plain view; the subclass feeds
     * it its own view model and wrapper.
     */
    @NonNull
    public final SearchResultViewBinding searchResults;

    /**
     * Bindable variables; the getters return whatever the subclass setters stored last, possibly
     * null.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected SearchViewModel mViewModel;

    /**
     * Each view argument is stored in the field of the same name, so the subclass must pass its
     * mapped views in this order.
     */
    protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , KeyboardAwareConstraintLayout root
        , ImageView searchClose
        , TextInputLayout searchField
        , TextInputEditText searchFieldEditText
        , TextView searchHeaderTitle
        , SearchResultViewBinding searchResults
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.searchClose = searchClose;
        this.searchField = searchField;
        this.searchFieldEditText = searchFieldEditText;
        this.searchHeaderTitle = searchHeaderTitle;
        this.searchResults = searchResults;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent and delegates to the four-argument form.
     */
    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SearchFragmentBinding)ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller attaches the view itself.
     */
    @NonNull
    @Deprecated
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SearchFragmentBinding)ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_fragment, null, false, component);
    }
    /**
     * Wraps a view already inflated from search_fragment instead of inflating a new one.
     */
    public static SearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchFragmentBinding)bind(component, view, ca.renbedor.app.R.layout.search_fragment);
    }
}
