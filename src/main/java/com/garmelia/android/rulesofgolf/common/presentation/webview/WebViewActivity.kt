/*
 * Shows one web page in a fragment. The starting intent must carry the ARG_URL and ARG_TITLE
 * extras, which onCreate copies into WebViewFragment arguments with branding turned off before
 * adding the fragment to fragmentContainer. Dependencies come from the shared app component and
 * are set before the base class's onCreate runs.
 */
package com.garmelia.android.rulesofgolf.common.presentation.webview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.base.BaseActivity
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.webview.WebViewFragment.Companion.ARG_TITLE
import com.garmelia.android.rulesofgolf.common.presentation.webview.WebViewFragment.Companion.ARG_URL
import app.databinding.FragmentContainerBinding2
import app.di.AppComponent
import app.di.ComponentHolder

class WebViewActivity : BaseActivity() {
    private val binding by lazy {
        FragmentContainerBinding2.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // When no component is held, none of the four fields is assigned here.
        ComponentHolder.component?.let {
            val appComponent = (it as AppComponent)
            viewModelFactory = appComponent.mapProvider.get()
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
            licenseChecker = appComponent.licenseCheckerProvider.get()
        }

        // Runs after the fields are assigned, so they are already in place when the base class's
        // onCreate executes.
        super.onCreate(savedInstanceState)

        supportFragmentManager
            .commit {
                setReorderingAllowed(true)
                // requireNotNull throws IllegalArgumentException when either extra is missing, so
                // a caller that omits the URL or title fails at creation.
                add<WebViewFragment>(
                    R.id.fragmentContainer,
                    args = WebViewFragment.createArguments(
                        url = requireNotNull(intent.getStringExtra(ARG_URL)),
                        title = requireNotNull(intent.getStringExtra(ARG_TITLE)),
                        showBranding = false,
                    ),
                )
            }
    }
}
