/*
 * Gives the settings screen typed fields for its toolbar and for its switches, buttons and labels.
 * Its inflate always inflates without a parent and goes straight to bind, so there is no attach
 * step and no parent to lend layout params. bind resolves nineteen required ids in alphabetical
 * field order and stops at the first one missing. It reads notificationsSwitchLabelTv without a
 * check, so that label alone may be null. A binding is built only after every required lookup
 * succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmelia.android.rulesofgolf.common.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutLbl;

  @NonNull
  public final TextView advancedDescriptionLbl;

  @NonNull
  public final SwitchCompat advancedSwitch;

  @NonNull
  public final TextView advancedTitleLbl;

  @NonNull
  public final TextView currentLanguageLbl;

  @NonNull
  public final TextView currentLanguageSv;

  @NonNull
  public final MaterialButton deviceSettingsButton;

  @NonNull
  public final MaterialButton deviceSettingsNotificationsButton;

  @NonNull
  public final TextView languageDescriptionTv;

  /**
   * This field is typed as LinearLayout, so the view under this id must be one, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final TextView notificationsOffTextView;

  @NonNull
  public final TextView notificationsSv;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  /**
   * This is the one optional view: it is null when the layout has no notificationsSwitchLabelTv,
   * so callers must check it before use.
   */
  @Nullable
  public final TextView notificationsSwitchLabelTv;

  @NonNull
  public final TextView privacyPolicyLbl;

  @NonNull
  public final TextView termsLbl;

  @NonNull
  public final TextView thirdPartyLbl;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView viewingModeSv;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutLbl, @NonNull TextView advancedDescriptionLbl, @NonNull SwitchCompat advancedSwitch, @NonNull TextView advancedTitleLbl, @NonNull TextView currentLanguageLbl, @NonNull TextView currentLanguageSv, @NonNull MaterialButton deviceSettingsButton, @NonNull MaterialButton deviceSettingsNotificationsButton, @NonNull TextView languageDescriptionTv, @NonNull LinearLayout notificationsContainer, @NonNull TextView notificationsOffTextView, @NonNull TextView notificationsSv, @NonNull SwitchCompat notificationsSwitch, @Nullable TextView notificationsSwitchLabelTv, @NonNull TextView privacyPolicyLbl, @NonNull TextView termsLbl, @NonNull TextView thirdPartyLbl, @NonNull MaterialToolbar toolbar, @NonNull TextView viewingModeSv) {
    this.rootView = rootView;
    this.aboutLbl = aboutLbl;
    this.advancedDescriptionLbl = advancedDescriptionLbl;
    this.advancedSwitch = advancedSwitch;
    this.advancedTitleLbl = advancedTitleLbl;
    this.currentLanguageLbl = currentLanguageLbl;
    this.currentLanguageSv = currentLanguageSv;
    this.deviceSettingsButton = deviceSettingsButton;
    this.deviceSettingsNotificationsButton = deviceSettingsNotificationsButton;
    this.languageDescriptionTv = languageDescriptionTv;
    this.notificationsContainer = notificationsContainer;
    this.notificationsOffTextView = notificationsOffTextView;
    this.notificationsSv = notificationsSv;
    this.notificationsSwitch = notificationsSwitch;
    this.notificationsSwitchLabelTv = notificationsSwitchLabelTv;
    this.privacyPolicyLbl = privacyPolicyLbl;
    this.termsLbl = termsLbl;
    this.thirdPartyLbl = thirdPartyLbl;
    this.toolbar = toolbar;
    this.viewingModeSv = viewingModeSv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One inflate only: SettingsFragment takes FragmentSettingsBinding::inflate as its inflater.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against and
    // nothing is attached; the caller places the returned root.
    View root = inflater.inflate(R.layout.fragment_settings, null, false);
    // A missing required id surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress; for example, if termsLbl is absent, the break leaves
    // id at R.id.termsLbl and the message names termsLbl, even though all fifteen earlier required
    // views were found.
    int id; missingId: {
      id = R.id.aboutLbl;
      TextView aboutLbl = ViewBindings.findChildViewById(rootView, id);
      if (aboutLbl == null) {
        break missingId;
      }

      id = R.id.advancedDescriptionLbl;
      TextView advancedDescriptionLbl = ViewBindings.findChildViewById(rootView, id);
      if (advancedDescriptionLbl == null) {
        break missingId;
      }

      id = R.id.advancedSwitch;
      // The generic lookup is cast to SwitchCompat on assignment, so a different widget under this
      // id throws ClassCastException instead of breaking out.
      SwitchCompat advancedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (advancedSwitch == null) {
        break missingId;
      }

      id = R.id.advancedTitleLbl;
      TextView advancedTitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (advancedTitleLbl == null) {
        break missingId;
      }

      id = R.id.currentLanguageLbl;
      TextView currentLanguageLbl = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguageLbl == null) {
        break missingId;
      }

      id = R.id.currentLanguageSv;
      TextView currentLanguageSv = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguageSv == null) {
        break missingId;
      }

      id = R.id.deviceSettingsButton;
      MaterialButton deviceSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsButton == null) {
        break missingId;
      }

      id = R.id.deviceSettingsNotificationsButton;
      MaterialButton deviceSettingsNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsNotificationsButton == null) {
        break missingId;
      }

      id = R.id.languageDescriptionTv;
      TextView languageDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (languageDescriptionTv == null) {
        break missingId;
      }

      id = R.id.notificationsContainer;
      // Here the generic lookup is cast to LinearLayout, and the same ClassCastException rule
      // holds.
      LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.notificationsOffTextView;
      TextView notificationsOffTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsOffTextView == null) {
        break missingId;
      }

      id = R.id.notificationsSv;
      TextView notificationsSv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSv == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      // This lookup neither sets id nor checks for null, so its absence never stops the binding;
      // id still holds R.id.notificationsSwitch, which was already found.
      TextView notificationsSwitchLabelTv = ViewBindings.findChildViewById(rootView, R.id.notificationsSwitchLabelTv);

      // id is reassigned before the next required lookup, so later failures are named correctly.
      id = R.id.privacyPolicyLbl;
      TextView privacyPolicyLbl = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLbl == null) {
        break missingId;
      }

      id = R.id.termsLbl;
      TextView termsLbl = ViewBindings.findChildViewById(rootView, id);
      if (termsLbl == null) {
        break missingId;
      }

      id = R.id.thirdPartyLbl;
      TextView thirdPartyLbl = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLbl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewingModeSv;
      TextView viewingModeSv = ViewBindings.findChildViewById(rootView, id);
      if (viewingModeSv == null) {
        break missingId;
      }

      // All nineteen required views are non-null here; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentSettingsBinding((LinearLayout) rootView, aboutLbl, advancedDescriptionLbl, advancedSwitch, advancedTitleLbl, currentLanguageLbl, currentLanguageSv, deviceSettingsButton, deviceSettingsNotificationsButton, languageDescriptionTv, notificationsContainer, notificationsOffTextView, notificationsSv, notificationsSwitch, notificationsSwitchLabelTv, privacyPolicyLbl, termsLbl, thirdPartyLbl, toolbar, viewingModeSv);
    }
    // getResourceName turns the int id left by the break into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
