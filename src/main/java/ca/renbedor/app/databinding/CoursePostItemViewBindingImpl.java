/*
 * Binds a course post list item. Title and action label come from the view model's title and
 * actionLabel label models, the root layout gets the whole view model, and the root's corner
 * radius is set from the button_radius dimension. Setters flag which variable changed, and
 * executeBindings reads and clears the flags. It redoes the label binders on any change but
 * applies the radius only on a full invalidation.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class CoursePostItemViewBindingImpl extends CoursePostItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the text view is found by id, into slot 3; slots 0 to 2 are the root, title and
        // action label, reached by tag.
        sViewsWithIds.put(R.id.text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView actionLabelView;

    public CoursePostItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoursePostItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        // The text view in slot 3 went to the parent constructor; the other three are kept here
        // and have their tags cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.actionLabelView = (android.widget.TextView) bindings[2];
        this.actionLabelView.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass applies both the labels and the corner
        // radius.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to the wrapper setter and 6 to the view model setter; other ids return false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks bit 0x2 under the lock, then notifies id 6 and schedules a rebind, so the next
            // pass rereads the view model's labels.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        float boundXmlDimensionViewRootLayoutButtonRadius = 0;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelActionLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves both label models null, and the binders are still
                // called with them.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.actionLabel
                    viewModelActionLabel = viewModel.getActionLabel();
                }
        }

        // The radius depends on no variable, so it is read only when 0x4 is set. Example: after
        // construction the mask is 0x4 and both this block and the label block run; a later
        // setViewModel leaves 0x2, and 0x2 & 0x4 is 0, so only the label binders rerun.
        if ((dirtyFlags & 0x4L) != 0) {



                // read @dimen/button_radius
                boundXmlDimensionViewRootLayoutButtonRadius = rootLayout.getResources().getDimension(R.dimen.button_radius);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.rootLayout, boundXmlDimensionViewRootLayoutButtonRadius);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleView, viewModelTitle, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper));
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.actionLabelView, viewModelActionLabel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are never handled.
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
