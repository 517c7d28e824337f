/*
 * Pushes an EmptyViewViewModel and a LifecycleOwnerWrapper onto the views of empty_view. Each
 * setter stores its value, sets its dirty bit, notifies observers of that property and asks for a
 * rebind, and setVariable routes the integer ids 3 and 6 to those setters. executeBindings takes
 * and clears the dirty bits under the lock, reads the button, message, text button, title and icon
 * sub-view-models, and hands each to its binder together with the lifecycle wrapper. Any dirty bit
 * reruns all six binders, including the one that binds the whole view model to the root layout.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.GolfImageViewModelBinder;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class EmptyViewBindingImpl extends EmptyViewBinding  {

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
    private final LinearLayout mboundView0;

    public EmptyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size. Indices 0 to 5 hold the root layout, icon, title, message,
        // button and subtitle, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[5]
            , (TextView) bindings[2]
            );
        this.button.setTag(null);
        this.icon.setTag(null);
        // The root LinearLayout is kept here because the abstract class has no field for it, yet
        // executeBindings binds the view model to it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no variable behind it (see the mapping below). Setting it
                // alone is enough, since every binding checks the 0x7 mask.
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
        // Any id other than 3 or 6 returns false, telling the caller this layout has no such
        // variable.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((EmptyViewViewModel) variable);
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
            // OR keeps any bit set by the other setter that executeBindings has not yet consumed.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EmptyViewViewModel ViewModel) {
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
            // Copying and zeroing under the lock means a setter that runs during this pass marks a
            // fresh bit for a later rebind instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonViewModel textButtonViewModel = null;
        LabelViewModel labelViewModelViewModelMessage = null;
        ButtonViewModel buttonViewModel = null;
        ImageViewModel imageViewModelViewModelIcon = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        EmptyViewViewModel viewModel = mViewModel;
        LabelViewModel labelViewModelViewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model all five sub-view-models stay null, and the binders below
                // still receive those nulls.
                if (viewModel != null) {
                    // read viewModel.button
                    buttonViewModel = viewModel.getButton();
                    // read viewModel.message
                    labelViewModelViewModelMessage = viewModel.getMessage();
                    // read viewModel.textButton
                    textButtonViewModel = viewModel.getTextButton();
                    // read viewModel.title
                    labelViewModelViewModelTitle = viewModel.getTitle();
                    // read viewModel.icon
                    imageViewModelViewModelIcon = viewModel.getIcon();
                }
        }
        // The mask covers all three flags, so setting only the lifecycle wrapper (0x1 & 0x7 = 0x1)
        // still rebinds all six views.
        if ((dirtyFlags & 0x7L) != 0) {
            ButtonBinding.bindButton(this.button, buttonViewModel, lifecycleOwnerWrapper);
            GolfImageViewModelBinder.bind(this.icon, imageViewModelViewModelIcon, lifecycleOwnerWrapper, null, null);
            // The root LinearLayout is bound to the whole EmptyViewViewModel, not to one of its
            // parts.
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.message, labelViewModelViewModelMessage, lifecycleOwnerWrapper);
            ButtonBinding.bindButton(this.subTitle, textButtonViewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, labelViewModelViewModelTitle, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
