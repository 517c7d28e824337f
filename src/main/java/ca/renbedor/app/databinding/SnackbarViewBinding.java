/*
 * Declares the typed binding for the snackbar_view layout, exposing its message text and its
 * container, along with static factories that inflate or bind that layout. The non-deprecated
 * overloads pass the default binding component; the deprecated ones call
 * ViewDataBinding.inflateInternal or bind directly with R.layout.snackbar_view.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class SnackbarViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout snackbarContainer;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; SnackbarViewBindingImpl
   * passes 0.
   */
  protected SnackbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, ConstraintLayout snackbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarViewBinding>inflateInternal(inflater, R.layout.snackbar_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnackbarViewBinding>inflateInternal(inflater, R.layout.snackbar_view, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view came from snackbar_view.
   */
  public static SnackbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SnackbarViewBinding)bind(component, view, R.layout.snackbar_view);
  }
}
