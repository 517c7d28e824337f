/*
 * Declares the binding type for the handicap history marker layout. It exposes a value label and a
 * triangle image as final fields and has no bindable variables. Every static inflate and bind
 * overload delegates to ViewDataBinding.inflateInternal or bind with this layout id, and the
 * default component is used when none is given.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class HandicapHistoryMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView handicapHistoryMarkerHandicapValue;

  @NonNull
  public final ImageView triangle;

  /**
   * The two views are passed in already resolved by the subclass from its binding array.
   */
  protected HandicapHistoryMarkerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView handicapHistoryMarkerHandicapValue, ImageView triangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handicapHistoryMarkerHandicapValue = handicapHistoryMarkerHandicapValue;
    this.triangle = triangle;
  }

  @NonNull
  public static HandicapHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandicapHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HandicapHistoryMarkerViewBinding>inflateInternal(inflater, R.layout.handicap_history_marker_view, root, attachToRoot, component);
  }

  @NonNull
  public static HandicapHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandicapHistoryMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and no attachment.
    return ViewDataBinding.<HandicapHistoryMarkerViewBinding>inflateInternal(inflater, R.layout.handicap_history_marker_view, null, false, component);
  }

  public static HandicapHistoryMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HandicapHistoryMarkerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a marker view that has already been inflated from this layout.
    return (HandicapHistoryMarkerViewBinding)bind(component, view, R.layout.handicap_history_marker_view);
  }
}
