/*
 * Gives typed access to one promotional page layout, made of an image, a title, a message and an
 * action button. It stores the page view model and the lifecycle owner wrapper as bindable
 * properties. The static factories inflate promotional_dialog_item, or attach to an existing view,
 * through ViewDataBinding, which builds the concrete subclass for that layout id. The abstract
 * setters leave change tracking to that subclass, and the getters read back the protected fields
 * those setters write.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.dialog.PromotionalPageViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class PromotionalDialogItemBinding extends ViewDataBinding {
  /**
   * The four view fields are filled by the subclass constructor from fixed positions in the mapped
   * view array and cannot be reassigned.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass setter, so getViewModel returns null until a model is set.
   */
  @Bindable
  protected PromotionalPageViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected PromotionalDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView image, TextView message, TextView title) {
    // The superclass must be initialised before the view fields are assigned, as Java requires for
    // constructor order.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable PromotionalPageViewModel viewModel);

  @Nullable
  public PromotionalPageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static PromotionalDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the deprecated overload that takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionalDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the usual LayoutInflater meaning: when true, the inflated root is added
    // to root.
    return ViewDataBinding.<PromotionalDialogItemBinding>inflateInternal(inflater, R.layout.promotional_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static PromotionalDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionalDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<PromotionalDialogItemBinding>inflateInternal(inflater, R.layout.promotional_dialog_item, null, false, component);
  }

  public static PromotionalDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromotionalDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from promotional_dialog_item, whose id is passed to
    // bind.
    return (PromotionalDialogItemBinding)bind(component, view, R.layout.promotional_dialog_item);
  }
}
