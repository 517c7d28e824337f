/*
 * Displays one URL in a WebView, with toolbar actions for back, forward and reload, a loading
 * indicator and an error panel with a retry button. onViewCreated sets up the toolbar, then
 * configureWebView installs the settings and both clients, and only then does reloadPage start
 * loading, so the first load already reports progress and errors. A main-frame error shows the
 * error panel, retry hides it and loads again, and system back moves through the WebView history
 * before leaving.
 */
package com.garmelia.android.rulesofgolf.common.presentation.webview

import app.analytics.AnalyticsEvent2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.BaseBindingFragment
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.FragmentWebViewBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show

class WebViewFragment : BaseBindingFragment<FragmentWebViewBinding>() {
    companion object {
        const val ARG_URL = "ARG_URL"
        const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SHOW_BRANDING = "ARG_SHOW_BRANDING"

        /**
         * Packs the values under the keys the lazy properties below read back. The URL and title
         * keys are also the intent extra names that WebViewActivity expects.
         */
        fun createArguments(
            url: String,
            title: String,
            showBranding: Boolean,
        ): Bundle {
            return bundleOf(
                ARG_URL to url,
                ARG_TITLE to title,
                ARG_SHOW_BRANDING to showBranding,
            )
        }
    }

    private val urlArgument by lazy {
        arguments?.getString(ARG_URL)
    }
    private val titleArgument by lazy {
        arguments?.getString(ARG_TITLE)
    }

    private val showBrandingArgument by lazy {
        // getBoolean returns false for a missing key, and the elvis covers a null arguments
        // bundle, so branding stays off unless it is passed as true.
        arguments?.getBoolean(ARG_SHOW_BRANDING) ?: false
    }
    override fun createBindingInflater(): (LayoutInflater) -> FragmentWebViewBinding {
        return FragmentWebViewBinding::inflate
    }

    private val isShowBranding: Boolean
        get() {
            return showBrandingArgument
        }

    /**
     * Returns true for the three web actions even when there is no history to move through. Any
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = with(binding) {
        when (item.itemId) {
            R.id.action_back -> if (webView.canGoBack()) webView.goBack()
            R.id.action_forward -> if (webView.canGoForward()) webView.goForward()
            R.id.action_reload -> webView.reload()
            else -> return@with super.onOptionsItemSelected(item)
        }
        true
    }

    /**
     * Hides any earlier error before loading. With no URL argument nothing is loaded, and the
     * error panel just stays hidden.
     */
    private fun reloadPage() = with(binding) {
        errorLayout.errorView.hide()
        urlArgument?.let(webView::loadUrl)
    }

    private fun configureWebView() {
        with(binding) {
            WebView.setWebContentsDebuggingEnabled(false)

            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            errorLayout.retryButton.apply {
                text = textProvider.get("label_try_again")
                setOnClickListener(::onRetryClick)
            }

            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    e: WebResourceError?,
                ) {
                    // Failed subresources leave the page as it is. A null request compares unequal
                    // to false, so it is handled like a main-frame failure.
                    if (request?.isForMainFrame == false) {
                        super.onReceivedError(view, request, e)
                        return
                    }
                    // A DNS failure gets a title plus a connection message. Every other code,
                    // including a null error, hides the title and shows the general text.
                    when (e?.errorCode) {
                        WebViewClient.ERROR_HOST_LOOKUP -> {
                            binding.errorLayout.errorTitleTv.text = textProvider
                                .get("error_connection_title")
                            binding.errorLayout.errorTitleTv.show()
                            binding.errorLayout.errorText.text = textProvider
                                .get("error_connection_message")
                        }
                        else -> {
                            binding.errorLayout.errorTitleTv.hide()
                            binding.errorLayout.errorText.text = textProvider
                                .get("error_general_title")
                        }
                    }
                    binding.errorLayout.errorView.show()

                    super.onReceivedError(view, request, e)
                }
            }

            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The loading view stays visible for any progress below 100 and hides when the
                    // page reports 100.
                    binding.loadingLayout.loadingView.setVisible(newProgress != 100)
                    super.onProgressChanged(view, newProgress)
                }
            }
        }
    }

    private fun onRetryClick(view: View) {
        reloadPage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    // The callback disables itself before re-dispatching. Otherwise onBackPressed
                    // would land in this callback again instead of the next handler or the
                    // activity's default.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component?.let {
            val appComponent = (it as AppComponent)
            viewModelFactory = appComponent.mapProvider.get()
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
        }
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater.apply { inflate(R.menu.menu_webview, menu) })
    }

    override fun onDestroyView() {
        // Destroys the WebView, releasing its page, before the base class runs its view teardown.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the event each time the view is created, including when the fragment returns from
        // the back stack.
        analytics.log(AnalyticsEvent2.NewsTabEvent)
        setupToolbar(binding.appBarLayout.toolbar, true, !isShowBranding, titleArgument)
        configureWebView()
        reloadPage()
        // The logo container and the custom navigation icon appear only when branding was passed
        // as true.
        binding.appBarLayout.rolexLogoContainer.root.setVisible(isShowBranding)
        if (isShowBranding) {
            setupPartnershipIcon()
            binding.appBarLayout.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_randa)
        }
    }
}
