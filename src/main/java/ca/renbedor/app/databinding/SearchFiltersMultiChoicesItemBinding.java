/*
 * Declares the binding type for the multi-choice item layout. It holds a ListItemButtonViewModel
 * and a LifecycleOwnerWrapper as bindable variables, leaves their setters to a subclass, and
 * provides static factories. The inflate overloads call inflateInternal with the
 * search_filters_multi_choices_item layout, and bind attaches to a view that already uses that
 * layout. Overloads without a component argument use DataBindingUtil's default component.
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

public abstract class SearchFiltersMultiChoicesItemBinding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this field and also schedules a rebind; assigning the field
   * directly would not trigger a rebind.
   */
  @Bindable
  protected ca.renbedor.app.viewmodels.common.ListItemButtonViewModel mViewModel;

  /**
   * Handed to the button binder together with the view model; a change to it also schedules a
   * rebind.
   */
  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected SearchFiltersMultiChoicesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(
      @Nullable ca.renbedor.app.viewmodels.common.ListItemButtonViewModel viewModel);

  @Nullable
  public ca.renbedor.app.viewmodels.common.ListItemButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static SearchFiltersMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFiltersMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFiltersMultiChoicesItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_multi_choices_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFiltersMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFiltersMultiChoicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent container, the inflated root gets no layout parameters from one.
    return ViewDataBinding.<SearchFiltersMultiChoicesItemBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.search_filters_multi_choices_item, null, false, component);
  }

  public static SearchFiltersMultiChoicesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFiltersMultiChoicesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, so the view must be the root of this layout.
    return (SearchFiltersMultiChoicesItemBinding)bind(component, view, ca.renbedor.app.R.layout.search_filters_multi_choices_item);
  }
}
