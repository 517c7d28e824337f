/*
 * Gives typed access to the icon and title views of the hole_by_hole_panel_prev_hole_button
 * layout, and holds the ButtonViewModel and LifecycleOwnerWrapper that drive it. An instance comes
 * from a static inflate or bind method. The caller then supplies the view model and wrapper
 * through abstract setters that a concrete subclass implements. The getters return the values
 * those setters last stored, or null before any call.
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

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHolePanelPrevHoleButtonBinding extends ViewDataBinding {
  /**
   * Non-null ImageView, assigned once in the constructor from the argument the subclass supplies.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Non-null TextView, assigned once in the constructor.
   */
  @NonNull
  public final TextView title;

  /**
   * Set by the subclass's setViewModel; read back through getViewModel.
   */
  @Bindable
  protected ButtonViewModel mViewModel;

  /**
   * Set by setLifecycleOwnerWrapper; read back through getLifecycleOwnerWrapper.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected HoleByHolePanelPrevHoleButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ButtonViewModel viewModel);

  @Nullable
  public ButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Delegates to the four-argument form with the default component. With attachToRoot true,
   * LayoutInflater adds the result to root.
   */
  @NonNull
  public static HoleByHolePanelPrevHoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the prev-hole layout id with the given component and casts the binding to this type.
   */
  @NonNull
  @Deprecated
  public static HoleByHolePanelPrevHoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoleByHolePanelPrevHoleButtonBinding>inflateInternal(inflater, R.layout.hole_by_hole_panel_prev_hole_button, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated view is not attached anywhere.
   */
  @NonNull
  public static HoleByHolePanelPrevHoleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HoleByHolePanelPrevHoleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoleByHolePanelPrevHoleButtonBinding>inflateInternal(inflater, R.layout.hole_by_hole_panel_prev_hole_button, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static HoleByHolePanelPrevHoleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoleByHolePanelPrevHoleButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding that ViewDataBinding.bind resolves for this layout id is cast to this type.
    return (HoleByHolePanelPrevHoleButtonBinding)bind(component, view, R.layout.hole_by_hole_panel_prev_hole_button);
  }
}
