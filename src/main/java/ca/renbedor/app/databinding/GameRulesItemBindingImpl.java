/*
 * Binds one rules item: a LinearLayout root and two TextViews filled from the view model's title
 * and text labels. Each setter ORs a dirty bit into the flags (0x1 for the wrapper, 0x2 for the
 * view model) and schedules a rebind, while invalidateAll sets 0x4 for a full pass.
 * executeBindings takes and clears the bits under the lock, reads both labels once and reruns both
 * label binders when any of the three bits is set. The root's corner radius is applied only on the
 * 0x4 pass.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class GameRulesItemBindingImpl extends GameRulesItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll immediately replaces it
   * with 4.
   */
  private long mDirtyFlags = -1L;

  public GameRulesItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: index 0 is the root, 1 and 2 are the title and text views; there are no
    // included layouts and no views found only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GameRulesItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag used to locate each bound view is cleared once the view has been captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; nothing is lost because
        // 0x4 alone falls inside the 0x7 mask that drives the label binders.
        mDirtyFlags = 4L;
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
    // Id 3 selects the lifecycle owner wrapper and id 6 selects the view model; any other id
    // returns false, telling the caller the variable was not handled.
    if (3 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((ca.renbedor.app.viewmodels.game.rules.subviewmodels.GameRulesItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.rules.subviewmodels.GameRulesItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and a field change never
    // triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a setter running during the binders
      // sets fresh bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.LabelViewModel textValue = null;
    com.dralanor.trikot.viewmodels.LabelViewModel titleValue = null;
    ca.renbedor.app.viewmodels.game.rules.subviewmodels.GameRulesItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        // With a null view model both labels stay null, and the binders receive null.
        if (viewModel != null) {
          // read viewModel.text
          textValue = viewModel.getText();
          // read viewModel.title
          titleValue = viewModel.getTitle();
        }
    }
    // Example: after setViewModel alone the flags are 0x2, so this block is skipped and the radius
    // is not reapplied, but 0x2 & 0x7 is nonzero, so both labels rebind.
    if ((dirtyFlags & 0x4L) != 0) {

      com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView0, this.mboundView0.getResources().getDimension(R.dimen.button_radius));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView1, titleValue, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, textValue, lifecycleOwnerWrapper);
    }
  }
}
