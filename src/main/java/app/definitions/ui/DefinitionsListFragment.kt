/*
 * Lists definitions, or clarifications when the clarificationMode argument is true, beside a
 * letter index bar. onCreate takes the view-model factory, text provider and analytics from the
 * app component before calling super.onCreate, and onViewCreated then sets up the views, runs the
 * use case and observes its result. Each success rebuilds the entries, flags each place where the
 * first character of consecutive titles changes, and appends a Marker. Tapping an entry opens
 * DefinitionInfoFragment. On tablets it replaces the detail pane, and the first entry opens by
 * itself; on phones it is added over the list with a back-stack entry.
 */
package app.definitions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.base.BaseStateFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.expertmode.ExpertModeViewModel
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.model.Result2
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.FragmentDefinitionsListBinding
import app.definitions.DefinitionListAdapter as DefinitionsListAdapter
import app.media.GlossaryEntry as DefinitionInfoItem
import app.media.RuleMappers.toDefinitionEntry
import definitioninfo.DefinitionInfoFragment

class DefinitionsListFragment : BaseStateFragment<FragmentDefinitionsListBinding>() {

    override fun createBindingInflater(): (LayoutInflater) -> FragmentDefinitionsListBinding =
        FragmentDefinitionsListBinding::inflate

    /**
     * Read once on first use; no arguments, or no such key, gives false.
     */
    private val clarificationMode by lazy {
        arguments?.getBoolean("clarificationMode", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate, so they are already in place while the base class's
        // onCreate runs; with no AppComponent registered, the let block is skipped.
        val appComponent = ComponentHolder.getComponent<AppComponent>()

        appComponent?.let {
            viewModelFactory = it.mapProvider.get()
            textProvider = it.textProviderProvider.get()
            analytics = it.loggerProvider.get()
        }

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Both view models are scoped to the activity and built by the injected factory on first
     * access, which comes after onCreate has set that factory.
     */
    private val viewModel: DefinitionsViewModel by activityViewModels { viewModelFactory }

    private val viewModelForExpertMode: ExpertModeViewModel by activityViewModels { viewModelFactory }

    private fun isClarificationMode(): Boolean = clarificationMode

    private fun setupViews() {
        val emptyText =  if (isClarificationMode()) {
            textProvider.getText("definitions_clarifications_title")
        } else {
            textProvider.getText("common_definitions_title")
        }

        // Phones get a full toolbar; tablets only set the title text, tint the back button and
        // wire it up. Safe calls skip any view the binding lacks.
        if (!isTablet()) {
            binding.toolbar?.let { setupToolbar(it, false, title =  emptyText) }
        } else {
            binding.toolbarTitleTextView?.text = emptyText

            binding.backBtnToolbar?.apply {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                setOnClickListener { onBackClicked(it) }
            }
        }
        binding.recyclerView.apply {
            setLayoutManager(LinearLayoutManager(context))
            setIndexBarTextColor(R.color.iconTintSelectedCommonColor)
            setIndexBarStrokeVisibility(false)
            setIndexBarTransparentValue(0f)
            setIndexTextSize(10)
        }
    }

    /**
     * On a tablet back goes through the activity's back handling; on a phone it closes the
     * activity.
     */
    private fun onBackClicked(view: View) {
        if (isTablet()) {
            requireActivity().onBackPressed()
        } else {
            requireActivity().finish()
        }
    }

    private fun openDetailFragment(definition: DefinitionInfoItem.Definition) {
        val args = bundleOf(
            "codeName" to definition.codeName,
            "hasPopupBackContent" to false,
            "clarificationMode" to isClarificationMode(),
            "fromTapViewButton" to false
        )

        // Tablets replace the detail pane without a back-stack entry, so each tap swaps the shown
        // definition; phones add it over the list and record it, so back returns to the list.
        if (isTablet()) {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.detailsContaner, DefinitionInfoFragment::class.java, args, null)
                .commit()

        } else {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.fragmentContainer, DefinitionInfoFragment::class.java, args, null)
                .addToBackStack(DefinitionInfoFragment::class.java.name)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        binding.toolbar?.apply {
            // Clearing first keeps repeated calls from stacking duplicate items in the toolbar
            // menu.
            this.menu.clear()
            inflater.inflate(R.menu.menu_definitions_list, this.menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close) {
            requireActivity().finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.track(AnalyticsEvent.DefinitionClarificationsListEvent)

        setupViews()

        // A new LiveData is built on each onViewCreated and replaces the one held by the shared
        // view model.
        viewModel.definitionsLiveData = viewModel
            .getAllDefinitions
            .execute(isClarificationMode())
            .asLiveData()

        observeLiveData(viewModel.definitionsLiveData) { result ->
            when (result) {
                is Result2.Loading -> showLoading()

                is Result2.Success -> {
                    showContent()
                    binding.recyclerView.visibility = View.VISIBLE

                    val categories = mutableListOf<DefinitionInfoItem>()
                    val definitions = result.data

                    if (definitions.isNotEmpty()) {
                        // Example: titles Ball, Bunker, Club. At i=0, B differs from the empty
                        // previous value, so entry 0 gets B; at i=1 nothing changes; at i=2, C
                        // differs, so entry 1 gets endSection and entry 2 gets C.
                        for(i in definitions.indices) {
                            val firstCharacter = definitions[i].title[0].toString()

                            val previousFirstCharacter = if (i > 0) {
                                definitions[i - 1].title[0].toString()
                            } else ""

                            categories.add(toDefinitionEntry(definitions[i]))

                            if (firstCharacter != previousFirstCharacter){
                                // categories[i - 1] lines up with definitions[i - 1] because each
                                // pass adds exactly one entry.
                                if (i > 0){
                                    (categories[i - 1] as DefinitionInfoItem.Definition).endSection = true
                                }
                                (categories[i] as DefinitionInfoItem.Definition).character = firstCharacter
                            }
                        }
                    }
                    // the list always ends with a marker entry
                    val items = categories + DefinitionInfoItem.Marker()

                    // The adapter is created on the first result; later results swap its items.
                    if (binding.recyclerView.adapter == null) {
                        binding.recyclerView.adapter = DefinitionsListAdapter(
                            items,
                            isTablet(),
                        ) { definition ->
                            openDetailFragment(definition)
                        }
                    } else {
                        (binding.recyclerView.adapter as DefinitionsListAdapter).apply {
                            this.items = items
                            // A full refresh, as the new items list can differ from the old one in
                            // size as well as content.
                            this.notifyDataSetChanged()
                        }
                    }

                    // items[0] is the first definition only when categories is non-empty;
                    // otherwise it is the Marker, hence the check.
                    if (isTablet()  && categories.isNotEmpty()) {
                        openDetailFragment(items[INITIAL_VALUE] as DefinitionInfoItem.Definition)
                    }
                }

                is Result2.Error -> {
                    showError(result) {

                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
