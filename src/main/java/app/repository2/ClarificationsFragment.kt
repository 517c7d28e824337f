/*
 * Shows the rules held by the activity-shared RulesViewModel as a fast-scroll list, switching
 * between loading, content and error states as liveRules emits. Tapping a rule opens a
 * RuleInfoFragment, and tapping any other item opens DefinitionsListFragment in clarification
 * mode. On tablets the rule detail replaces the content of a side container, and a default rule is
 * opened after each successful load. On phones the rule detail is added over the list and pushed
 * on the back stack. On tablets the fragment also listens for fragment attaches on the activity's
 * manager, so the list highlights whichever rule detail gets attached.
 */
package app.repository2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.auth.AuthChecker
import app.base.BaseStateFragment
import app.databinding.FastScrollScreenBinding
import app.definitions.ui.DefinitionsListFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.expertmode.ExpertModeViewModel
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.media.ContentItem2
import app.media.RuleMappers
import app.model.Edition
import app.model.Result2
import app.rules.ui.RuleInfoFragment
import rules.adapter.RuleListAdapter

class ClarificationsFragment : BaseStateFragment<FastScrollScreenBinding>(), FragmentOnAttachListener {

    /**
     * Assigned in onCreate from the component's sdkConfigHolderProvider.
     */
    @Inject
    lateinit var ruleRepository: AuthChecker

    /**
     * Null when the fragment has no arguments or no "codeName" key; the tablet auto-open step then
     * uses its fallback.
     */
    private val codeName by lazy {
        arguments?.getString("codeName")
    }
    /**
     * Defaults to an empty string when the key is missing, but stays null when there are no
     * arguments at all; it is passed unchanged to every rule detail this fragment opens.
     */
    private val codeNameSubRule by lazy {
        arguments?.getString("codeNameSubRule","")
    }
    /**
     * False unless the caller set it; it only affects rules opened automatically, because list
     * taps force showAsDialog to false.
     */
    private val fromTapViewButton by lazy {
        arguments?.getBoolean("fromTapViewButton", false) ?: false
    }

    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance; the
     * factory is read lazily on first access, which must come after onCreate assigns
     * viewModelFactory.
     */
    private val viewModel: RulesViewModel by activityViewModels { viewModelFactory }
    /**
     * Internal so that ViewModelLaunchAction can reach it through its owner.
     */
    internal val ruleDetailViewModel: ExpertModeViewModel by activityViewModels { viewModelFactory }

    override fun createBindingInflater(): (
        inflater: LayoutInflater,
    ) -> FastScrollScreenBinding = FastScrollScreenBinding::inflate

