/*
 * Completes the checkbox list item binding. From the DialogButton it copies the title into the
 * text view and the subtitle into the subtitle view, and hides the subtitle when it is null. Views
 * with ids (the content container and the checkbox) are located through sViewsWithIds, and the
 * others through binding tags. Setting the view model marks a dirty bit under the instance lock
 * and requests a rebind. executeBindings swaps the mask for zero and updates both texts and the
 * subtitle visibility whenever any tracked bit is set.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.dialog.DialogButton;

import com.google.android.material.checkbox.MaterialCheckBox;

public class PickerButtonMultipleChoiceCheckboxListItemViewBindingImpl extends PickerButtonMultipleChoiceCheckboxListItemViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the view ids to array slots: content goes to 3 and checkBox to 4. These two views are
    // located by id, so the constructor leaves their tags alone.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.checkBox, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout boundView0;

  // runtime
  private long mDirtyFlags = -1L;

  public PickerButtonMultipleChoiceCheckboxListItemViewBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects 5 views: 0 is the root, 1 the text, 2 the subtitle, 3 the content container and 4
    // the checkbox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PickerButtonMultipleChoiceCheckboxListItemViewBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the parent's parameters (checkBox, content, subTitle, text). Swapping
    // slots 1 and 2 would exchange the title and subtitle texts.
    super(bindingComponent, root, 0
        , (MaterialCheckBox) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // all binding views and values
    this.boundView0 = (ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    this.subTitle.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 rather than ORing. This is enough because the 0x3 mask in executeBindings
      // catches it.
      mDirtyFlags = 0x2L;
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
    // Id 6 is the only accepted variable; any other id returns false. A value of the wrong type
    // throws ClassCastException.
    if (6 == variableId) {
      setViewModel((DialogButton) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogButton ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
      // The mask is read and cleared under the lock, so a setViewModel call during binding
      // schedules its own rebind.
      mDirtyFlags = 0;
    }
    DialogButton viewModel = mViewModel;
    java.lang.String viewModelSubTitle = null;
    int viewModelSubTitleBooleanVisibility = 0;
    java.lang.String viewModelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null view model leaves both strings null. The text is then cleared, and the subtitle is
      // cleared and hidden.
      if (viewModel != null) {
        // read viewModel.subTitle
        viewModelSubTitle = viewModel.getSubTitle();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }

      boolean viewModelSubTitleBoolean = false;

      // Only a null subtitle hides the view. An empty string is not null, so it still counts as
      // present and shows an empty, visible subtitle.
      viewModelSubTitleBoolean = (viewModelSubTitle) != (null);
      if ((dirtyFlags & 0x3L) != 0) {
        if(viewModelSubTitleBoolean) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // Example: a subTitle of null gives View.GONE, so the subtitle takes no layout space; a
      // non-null subTitle gives View.VISIBLE.
      viewModelSubTitleBooleanVisibility = (viewModelSubTitleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.subTitle, viewModelSubTitle);
      // Visibility is set on every bind, so a subtitle hidden for one model becomes visible again
      // when a later model has one.
      this.subTitle.setVisibility(viewModelSubTitleBooleanVisibility);
      TextViewBindingAdapter.setText(this.text, viewModelTitle);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
      flag 2 (0x4L): viewModel.subTitle == null ? View.GONE : View.VISIBLE
      flag 3 (0x8L): viewModel.subTitle == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
