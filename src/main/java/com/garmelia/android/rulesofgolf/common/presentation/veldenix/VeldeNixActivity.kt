/*
 * Hosts VeldeNixFragment in the navigationHost container. onCreate first copies four dependencies
 * from the shared app component into the base activity's fields, then runs the base onCreate, then
 * adds the fragment on a fresh start. The view model is built lazily through the injected factory
 * the first time it is read.
 */
package com.garmelia.android.rulesofgolf.common.presentation.veldenix

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.base.BaseActivity
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.FragmentHostBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.report.VeldeNixFragment
import app.report.VeldeNixViewModel

class VeldeNixActivity : BaseActivity() {

    private val binding by lazy {
        FragmentHostBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<VeldeNixViewModel> { viewModelFactory }

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component?.let {
            val appComponent = (it as AppComponent)
            viewModelFactory = appComponent.mapProvider.get()
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
            licenseChecker = appComponent.licenseCheckerProvider.get()
        }

        super.onCreate(savedInstanceState)

        // This check limits the add to a fresh start. After recreation the fragment manager
        // restores the fragment by itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .commit {
                    setReorderingAllowed(true)
                    add<VeldeNixFragment>(R.id.navigationHost)
                }
        }
    }
}
