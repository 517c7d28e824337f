/*
 * Abstract base for a team-row binding. It exposes the icon view, holds the lifecycle owner
 * wrapper and the team view model, and provides static factories that inflate or attach to the
 * team item layout. The setters are abstract, so a subclass decides how a new value reaches the
 * views. Factories without a component argument pass the default binding component.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayTeamViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class HoleByHoleMatchPlayTeamItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Read by the getters below. Only the subclass setters write these fields.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HoleByHoleMatchPlayTeamViewModel mViewModel;

  /**
   * The icon has already been located in the view hierarchy by the subclass and is handed in here.
   */
  protected HoleByHoleMatchPlayTeamItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable HoleByHoleMatchPlayTeamViewModel viewModel);

  @Nullable
  public HoleByHoleMatchPlayTeamViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component, so callers do not need to supply one.
   */
  @NonNull
  public static HoleByHoleMatchPlayTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
      ) {
    // Always inflates the team item layout. root and attachToRoot keep their LayoutInflater
    // meaning, so with attachToRoot false the parent only supplies layout parameters.
    return ViewDataBinding.<HoleByHoleMatchPlayTeamItemBinding>inflateInternal(inflater, R.layout.hole_by_hole_match_play_team_item, root, attachToRoot, component);
  }

  @NonNull
  public static HoleByHoleMatchPlayTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HoleByHoleMatchPlayTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root does not get layout parameters from
    // any container.
    return ViewDataBinding.<HoleByHoleMatchPlayTeamItemBinding>inflateInternal(inflater, R.layout.hole_by_hole_match_play_team_item, null, false, component);
  }

  /**
   * For a view that is already inflated from the team item layout, instead of creating a new one.
   */
  public static HoleByHoleMatchPlayTeamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HoleByHoleMatchPlayTeamItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the team item layout id, and the result is cast to this type.
    return (HoleByHoleMatchPlayTeamItemBinding)bind(component, view, R.layout.hole_by_hole_match_play_team_item);
  }
}