    /**
     * Binding views are nullable because each device layout contains only some of them. Phones
     * title the toolbar and make it the action bar. Tablets put the title in emptyTextView and
     * turn headerImageView into a tinted back button.
     */
    private fun setupToolbar() {
        if (!isTablet()) {
            binding.toolbar?.apply {
                title = textProvider.getText("common_clarifications_title")
                ((activity as? AppCompatActivity).let {
                    (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
                })
            }
        } else {
            binding.emptyTextView?.apply {
                text = textProvider.getText("common_clarifications_title")
            }
            binding.headerImageView?.apply {
                setColorFilter(resources.getColor(R.color.toolbarTextColorSecondary, requireContext().theme))
                setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Registered only on tablets. It moves the list selection to the codeName of a newly attached
     * rule detail, and it skips the selection until the first successful load has created the
     * adapter.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is RuleInfoFragment) {
            if (fragment.isAdded) {
                if (binding.fastScrollRecyclerView.adapter != null) {
                    val ruleListAdapter =
                        binding.fastScrollRecyclerView.adapter as RuleListAdapter
                    ruleListAdapter.selectRule(fragment.codeName)
                }
            }
        }
    }
    /**
     * The component fields must be filled before super.onCreate and before either view model is
     * first read; if ComponentHolder.component is null, none of them is assigned here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component?.let {
            val component = it as AppComponent
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            ruleRepository = component.sdkConfigHolderProvider.get()
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the toolbar's menu first keeps repeated calls from duplicating items. On
        // tablets there is no toolbar, so no menu is inflated.
        binding.toolbar?.apply {
            this.menu.clear()
            inflater.inflate(R.menu.menu_clarifications_list, this.menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val fm =
            requireActivity().supportFragmentManager
        fm.removeFragmentOnAttachListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Close ends the whole activity rather than popping this fragment.
            R.id.action_close -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.fastScrollRecyclerView.layoutManager = LinearLayoutManager(binding.fastScrollRecyclerView.context)
        binding.fastScrollRecyclerView.setIndexBarTextColor(R.color.iconTintSelectedCommonColor)
        binding.fastScrollRecyclerView.setIndexBarStrokeVisibility(false)
        binding.fastScrollRecyclerView.setIndexBarTransparentValue(0F)
        binding.fastScrollRecyclerView.setIndexTextSize(10)
        binding.fastScrollRecyclerView.setIndexBarVisibility(true)

        observeLiveData(viewModel.liveRules) { state ->
            when (state) {
                is Result2.Loading -> {
                    showLoading()
                }
                is Result2.Success -> {
                    showContent()
                    binding.fastScrollRecyclerView.visibility = View.VISIBLE
                    val listRule = state.data
                    // The edition of the first element alone decides sectioning, and an empty list
                    // gives false.
                    val isFullRules =
                        listRule.isNotEmpty() && listRule[0].edition == Edition.FULL_RULES_OF_GOLF
                    var ruleList = RuleMappers.buildRuleListItems(listRule, textProvider, false, true)
                    // Because one item is always appended, ruleList has at least one element, so
                    // the isNotEmpty checks below always pass. For an empty load it is just this
                    // Title, and the tablet fallback then opens nothing.
                    ruleList += ContentItem2.Title("")
                    val drawable: Drawable? = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.button_primary
                    )
                    binding.fastScrollRecyclerView.background = drawable
                    // The adapter is created once. Later emissions only swap its items, which
                    // keeps the instance that onAttachFragment casts and selects on.
                    if (binding.fastScrollRecyclerView.adapter == null) {
                        binding.fastScrollRecyclerView.adapter =
                            RuleListAdapter(
                                ruleList,
                                selectable = isTablet(),
                                readOnly = false,
                                sectioned = isFullRules,
                                onItemClick = { model ->
                                    if (model is ContentItem2.RuleSummary) {
                                        // Passing true forces showAsDialog to false for rules the
                                        // user taps.
                                        showRule(model, true)
                                    } else {
                                        val args = Bundle()
                                        args.putBoolean("clarificationMode", true)
                                        // Both device branches commit the same transaction,
                                        // replacing the main container and adding a back-stack
                                        // entry.
                                        if (isTablet()) {
                                            requireActivity().supportFragmentManager
                                                .commit {
                                                    setReorderingAllowed(true)
                                                    replace<DefinitionsListFragment>(
                                                        containerViewId = R.id.fragmentContainer,
                                                        args = args
                                                    )
                                                    addToBackStack(DefinitionsListFragment::class.simpleName)
                                                }
                                        } else {
                                            requireActivity().supportFragmentManager
                                                .commit {
                                                    setReorderingAllowed(true)
                                                    replace<DefinitionsListFragment>(
                                                        containerViewId = R.id.fragmentContainer,
                                                        args = args
                                                    )
                                                    addToBackStack(DefinitionsListFragment::class.simpleName)
                                                }
                                        }
                                    }
                                })
                    } else {
                        val ruleListAdapter =
                            binding.fastScrollRecyclerView.adapter as RuleListAdapter
                        ruleListAdapter.setItems(ruleList)
                    }

                    // On tablets, open the requested rule, or else the first rule, in the details pane
                    if (isTablet() && ruleList.isNotEmpty() && !codeName.isNullOrEmpty()) {
                        val firstRule =
                            ruleList.find { it is ContentItem2.RuleSummary && it.codeName == codeName }
                        if (firstRule is ContentItem2.RuleSummary) {
                            showRule(firstRule, false)
                        }
                    } else if (ruleList.isNotEmpty() && isTablet()) {
                        // Only the first two positions are checked. For example, [Title,
                        // RuleSummary A, …] opens A, but a list starting with two non-rule items
                        // opens nothing.
                        val firstRule = ruleList[0]
                        if (firstRule is ContentItem2.RuleSummary) {
                            showRule(firstRule, false)
                        } else if (ruleList.size > 1) {
                            if (ruleList[1] is ContentItem2.RuleSummary) {
                                showRule(ruleList[1] as ContentItem2.RuleSummary, false)
                            }
                        }
                    }
                }
                is Result2.Error -> {
                    // The error's action is a no-op, so triggering it does nothing.
                    showError(state, NoOpAction)
                }
                else -> {}
            }
        }

        // The coroutine runs in the fragment's lifecycle scope and is cancelled when the fragment
        // is destroyed, not when its view is.
        lifecycleScope.launch(block = AdvancedModeObserver(this@ClarificationsFragment))
        if (isTablet()) {
            // Removed in onDestroyView, since onAttachFragment reads binding and must not run
            // after the view is gone.
            requireActivity().supportFragmentManager.addFragmentOnAttachListener(this)
        }
    }

    /**
     * isSublist is true for list taps, which always show inline; automatic opens use
     * fromTapViewButton instead.
     */
    private fun showRule(ruleSummary: ContentItem2.RuleSummary, isSublist: Boolean) {
        val rule = RuleInfoFragment.createArguments(
            codeName = ruleSummary.codeName,
            ruleEdition = ruleSummary.edition,
            codeNameSubRule = codeNameSubRule,
            clarificationMode = true,
            showAsDialog = if (isSublist) false else fromTapViewButton
        )
        if (isTablet()) {
            // On tablets the detail pane is replaced without a back-stack entry, so opening
            // another rule swaps the detail instead of stacking entries.
            requireActivity().supportFragmentManager
                .commit {
                    setReorderingAllowed(true)
                    replace<RuleInfoFragment>(
                        containerViewId = R.id.detailsContaner,
                        args = rule
                    )
                }
        } else {
            // On phones the detail is added on top of the list, which stays beneath it, and is
            // pushed on the back stack so Back returns to the list.
            requireActivity().supportFragmentManager
                .commit {
                    setReorderingAllowed(true)
                    add<RuleInfoFragment>(
                        containerViewId = R.id.fragmentContainer,
                        args = rule
                    )
                    addToBackStack(RuleInfoFragment::class.simpleName)
                }
        }
    }
}
