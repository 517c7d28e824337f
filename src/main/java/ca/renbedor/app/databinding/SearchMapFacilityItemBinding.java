/*
 * Declares the map result item binding: five typed views (image, promotion banner, subtitle,
 * title, affiliation warning) and two bindable variables, a LifecycleOwnerWrapper and a
 * SearchMapResultViewModel. The static inflate and bind helpers pass the search_map_facility_item
 * layout to ViewDataBinding, which creates the concrete subclass that implements the setters.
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

import ca.renbedor.app.viewmodels.searchmap.SearchMapResultViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SearchMapFacilityItemBinding extends ViewDataBinding {
    /**
     * Views are assigned once in the constructor and never replaced.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView promotionBanner;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView warningAffiliated;

    /**
     * Read back unchanged by the getters; null until a setter stores a value.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected SearchMapResultViewModel mViewModel;

    /**
     * Each view argument is stored in the field of the same name, so callers must pass the mapped
     * views in exactly this order.
     */
    protected SearchMapFacilityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView promotionBanner
        , TextView subTitle
        , TextView title
        , TextView warningAffiliated
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.promotionBanner = promotionBanner;
        this.subTitle = subTitle;
        this.title = title;
        this.warningAffiliated = warningAffiliated;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable SearchMapResultViewModel viewModel);

    @Nullable
    public SearchMapResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent and delegates to the four-argument form.
     */
    @NonNull
    public static SearchMapFacilityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SearchMapFacilityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SearchMapFacilityItemBinding)ViewDataBinding.<SearchMapFacilityItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_map_facility_item, root, attachToRoot, component);
    }
    @NonNull
    public static SearchMapFacilityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller adds the view itself.
     */
    @NonNull
    @Deprecated
    public static SearchMapFacilityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SearchMapFacilityItemBinding)ViewDataBinding.<SearchMapFacilityItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_map_facility_item, null, false, component);
    }
    public static SearchMapFacilityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from search_map_facility_item instead of inflating a new one.
     */
    @Deprecated
    public static SearchMapFacilityItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchMapFacilityItemBinding)bind(component, view, ca.renbedor.app.R.layout.search_map_facility_item);
    }
}
