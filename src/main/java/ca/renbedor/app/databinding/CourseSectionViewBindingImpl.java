/*
 * Binds course_section_view by mapping nine view slots and wiring four included child bindings. It
 * forwards lifecycle, invalidation and pending-work checks to those children. The static tables
 * tell mapBindings which include tags and ids go into which slot of the bindings array, and the
 * constructor casts those slots into fields. This binding has no variables of its own, so
 * executeBindings only clears its dirty flags and runs each child's pending bindings. The two
 * empty-view children are also observed as local fields 0 and 1, setting dirty bits 0x1 and 0x2.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class CourseSectionViewBindingImpl extends CourseSectionViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The nine slots are: 0 title, 1 frame layout, 2 linear layout, 3 and 4 the empty_view
        // includes, 5 and 6 the loading-item includes, and 7 and 8 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Includes under the view tagged for slot 1 land in slots 3 and 4. The constructor reads
        // slot 3 as emptyView and slot 4 as errorView, so this order must match those casts.
        sIncludes.setIncludes(1, 
            new String[] {"empty_view", "empty_view"},
            new int[] {3, 4},
            new int[] {R.layout.empty_view, R.layout.empty_view});
        sIncludes.setIncludes(2, 
            new String[] {"course_list_item_loading", "course_list_item_loading"},
            new int[] {5, 6},
            new int[] {R.layout.course_list_item_loading, R.layout.course_list_item_loading});
        // Views that have an id but no binding expression are found by id and stored at slots 7
        // (items) and 8 (loading_view).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @Nullable
    private final ca.renbedor.app.databinding.CourseListItemLoadingBinding firstLoadingItem;
    @Nullable
    private final ca.renbedor.app.databinding.CourseListItemLoadingBinding secondLoadingItem;

    public CourseSectionViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several top-level views. mapBindings walks all of them and fills a
        // nine-element array that the private constructor unpacks.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private CourseSectionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The local field count of 2 matches the two observed children, emptyView and errorView,
        // that onFieldChange handles.
        super(bindingComponent, roots[0], 2
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[3]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            , (android.widget.TextView) bindings[0]
            );
        // setContainedBinding links each child to this binding so the child follows its lifecycle
        // owner and rebinding.
        setContainedBinding(this.emptyView);
        setContainedBinding(this.errorView);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        // The tag was used as a marker while mapping. Clearing it leaves the view's tag free for
        // other uses.
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.firstLoadingItem = (ca.renbedor.app.databinding.CourseListItemLoadingBinding) bindings[5];
        setContainedBinding(this.firstLoadingItem);
        this.secondLoadingItem = (ca.renbedor.app.databinding.CourseListItemLoadingBinding) bindings[6];
        setContainedBinding(this.secondLoadingItem);
        this.title.setTag(null);
        setRootTag(roots);
        // Marks everything dirty so the first binding pass also reaches the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only the 0x4 invalidate-all bit remains set. The
                // children are invalidated one by one below.
                mDirtyFlags = 0x4L;
        }
        emptyView.invalidateAll();
        errorView.invalidateAll();
        firstLoadingItem.invalidateAll();
        secondLoadingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or any of its four children has pending work. The
            // checks run in order and stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (firstLoadingItem.hasPendingBindings()) {
            return true;
        }
        if (secondLoadingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so every included layout uses the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        firstLoadingItem.setLifecycleOwner(lifecycleOwner);
        secondLoadingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is emptyView and 1 is errorView. Any other id returns false, which reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(ca.renbedor.app.databinding.EmptyViewBinding EmptyView, int fieldId) {
        // Only field id 0, the whole-object change, sets the dirty bit. A change to a single
        // property of the child returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorView(ca.renbedor.app.databinding.EmptyViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because nothing here depends on them. Each
            // child then executes its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
        executeBindingsOn(errorView);
        executeBindingsOn(firstLoadingItem);
        executeBindingsOn(secondLoadingItem);
    }
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): errorView
        flag 2 (0x4L): set by invalidateAll
    flag mapping end*/
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
