/*
 * Gives typed access to the promotional dialog layout. It holds the inflated view pager, keeps the
 * dialog view model and the lifecycle owner wrapper as bindable properties, and offers static
 * factories that either inflate the layout or attach to a view that is already inflated. Every
 * factory passes the promotional_dialog_fragment layout id to ViewDataBinding.inflateInternal or
 * bind, so the object returned is the subclass that the binding component maps to that id. The
 * setters are abstract, and the getters return the protected fields that only those subclass
 * setters assign.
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
import ca.renbedor.app.common.TallestChildHeightViewPager;
import ca.renbedor.app.viewmodels.dialog.DialogViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class PromotionalDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TallestChildHeightViewPager viewPager;

  @Bindable
  protected DialogViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected PromotionalDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TallestChildHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once at construction from the view the subclass located in the layout, and final
    // afterwards.
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the concrete subclass decides whether storing a model also marks bindings dirty.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static PromotionalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component and goes through the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromotionalDialogFragmentBinding>inflateInternal(inflater, R.layout.promotional_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PromotionalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<PromotionalDialogFragmentBinding>inflateInternal(inflater, R.layout.promotional_dialog_fragment, null, false, component);
  }

  public static PromotionalDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionalDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from promotional_dialog_fragment, because bind resolves the
    // binding class from the layout id given here.
    return (PromotionalDialogFragmentBinding)bind(component, view, R.layout.promotional_dialog_fragment);
  }
}
