/*
 * Wraps the centered_drawable_left_button_view layout, exposing its LinearLayout container,
 * ImageView, ProgressBar and TextView as final fields. Static methods create the binding in one of
 * two ways: by inflating the layout through ViewDataBinding.inflateInternal, or by attaching to an
 * already inflated view through ViewDataBinding.bind. Both use
 * R.layout.centered_drawable_left_button_view. The overloads that take no component delegate with
 * DataBindingUtil.getDefaultComponent() so that every path reaches the same two calls.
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

public abstract class CenteredDrawableLeftButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  /**
   * These parameters arrive from the concrete subclass, which has already located each view in the
   * inflated tree; the fields keep those exact instances.
   */
  protected CenteredDrawableLeftButtonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView imageView, ProgressBar progressBar,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @NonNull
  public static CenteredDrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenteredDrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root, which may be null, only
    // shapes the layout parameters.
    return ViewDataBinding.<CenteredDrawableLeftButtonViewBinding>inflateInternal(inflater, R.layout.centered_drawable_left_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static CenteredDrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenteredDrawableLeftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // into a hierarchy.
    return ViewDataBinding.<CenteredDrawableLeftButtonViewBinding>inflateInternal(inflater, R.layout.centered_drawable_left_button_view, null, false, component);
  }

  public static CenteredDrawableLeftButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CenteredDrawableLeftButtonViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind producing the binding class registered for
    // R.layout.centered_drawable_left_button_view.
    return (CenteredDrawableLeftButtonViewBinding)bind(component, view, R.layout.centered_drawable_left_button_view);
  }
}
