/*
 * Concrete binding for yes_no_view whose only applied state is a corner radius on
 * enabledContainer. That radius is set during any pass where the 0x4 invalidation bit is present.
 * Two of the five views are found by resource id and the rest by binding tags, across an array of
 * root views. The setters store the view model and wrapper but do not mark anything dirty or
 * request a rebind.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.common.YesNoButtonViewModel;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class YesNoViewBindingImpl extends YesNoViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps no_button and yes_button to binding slots 3 and 4, so mapBindings finds them by id
    // rather than by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_button, 3);
    sViewsWithIds.put(R.id.yes_button, 4);
  }

  private long mDirtyFlags = -1L;

  public YesNoViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Five slots; title lands in slot 0 and is taken from the roots, since the layout yields
    // several root views.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }

  private YesNoViewBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[0]
        , (TextView) bindings[4]
        );
    // Only the tagged views are cleared; noButton and yesButton were found by id and carry no
    // binding tag.
    this.disabledAnswer.setTag(null);
    this.enabledContainer.setTag(null);
    this.title.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (6 == variableId) {
      setViewModel((YesNoButtonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // Only assigns the field; no flag, notification or rebind follows, so nothing on screen
    // changes from this call.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }
  @Override
  public void setViewModel(@Nullable YesNoButtonViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
      mDirtyFlags = 0;
    }
    // Only the invalidation bit triggers this, so the radius is applied on the first pass and
    // after each invalidateAll. The dimension is read in pixels from resources.
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapterPropertyCustom.bindCornerRadius(this.enabledContainer, this.enabledContainer.getResources().getDimension(R.dimen.yes_no_choice_item_radius));
    }
  }
}
