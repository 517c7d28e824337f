/*
 * Declares the typed binding for an activity layout with a toolbar, a progress container and a
 * progress bar. It holds a view model and a LifecycleOwnerWrapper as bindable fields whose setters
 * the subclass supplies. The static inflate and bind overloads all pass that layout's resource id
 * to inflateInternal or ViewDataBinding.bind, so the runtime picks the matching binding class.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.ticketmaster.TicketmasterViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class TicketmasterActivityBinding extends ViewDataBinding {
  /**
   * The toolbar and progress container are set once from views the subclass looks up by id.
   */
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * The getters read these bindable fields, but only the subclass setters write them.
   */
  @Bindable
  protected TicketmasterViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount is passed on so ViewDataBinding can size its tracking of observable fields.
   */
  protected TicketmasterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar myToolbar, FrameLayout progressContainer, ProgressBar progressLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myToolbar = myToolbar;
    this.progressContainer = progressContainer;
    this.progressLoading = progressLoading;
  }

  public abstract void setViewModel(@Nullable TicketmasterViewModel viewModel);

  @Nullable
  public TicketmasterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static TicketmasterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketmasterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id mapping to a binding of this type.
    return ViewDataBinding.<TicketmasterActivityBinding>inflateInternal(inflater, R.layout.ticketmaster_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TicketmasterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TicketmasterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view gets no parent layout params and is not attached.
    return ViewDataBinding.<TicketmasterActivityBinding>inflateInternal(inflater, R.layout.ticketmaster_activity, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static TicketmasterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketmasterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the same layout id.
    return (TicketmasterActivityBinding)bind(component, view, R.layout.ticketmaster_activity);
  }
}
