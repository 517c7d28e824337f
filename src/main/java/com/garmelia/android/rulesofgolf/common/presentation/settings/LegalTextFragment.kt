/*
 * Shows one legal text in a web view. onCreate fills the view model factory, text provider and
 * analytics from the component before the base class starts. onViewCreated picks the page from the
 * arguments, sets the toolbar title and follows the view model's content for that page. The base
 * fragment's showLoading, showContent and showError switch between the loading, content and error
 * states.
 */
package com.garmelia.android.rulesofgolf.common.presentation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.base.BaseStateFragment
import app.databinding.FragmentWebViewBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.observeLiveData
import app.model.LegalPage
import app.model.Result2
import definitions.SettingsViewModel

/**
 * A legal page of the settings (the next_common destination: about, terms of use, privacy
 * policy), chosen by the LegalPage ordinal in the "type" argument: its title in the tool bar and
 * its text in the web view.
 */
class LegalTextFragment : BaseStateFragment<FragmentWebViewBinding>() {
    val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentWebViewBinding = FragmentWebViewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let {
            viewModelFactory = it.mapProvider.get()
            textProvider = it.textProviderProvider.get()
            analytics = it.loggerProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments; a missing "type" reads as 0, the
        // first entry, and a number past the last entry throws.
        val page = LegalPage.entries[requireArguments().getInt("type")]
        val title = when (page) {
            LegalPage.ABOUT -> "settings_about_title"
            LegalPage.TERMS -> "settings_terms_title"
            LegalPage.THIRD_PARTY -> "settings_third_party_policy_title"
            LegalPage.PRIVACY_POLICY -> "settings_privacy_policy_title"
        }
        setupToolbar(binding.appBarLayout.toolbar, showHomeUp = true, title = textProvider.getText(title))
        // Retrying from the error view sets refreshTrigger to Unit; the other Result2 cases are
        // ignored.
        observeLiveData(viewModel.getSettingsContent(page)) { result ->
            when (result) {
                is Result2.Loading, is Result2.Loading2 -> showLoading()
                is Result2.Success -> {
                    showContent()
                    // The HTML goes in as a string with no base URL, so relative links in it have
                    // nothing to resolve against.
                    binding.webView.loadDataWithBaseURL(null, result.data.toString(), "text/html", "UTF-8", null)
                }
                is Result2.Error -> showError(result) { viewModel.refreshTrigger.value = Unit }
                else -> {}
            }
        }
    }
}
