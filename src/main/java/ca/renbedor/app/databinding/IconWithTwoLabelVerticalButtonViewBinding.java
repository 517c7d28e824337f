/*
 * Abstract binding for the icon_with_two_label_vertical_button_view layout. It exposes the icon
 * and two text views, plus four bindable variables: the lifecycle wrapper, background and text
 * colours as ints, and a two-text button view model. Getters return the stored fields, while the
 * setters are abstract, so the subclass can set dirty bits and schedule a rebind. The static
 * inflate and bind overloads end in inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconWithTwoLabelVerticalButtonViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Holds an int colour that stays 0 until its setter is called.
     */
    @Bindable
    protected int mBackgroundColor;
    /**
     * Holds an int colour for both text views that stays 0 until its setter is called.
     */
    @Bindable
    protected int mTextColor;
    @Bindable
    protected ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel mViewModel;

    /**
     * The concrete subclass picks these views out of its slot array and passes them here in this
     * order.
     */
    protected IconWithTwoLabelVerticalButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView text
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
        this.title = title;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setBackgroundColor(int backgroundColor);
    /**
     * Returns 0 until setBackgroundColor has run.
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }
    public abstract void setTextColor(int textColor);
    /**
     * Returns 0 until setTextColor has run.
     */
    public int getTextColor() {
        return mTextColor;
    }
    public abstract void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel viewModel);
    /**
     * Null until a view model is set, and the subclass binds null in that case.
     */
    @Nullable
    public ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static IconWithTwoLabelVerticalButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IconWithTwoLabelVerticalButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root may be null.
        return ViewDataBinding.<IconWithTwoLabelVerticalButtonViewBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.icon_with_two_label_vertical_button_view, root, attachToRoot, component);
    }
    @NonNull
    public static IconWithTwoLabelVerticalButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IconWithTwoLabelVerticalButtonViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means no parent layout params are applied to the
        // inflated root.
        return ViewDataBinding.<IconWithTwoLabelVerticalButtonViewBinding>inflateInternal(inflater, ca.renbedor.app.R.layout.icon_with_two_label_vertical_button_view, null, false, component);
    }
    public static IconWithTwoLabelVerticalButtonViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IconWithTwoLabelVerticalButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view whose root was inflated from this layout.
        return (IconWithTwoLabelVerticalButtonViewBinding)bind(component, view, ca.renbedor.app.R.layout.icon_with_two_label_vertical_button_view);
    }
}
