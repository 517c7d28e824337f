/*
 * Displays the rule summaries of one edition in a RecyclerView and opens a rule's details when one
 * is chosen. Its arguments, built by createArgs, are read lazily on first use. onCreate fills in
 * the injected factory, text provider and analytics before onViewCreated pulls the list from the
 * activity-scoped view model and hands it to RulesOutcomeHandler. RuleClickHandler calls
 * openRuleDetails, which either pushes another instance of this fragment as a committee sublist or
 * shows a RuleInfoFragment, beside the list on tablets and stacked on phones. On tablets the
 * fragment also watches for attached RuleInfoFragments so it can select the matching row.
 */
package rules.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.FragmentRulesListBinding
import rules.adapter.RuleListAdapter as RulesListAdapter
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.base.BaseStateFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.media.ContentItem2 as ContentItem
import app.model.Edition
import app.model.RuleType
import app.rules.ui.RuleInfoFragment

class RulesListFragment : BaseStateFragment<FragmentRulesListBinding>(), FragmentOnAttachListener {

    companion object RulesListArgsFactory {
        /**
         * Keys here must match the ones the lazy properties read. The edition is stored as its
         * ordinal, so reordering Edition's constants would map saved arguments to a different
         * edition. For example, showCommitteeAsSublist = true with committeeSubListCodeName = "x"
         * makes the new fragment load the committee sub-rules of "x".
         */
        fun createArgs(edition: Edition,
                       showCommitteeAsSublist: Boolean = false,
                       committeeSubListCodeName: String? = null,
                       codeName: String? = null,
                       codeNameSubRule: String? = null,
                       fromTapViewButton: Boolean = false) = bundleOf("ruleEdition" to edition.ordinal,
            "showCommitteeAsSublist" to showCommitteeAsSublist,
            "codeNameCommitteeSubListValue" to committeeSubListCodeName,
            "codeName" to codeName,
            "codeNameSubRule" to codeNameSubRule,
            "fromTapViewButton" to fromTapViewButton)
    }

    val ruleEdition: Edition by lazy {
        // Throws if arguments are missing or the stored ordinal is out of range for
        // Edition.values().
        Edition.values()[requireArguments().getInt("ruleEdition")]
    }
    val showCommitteeAsSublist: Boolean by lazy {
        requireArguments().getBoolean("showCommitteeAsSublist")
    }
    private val committeeSubListCodeName: String? by lazy { requireArguments().getString("codeNameCommitteeSubListValue") }
    val codeName: String? by lazy { requireArguments().getString("codeName") }
    private val codeNameSubRule: String? by lazy {
        // Uses arguments? rather than requireArguments, so this is null when the fragment has no
        // arguments. A null stored by createArgs reads back as the default, because
        // Bundle.getString returns the default for a null mapping.
        arguments?.getString("codeNameSubRule", "")
    }
    private val fromTapViewButton: Boolean by lazy {
        requireArguments().getBoolean(
            "fromTapViewButton",
            false
        )
    }
    /**
     * Scoped to the activity, so every RulesListFragment in that activity shares one instance and
     * its rulesOutcome. The factory is read only on first access, in onViewCreated, after onCreate
     * has assigned it.
     */
    private val viewModel: RulesListViewModel by activityViewModels { viewModelFactory }
    /**
     * Index of the last clicked item in the adapter's list, set by RuleClickHandler; indexOf gives
     * -1 for an item not in that list.
     */
    var selectedIndex: Int? = null

    override fun createBindingInflater(): (LayoutInflater) -> FragmentRulesListBinding {
        return FragmentRulesListBinding::inflate
    }

    private fun getTitleForEdition(edition: Edition): String {
        return when (edition) {
            Edition.AMATEUR_STATUS -> textProvider.getString("common_amateur_rules_title")
            Edition.COMITEE_PROCEDURES -> textProvider.getString("common_committee_procedures_title")
            else -> textProvider.getString("the_rules_of_golf")
        }
    }

