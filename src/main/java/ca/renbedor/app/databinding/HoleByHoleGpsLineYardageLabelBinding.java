/*
 * Holds the two text views of the GPS line yardage label layout, its two bindable variables (a
 * lifecycle owner wrapper and a HoleByHoleGPSPageViewModel), and static factories that inflate
 * hole_by_hole_gps_line_yardage_label or attach to a view already inflated from it. Instances come
 * from inflate or bind. The abstract setters are left to a concrete subclass, while the getters
 * only return the stored fields.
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
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHoleGpsLineYardageLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView yardageUnit;

  @NonNull
  public final TextView yardageValue;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleGPSPageViewModel mViewModel;

  /**
   * Stores the two views as given; _localFieldCount is passed on so the base class can size its
   * observable slots.
   */
  protected HoleByHoleGpsLineYardageLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView yardageUnit, TextView yardageValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yardageUnit = yardageUnit;
    this.yardageValue = yardageValue;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable HoleByHoleGPSPageViewModel viewModel);

  @Nullable
  public HoleByHoleGPSPageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static HoleByHoleGpsLineYardageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hole_by_hole_gps_line_yardage_label, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HoleByHoleGpsLineYardageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HoleByHoleGpsLineYardageLabelBinding>inflateInternal(inflater, R.layout.hole_by_hole_gps_line_yardage_label, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static HoleByHoleGpsLineYardageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.hole_by_hole_gps_line_yardage_label, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HoleByHoleGpsLineYardageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoleByHoleGpsLineYardageLabelBinding>inflateInternal(inflater, R.layout.hole_by_hole_gps_line_yardage_label, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the overload below looks the binding up
   * under that layout id.
   */
  public static HoleByHoleGpsLineYardageLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HoleByHoleGpsLineYardageLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HoleByHoleGpsLineYardageLabelBinding)bind(component, view, R.layout.hole_by_hole_gps_line_yardage_label);
  }
}
