/*
 * Declares the typed handle for the hole_by_hole_skins_results layout: public references to five
 * of its views, the two bindable variables, and static factories that inflate or attach the
 * layout. Callers get an instance through inflate or bind, then supply a
 * HoleByHoleSkinsResultViewModel and a LifecycleOwnerWrapper through the abstract setters, whose
 * subclass implementation schedules the rebinding.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsResultViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

abstract public class HoleByHoleSkinsResultsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout headerImage;
    @NonNull
    public final android.widget.LinearLayout holeValueContainer;
    @NonNull
    public final android.view.View noWinnerSeparator;
    @NonNull
    public final android.widget.Space playerSpacer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView players;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected HoleByHoleSkinsResultViewModel mViewModel;

    /**
     * Stores the views that the subclass resolved; _localFieldCount tells ViewDataBinding how many
     * observable fields to track.
     */
    protected HoleByHoleSkinsResultsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout headerImage
        , android.widget.LinearLayout holeValueContainer
        , android.view.View noWinnerSeparator
        , android.widget.Space playerSpacer
        , androidx.recyclerview.widget.RecyclerView players
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.holeValueContainer = holeValueContainer;
        this.noWinnerSeparator = noWinnerSeparator;
        this.playerSpacer = playerSpacer;
        this.players = players;
    }
    /**
     * Left to the subclass, which stores the value and also schedules a rebind;
     * getLifecycleOwnerWrapper only returns the stored field.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable HoleByHoleSkinsResultViewModel ViewModel);

    @Nullable
    public HoleByHoleSkinsResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to
     * the deprecated forms that take a binding component.
     */
    @NonNull
    public static HoleByHoleSkinsResultsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleSkinsResultsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates hole_by_hole_skins_results into root, attaching it only when
        // attachToRoot is true, and returns the binding for it.
        return androidx.databinding.ViewDataBinding.<HoleByHoleSkinsResultsBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.hole_by_hole_skins_results, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HoleByHoleSkinsResultsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleSkinsResultsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout is inflated detached (null root, attachToRoot false).
        return androidx.databinding.ViewDataBinding.<HoleByHoleSkinsResultsBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.hole_by_hole_skins_results, null, false, bindingComponent);
    }
    @NonNull
    public static HoleByHoleSkinsResultsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HoleByHoleSkinsResultsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Attaches to a view that is already inflated; the cast holds only if that view came from
        // hole_by_hole_skins_results.
        return (HoleByHoleSkinsResultsBinding)bind(bindingComponent, view, ca.renbedor.app.R.layout.hole_by_hole_skins_results);
    }
}
