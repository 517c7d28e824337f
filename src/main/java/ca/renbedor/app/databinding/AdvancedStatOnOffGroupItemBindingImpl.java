/*
 * Binds the row that lists buttons by pushing the stat view model's button list into the
 * RecyclerView. Only the view model setter sets a dirty bit and requests a rebind. executeBindings
 * reacts to flag 1 or flag 2, so the list is rebound when the view model changes or when
 * everything is invalidated.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class AdvancedStatOnOffGroupItemBindingImpl extends AdvancedStatOnOffGroupItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdvancedStatOnOffGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 is the constraint layout root and index 1 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AdvancedStatOnOffGroupItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] becomes the public items field through the base constructor. It must be set
    // before items.setTag below can run.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.items.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits with flag 2, which the 0x6 mask in executeBindings accepts.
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
    // Ids 3 and 6 map to the wrapper and the view model. Any other id returns false and changes
    // nothing.
    if (3 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.AdvancedStatViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // Only stores the wrapper: no bit is set and no rebind is requested, and executeBindings here
    // never reads it.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }

  @Override
  public void setViewModel(@Nullable AdvancedStatViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 1 marks the view model as changed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and cleared under the lock, so a set that arrives mid-bind triggers a
      // fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AdvancedStatViewModel viewModel = mViewModel;
    java.util.List<ca.renbedor.app.viewmodels.common.ListItemButtonViewModel> viewModelButtons = null;

    // 0x6 covers flags 1 and 2 only. Bits of 0x1 alone would give 0x1 & 0x6 = 0 and skip the bind.
    if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the list null, and null is what bindItems receives.
                if (viewModel != null) {
                    // read viewModel.buttons
                    viewModelButtons = viewModel.getButtons();
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // The list goes to the RecyclerView through bindItems on each pass where flag 1 or flag 2 is
      // set.
      ca.renbedor.app.binding.CommonBinding.bindItems(this.items, viewModelButtons);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
