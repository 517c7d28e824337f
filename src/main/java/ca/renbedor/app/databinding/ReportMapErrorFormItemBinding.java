/*
 * Gives typed access to one row of the map error report form. It declares no view fields of its
 * own, so the row's views are reached only through the concrete subclass. The class stores a row
 * view model and a lifecycle owner wrapper as bindable properties. Its static factories inflate
 * report_map_error_form_item or attach to an existing view, and every path ends in the
 * ViewDataBinding inflate or bind call for that layout id.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ReportMapErrorFormItemBinding extends ViewDataBinding {
  @Bindable
  protected ListItemButtonViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Takes no view arguments, because the layout exposes no views with public ids.
   */
  protected ReportMapErrorFormItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass controls dirty marking and rebinding when the row model changes.
   */
  public abstract void setViewModel(@Nullable ListItemButtonViewModel viewModel);

  @Nullable
  public ListItemButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ReportMapErrorFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component convenience that forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportMapErrorFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportMapErrorFormItemBinding>inflateInternal(inflater, R.layout.report_map_error_form_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReportMapErrorFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportMapErrorFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller owns adding the row to a list
    // or container.
    return ViewDataBinding.<ReportMapErrorFormItemBinding>inflateInternal(inflater, R.layout.report_map_error_form_item, null, false, component);
  }

  public static ReportMapErrorFormItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportMapErrorFormItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from report_map_error_form_item.
    return (ReportMapErrorFormItemBinding)bind(component, view, R.layout.report_map_error_form_item);
  }
}
