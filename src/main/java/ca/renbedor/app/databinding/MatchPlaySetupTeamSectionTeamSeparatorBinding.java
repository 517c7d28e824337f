/*
 * Declares the binding for the team separator row of the match-play setup layout. It exposes no
 * child views; it has only two bindable variables, a general ViewModel and a lifecycle owner
 * wrapper. The static inflate and bind methods all lead to ViewDataBinding with
 * R.layout.match_play_setup_team_section_team_separator and return the concrete subclass. That
 * subclass implements the setters, and the getters here read the protected fields it writes.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModel;

public abstract class MatchPlaySetupTeamSectionTeamSeparatorBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and null until one is called.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Typed as the general ViewModel, so any subtype may be stored here.
   */
  @Bindable
  protected ViewModel mViewModel;

  /**
   * Passes no view references, since this layout exposes none.
   */
  protected MatchPlaySetupTeamSectionTeamSeparatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations may accept null.
   */
  public abstract void setViewModel(@Nullable ViewModel viewModel);

  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Supplies DataBindingUtil's default component to the overload below.
   */
  @NonNull
  public static MatchPlaySetupTeamSectionTeamSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchPlaySetupTeamSectionTeamSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchPlaySetupTeamSectionTeamSeparatorBinding>inflateInternal(inflater, R.layout.match_play_setup_team_section_team_separator, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static MatchPlaySetupTeamSectionTeamSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchPlaySetupTeamSectionTeamSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchPlaySetupTeamSectionTeamSeparatorBinding>inflateInternal(inflater, R.layout.match_play_setup_team_section_team_separator, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; the cast in the overload depends on it.
   */
  public static MatchPlaySetupTeamSectionTeamSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchPlaySetupTeamSectionTeamSeparatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MatchPlaySetupTeamSectionTeamSeparatorBinding)bind(component, view, R.layout.match_play_setup_team_section_team_separator);
  }
}
