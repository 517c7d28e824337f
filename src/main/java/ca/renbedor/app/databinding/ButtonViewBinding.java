/*
 * Holds typed references to the four views of the button_view layout: a LinearLayout container, an
 * ImageView, a ProgressBar and a TextView. Static factories either inflate that layout or attach
 * to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.button_view, and every bind overload ends in
 * ViewDataBinding.bind; either call builds the concrete subclass. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  /**
   * The concrete subclass supplies the root, the local field count and the views it found in the
   * inflated tree. The fields are final, so they stay tied to that one tree for the life of the
   * binding.
   */
  protected ButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageView, ProgressBar progressBar, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @NonNull
  public static ButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonViewBinding>inflateInternal(inflater, R.layout.button_view, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is not attached to anything, so the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ButtonViewBinding>inflateInternal(inflater, R.layout.button_view, null, false, component);
  }

  public static ButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind building the binding class registered for R.layout.button_view.
    return (ButtonViewBinding)bind(component, view, R.layout.button_view);
  }
}
