/*
 * Declares the binding for the match-play setup player row layout. It holds four views from that
 * layout (an image, initials, name and tee info) and two bindable variables, a player view model
 * and a lifecycle owner wrapper. Every static inflate and bind method ends in a ViewDataBinding
 * call with R.layout.match_play_setup_team_section_player_item, which yields the concrete
 * subclass. That subclass implements the two setters, writing the protected fields that the
 * getters here read back.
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
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupPlayerViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MatchPlaySetupTeamSectionPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView teeInfo;

  /**
   * Written by the subclass setter and passed to every view binder on each binding pass; it stays
   * null until a caller sets it.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Source of the row's child view models; while it is null, the binding pass hands null to each
   * binder.
   */
  @Bindable
  protected MatchPlaySetupPlayerViewModel mViewModel;

  /**
   * Stores the view references before any binding pass can run; _localFieldCount is forwarded to
   * ViewDataBinding as the number of observable fields this binding may watch.
   */
  protected MatchPlaySetupTeamSectionPlayerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView initials, TextView name, TextView teeInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.initials = initials;
    this.name = name;
    this.teeInfo = teeInfo;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is accepted and
   * clears the child models on the next pass.
   */
  public abstract void setViewModel(@Nullable MatchPlaySetupPlayerViewModel viewModel);

  @Nullable
  public MatchPlaySetupPlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel: the value is stored, marked dirty and a rebind is scheduled.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses DataBindingUtil's default component, so callers that never configured one get the same
   * result as the deprecated overload given that default.
   */
  @NonNull
  public static MatchPlaySetupTeamSectionPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates this layout into root (attached only when attachToRoot is true) and
   * returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static MatchPlaySetupTeamSectionPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchPlaySetupTeamSectionPlayerItemBinding>inflateInternal(inflater, R.layout.match_play_setup_team_section_player_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is detached and gets no parent-supplied layout
   * params.
   */
  @NonNull
  public static MatchPlaySetupTeamSectionPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchPlaySetupTeamSectionPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchPlaySetupTeamSectionPlayerItemBinding>inflateInternal(inflater, R.layout.match_play_setup_team_section_player_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is supplied the same way
   * as in inflate.
   */
  public static MatchPlaySetupTeamSectionPlayerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchPlaySetupTeamSectionPlayerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's binding is of this type, which holds when the view is the root
    // of this layout.
    return (MatchPlaySetupTeamSectionPlayerItemBinding)bind(component, view, R.layout.match_play_setup_team_section_player_item);
  }
}
