/*
 * Completes the more_button_view binding. It locates the root ConstraintLayout, the title and the
 * icon, and on each rebind passes the view model, its text publisher and its image publisher into
 * them, scoped by the lifecycle wrapper. Changes are tracked in a bit mask, mDirtyFlags, guarded
 * by synchronizing on the instance. Each setter sets one bit and requests a rebind, and
 * executeBindings takes and clears the mask before choosing which views to update. Bit 0x4 marks a
 * full invalidation and is the only case that applies the corner radius and ripple background.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.CommonBinding;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.properties.StateSelector;
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource;

import org.reactivestreams.Publisher;

public class MoreButtonViewBindingImpl extends MoreButtonViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout boundView0;

  /**
   * Bits: 0x1 means the lifecycle wrapper changed, 0x2 the view model changed, and 0x4 a full
   * invalidation. The constructor calls invalidateAll, which replaces the initial all-ones value
   * with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public MoreButtonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 3 views into an array indexed 0 for the root, 1 for the title and 2 for
    // the icon, and the private constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MoreButtonViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the layout tags that were used to locate these views.
    this.icon.setTag(null);
    this.boundView0 = (ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    this.title.setTag(null);
    // Stores this binding on the root so a later bind call on the same view can find it.
    setRootTag(root);
    // Ensures the first executeBindings updates every view, including the static background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 or 0x2 bit is dropped. That is harmless because
      // 0x4 alone already enters every branch in executeBindings.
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
    // Routes the generic variable ids: 3 goes to the lifecycle wrapper and 6 to the view model.
    // Any other id returns false. A value of the wrong type throws ClassCastException.
    if (3 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((ButtonViewModel) variable);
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
    // The field is already updated, so listeners notified here see the new value before the rebind
    // is scheduled.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ButtonViewModel ViewModel) {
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
      // Snapshots and clears the mask under the lock. A setter that runs during binding therefore
      // sets a fresh bit and gets its own rebind.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    ButtonViewModel viewModel = mViewModel;

    Publisher<String> viewModelText = null;
    Publisher<StateSelector<TrikotImageResource>> viewModelImageResource = null;

    // Any of the three bits causes the publishers to be read. A null view model leaves both
    // publishers null, and the binders below receive those nulls.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.text
        viewModelText = viewModel.getText();
        // read viewModel.imageResource
        viewModelImageResource = viewModel.getImageResource();
      }
    }
    // Example: after setViewModel alone the mask is 0x2, so this block rebinds the icon, root and
    // title. Because 0x2 & 0x4 is 0, the background block below is skipped.
    if ((dirtyFlags & 0x7L) != 0) {

      CommonBinding.bindImage(this.icon, viewModelImageResource, lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.boundView0, viewModel, lifecycleOwnerWrapper);
      CommonBinding.bindText(this.title, viewModelText, lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Runs only on a full invalidation, because the radius and colors come from resources and
      // not from the view model.
      BindingAdapterPropertyCustom.bindCornerRadius(this.boundView0, this.boundView0.getResources().getDimension(R.dimen.button_radius));
      BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.boundView0, getColorFromResource(this.boundView0, R.color.white), getColorFromResource(this.boundView0, R.color.lilyGrey));
    }
  }
}