    private fun setupToolbar() {
        // Phones make the toolbar the support action bar; tablets instead fill a title text view
        // and a tinted back button. The ?. calls let each layout lack the other's views.
        if (!isTablet()) {
            binding.toolbar?.apply {
                title = getTitleForEdition(ruleEdition)
                val appCompatActivity = activity as? AppCompatActivity
                appCompatActivity?.setSupportActionBar(binding.toolbar)

            }
        } else {
            binding.toolbarTitleTextView?.text = getTitleForEdition(ruleEdition)
            binding.backBtnToolbar?.apply {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    // On tablets, highlights the rule that was opened in the details pane.
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment.isAdded && fragment is RuleInfoFragment) {
            filterList(fragment.codeName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.apply {
            viewModelFactory = mapProvider.get()
            textProvider =
                textProviderProvider.get()
            analytics =
                loggerProvider.get()
        }
        // Required for this fragment to receive onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Inflates into the toolbar's own menu, clearing it first so repeated calls don't
        // duplicate items; when there is no toolbar, nothing is inflated.
        binding.toolbar?.apply {
            this.menu.clear()
            inflater.inflate(R.menu.menu_rules_list, this.menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the tablet-only registration in onViewCreated, so the listener, which reaches
        // binding through filterList, does not outlive the view.
        requireActivity().supportFragmentManager.removeFragmentOnAttachListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close action ends the whole activity rather than popping this fragment.
        return if (item.itemId == R.id.action_close) {
            requireActivity().finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written until an item has been clicked.
        selectedIndex?.let { outState.putInt("ARG_KEY_ITEM_SELECTED", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // Each row position maps to an indicator labelled with the rule's number: a RuleSummary
        // numbered "5" shows "5". Rows that aren't RuleSummary get no indicator, and neither does
        // any row while no adapter is set.
        binding.fastScrollerView?.setupWithRecyclerView(
            binding.recyclerView,
            { pos -> ((binding.recyclerView.adapter as? RulesListAdapter)?.items?.get(pos) as? ContentItem.RuleSummary)
                ?.let { item -> FastScrollItemIndicator.Text(item.number) } }
        )
        binding.fastScrollerThumbView?.apply {
            binding.fastScrollerView?.let { setupWithFastScroller(it) }
        }
        // A committee procedures sublist loads the sub-rules of committeeSubListCodeName, using an
        // empty code name when none was given. Every other case, including the top-level committee
        // list, loads the whole edition. Each view creation replaces the shared view model's
        // outcome.
        viewModel.rulesOutcome = when (ruleEdition) {
            Edition.COMITEE_PROCEDURES -> {
                if(showCommitteeAsSublist)
                    viewModel.getCommitteeSubRules.execute(committeeSubListCodeName ?: "").asLiveData()
                else
                    viewModel.getRulesByEdition.execute(ruleEdition).asLiveData()
            }
            else -> viewModel.getRulesByEdition.execute(ruleEdition).asLiveData()
        }

        observeLiveData(viewModel.rulesOutcome, RulesOutcomeHandler(this))

        // Logged each time the view is created, so again after the view is recreated.
        if(showCommitteeAsSublist){
            analytics.logEvent(AnalyticsEvent.CommitteeProceduresSublistEvent)
        }

        // Only tablets show details beside the list, so only they need to hear about attached
        // RuleInfoFragments.
        if (isTablet()) {
            requireActivity().supportFragmentManager.addFragmentOnAttachListener(this)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            // Restores the clicked index written by onSaveInstanceState, then drops the key from
            // the bundle.
            selectedIndex = getInt("ARG_KEY_ITEM_SELECTED")
            remove("ARG_KEY_ITEM_SELECTED")
        }
    }

    /**
     * Picks one of three targets. A top-level committee item with sub-rules opens a sublist of
     * this fragment. An item inside a committee sublist opens RuleInfoFragment flagged as coming
     * from that sublist. Anything else opens RuleInfoFragment with codeNameSubRule.
     */
    fun openRuleDetails(
        ruleItem: ContentItem.RuleSummary,
        fromTapViewButton: Boolean
    ) {
        if (!showCommitteeAsSublist && ruleEdition == Edition.COMITEE_PROCEDURES && ruleItem.hasCommitteeSubRules) {

            // When fromTapViewButton is passed as true, false is forwarded; otherwise this
            // fragment's own argument is forwarded. RuleClickHandler passes true, so rules opened
            // by a click get false.
            val args = createArgs(
                ruleEdition,
                showCommitteeAsSublist = true,
                committeeSubListCodeName = ruleItem.codeName,
                fromTapViewButton = if(fromTapViewButton) false else this.fromTapViewButton
            )
            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                // Tablets replace the list in fragmentContainer, while phones stack the sublist on
                // top. Both record a back stack entry, so Back returns to the top-level list.
                if(isTablet()){
                    replace<RulesListFragment>(R.id.fragmentContainer, args = args)
                }else{
                    add<RulesListFragment>(R.id.fragmentContainer, args = args)
                }
                addToBackStack(RulesListFragment::class.simpleName)
            }
        } else if(showCommitteeAsSublist && ruleEdition == Edition.COMITEE_PROCEDURES){

            // committeeSubRuleAsTop is true only for items whose type is RULE_COMMITTEE_SUBRULE.
            val args = RuleInfoFragment.createArguments(
                codeName = ruleItem.codeName,
                ruleEdition = ruleEdition,
                fromComitteeAsSublist = showCommitteeAsSublist,
                committeeSubRuleAsTop = ruleItem.ruleType == RuleType.RULE_COMMITTEE_SUBRULE,
                fromTapViewButton = if(fromTapViewButton) false else this.fromTapViewButton
            )
            // Tablets swap the details pane without a back stack entry, so opening another rule
            // replaces the previous one instead of adding a Back step. Phones add the details over
            // the list and record the transaction for Back.
            if (isTablet()) {

                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace<RuleInfoFragment>(R.id.detailsContaner, args = args)
                }
            } else {
                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add<RuleInfoFragment>(R.id.fragmentContainer, args = args)
                    addToBackStack(RuleInfoFragment::class.simpleName)
                }
            }
        }else {
            // Unlike the sublist branch, this passes codeNameSubRule and does not pass
            // committeeSubRuleAsTop.
            val args = RuleInfoFragment.createArguments(
                ruleItem.codeName,
                ruleEdition,
                codeNameSubRule,
                 fromComitteeAsSublist = showCommitteeAsSublist,
                fromTapViewButton = if(fromTapViewButton) false else this.fromTapViewButton
            )
            // Same tablet and phone split as the sublist branch above.
            if (isTablet()) {

                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace<RuleInfoFragment>(R.id.detailsContaner, args = args)
                }
            } else {

                requireActivity().supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add<RuleInfoFragment>(R.id.fragmentContainer, args = args)
                    addToBackStack(RuleInfoFragment::class.simpleName)
                }
            }
        }
    }

    fun filterList(value: String) {
        // Skipped while no adapter is set, which covers onAttachFragment calls that arrive before
        // the list has loaded.
        if (binding.recyclerView.adapter != null) {
            (binding.recyclerView.adapter as RulesListAdapter).selectRule(value)
        }
    }

}
