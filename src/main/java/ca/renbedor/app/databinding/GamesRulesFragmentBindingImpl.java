/*
 * Binds the games-rules screen to its view model. The constructor captures four views from the
 * inflated root and then calls invalidateAll, which schedules the first bind. The two setters
 * store a value, set a dirty bit and request a rebind. executeBindings then reads the title, back
 * button and rules list from the view model and passes them, with the lifecycle wrapper, to the
 * shared binder helpers. Any dirty bit rebinds all three views together.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;

import java.util.List;

public class GamesRulesFragmentBindingImpl extends GamesRulesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout root;
    private final Button backButton;
    private final TextView title;
    private final RecyclerView rulesList;
    /**
     * Dirty bits: 0x1 means the lifecycle wrapper changed, 0x2 means the view model changed, and
     * 0x4 means everything is invalid. It starts at -1 so that every bit reads as set until the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public GamesRulesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots: root, back button, title and rules list, at indices 0
        // to 3. No included layouts or id-only views exist, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GamesRulesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (LinearLayout) bindings[0];
        // Each captured view has its tag cleared once it is held in a field, so the tag used for
        // mapping does not stay on the view.
        this.root.setTag(null);
        this.backButton = (ca.renbedor.app.common.view.Button) bindings[1];
        this.backButton.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.rulesList = (RecyclerView) bindings[3];
        this.rulesList.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then queues the
        // first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 on its own already falls inside the
                // 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Without nested bindings, pending work is simply any dirty bit still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 match the ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false so the caller knows the variable was not taken.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModel) variable);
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
        // The property change is announced first, then requestRebind schedules executeBindings
        // instead of running it inline.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false because the super call registered zero observed local fields,
        // so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the bind then
        // sets fresh bits and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModel viewModel = mViewModel;
        List viewModelRules = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        int trikotViewmodelsBindingRecyclerViewAdapter1Viewlayout = 0;

        // 0x7 is 0x1, 0x2 and 0x4 combined, so a change to either variable or a full invalidation
        // re-reads all three values.
        if ((dirtyFlags & 0x7L) != 0) {



                // If the view model is null, rules, back button and title stay null and are passed
                // to the binders as null.
                if (viewModel != null) {
                    // read viewModel.rules
                    viewModelRules = viewModel.getRules();
                    // read viewModel.backButton
                    viewModelBackButton = viewModel.getBackButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                // read @layout/game_rules_item
                trikotViewmodelsBindingRecyclerViewAdapter1Viewlayout = R.layout.game_rules_item;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.backButton, viewModelBackButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
            // The rules list, the row layout and the wrapper go to the shared helper that fills
            // the RecyclerView.
            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.rulesList, viewModelRules, trikotViewmodelsBindingRecyclerViewAdapter1Viewlayout, lifecycleOwnerWrapper);
        }
    }
}
