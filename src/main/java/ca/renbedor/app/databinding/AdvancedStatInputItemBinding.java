/*
 * Binds the layout advanced_stat_input_item to an AdvancedStatViewModel and a
 * LifecycleOwnerWrapper, and exposes an InputStatView selector and a TextView title as public
 * fields. The inflate and bind factories all pass this layout id to the library helpers, which
 * return the concrete subclass. That subclass assigns the two views in its constructor and
 * implements the abstract setters that drive rebinding.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.InputStatView;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class AdvancedStatInputItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped layout views; the subclass binds the view model's
   * input to it.
   */
  @NonNull
  public final InputStatView selector;

  /**
   * Set once in the constructor; the subclass binds the view model's title label to it.
   */
  @NonNull
  public final TextView title;

  /**
   * Only the subclass setter writes it, and each write is followed by a rebind request.
   */
  @Bindable
  protected AdvancedStatViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected AdvancedStatInputItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputStatView selector, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selector = selector;
    this.title = title;
  }

  /**
   * The implementation marks the view model dirty and requests a rebind, which refreshes both the
   * selector and the title.
   */
  public abstract void setViewModel(@Nullable AdvancedStatViewModel viewModel);

  @Nullable
  public AdvancedStatViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static AdvancedStatInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<AdvancedStatInputItemBinding>inflateInternal(inflater, R.layout.advanced_stat_input_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvancedStatInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvancedStatInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<AdvancedStatInputItemBinding>inflateInternal(inflater, R.layout.advanced_stat_input_item, null, false, component);
  }

  public static AdvancedStatInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvancedStatInputItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout for the cast to succeed.
    return (AdvancedStatInputItemBinding)bind(component, view, R.layout.advanced_stat_input_item);
  }
}
