/*
 * Describes the binding for the stroke selector: a value label between minus and plus
 * CenteredButtons, with a StrokeSelectorViewModel and a LifecycleOwnerWrapper as bindable inputs.
 * A subclass implements the setters, which store the value and schedule a rebind, and the getters
 * return whatever was last stored. The static methods inflate stroke_selector_view or attach to a
 * view already inflated from it, defaulting to DataBindingUtil's default component.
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

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.CenteredButton;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class StrokeSelectorViewBinding extends ViewDataBinding {
  @NonNull
  public final CenteredButton minusButton;

  @NonNull
  public final CenteredButton plusButton;

  @NonNull
  public final TextView value;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected StrokeSelectorViewModel mViewModel;

  /**
   * The two buttons share a type, so the subclass must pass them in this order or minus and plus
   * swap silently.
   */
  protected StrokeSelectorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenteredButton minusButton, CenteredButton plusButton, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.value = value;
  }

  public abstract void setViewModel(@Nullable StrokeSelectorViewModel viewModel);

  @Nullable
  public StrokeSelectorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static StrokeSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StrokeSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StrokeSelectorViewBinding>inflateInternal(inflater, R.layout.stroke_selector_view, root, attachToRoot, component);
  }

  @NonNull
  public static StrokeSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StrokeSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned view carries no parent layout parameters.
    return ViewDataBinding.<StrokeSelectorViewBinding>inflateInternal(inflater, R.layout.stroke_selector_view, null, false, component);
  }

  public static StrokeSelectorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StrokeSelectorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of stroke_selector_view; for a view from another layout
    // the result is not this binding type.
    return (StrokeSelectorViewBinding)bind(component, view, R.layout.stroke_selector_view);
  }
}
