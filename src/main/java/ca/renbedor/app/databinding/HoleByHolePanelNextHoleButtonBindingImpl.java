/*
 * Concrete binding for the next-hole button layout. It takes the root ConstraintLayout, the icon
 * and the title out of the inflated view. It tracks changed inputs as bits in mDirtyFlags. On a
 * rebind it passes the view model's text and image publishers, the view model itself and the
 * lifecycle wrapper to CommonBinding helpers. Setters set a dirty bit, notify property listeners
 * and request a rebind. executeBindings later takes the bits and clears them. Every read and write
 * of mDirtyFlags happens inside a synchronized block on the instance.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.CommonBinding;

public class HoleByHolePanelNextHoleButtonBindingImpl extends HoleByHolePanelNextHoleButtonBinding {

  /**
   * Both tables stay null, which tells mapBindings there are no included layouts and no extra id
   * lookups to record.
   */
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

  /**
   * mapBindings gathers 3 views into an array: index 0 is the root, 1 the icon and 2 the title, in
   * the order the private constructor reads them.
   */
  public HoleByHolePanelNextHoleButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * Local field count 0 is passed up because the binding observes no fields of its own.
   */
  @SuppressWarnings("unchecked")
  private HoleByHolePanelNextHoleButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The tags on the bound views are cleared once the views have been captured.
    this.icon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    // Marks the root view as belonging to this binding.
    setRootTag(root);
    // Sets the bits and requests a rebind, so the views get a first bind even before any setter
    // runs.
    invalidateAll();
  }

  /**
   * Assigns 0x4 instead of OR-ing it in. The 0x7 mask in executeBindings treats that bit like any
   * other change.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is set, including the all-ones starting value.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 3 maps to the wrapper and id 6 to the view model. Any other id returns false and changes
   * nothing. A value of the wrong type throws ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3: lifecycleOwnerWrapper, 6: viewModel
    if (3 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((com.dralanor.trikot.viewmodels.ButtonViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // The field is written before the dirty bit is set, so a bind that sees bit 0 also reads the
    // new wrapper.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners with the same id that setVariable uses for the wrapper.
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ButtonViewModel ViewModel) {
    // Written before bit 1 is set, for the same reason as in the wrapper setter.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing together under the lock means a setter that runs during this bind sets
    // its bit again and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModel = mViewModel;
    org.reactivestreams.Publisher<java.lang.String> textPublisher = null;
    org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> imageResourcePublisher = null;

    // The 0x7 mask covers all three bits. For example, after only setViewModel the flags are 0x2,
    // and 0x2 & 0x7 = 2, so both publishers are re-read. If the view model is null, both
    // publishers stay null.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.text
        textPublisher = viewModel.getText();
        // read viewModel.imageResource
        imageResourcePublisher = viewModel.getImageResource();
      }
    }
    // Any dirty bit rebinds all three views. The root gets the whole view model rather than a
    // publisher, and every helper gets the wrapper, whether or not it is null.
    if ((dirtyFlags & 0x7L) != 0) {
      CommonBinding.bindImage(this.icon, imageResourcePublisher, lifecycleOwnerWrapper);
      CommonBinding.bindActionAndVisibility(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      CommonBinding.bindText(this.title, textPublisher, lifecycleOwnerWrapper);
    }
  }

  /**
   * With no observed fields, no field change can trigger a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
