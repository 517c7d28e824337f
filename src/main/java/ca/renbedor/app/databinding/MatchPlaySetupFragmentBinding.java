/*
 * Abstract binding for match_play_setup_fragment, which exposes the layout's views as final
 * fields. Two of those fields are bindings for included layouts, one for the scoring settings
 * section and one for the submit button. The class also holds two bindable variables, a
 * LifecycleOwnerWrapper and a MatchPlaySetupViewModel. Their setters are left to the concrete
 * subclass, and the getters return whatever was last stored, which is null before the first set.
 * The static inflate and bind overloads resolve to ViewDataBinding with this layout id, and use
 * DataBindingUtil's default component when none is given.
 */
package ca.renbedor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.renbedor.app.R;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class MatchPlaySetupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView players;

  /**
   * This is a nested binding for an included layout rather than a view, and the concrete class
   * sets its variables during its own binding pass.
   */
  @NonNull
  public final GameSetupSectionBinding scoringSettingsContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Also an included-layout binding, driven the same way as scoringSettingsContainer.
   */
  @NonNull
  public final SubmitLoadingButtonBinding submitButton;

  @NonNull
  public final View teamABackground;

  @NonNull
  public final View teamBBackground;

  @NonNull
  public final ImageView teamSectionIcon;

  @NonNull
  public final View teamSectionSeparator;

  @NonNull
  public final TextView teamSectionTitle;

  @NonNull
  public final ConstraintLayout teamsContainer;

  /**
   * Button here is the app's own view class from common.view, not android.widget.Button.
   */
  @NonNull
  public final Button title;

  @NonNull
  public final ConstraintLayout toolbar;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected MatchPlaySetupViewModel mViewModel;

  /**
   * Every view argument is non-null, so the layout must contain each of these views and included
   * layouts.
   */
  protected MatchPlaySetupFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, @NonNull final ImageView icon, @NonNull final RecyclerView players,
      @NonNull final GameSetupSectionBinding scoringSettingsContainer,
      @NonNull final NestedScrollView scrollView,
      @NonNull final SubmitLoadingButtonBinding submitButton, @NonNull final View teamABackground,
      @NonNull final View teamBBackground, @NonNull final ImageView teamSectionIcon,
      @NonNull final View teamSectionSeparator, @NonNull final TextView teamSectionTitle,
      @NonNull final ConstraintLayout teamsContainer, @NonNull final Button title,
      @NonNull final ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.players = players;
    this.scoringSettingsContainer = scoringSettingsContainer;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.teamABackground = teamABackground;
    this.teamBBackground = teamBBackground;
    this.teamSectionIcon = teamSectionIcon;
    this.teamSectionSeparator = teamSectionSeparator;
    this.teamSectionTitle = teamSectionTitle;
    this.teamsContainer = teamsContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    // Returns null until a wrapper has been set.
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable MatchPlaySetupViewModel viewModel);

  @Nullable
  public MatchPlaySetupViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static MatchPlaySetupFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchPlaySetupFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    return ViewDataBinding.<MatchPlaySetupFragmentBinding>inflateInternal(inflater, R.layout.match_play_setup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MatchPlaySetupFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchPlaySetupFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MatchPlaySetupFragmentBinding>inflateInternal(inflater, R.layout.match_play_setup_fragment, null, false, component);
  }

  public static MatchPlaySetupFragmentBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchPlaySetupFragmentBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // view is expected to be the root of a match_play_setup_fragment layout, which is what lets
    // the result be cast to this type.
    return (MatchPlaySetupFragmentBinding)bind(component, view, R.layout.match_play_setup_fragment);
  }
}
