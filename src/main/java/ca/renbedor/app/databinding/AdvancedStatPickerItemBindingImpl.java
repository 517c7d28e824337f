/*
 * Binds the picker row, pushing the stat view model's title into the text view and its picker
 * button into the selector. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings runs whenever any of the three bits is set, and rebinds both views from
 * one read of the view model.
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

public class AdvancedStatPickerItemBindingImpl extends AdvancedStatPickerItemBinding {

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

  public AdvancedStatPickerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: index 0 is the root, 1 the title and 2 the selector.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdvancedStatPickerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's order, selector then title, so index 2 comes before
    // index 1.
    super(bindingComponent, root, 0
        , (ca.renbedor.app.common.view.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The binding tags on both public views are cleared once they are captured.
    this.selector.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 2 alone is enough to pass the 0x7 mask on the first pass.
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
    // Id 3 sets the wrapper and id 6 the view model. Any other id returns false with no state
    // changed.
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
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // Flag 0 marks the wrapper as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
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
      // Taking and clearing the bits under the lock lets a concurrent set schedule another pass
      // instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    AdvancedStatViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPickerButton = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

    // 0x7 reacts to any flag. A new wrapper alone, with bits 0x1, still rereads both getters.
    if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model both locals stay null, and null is what each binder
                // receives.
                if (viewModel != null) {
                    // read viewModel.pickerButton and viewModel.title
                    viewModelPickerButton = viewModel.getPickerButton();
                    viewModelTitle = viewModel.getTitle();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The selector uses the app's bindButton, while the title uses the library's label binder.
      // Both receive the same wrapper.
      ca.renbedor.app.binding.ButtonBinding.bindButton(this.selector, viewModelPickerButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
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
