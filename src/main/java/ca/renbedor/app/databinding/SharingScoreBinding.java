/*
 * Declares the binding contract for the sharing_score layout: one public ComposeView, two bindable
 * variables (a round summary view model and a lifecycle owner wrapper) with getters, and abstract
 * setters that a concrete subclass implements. The static inflate and bind overloads either
 * inflate sharing_score or attach to an existing view, and they return the result cast to this
 * type.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel;

@SuppressLint("RestrictedApi")
public abstract class SharingScoreBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * These fields are protected so that the concrete subclass can assign them in its setters; the
     * getters here only read them back.
     */
    @Bindable
    protected RoundSummaryViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The local field count is passed straight to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  protected SharingScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.compose.ui.platform.ComposeView composeView        ) {
    super(_bindingComponent, _root, _localFieldCount);
          this.composeView = composeView;
  }
    public @Nullable RoundSummaryViewModel getViewModel() {
        return mViewModel;
    }
    public @Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable RoundSummaryViewModel ViewModel);
    /**
     * Uses the default binding component; the overload below takes an explicit one.
     */
    @NonNull
    public static SharingScoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingScoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates sharing_score into root and returns its binding; the cast
        // assumes the layout's binding is this type.
        return (SharingScoreBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.sharing_score, root, attachToRoot, component);
    }
    @NonNull
    public static SharingScoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingScoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return (SharingScoreBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.sharing_score, null, false, component);
    }
    @NonNull
    public static SharingScoreBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingScoreBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Attaches to a view that was already inflated from sharing_score and returns its binding.
        return (SharingScoreBinding)bind(component, view, ca.renbedor.app.R.layout.sharing_score);
    }
  }
