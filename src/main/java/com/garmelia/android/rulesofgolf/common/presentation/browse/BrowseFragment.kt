/*
 * Shows the browse screen: cards that open rules editions, definitions, clarifications and a
 * survey, plus a list of additional resources. Dependencies come from the app component in
 * onCreate, and BindingInflater builds the view state. onViewCreated wires the cards and adapter
 * first, then starts observing the view model. Results go to BrowseOutcomeHandler, and additional
 * content is collected while the view is started. The view model is scoped to the host activity
 * through ViewModelStoreGetter. updateRulesFinderCards is public so other classes can switch the
 * rules finder cards.
 */
package com.garmelia.android.rulesofgolf.common.presentation.browse

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.auth.AuthChecker
import app.base.BaseBindingFragment
import app.base.FragmentKind
import app.base.ResourceAdapter
import app.base.ResourceItem
import app.content.BrowseOutcomeHandler
import app.content.BrowseSpanSizeLookup
import app.content.HomeMenuViewModel
import app.content.ObserveAdditionalContent
import app.databinding.BrowseViewState
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.isTablet
import app.extensions.launchAppOrStore
import app.extensions.observeLiveData
import app.extensions.openPlayStore
import app.extensions.openUrlInBrowser
import app.extensions.show
import app.model.Edition
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.veldenix.VeldeNixActivity
import javax.inject.Inject

class BrowseFragment : BaseBindingFragment<BrowseViewState>() {

    /**
     * Although annotated for injection, this field is assigned by hand from the component in
     * onCreate, before it is read there.
     */
    @Inject
    lateinit var sdkConfig: AuthChecker

    /**
     * The view model lives in the host activity's store, so every fragment in that activity using
     * this getter shares one instance. The factory lambda reads viewModelFactory at first access,
     * so that field must already be set.
     */
    internal val viewModel: HomeMenuViewModel by createViewModelLazy(
        HomeMenuViewModel::class,
        ViewModelStoreGetter(this),
        factoryProducer = { viewModelFactory }
    )
    /**
     * Created in setupContent and attached to additionalContentRv. It stays null until the view is
     * set up.
     */
    var adapter: ResourceAdapter? = null

