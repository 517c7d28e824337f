/*
 * Declares the binding contract for the sharing_scorecard layout: one public ComposeView, a
 * bindable scorecard view model and lifecycle owner wrapper with getters, and abstract setters
 * that a concrete subclass fills in. The static inflate and bind overloads either inflate
 * sharing_scorecard or attach to an existing view, and they cast the result to this type.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.vmd.scorecard.ScorecardViewModel;

@SuppressLint("RestrictedApi")
public abstract class SharingScorecardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * These fields are protected so that the concrete subclass can assign them in its setters; the
     * getters here only return them.
     */
    @Bindable
    protected ScorecardViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The local field count goes to ViewDataBinding unchanged and sizes its table of observed
   * fields.
   */
  protected SharingScorecardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.compose.ui.platform.ComposeView composeView        ) {
    super(_bindingComponent, _root, _localFieldCount);
          this.composeView = composeView;
  }
    public @Nullable ScorecardViewModel getViewModel() {
        return mViewModel;
    }
    public @Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable ScorecardViewModel ViewModel);
    /**
     * Passes the default binding component to the four-argument overload.
     */
    @NonNull
    public static SharingScorecardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingScorecardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that inflating sharing_scorecard yields a binding of this type.
        return (SharingScorecardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.sharing_scorecard, root, attachToRoot, component);
    }
    @NonNull
    public static SharingScorecardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingScorecardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and never attaches, so the caller must place the root view.
        return (SharingScorecardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.sharing_scorecard, null, false, component);
    }
    @NonNull
    public static SharingScorecardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingScorecardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from sharing_scorecard.
        return (SharingScorecardBinding)bind(component, view, ca.renbedor.app.R.layout.sharing_scorecard);
    }
  }
