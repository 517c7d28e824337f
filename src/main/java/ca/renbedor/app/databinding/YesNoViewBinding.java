/*
 * Abstract data binding for the yes_no_view layout. It holds five views and keeps a
 * YesNoButtonViewModel and lifecycle owner wrapper for a generated subclass. Static inflate and
 * bind overloads all resolve to ViewDataBinding's inflateInternal or bind with
 * R.layout.yes_no_view. The forms without a component use the default one.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.common.YesNoButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class YesNoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView disabledAnswer;

  @NonNull
  public final LinearLayout enabledContainer;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yesButton;

  /**
   * Assigned only by the subclass setter, so the getter returns null until that setter runs.
   */
  @Bindable
  protected YesNoButtonViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The views arrive already located by the subclass; the fields are final and fixed for the
   * binding's lifetime.
   */
  protected YesNoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disabledAnswer, LinearLayout enabledContainer, TextView noButton, TextView title,
      TextView yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disabledAnswer = disabledAnswer;
    this.enabledContainer = enabledContainer;
    this.noButton = noButton;
    this.title = title;
    this.yesButton = yesButton;
  }

  public abstract void setViewModel(@Nullable YesNoButtonViewModel viewModel);

  @Nullable
  public YesNoButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root only supplies layout params unless attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YesNoViewBinding>inflateInternal(inflater, R.layout.yes_no_view, root, attachToRoot, component);
  }

  @NonNull
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<YesNoViewBinding>inflateInternal(inflater, R.layout.yes_no_view, null, false, component);
  }

  @NonNull
  public static YesNoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YesNoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from yes_no_view.
    return (YesNoViewBinding)bind(component, view, R.layout.yes_no_view);
  }
}
