/*
 * Declares the binding type for the manual_score_fragment layout. It exposes the content
 * container, header separator, root layout, title and toolbar as public fields, and keeps a
 * CreateScoreViewModel and a LifecycleOwnerWrapper in bindable fields that subclasses set through
 * the abstract setters. Static factories inflate the layout or bind an existing view, and callers
 * set both variables on the returned instance.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ManualScoreFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View headerSeparator;
    /**
     * This field holds the ConstraintLayout passed to the constructor, not the _root view that the
     * base class receives.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout toolbar;
    /**
     * Read by the subclass during binding; getters return null until the matching setter runs.
     */
    @Bindable
    protected CreateScoreViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected ManualScoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentContainer
        , View headerSeparator
        , ConstraintLayout root
        , TextView title
        , FrameLayout toolbar
    ) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.headerSeparator = headerSeparator;
        this.root = root;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable CreateScoreViewModel viewModel);

    @Nullable
    public CreateScoreViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Delegates with the default binding component; attachToRoot decides whether the inflated view
     * is added to root.
     */
    public static ManualScoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManualScoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ManualScoreFragmentBinding>inflateInternal(inflater, R.layout.manual_score_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, passing null and false, so no parent layout params apply.
     */
    public static ManualScoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManualScoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ManualScoreFragmentBinding>inflateInternal(inflater, R.layout.manual_score_fragment, null, false, component);
    }
    /**
     * Binds a view that was already inflated from manual_score_fragment.
     */
    public static ManualScoreFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ManualScoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view using the manual_score_fragment layout id and casts it
        // to this type.
        return (ManualScoreFragmentBinding)bind(component, view, R.layout.manual_score_fragment);
    }
}
