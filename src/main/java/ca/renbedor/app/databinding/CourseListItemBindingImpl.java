/*
 * Binds a course list row to a CourseListItemViewModel. The constructor finds the row's views, and
 * each setter records which variable changed in a bit mask and asks for a rebind. executeBindings
 * later reads and clears that mask, then pushes the view model's image, banner, distance, name and
 * location into the matching views. Any change to either variable, or a full invalidation, redoes
 * every view, so there is no per-field update path. The mask is guarded by synchronized(this), so
 * a setter on another thread cannot lose its change while a binding pass is running.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class CourseListItemBindingImpl extends CourseListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the image container is looked up by its id, into slot 6 of the seven-slot array
        // that mapBindings fills; the other slots are reached through the tags that the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView distanceView;
    @NonNull
    private final android.widget.TextView bannerView;

    public CourseListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root layout, 1 to 3 are the views kept here, and 4 to 6 are
        // handed to the parent constructor; mapBindings walks the view tree once and the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed, which is why onFieldChange has nothing to react
        // to; slots 6, 5 and 4 go to the parent, whose location and name fields are then cleared
        // of their tags below.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.location.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.distanceView = (android.widget.TextView) bindings[2];
        this.distanceView.setTag(null);
        this.bannerView = (android.widget.TextView) bindings[3];
        this.bannerView.setTag(null);
        this.name.setTag(null);
        // With every captured view's tag cleared, setRootTag attaches this binding to the root
        // view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills every view even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: 0x4 alone is enough, since executeBindings
                // tests 0x7 and redoes everything whenever any bit is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask, and again
            // after any setter until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by id: 3 goes to the lifecycle owner setter and 6 to the view model setter, each
        // after a cast, so a value of the wrong type throws ClassCastException; any other id
        // returns false and stores nothing.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseListItemViewModel) variable);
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
        // Stores the field first, then marks bit 0x1 and notifies id 3 before requesting a rebind,
        // so the pass it triggers sees the new wrapper.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Same sequence as the wrapper setter, with bit 0x2 and id 6; null is allowed and leads
        // every view to be bound with null models.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step: a setter that runs after this point sets its
            // bit again and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseListItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelBanner = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDistance = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLocation = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model all five sub-models stay null, and the binders below
                // still run with null.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.banner
                    viewModelBanner = viewModel.getBanner();
                    // read viewModel.distance
                    viewModelDistance = viewModel.getDistance();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel the snapshot is 0x2, and 0x2 & 0x7 is 2, so all six
            // binders run, including bindViewModel on the root layout with the whole view model.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.location, viewModelLocation, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper));
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.imageView, (com.dralanor.trikot.viewmodels.ImageViewModel) (viewModelImage), (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper), null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.distanceView, viewModelDistance, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper));
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.bannerView, viewModelBanner, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper));
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) (lifecycleOwnerWrapper));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered with this binding.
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
