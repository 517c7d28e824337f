/*
 * Runs the settings screen: it takes its view-model factory, text provider and analytics from the
 * app component, fills every label from the text provider and wires click and switch handlers. The
 * screen opens legal pages, open-source licences, notification settings and language settings.
 * Each onStart reads the system notification state into the notifications switch and starts
 * collecting the shared expertModeEnabled flow into the advanced switch through
 * SwitchStateCollector. Toggling the advanced switch writes back through setExpertMode. The
 * injected fields are assigned in onCreate before super.onCreate, and the view model, labels and
 * listeners all read them later.
 */
package com.garmelia.android.rulesofgolf.common.presentation.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.FragmentSettingsBinding
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.base.BaseBindingFragment
import app.di.AppComponent as AppComponentImpl
import app.di.ComponentHolder
import app.expertmode.ExpertModeViewModel
import app.extensions.openNotificationSettings
import app.model.LegalPage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>() {

    override fun createBindingInflater() = FragmentSettingsBinding::inflate
    /**
     * The view model is scoped to the host activity, so other fragments of that activity see the
     * same expert-mode state. The factory lambda is read only when viewModel is first used, which
     * is after onCreate has set viewModelFactory.
     */
    val viewModel by activityViewModels<ExpertModeViewModel> { viewModelFactory }
    /**
     * Holds the running collection of expertModeEnabled so the next onStart can cancel it before
     * starting another.
     */
    private var switchStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponentImpl?)?.apply {
            viewModelFactory = mapProvider.get()
            textProvider = textProviderProvider.get()
            analytics = loggerProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached in onViewCreated, which runs before onStart. A CompoundButton
        // fires its listener only when the checked value changes, so applyNotificationsVisibility
        // runs here only if the system state differs from the switch. For example, an unchecked
        // switch with notifications enabled hides the hint and button.
        binding.notificationsSwitch.isChecked = NotificationManagerCompat.from(requireContext())
            .areNotificationsEnabled()

        // The template is expected to take one string argument, filled with the display name of
        // the first configured locale. For example, a "%s" template on an English device yields
        // "English".
        binding.currentLanguageLbl.text = String.format(
            textProvider.getText("current_language_template"),
            resources.configuration.locales.get(0).displayLanguage
        )

        // A new collector starts on every onStart in lifecycleScope and the previous one is
        // cancelled first, so only one collection of expertModeEnabled runs at a time.
        switchStateJob?.cancel()
        switchStateJob = lifecycleScope.launch {
            // The collector runs inside the fragment's lifecycleScope, so it writes to the switch
            // on the main thread.
            val switchStateCollector = SwitchStateCollector(this@SettingsFragment)
            viewModel.expertModeEnabled.collect(switchStateCollector)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        setupToolbar(
            binding.toolbar,
            true,
            false,
            textProvider.getText("settings_title")
        )

        binding.notificationsContainer.setOnClickListener(::onNotificationsContainerClick)
        binding.aboutLbl.run {
            text = textProvider.getText("settings_about_title")
            setOnClickListener(::onAboutClick)
        }
        binding.privacyPolicyLbl.run {
            text = textProvider.getText("settings_privacy_policy_title")
            setOnClickListener(::onPrivacyPolicyClick)
        }
        binding.thirdPartyLbl.run {
            text = textProvider.getText("settings_third_party_policy_title")
            setOnClickListener(::onThirdPartyClick)
        }
        binding.termsLbl.run {
            text = textProvider.getText("settings_terms_title")
            setOnClickListener(::onTermsClick)
        }
        binding.deviceSettingsButton.setOnClickListener(::onDeviceSettingsClick)
        binding.advancedSwitch.setOnCheckedChangeListener(::onAdvancedModeCheckedChanged)
        binding.notificationsOffTextView.text = textProvider.getText("settings_notifications_news_subtitle")
        // This binding field is nullable, so the label exists only in some layout variants and is
        // skipped when absent.
        binding.notificationsSwitchLabelTv?.text = textProvider.getText("settings_notifications_news_title")
        binding.notificationsSwitch.setOnCheckedChangeListener(::applyNotificationsVisibility)
        binding.deviceSettingsNotificationsButton.setOnClickListener(::onNotificationSettingsClick)
        binding.currentLanguageSv.text = textProvider.getText("settings_language_title")
        binding.advancedTitleLbl.text = textProvider.getText("settings_viewing_mode_advanced_title")
        binding.viewingModeSv.text = textProvider.getText("settings_viewing_mode_title")
        binding.advancedDescriptionLbl.text = textProvider.getText("settings_viewing_mode_advanced_subtitle")
        binding.deviceSettingsNotificationsButton.text = textProvider.getText("go_device_settings")
        binding.deviceSettingsButton.text = textProvider.getText("go_device_settings")
        binding.languageDescriptionTv.text = textProvider.getText("settings_language_current_subtitle")
        binding.notificationsSv.text = textProvider.getText("settings_notifications_title")

        setupPartnershipIcon()
    }

    /**
     * Tapping the container and tapping the device settings button both open the same notification
     * settings.
     */
    private fun onNotificationsContainerClick(view: View) {
        openNotificationSettings()
    }

    private fun onNotificationSettingsClick(view: View) {
        openNotificationSettings()
    }

    private fun onAboutClick(view: View) {
        analytics.track(AnalyticsEvent.SettingsAboutRulesEvent)
        openPage(LegalPage.ABOUT)
    }

    private fun onPrivacyPolicyClick(view: View) {
        analytics.track(AnalyticsEvent.SettingsPrivacyPolicyEvent)
        openPage(LegalPage.PRIVACY_POLICY)
    }

    private fun onThirdPartyClick(view: View) {
        openPage(LegalPage.THIRD_PARTY)
    }

    private fun onTermsClick(view: View) {
        analytics.track(AnalyticsEvent.SettingsTermsOfUseEvent)
        openPage(LegalPage.TERMS)
    }

    private fun onDeviceSettingsClick(view: View) {
        // On API 33 and above, this opens the per-app language screen for this package. Older
        // versions get the system-wide locale settings instead.
        if (Build.VERSION.SDK_INT >= 33) {
            val context = requireContext()
            Intent(
                Settings.ACTION_APP_LOCALE_SETTINGS,
                Uri.parse("package:${context.packageName}")
            ).apply { context.startActivity(this) }
        } else {
            Intent(Settings.ACTION_LOCALE_SETTINGS).apply { requireContext().startActivity(this) }
        }
    }

    /**
     * The new state is sent to the view model first. Enabling also calls observeAdvanceModeShown,
     * which disabling does not.
     */
    private fun onAdvancedModeCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.setExpertMode(isChecked)

        if (isChecked) {
            analytics.track(AnalyticsEvent.SettingsEnabledAdvancedModeEvent)

            viewModel.observeAdvanceModeShown()
        } else {
            analytics.track(AnalyticsEvent.SettingsDisabledAdvancedModeEvent)
        }
    }

    private fun applyNotificationsVisibility(button: CompoundButton, isChecked: Boolean) {
        // A checked switch hides the "notifications off" hint and its settings button; an
        // unchecked one shows both.
        val visibility = if (isChecked) View.GONE else View.VISIBLE

        binding.notificationsOffTextView.visibility = visibility
        binding.deviceSettingsNotificationsButton.visibility = visibility
    }

    fun openPage(page: LegalPage) {
        when (page) {
            LegalPage.THIRD_PARTY -> {
                // The title has to be set before the activity starts for the licence screen to
                // show it.
                OssLicensesMenuActivity.setActivityTitle(textProvider.getText("settings_third_party_policy_title"))
                startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
            }

            else -> requireView().findNavController()
                .navigate(R.id.next_common, bundleOf("type" to page.ordinal))
        }
    }

    /**
     * Writes each emitted expert-mode value into the advanced switch through the fragment's
     * binding, so the switch follows the view model.
     */
    class SwitchStateCollector(
        private val fragment: SettingsFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.advancedSwitch.isChecked = value
        }
    }
}
