/*
 * Typed access to the three views of the choice_view layout: a check-mark ImageView, a second
 * ImageView and a TextView. Factories either inflate the layout or attach to an existing view from
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.choice_view, and
 * each bind overload ends in ViewDataBinding.bind. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ChoiceViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  /**
   * The subclass passes the views it located in the inflated tree; these final fields keep those
   * exact instances.
   */
  protected ChoiceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkMark, ImageView imageView, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.imageView = imageView;
    this.text = text;
  }

  @NonNull
  public static ChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root. With false, root, which may be null,
    // only provides layout parameters.
    return ViewDataBinding.<ChoiceViewBinding>inflateInternal(inflater, R.layout.choice_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, so the caller must add it itself.
    return ViewDataBinding.<ChoiceViewBinding>inflateInternal(inflater, R.layout.choice_view, null, false, component);
  }

  public static ChoiceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoiceViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind creating the class registered for R.layout.choice_view.
    return (ChoiceViewBinding)bind(component, view, R.layout.choice_view);
  }
}
