/*
 * Defines the typed handle for the more_button_view layout. It exposes the icon image view and the
 * title text view, and holds two bindable inputs, a ButtonViewModel and a LifecycleOwnerWrapper,
 * that a concrete subclass pushes into those views. Callers get an instance through the static
 * inflate or bind factories, which pass the layout id to the data binding runtime. The setters are
 * abstract so the subclass can record each change and schedule a rebind, while the getters only
 * read the protected fields.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MoreButtonViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass while binding, and changed only through setLifecycleOwnerWrapper so the
   * change is recorded.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ButtonViewModel mViewModel;

  /**
   * Takes the icon and title views after the subclass has located them. They stay fixed for the
   * life of the binding.
   */
  protected MoreButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ButtonViewModel viewModel);

  @Nullable
  public ButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static MoreButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. When attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreButtonViewBinding>inflateInternal(inflater, R.layout.more_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static MoreButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<MoreButtonViewBinding>inflateInternal(inflater, R.layout.more_button_view, null, false, component);
  }

  @NonNull
  public static MoreButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only if the view was inflated from
    // more_button_view.
    return (MoreButtonViewBinding)bind(component, view, R.layout.more_button_view);
  }
}
