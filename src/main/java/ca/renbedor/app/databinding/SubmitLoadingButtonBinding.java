/*
 * Declares the typed binding for the submit_loading_button layout. It exposes the progress bar,
 * the icon and the text view, and holds the view model and LifecycleOwnerWrapper as bindable
 * fields whose setters the subclass must supply. Every static inflate and bind overload ends in
 * inflateInternal or ViewDataBinding.bind with that layout id, so the object it returns is the
 * binding the runtime pairs with that layout.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class SubmitLoadingButtonBinding extends ViewDataBinding {
  /**
   * These view handles are final and are assigned once, from the subclass's mapped views.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView submitRoundIcon;

  @NonNull
  public final TextView submitRoundText;

  /**
   * The getters read these bindable fields, but only the subclass setters write them.
   */
  @Bindable
  protected LoadingButtonViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected SubmitLoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView submitRoundIcon, TextView submitRoundText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.submitRoundIcon = submitRoundIcon;
    this.submitRoundText = submitRoundText;
  }

  public abstract void setViewModel(@Nullable LoadingButtonViewModel viewModel);

  @Nullable
  public LoadingButtonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component; root supplies the layout params, and attachToRoot decides whether
   * the inflated view is added to it.
   */
  @NonNull
  public static SubmitLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubmitLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses which binding class inflateInternal creates, and the cast relies on
    // that pairing.
    return ViewDataBinding.<SubmitLoadingButtonBinding>inflateInternal(inflater, R.layout.submit_loading_button, root, attachToRoot, component);
  }

  @NonNull
  public static SubmitLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubmitLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<SubmitLoadingButtonBinding>inflateInternal(inflater, R.layout.submit_loading_button, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static SubmitLoadingButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubmitLoadingButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from submit_loading_button.
    return (SubmitLoadingButtonBinding)bind(component, view, R.layout.submit_loading_button);
  }
}
