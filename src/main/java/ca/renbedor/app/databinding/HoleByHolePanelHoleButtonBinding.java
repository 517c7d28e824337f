/*
 * Abstract base for a hole-button binding. It exposes no views, holds the lifecycle owner wrapper
 * and a hole button view model, and provides static factories that inflate or attach to the hole
 * button layout. The setters are abstract and are implemented by the concrete binding, which
 * rebinds the hole text. Factories without a component argument use the default binding component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHolePanelHoleButtonBinding extends ViewDataBinding {
  /**
   * Read through the getters below and written only by the subclass setters.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleButtonViewModel mViewModel;

  /**
   * No view arguments are needed because this type exposes no views. The subclass finds its own
   * views.
   */
  protected HoleByHolePanelHoleButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable HoleButtonViewModel viewModel);

  @Nullable
  public HoleButtonViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component so callers do not need to provide one.
   */
  @NonNull
  public static HoleByHolePanelHoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HoleByHolePanelHoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
      ) {
    // Always inflates the hole button layout. With attachToRoot false the parent only supplies
    // layout parameters.
    return ViewDataBinding.<HoleByHolePanelHoleButtonBinding>inflateInternal(inflater, R.layout.hole_by_hole_panel_hole_button, root, attachToRoot, component);
  }

  @NonNull
  public static HoleByHolePanelHoleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HoleByHolePanelHoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root gets no layout parameters from a container.
    return ViewDataBinding.<HoleByHolePanelHoleButtonBinding>inflateInternal(inflater, R.layout.hole_by_hole_panel_hole_button, null, false, component);
  }

  /**
   * Attaches to a view already inflated from the hole button layout rather than inflating a new
   * one.
   */
  public static HoleByHolePanelHoleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HoleByHolePanelHoleButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the hole button layout id, and the result is cast to this type.
    return (HoleByHolePanelHoleButtonBinding)bind(component, view, R.layout.hole_by_hole_panel_hole_button);
  }
}
