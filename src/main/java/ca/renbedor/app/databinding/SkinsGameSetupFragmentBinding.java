/*
 * Declares the binding contract for the skins_game_setup_fragment layout. It exposes each view of
 * that screen as a public final field, including two included child bindings for the scoring
 * settings section and the submit button, and it holds a bindable skins game setup view model and
 * a lifecycle owner wrapper. A concrete subclass supplies the setters and the actual binding. The
 * static inflate and bind overloads either inflate skins_game_setup_fragment or attach to an
 * existing view, and they return the result cast to this type.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.common.view.SponsorView;
import ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModel;

import com.google.android.material.textfield.TextInputEditText;

@SuppressLint("RestrictedApi")
public abstract class SkinsGameSetupFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final LinearLayout holeInputsContainer;
    @NonNull
    public final ConstraintLayout holeValuesConfigurationContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final TextView inputDescription;
    @NonNull
    public final TextView inputTitle;
    /**
     * This is the binding of an included layout, not a plain view, so its own variables are set
     * through that binding.
     */
    @NonNull
    public final GameSetupSectionBinding scoringSettingsContainer;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SponsorView sponsor;
    /**
     * Also an included layout's binding; its views are reached through this object.
     */
    @NonNull
    public final SubmitLoadingButtonBinding submitButton;
    @NonNull
    public final ConstraintLayout switchContainer;
    @NonNull
    public final TextView switchTitle;
    /**
     * Button here is the app's own ca.renbedor.app.common.view.Button, not
     * android.widget.Button.
     */
    @NonNull
    public final Button title;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final View topSeparator;

    /**
     * These fields are protected so that the concrete subclass can assign them in its setters; the
     * getters below only return them.
     */
    @Bindable
    protected SkinsGameSetupViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Each view argument is stored in the field of the same name; the local field count goes to
   * ViewDataBinding to size its table of observed fields.
   */
  protected SkinsGameSetupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View bottomSeparator, LinearLayout holeInputsContainer,
      ConstraintLayout holeValuesConfigurationContainer, ImageView icon,
      TextInputEditText input, TextView inputDescription, TextView inputTitle,
      GameSetupSectionBinding scoringSettingsContainer, NestedScrollView scrollView,
      SponsorView sponsor, SubmitLoadingButtonBinding submitButton,
      ConstraintLayout switchContainer, TextView switchTitle, Button title,
      SwitchCompat toggleSwitch, ConstraintLayout toolbar, View topSeparator      ) {
    super(_bindingComponent, _root, _localFieldCount);
          this.bottomSeparator = bottomSeparator;
          this.holeInputsContainer = holeInputsContainer;
          this.holeValuesConfigurationContainer = holeValuesConfigurationContainer;
          this.icon = icon;
          this.input = input;
          this.inputDescription = inputDescription;
          this.inputTitle = inputTitle;
          this.scoringSettingsContainer = scoringSettingsContainer;
          this.scrollView = scrollView;
          this.sponsor = sponsor;
          this.submitButton = submitButton;
          this.switchContainer = switchContainer;
          this.switchTitle = switchTitle;
          this.title = title;
          this.toggleSwitch = toggleSwitch;
          this.toolbar = toolbar;
          this.topSeparator = topSeparator;
  }
    public @Nullable SkinsGameSetupViewModel getViewModel() {
        return mViewModel;
    }
    public @Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * The implementation decides how setting these variables marks the binding dirty and updates
     * views.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable SkinsGameSetupViewModel ViewModel);
    /**
     * Uses the default binding component; the overload below accepts an explicit one.
     */
    @NonNull
    public static SkinsGameSetupFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkinsGameSetupFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates skins_game_setup_fragment into root and returns its binding;
        // the cast assumes that binding is this type.
        return (SkinsGameSetupFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.skins_game_setup_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SkinsGameSetupFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkinsGameSetupFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root to a
        // hierarchy.
        return (SkinsGameSetupFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.renbedor.app.R.layout.skins_game_setup_fragment, null, false, component);
    }
    @NonNull
    public static SkinsGameSetupFragmentBinding bind(@NonNull android.view.View view) {
        // Delegates to the overload below with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SkinsGameSetupFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from skins_game_setup_fragment.
        return (SkinsGameSetupFragmentBinding)bind(component, view, ca.renbedor.app.R.layout.skins_game_setup_fragment);
    }
  }
