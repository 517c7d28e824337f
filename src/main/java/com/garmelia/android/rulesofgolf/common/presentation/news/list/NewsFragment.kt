/*
 * Shows the news list, using a grid with two or three columns on tablets and a single column
 * otherwise. It loads news through a view model shared with the host activity. Observing loads,
 * filtered results and notification state is handed to helper objects built with this fragment.
 * Two result launchers are used: one starts the filter screen, whose selected filters are passed
 * to viewModel.filterNews; the other reacts to a playback result. pendingPermissionCheck is set
 * from outside and consumed once when the view is created.
 */
package com.garmelia.android.rulesofgolf.common.presentation.news.list

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseStateFragment
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.news.filter.NewsFilterActivity
import app.databinding.FragmentNewsBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.isPortrait
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.extensions.ViewVisibility.show
import app.model.NewsFilter
import app.newdetails.NewDetailsFragmentArgs
import app.news.NewsOutcomeHandler
import app.news.NewsSpanSizeLookup
import app.news.NewsViewModel
import app.news.NewsViewModelCollector
import app.news.NotificationStateCollector
import app.review.FragmentLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewsFragment : BaseStateFragment<FragmentNewsBinding>() {
    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    val viewModel: NewsViewModel by activityViewModels { viewModelFactory }
    /**
     * Created lazily on first access, with this fragment passed in.
     */
    val adapter by lazy {
        NewsVideoOpenHandler(this)
    }

    val listener by lazy { NewsLoadObserver(this) }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentNewsBinding = FragmentNewsBinding::inflate

    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory and providers are set before any
        // lifecycle work uses them.
        inject()
        super.onCreate(savedInstanceState)
    }

    private fun inject() {
        (ComponentHolder.component as AppComponent?)?.let {
            this.viewModelFactory = it.mapProvider.get()
            this.textProvider = it.textProviderProvider.get()
            this.analytics = it.loggerProvider.get()
            this.reviewAppUtils = it.createSdkFacade()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, showHomeUp = false, title = textProvider.getText("news_title"))
        val recyclerView = binding.recyclerView
        // On tablets the grid has 2 columns in portrait and 3 in landscape, and NewsSpanSizeLookup
        // decides how many columns each item spans.
        if (isTablet) {
            val layoutManager = GridLayoutManager(
                activity,
                if (requireActivity().isPortrait) 2 else 3
            )
            layoutManager.spanSizeLookup = NewsSpanSizeLookup(this)
            recyclerView.layoutManager = layoutManager
        } else {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        // The load runs every time the view is created, for example after returning from details
        // or after rotation.
        viewModel.loadNews()
        // This collector runs from view creation until the view is destroyed. The one below uses
        // launchWhenStarted, so it is suspended whenever the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            NewsViewModelCollector(this@NewsFragment).collect()
        }
        observeLiveData(viewModel.filteredNews, NewsOutcomeHandler(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NotificationStateCollector(this@NewsFragment).collect()
        }
        // The onboarding action is only observed when a check was requested and notification
        // permission is not granted.
        if (pendingPermissionCheck &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            viewModel.observeOnboardingAction()
        }
        // The flag is cleared in every case, so one request triggers at most one check.
        pendingPermissionCheck = false
    }

    private fun onRetryClicked(view: View) {
        viewModel.loadNews()
    }

    /**
     * Fills the error layout with localized texts and shows it; the retry button reloads news.
     */
    fun showConnectionError() {
        binding.errorLayout.errorTitleTv.text =
            textProvider.getText("error_connection_title")
        show(binding.errorLayout.errorTitleTv)
        binding.errorLayout.errorText.text =
            textProvider.getText("error_connection_message")
        show(binding.errorLayout.errorView)
        binding.errorLayout.retryButton.text =
            textProvider.getText("error_connection_retry_title")
        binding.errorLayout.retryButton.setOnClickListener(::onRetryClicked)
    }

    /**
     * Registering in property initializers happens while the fragment is constructed, which meets
     * the rule that launchers must be registered before the fragment is created.
     */
    val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFilterResult(it) }

    val reviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onReviewResult(it) }

    fun navigateToDetails(codename: String) {
        val args = NewDetailsFragmentArgs(codename)
        // The codename is the only argument the details destination receives.
        Navigation.findNavController(requireView()).navigate(R.id.next_details, args.toBundle())
    }

    private fun onFilterResult(it: ActivityResult) {
        if (it.resultCode == RESULT_OK) {
            // A missing intent or extra leaves the current filter unchanged. An empty list is
            // still passed on.
            it.data?.getParcelableArrayListExtra<NewsFilter>(NewsFilterActivity.KEY_RESULT)?.let {
                viewModel.filterNews(it)
            }
        }
    }

    private fun onReviewResult(it: ActivityResult) {
        if (it.resultCode == RESULT_OK) {
            // Only a true value counts; a missing extras bundle or key is treated as false.
            if (it.data?.extras?.getBoolean("10SecondsPlayed") == true) {
                val activity = requireActivity()
                reviewAppUtils.detachFrom(activity)
            }
        }
    }

    /**
     * Meant to be set before the view is created; onViewCreated reads it and then resets it.
     */
    var pendingPermissionCheck = false

    companion object {
        /**
         * The key under which bundle() stores an article codename.
         */
        const val KEY_ARTICLE_ID = "KEY_ARTICLE_ID"

        /**
         * Arguments of the news destination for one article (a deep link's codename).
         */
        fun bundle(codename: String): Bundle = bundleOf(KEY_ARTICLE_ID to codename)
    }
}
