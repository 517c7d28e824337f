/*
 * Defines the typed handle for the permissions_rationale_view layout. It exposes a button, an
 * icon, a message and a title as public final fields, and holds a PermissionsRationaleViewModel
 * and a LifecycleOwnerWrapper as bindable inputs. The static inflate and bind factories pass the
 * layout id to the data binding runtime, and the shorter overloads fill in the default component.
 * The setters are abstract so the subclass can mark the change and request a rebind; the getters
 * only return the protected fields.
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
import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class PermissionsRationaleViewBinding extends ViewDataBinding {
  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView permissionMessage;

  @NonNull
  public final TextView permissionTitle;

  /**
   * Read by the subclass when it binds. It is changed only through setLifecycleOwnerWrapper so
   * that a rebind follows.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * May be null. In that case the subclass binds null sub-models into all four views.
   */
  @Bindable
  protected PermissionsRationaleViewModel mViewModel;

  /**
   * Receives the four views in the order button, icon, message, title. The subclass must pass them
   * in this exact order, because they are matched by position and not by type.
   */
  protected PermissionsRationaleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button permissionButton, ImageView permissionIcon,
      TextView permissionMessage, TextView permissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionButton = permissionButton;
    this.permissionIcon = permissionIcon;
    this.permissionMessage = permissionMessage;
    this.permissionTitle = permissionTitle;
  }

  public abstract void setViewModel(@Nullable PermissionsRationaleViewModel viewModel);

  @Nullable
  public PermissionsRationaleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static PermissionsRationaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionsRationaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionsRationaleViewBinding>inflateInternal(inflater, R.layout.permissions_rationale_view, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionsRationaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionsRationaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<PermissionsRationaleViewBinding>inflateInternal(inflater, R.layout.permissions_rationale_view, null, false, component);
  }

  @NonNull
  public static PermissionsRationaleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionsRationaleViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from permissions_rationale_view; any other layout fails the
    // cast.
    return (PermissionsRationaleViewBinding)bind(component, view, R.layout.permissions_rationale_view);
  }
}
