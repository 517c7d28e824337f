/*
 * Declares the binding type for the dialog_processing_video layout. It exposes only a title label
 * and has no bindable variables. Every static inflate and bind method goes through
 * ViewDataBinding, which builds or wraps the layout and returns the matching binding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public abstract class DialogProcessingVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  /**
   * The local field count comes from the subclass, which passes 0 because nothing observable is
   * tracked.
   */
  protected DialogProcessingVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static DialogProcessingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogProcessingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is added to root.
    return ViewDataBinding.<DialogProcessingVideoBinding>inflateInternal(inflater, R.layout.dialog_processing_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProcessingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogProcessingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<DialogProcessingVideoBinding>inflateInternal(inflater, R.layout.dialog_processing_video, null, false, component);
  }

  @NonNull
  public static DialogProcessingVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogProcessingVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_processing_video; the cast relies on that layout.
    return (DialogProcessingVideoBinding)bind(component, view, R.layout.dialog_processing_video);
  }
}
