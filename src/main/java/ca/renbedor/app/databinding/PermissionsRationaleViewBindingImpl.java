/*
 * Completes the permissions rationale binding. On each rebind it reads four sub-models from the
 * view model (button, icon, message and title) and hands each to a dedicated binder together with
 * the lifecycle wrapper. Setters mark one bit in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings swaps the mask for zero and, when any bit is set, rebinds all four views
 * together. There is no resource-only step, so a full invalidation and a single setter call
 * produce the same work.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class PermissionsRationaleViewBindingImpl extends PermissionsRationaleViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout boundView0;

  /**
   * Bits: 0x1 means the lifecycle wrapper changed, 0x2 the view model changed, and 0x4 a full
   * invalidation. The constructor's invalidateAll sets the mask to 0x4 before the first bind.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public PermissionsRationaleViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects 5 views: index 0 is the root LinearLayout, 1 the icon, 2 the title, 3 the message
    // and 4 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PermissionsRationaleViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order here must match the parent constructor's parameters (button, icon, message,
    // title). Swapping the two TextView slots would silently exchange the title and the message.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.boundView0 = (LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to locate each view.
    this.boundView0.setTag(null);
    this.permissionButton.setTag(null);
    this.permissionIcon.setTag(null);
    this.permissionMessage.setTag(null);
    this.permissionTitle.setTag(null);
    setRootTag(root);
    // Makes the first frame bind all four views even before any variable is set. In that case
    // every sub-model is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resets to 0x4 alone, which the 0x7 mask in executeBindings still catches, so nothing is
      // lost by dropping the other bits.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 routes to the lifecycle wrapper and id 6 to the view model; other ids return false. A
    // value of the wrong type throws ClassCastException.
    if (3 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((PermissionsRationaleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners first, then schedules executeBindings through the base class.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PermissionsRationaleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the mask together under the lock means a change that arrives mid-bind
      // gets a new bit and a new rebind.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    PermissionsRationaleViewModel viewModel = mViewModel;

    ButtonViewModel viewModelButton = null;
    LabelViewModel viewModelMessage = null;
    ImageViewModel viewModelIcon = null;
    LabelViewModel viewModelTitle = null;

    // Any change, even to the lifecycle wrapper alone, re-reads all four sub-models. For example,
    // a mask of 0x1 still calls getButton, getMessage, getTitle and getIcon.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.button
        viewModelButton = viewModel.getButton();
        // read viewModel.message
        viewModelMessage = viewModel.getMessage();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.icon
        viewModelIcon = viewModel.getIcon();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      ButtonBinding.bindButton(this.permissionButton, viewModelButton, lifecycleOwnerWrapper);
      // The icon binder takes two more arguments, passed here as null.
      GolfImageViewModelBinder.bind(this.permissionIcon, viewModelIcon, lifecycleOwnerWrapper, null, null);
      LabelViewModelBinder.bind(this.permissionMessage, viewModelMessage, lifecycleOwnerWrapper);
      // Message and title use the same label binder and are told apart only by which sub-model
      // they receive.
      LabelViewModelBinder.bind(this.permissionTitle, viewModelTitle, lifecycleOwnerWrapper);
    }
  }
}
