/*
 * Gives typed access to the container LinearLayout, ImageView, ProgressBar and TextView of the
 * centered_button_view layout. Static factories create a binding by inflating that layout or by
 * wrapping a view already inflated from it. Inflating goes through ViewDataBinding.inflateInternal
 * and wrapping through ViewDataBinding.bind, both keyed by R.layout.centered_button_view. Each
 * pair of overloads differs only in the component: the shorter form passes
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CenteredButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  /**
   * The views arrive from the concrete subclass after it has located them; once assigned, these
   * final fields cannot be pointed at another tree.
   */
  protected CenteredButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageView, ProgressBar progressBar, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @NonNull
  public static CenteredButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenteredButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters, and it may be null.
    return ViewDataBinding.<CenteredButtonViewBinding>inflateInternal(inflater, R.layout.centered_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static CenteredButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CenteredButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached, and no parent layout parameters
    // apply.
    return ViewDataBinding.<CenteredButtonViewBinding>inflateInternal(inflater, R.layout.centered_button_view, null, false, component);
  }

  public static CenteredButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CenteredButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind creating the class mapped to R.layout.centered_button_view.
    return (CenteredButtonViewBinding)bind(component, view, R.layout.centered_button_view);
  }
}
