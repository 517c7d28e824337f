/*
 * Declares the public face of the multi-choice filter row binding: a title TextView plus two
 * bindable variables, a LifecycleOwnerWrapper and a SearchFiltersItemViewModel. The static inflate
 * and bind helpers all hand the search_filters_section_multi_choices_item layout to
 * ViewDataBinding, which builds the concrete subclass. That subclass implements the setters and
 * turns the stored variables into view state.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SearchFiltersSectionMultiChoicesItemBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the mapped layout views.
     */
    @NonNull
    public final TextView title;

    /**
     * Written only through the subclass setters; the getters below return the last value set,
     * possibly null.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected SearchFiltersItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will watch.
     */
    protected SearchFiltersSectionMultiChoicesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable SearchFiltersItemViewModel viewModel);

    @Nullable
    public SearchFiltersItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot keep their usual LayoutInflater
     * meaning.
     */
    @NonNull
    public static SearchFiltersSectionMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchFiltersSectionMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SearchFiltersSectionMultiChoicesItemBinding)ViewDataBinding.<SearchFiltersSectionMultiChoicesItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_section_multi_choices_item, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller adds the view itself.
     */
    @NonNull
    public static SearchFiltersSectionMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchFiltersSectionMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SearchFiltersSectionMultiChoicesItemBinding)ViewDataBinding.<SearchFiltersSectionMultiChoicesItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_section_multi_choices_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from search_filters_section_multi_choices_item instead of
     * inflating a new one.
     */
    public static SearchFiltersSectionMultiChoicesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchFiltersSectionMultiChoicesItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchFiltersSectionMultiChoicesItemBinding)bind(component, view, ca.renbedor.app.R.layout.search_filters_section_multi_choices_item);
    }
}
