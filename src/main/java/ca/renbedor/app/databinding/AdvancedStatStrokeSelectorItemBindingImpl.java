/*
 * Binds the stroke selector row, showing the stat view model's title in a private text view and
 * its stroke selector model in the stroke selector view. Both setters set a dirty bit and request
 * a rebind. executeBindings reads the two values from the view model in one pass and hands each to
 * its binder together with the current wrapper.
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

public class AdvancedStatStrokeSelectorItemBindingImpl extends AdvancedStatStrokeSelectorItemBinding {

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

  @NonNull
  private final android.widget.TextView mboundView1;

  public AdvancedStatStrokeSelectorItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: index 0 is the root, 1 the title text and 2 the stroke selector.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdvancedStatStrokeSelectorItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // bindings[2] is passed up as the public strokeSelector, while bindings[1] is kept below as a
    // private field.
    super(bindingComponent, root, 0
        , (ca.renbedor.app.common.view.StrokeSelectorView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.strokeSelector.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning flag 2 replaces earlier bits and still passes the 0x7 mask.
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
    // Id 3 sets the wrapper and id 6 the view model. Any other id returns false and leaves both
    // fields unchanged.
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
      // The copy and the clear happen under the lock, so a setter racing the bind sets its bit
      // again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    AdvancedStatViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel viewModelStrokeSelector = null;

    // 0x7 accepts any flag. For example, bits of 0x3 after both setters give one pass that binds
    // both views.
    if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the title and the selector model stay null, and null is
                // passed to the binders.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.strokeSelector
                    viewModelStrokeSelector = viewModel.getStrokeSelector();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The title goes to the private text view through the library's label binder.
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView1, viewModelTitle, lifecycleOwnerWrapper);
      // The stroke selector model goes to the stroke selector view through bindStrokeSelector,
      // with the same wrapper.
      ca.renbedor.app.common.view.Binding.bindStrokeSelector(this.strokeSelector, viewModelStrokeSelector, lifecycleOwnerWrapper);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, with a count of 0, so there is never a change to react to.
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
