/*
 * Gives typed access to the map error report screen layout, with a close button, a title and a
 * toolbar exposed as final view fields. It keeps the report view model and the lifecycle owner
 * wrapper as bindable properties, whose abstract setters belong to the concrete subclass and whose
 * getters read back the stored fields. Static factories inflate report_map_error_fragment, or bind
 * an existing view, through ViewDataBinding, which returns the subclass registered for that layout
 * id.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ReportMapErrorFragmentBinding extends ViewDataBinding {
  /**
   * The close button, title and toolbar are supplied by the subclass from the mapped layout views
   * and are fixed for the binding's lifetime.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Null until the subclass setter stores a model, so callers of getViewModel must handle null.
   */
  @Bindable
  protected ReportMapErrorViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ReportMapErrorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, TextView title, ConstraintLayout toolbar) {
    // The superclass is initialised first, so the view fields are assigned only after the binding
    // is registered with its root.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The subclass setter decides whether a new model marks bindings dirty and triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ReportMapErrorViewModel viewModel);

  @Nullable
  public ReportMapErrorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ReportMapErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportMapErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<ReportMapErrorFragmentBinding>inflateInternal(inflater, R.layout.report_map_error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportMapErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportMapErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view is detached and has no parent layout
    // params.
    return ViewDataBinding.<ReportMapErrorFragmentBinding>inflateInternal(inflater, R.layout.report_map_error_fragment, null, false, component);
  }

  public static ReportMapErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportMapErrorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is report_map_error_fragment, the id given to bind.
    return (ReportMapErrorFragmentBinding)bind(component, view, R.layout.report_map_error_fragment);
  }
}
