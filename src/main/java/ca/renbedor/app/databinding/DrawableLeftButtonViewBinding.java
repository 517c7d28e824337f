/*
 * Declares the binding type for the drawable_left_button_view layout. It exposes a container
 * LinearLayout, an image, a progress bar and a text label as public final fields, and it has no
 * bindable variables. Every static inflate and bind method goes through ViewDataBinding, which
 * builds or wraps the layout and returns the matching binding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class DrawableLeftButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  /**
   * Arguments must follow the order the concrete binding reads them from its bindings array. The
   * single ImageView, ProgressBar and TextView parameters each have distinct types.
   */
  protected DrawableLeftButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageView, ProgressBar progressBar, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @NonNull
  public static DrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is added to root.
    return ViewDataBinding.<DrawableLeftButtonViewBinding>inflateInternal(inflater, R.layout.drawable_left_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static DrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<DrawableLeftButtonViewBinding>inflateInternal(inflater, R.layout.drawable_left_button_view, null, false, component);
  }

  @NonNull
  public static DrawableLeftButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DrawableLeftButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast relies on that view having been inflated from
    // drawable_left_button_view.
    return (DrawableLeftButtonViewBinding)bind(component, view, R.layout.drawable_left_button_view);
  }
}
