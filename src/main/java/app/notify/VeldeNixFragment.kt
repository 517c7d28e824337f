/*
 * Shows one level of a tree of sub-items named by a code name argument, loading them through an
 * activity-scoped view model and rendering its state flow. Tapping a row that has children pushes
 * another instance of this fragment for that row. Tapping a row that has a content page pushes the
 * detail fragment. Both go onto the back stack in the navigation host. Dependencies are pulled
 * from the app component in onCreate, before the base class runs.
 */
package app.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent2
import app.base.BaseBindingFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.show
import app.model.Result2
import app.model.VeldeNixSubItem
import app.repository2.commitWithBackStack
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.FragmentVeldeNixListBinding
import veldenix.VeldeNixFragment as VeldeNixDetailFragment

class VeldeNixFragment : BaseBindingFragment<FragmentVeldeNixListBinding>() {

    /**
     * Missing arguments give an empty toolbar title, while a missing code name means nothing is
     * logged or loaded.
     */
    private val title by lazy { arguments?.getString(ARG_TITLE) ?: "" }
    private val codeName by lazy { arguments?.getString(ARG_CODE_NAME) }

    private val adapter = VeldeNixAdapter(
        onItemClick = { title: String, codeName: String ->
            commitWithBackStack<VeldeNixFragment>(
                R.id.navigationHost,
                createArgs(title, codeName)
            )
        },
        onContentClick = { codeName ->
            commitWithBackStack<VeldeNixDetailFragment>(
                R.id.navigationHost,
                bundleOf(ARG_CODE_NAME to codeName)
            )
        }
    )

    // Shared with the hosting activity's view model store
    private val viewModel: VeldeNixViewModel by activityViewModels { viewModelFactory }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentVeldeNixListBinding =
        FragmentVeldeNixListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.apply {
            // If the holder's component is null, this whole assignment block is skipped.
            viewModelFactory = mapProvider.get()
            textProvider = textProviderProvider.get()
            analytics = loggerProvider.get()
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only this menu's entries are
        // shown.
        menu.clear()
        inflater.inflate(R.menu.menu_visual_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                // Close ends the whole activity, not just this level of the list.
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeName?.let { analytics.log(AnalyticsEvent2.VeldeNixSectionEvent(it)) }
        with(binding) {
            setupToolbar(appBarLayout.toolbar, true, title = title)
            appBarLayout.rolexLogoContainer.root.hide()
            veldeNixRv.adapter = adapter
            exampleSituationsTv.text =
                textProvider["browse_visual_search_example_situations_title"]
        }

        // The view model is shared by every instance in the activity, so loads started by other
        // instances also reach this collector. Collection runs only while the lifecycle is at
        // least started.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                renderState(it)
            }
        }

        // The collector is launched before loading starts. The initial Loading value falls through
        // renderState without changing the screen.
        codeName?.let { viewModel.loadSubItems(it) }
    }

    /**
     * Success replaces the whole adapter list and hides the error view. Error shows its message
     * with a retry that reloads the same code name. Loading and any other state leave the screen
     * unchanged.
     */
    private fun renderState(result: Result2<List<VeldeNixSubItem>>): Unit = with(binding) {
        when (result) {
            is Result2.Success -> {
                // hasSubItems is true only for a non-empty child list, so an item with zero
                // children but a content page opens only the detail screen.
                val items = result.data.map {
                    VeldeNixListItem(
                        it.title,
                        it.codeName,
                        it.items.isNotEmpty(),
                        it.veldeNixContentPage?.codeName
                    )
                }
                adapter.items.clear()
                adapter.items.addAll(items)
                // The list was mutated in place, so this full refresh is what makes the rows
                // redraw with the new data.
                adapter.notifyDataSetChanged()
                errorLayout.errorView.hide()
            }
            is Result2.Error -> {
                errorLayout.apply {
                    errorText.text = result.error.message
                    errorView.show()
                    retryButton.apply {
                        text = textProvider["label_try_again"]
                        setOnClickListener {
                            codeName?.let { viewModel.loadSubItems(it) }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {

        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_CODE_NAME = "ARG_CODE_NAME"

        /**
         * Builds the arguments that title and codeName read, and is used when pushing a child
         * level.
         */
        fun createArgs(title: String, codeName: String) = bundleOf(
            VeldeNixFragment.ARG_TITLE to title,
            VeldeNixFragment.ARG_CODE_NAME to codeName
        )
    }
}
