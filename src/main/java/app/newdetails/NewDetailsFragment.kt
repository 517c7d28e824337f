/*
 * Screen that takes its dependencies from the app component, then, once the view exists, reads the
 * code name argument and collects the view model's news item flow. Each result moves the base
 * fragment between its loading, content and error states. The flow is collected in the view
 * lifecycle scope, so collection stops when the view is destroyed and starts again when it is
 * recreated.
 */
package app.newdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseStateFragment
import app.databinding.FragmentWebViewBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.NewsItem
import app.model.Result2
import kotlinx.coroutines.launch

/**
 * The details of a news item (the news list's next_details destination): its title in the tool
 * bar and its text in the web view, read by the code name of [NewDetailsFragmentArgs].
 */
class NewDetailsFragment : BaseStateFragment<FragmentWebViewBinding>() {
    val viewModel: NewDetailsViewModel by viewModels { viewModelFactory }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentWebViewBinding = FragmentWebViewBinding::inflate

    /**
     * The fields are assigned before super.onCreate runs, so anything the base class does there
     * already sees them. If no AppComponent is held, they stay unset.
     */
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
        setupToolbar(binding.appBarLayout.toolbar, showHomeUp = true)
        load()
    }

    /**
     * The error view's retry calls this again, which starts a new collection in the view scope.
     */
    private fun load() {
        val codename = NewDetailsFragmentArgs.fromBundle(requireArguments()).codename
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getNewsItem(codename).collect { result ->
                when (result) {
                    is Result2.Loading, is Result2.Loading2 -> showLoading()
                    is Result2.Success -> {
                        showContent()
                        // data is checked for null, so a success without an item shows the content
                        // state with no title or text filled in.
                        result.data?.let(::show)
                    }
                    is Result2.Error -> showError(result) { load() }
                    else -> {}
                }
            }
        }
    }

    private fun show(item: NewsItem) {
        binding.appBarLayout.toolbar.title = item.title
        // With a null base URL, relative links and images in the HTML have nothing to resolve
        // against; the text is loaded as UTF-8 HTML.
        binding.webView.loadDataWithBaseURL(null, item.text, "text/html", "UTF-8", null)
    }
}