    override fun createBindingInflater(): (LayoutInflater) -> BrowseViewState = BindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let { appComponent ->
            viewModelFactory = appComponent.mapProvider.get()
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
            sdkConfig = appComponent.sdkConfigHolderProvider.get()
        }
        super.onCreate(savedInstanceState)
        // The options menu is enabled only when the user is not authorized, which is the only case
        // where the close action appears.
        val hasOptionsMenu = !sdkConfig.isAuthorized()
        setHasOptionsMenu(hasOptionsMenu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated into the toolbar's own menu rather than the menu passed in. Without
        // a toolbar, nothing is added.
        binding.toolbar?.let {
            inflater.inflate(R.menu.menu_common_close, it.menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close finishes the whole host activity, not just this fragment.
        return if (item.itemId == R.id.action_close) {
            requireActivity().finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is configured before the observers start, so the cards and the adapter exist
        // before any results arrive.
        setupContent()
        viewModel.observeVisibility()
        observeLiveData(viewModel.resultLiveData, BrowseOutcomeHandler(this))
        // launchWhenStarted runs the block only while the view lifecycle is at least STARTED, and
        // it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ObserveAdditionalContent(this))
        analytics.logEvent(AnalyticsEvent.BrowseRulesTabEvent)
    }

    private fun setupContent() {
        // The toolbar is optional in the layout. When present, it gets the title and becomes the
        // activity's support action bar, provided the activity is an AppCompatActivity.
        binding.toolbar?.run {
            title = textProvider.text("browse_title")
            (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        }
        with(binding.surveyEntryPoint) {
            titleTextView.setText(textProvider.text("survey_prompt_subtitle"))
            root.setOnClickListener(::openSurveyForm)
        }
        with(binding.rulesItemCard) {
            titleTextView.setText(textProvider.text("browse_rules_title"))
            root.setOnClickListener(::openFullRules)
        }
        with(binding.rulesAmateurItemCard) {
            titleTextView.setText(textProvider.text("common_amateur_rules_title"))
            root.setOnClickListener(::openAmateurStatus)
        }
        with(binding.comiteeItemCard) {
            titleTextView.setText(textProvider.text("common_committee_procedures_title"))
            root.setOnClickListener(::openCommitteeProcedures)
        }
        with(binding.definitionsItemCard) {
            titleTextView.setText(textProvider.text("common_definitions_title"))
            root.setOnClickListener(::openDefinitions)
        }
        with(binding.clarificationsItemCard) {
            titleTextView.setText(textProvider.text("common_clarifications_title"))
            root.setOnClickListener(::openClarifications)
        }
        // Only the main rules card gets its image here. The finder cards get theirs in
        // updateRulesFinderCards.
        binding.rulesItemCard.browseCardImageView.setImageResource(R.drawable.img_browse_rules_1)
        // The click callback maps the item type to an action. It launches an app or opens its
        // store page, opens a Play Store page, or logs a website event and opens a fixed URL in
        // the browser. Any other type is ignored.
        adapter = ResourceAdapter(textProvider) { resource ->
            when (resource) {
                ResourceItem.Item.ItemType.THE_OPEN_APP -> requireContext().launchAppOrStore(
                    "com.theopen", analyticsLogger = analytics
                )
                ResourceItem.Item.ItemType.THE_AIG_WOMENS_OPEN_APP -> requireContext().openPlayStore(
                    "org.randa.aigwo", analyticsLogger = analytics
                )
                ResourceItem.Item.ItemType.RULES_OF_HANDICAPING ->
                    "https://www.golfrules.example/roh/the-rules-of-handicapping".run {
                        analytics.logEvent(AnalyticsEvent.WebsiteLinkEvent(this))
                        requireContext().openUrlInBrowser(this)
                    }
                ResourceItem.Item.ItemType.EQUIPMENT_RULES ->
                    "https://www.golfrules.example/roe/the-rules-of-equipment".run {
                        analytics.logEvent(AnalyticsEvent.WebsiteLinkEvent(this))
                        requireContext().openUrlInBrowser(this)
                    }
                ResourceItem.Item.ItemType.RULES_OF_AMATEUR_STATUS ->
                    "https://www.golfrules.example/amateur-status/appendices".run {
                        analytics.logEvent(AnalyticsEvent.WebsiteLinkEvent(this))
                        requireContext().openUrlInBrowser(this)
                    }
                else -> {}
            }
        }.also {
            binding.additionalContentRv.adapter = it
        }
        // On tablets the list is a two-column grid in which BrowseSpanSizeLookup decides each
        // item's span. Phones get a single-column list.
        binding.additionalContentRv.layoutManager = if (isTablet()) {
            val spanCount = 2
            GridLayoutManager(
                requireContext(), spanCount
            ).also {
                it.spanSizeLookup = BrowseSpanSizeLookup(this)
            }
        } else {
            LinearLayoutManager(requireContext())
        }
        setupPartnershipIcon()
    }

    /**
     * Both finder cards are hidden first, so at most one is visible afterwards. For example, with
     * isAvailable true and isPreRound true on a phone, only the expert card shows, and nothing
     * shows if the layout lacks it. The same flags on a tablet show the regular card. With
     * isAvailable false, both stay hidden.
     */
    fun updateRulesFinderCards(isAvailable: Boolean, isPreRound: Boolean) {
        with(binding) {
            rulesFinderItemCard.root.hide()
            expertModeRulesFinderItemCard?.root?.hide()
            if (isAvailable) {
                if (isPreRound && !isTablet()) {
                    expertModeRulesFinderItemCard?.run {
                        titleTextView.setText(textProvider.text("browse_visual_search_title"))
                        messageTextView.setText(textProvider.text("browse_visual_search_subtitle"))
                        // Both finder cards log the same event and open the same activity. Only
                        // the card used differs.
                        root.setOnClickListener(::onExpertVeldeNixClick)
                        browseCardImageView.setImageResource(R.drawable.img_browse_rules_2)
                        root.show()
                    }
                } else {
                    rulesFinderItemCard.run {
                        titleTextView.setText(textProvider.text("browse_visual_search_title"))
                        messageTextView.setText(textProvider.text("browse_visual_search_subtitle"))
                        root.setOnClickListener(::onVeldeNixClick)
                        browseCardImageView.setImageResource(R.drawable.img_browse_rules_2)
                        root.show()
                    }
                }
            }
        }
    }

    /**
     * The unused View parameter lets this be passed as a click listener through a method
     * reference. The same holds for the other click handlers.
     */
    private fun openFullRules(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.RulesOfGolfListEvent)
        openRulesList(Edition.FULL_RULES_OF_GOLF)
    }

    private fun openCommitteeProcedures(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.CommitteeProceduresListEvent)
        openRulesList(Edition.COMITEE_PROCEDURES)
    }

    private fun openAmateurStatus(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.RulesOfAmateurListEvent)
        openRulesList(Edition.AMATEUR_STATUS)
    }

    /**
     * Definitions and clarifications open their list fragments with no arguments, unlike the rules
     * editions.
     */
    private fun openDefinitions(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.DefinitionsListEvent)
        FragmentContainerActivity.start(
            requireContext(),
            FragmentKind.DefinitionsListFragment,
            null
        )
    }

    private fun openClarifications(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.ClarificationsListEvent)
        FragmentContainerActivity.start(
            requireContext(),
            FragmentKind.ClarificationsListFragment,
            null
        )
    }

    private fun onVeldeNixClick(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.VeldeNixAreasEvent)
        startActivity(Intent(requireContext(), VeldeNixActivity::class.java))
    }

    private fun onExpertVeldeNixClick(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent(AnalyticsEvent.VeldeNixAreasEvent)
        startActivity(Intent(requireContext(), VeldeNixActivity::class.java))
    }

    /**
     * Opens the survey form in whatever app handles ACTION_VIEW for the URL, with no analytics
     * event.
     */
    private fun openSurveyForm(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.office.com/e/FORM_ID")))
    }

    /**
     * Callers here pass only the edition, so every other argument takes its default.
     */
    private fun openRulesList(
        ruleEdition: Edition,
        showCommitteeAsSublist: Boolean = false,
        codeNameCommitteeSubListValue: String? = null,
        codeName: Int? = null,
        codeNameSubRule: String? = null,
        fromTapViewButton: Boolean = false
    ) {
        // The receiving fragment must read these exact keys. Null values such as codeName go into
        // the bundle as nulls, and the edition is sent as its enum ordinal, so reordering Edition
        // changes what is received.
        FragmentContainerActivity.start(
            requireContext(),
            FragmentKind.RulesListFragment,
            args = bundleOf(
                // the edition is passed by its ordinal
                "ruleEdition" to ruleEdition.ordinal,
                "showCommitteeAsSublist" to showCommitteeAsSublist,
                "codeNameCommitteeSubListValue" to codeNameCommitteeSubListValue,
                "codeName" to codeName,
                "codeNameSubRule" to codeNameSubRule,
                "fromTapViewButton" to fromTapViewButton
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
