/*
 * Abstract data binding for the welcome_fragment layout. It holds the seven child views as final
 * fields and keeps the view model and lifecycle owner wrapper for the generated subclass to apply.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.welcome_fragment. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The getters return whatever the subclass setters last
 * stored.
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
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class WelcomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button createAccount;

  @NonNull
  public final ImageView renbeDorLogo;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final ImageView sponsorLogo;

  @NonNull
  public final TextView subTitleLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Only the abstract setter assigns this, so it stays null until setViewModel runs; the getter
   * below can return null.
   */
  @Bindable
  protected WelcomeViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The subclass passes views it has already located in the inflated tree, so these fields are set
   * once and never change afterwards.
   */
  protected WelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button createAccount, ImageView renbeDorLogo, Button loginButton,
      TextView privacyPolicyButton, ImageView sponsorLogo, TextView subTitleLabel,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccount = createAccount;
    this.renbeDorLogo = renbeDorLogo;
    this.loginButton = loginButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.sponsorLogo = sponsorLogo;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

  @Nullable
  public WelcomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root supplies layout params but the view is
    // not added to it.
    return ViewDataBinding.<WelcomeFragmentBinding>inflateInternal(inflater, R.layout.welcome_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root view is detached and has no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeFragmentBinding>inflateInternal(inflater, R.layout.welcome_fragment, null, false, component);
  }

  @NonNull
  public static WelcomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from welcome_fragment; another layout would
    // yield a different binding type.
    return (WelcomeFragmentBinding)bind(component, view, R.layout.welcome_fragment);
  }
}
