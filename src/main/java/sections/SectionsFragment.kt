/*
 * Shows the sections of one rule, reading the codename, edition and display flags from its
 * arguments. In onCreate, dependencies are taken from the app component before the base class
 * runs. In onViewCreated, the search use case runs through the activity-scoped view model, and the
 * resulting LiveData is stored there and observed by RulesObserver. onResult receives a rule item
 * with its index. On tablets it returns RuleInfoFragment arguments to the calling activity and
 * finishes it; otherwise it pushes RuleInfoFragment onto the back stack. updateTitle fills the
 * toolbar and titles and makes the header open the rule at position 0.
 */
package sections

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent2
import app.base.BaseStateFragment
import app.databinding.FragmentSectionsListBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.isTablet
import app.extensions.observeLiveData
import navigation.SectionsHost
import app.media.RuleItem
import app.model.Edition
import app.rules.ui.RuleInfoFragment
import app.usecase.RuleSearchUseCase
import com.google.android.material.appbar.AppBarLayout
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import kotlin.math.abs

class SectionsFragment : BaseStateFragment<FragmentSectionsListBinding>() {

    /**
     * Read on first use; requireNotNull throws if the argument is missing, so the fragment must be
     * built from createArguments.
     */
    private val codeName by lazy {
        requireNotNull(arguments?.getString(KEY_CODENAME))
    }
    /**
     * The cast throws on first access if the edition argument is absent.
     */
    private val ruleEdition by lazy {
        arguments?.getSerializable(KEY_EDITION) as Edition
    }
    /**
     * Falls back to false when there is no arguments bundle at all.
     */
    val clarificationMode by lazy {
        arguments?.getBoolean(KEY_CLARIFICATION_MODE) ?: false
    }
    private val committeeSubRuleAsTop by lazy {
        arguments?.getBoolean(KEY_COMMITTEE_SUB_RULE, false) ?: false
    }
    /**
     * Bundle.getString returns the default for a missing key or a stored null, so a null from
     * createArguments reads back as an empty string.
     */
    private val numberToDisplay by lazy {
        arguments?.getString(KEY_NUMBER_TO_DISPLAY, "").orEmpty()
    }

    // Shared with the hosting activity's view model store
    private val viewModel: SectionsViewModel by activityViewModels { viewModelFactory }

    /**
     * Selects the close button over the navigation icon and sets hasPopupBackContent for the
     * header tap.
     */
    private val isInPopUpDialog by lazy {
        activity is PopUpDialogActivity
    }
    /**
     * Logs the section event first. The pair's second value becomes the rule position; for
     * example, index 3 on a tablet yields currentRulePosition 3.
     */
    val onResult: (Pair<RuleItem, Int>) -> Unit = {
        analytics.track(AnalyticsEvent2.RulesOfGolfSectionEvent(codeName))
        val index = it.second
        if (isTablet) {
            // The committee flag is passed twice, as committeeSubRuleAsTop and as
            // fromComitteeAsSublist.
            val result = RuleInfoFragment.createArguments(
                codeName,
                ruleEdition,
                currentRulePosition = index,
                clarificationMode = clarificationMode,
                hasPopupBackContent = false,
                committeeSubRuleAsTop = committeeSubRuleAsTop,
                fromComitteeAsSublist = committeeSubRuleAsTop
            )
            // The caller reads the arguments under the "bundleResult" extra along with RESULT_OK;
            // finish ends this activity right after.
            val intent = Intent()
            intent.putExtra("bundleResult", result)
            requireActivity().setResult(RESULT_OK, intent)
            requireActivity().finish()
        } else {
            val fragmentTransaction: FragmentTransaction = requireActivity()
                .supportFragmentManager
                .beginTransaction()
            // Lets the fragment manager reorder and optimize the operations in this transaction.
            fragmentTransaction.setReorderingAllowed(true)
            val args = RuleInfoFragment.createArguments(
                codeName,
                ruleEdition,
                currentRulePosition = index,
                clarificationMode = clarificationMode,
                hasPopupBackContent = false,
                committeeSubRuleAsTop = committeeSubRuleAsTop,
                fromComitteeAsSublist = committeeSubRuleAsTop
            )
            if (isTablet) {
                fragmentTransaction.replace(R.id.fragmentContainer, RuleInfoFragment::class.java, args)
            } else {
                fragmentTransaction.add(R.id.fragmentContainer, RuleInfoFragment::class.java, args)
            }
            // The back-stack entry lets back navigation return to this list; it is tagged with
            // RuleInfoFragment's simple name.
            fragmentTransaction
                .addToBackStack(RuleInfoFragment::class.simpleName)
                .commit()
        }

    }

    /**
     * Supplies the inflater that the base class uses to create the binding.
     */
    override fun createBindingInflater(): (LayoutInflater) -> FragmentSectionsListBinding {
        return FragmentSectionsListBinding::inflate
    }

    /**
     * The toolbar setup runs even when rule is null; the titles and header click are set only for
     * a non-null rule. Each call with a rule adds another offset listener.
     */
    fun updateTitle(rule: RuleItem.Rule?) {
        if (!isInPopUpDialog) {
            binding.toolbar.apply {
                setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
                setNavigationIcon(R.drawable.ic_close)
                setNavigationIconTint(requireContext().getColor(R.color.toolbarTextColor))
            }
        } else {
            // The binding exposes this view as nullable, so the block is skipped when the layout
            // lacks it.
            binding.closeBtnToolbar?.apply {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                visibility = View.VISIBLE
                setOnClickListener {
                    requireActivity().finish()
                }
            }
        }
        // The title depends on the edition. For COMITEE_PROCEDURES it is a formatted number plus
        // the sections label; for every other edition except AMATEUR_STATUS it comes from the rule
        // title template.
        rule?.let { rule ->
            val title =
                when (ruleEdition) {
                    Edition.AMATEUR_STATUS -> {
                        textProvider.getString("common_amateur_rules_title")
                    }
                    Edition.COMITEE_PROCEDURES -> {
                        if (committeeSubRuleAsTop) {
                            // In sub-rule-as-top mode, the number comes from the fragment argument
                            // rather than from the rule.
                            String.format(textProvider.getFormat("rule_section_title_format"), numberToDisplay) +
                                " " + textProvider.getString("rule_sections_title")
                        } else {
                            String.format(
                                textProvider.getFormat("rule_committee_procedure_title_format"),
                                rule.numberToDisplay
                            ) +
                                " " + textProvider.getString("rule_sections_title")
                        }
                    }
                    else -> String.format(textProvider.getString("sections_rule_title_template"), rule.numberToDisplay)
                }

            binding.titleTextView.text = title
            // Uses the same number choice as the committee title, so the header and the title
            // agree.
            binding.ruleNumberTextView.text = if (committeeSubRuleAsTop) numberToDisplay else rule.numberToDisplay
            // isInvisible hides the number but keeps its layout space for amateur status.
            binding.ruleNumberTextView.isInvisible = (ruleEdition == Edition.AMATEUR_STATUS)
            binding.collapsingToolbar.title = title
            binding.toolbar.findViewById<TextView>(R.id.toolbarTitleTextView).text = title
            val toolbarTitleContainer = binding.toolbar.findViewById<View>(R.id.toolbarTitleContainer)
            // The toolbar title appears only when fully collapsed. With a scroll range of 300, an
            // offset of -300 shows it, while -120 or 0 hide it.
            binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    // Collapsed
                    toolbarTitleContainer.visibility = View.VISIBLE
                } else if (verticalOffset == 0) {
                    // Expanded
                    toolbarTitleContainer.visibility = View.GONE
                } else {
                    // Intermedian
                    toolbarTitleContainer.visibility = View.GONE
                }
            })
            // Tapping the header opens the rule from position 0. The committee flags are not
            // passed here, so createArguments uses its own defaults.
            binding.ruleContainerLayout.setOnClickListener {
                val fragmentTransaction: FragmentTransaction = requireActivity()
                    .supportFragmentManager
                    .beginTransaction()
                fragmentTransaction.setReorderingAllowed(true)
                val args = RuleInfoFragment.createArguments(
                    codeName,
                    ruleEdition,
                    currentRulePosition = 0,
                    clarificationMode = clarificationMode,
                    hasPopupBackContent = isInPopUpDialog
                )
                if (isTablet) {
                    fragmentTransaction.replace(R.id.fragmentContainer, RuleInfoFragment::class.java, args)
                } else {
                    fragmentTransaction.add(R.id.fragmentContainer, RuleInfoFragment::class.java, args)
                }
                fragmentTransaction
                    .addToBackStack(RuleInfoFragment::class.simpleName)
                    .commit()
            }
        }
    }

    /**
     * Hides the host's bottom navigation for this screen; onDestroyView shows it again.
     */
    private fun setupViews() {
        (requireActivity() as? SectionsHost)?.hideBottomNavigation()
        binding.contentView.apply {
            // Replaced on every view creation so that the list gets a fresh vertical layout
            // manager.
            layoutManager = LinearLayoutManager(context)
        }
        binding.closeBtn?.apply {
            setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
            // The standalone close button appears only inside the pop-up activity, where it
            // finishes that activity.
            visibility = if (isInPopUpDialog) View.VISIBLE else View.GONE
            setOnClickListener { requireActivity().finish() }
        }
    }

    /**
     * Fields are assigned before super.onCreate so that they are set when the base class runs. If
     * the component is null, they stay unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.apply {
            viewModelFactory = mapProvider.get()
            textProvider = textProviderProvider.get()
            analytics = loggerProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Restores the bottom navigation that setupViews hid, if the host implements SectionsHost.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as? SectionsHost)?.showBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Each view creation builds a new flow from the arguments and replaces the view model's
        // rulesLiveData. That LiveData is shared through the activity's store.
        viewModel.rulesLiveData = viewModel.useCase
            .execute(
                RuleSearchUseCase.InputParameters(
                    ruleEdition,
                    codeName,
                    clarificationMode,
                    committeeSubRuleAsTop,
                    false
                )
            ).asLiveData()
        // RulesObserver gets this fragment, so it can call back into members such as updateTitle
        // and onResult.
        observeLiveData(
            viewModel.rulesLiveData,
            RulesObserver(this)
        )
    }

    companion object {
        /**
         * These keys are shared by createArguments and the lazy readers above, so a rename must
         * change both sides.
         */
        private const val KEY_CODENAME = "codeName"
        private const val KEY_EDITION = "ruleEdition"
        private const val KEY_CLARIFICATION_MODE = "clarificationMode"
        private const val KEY_COMMITTEE_SUB_RULE = "committeeSubRuleAsTop"
        private const val KEY_NUMBER_TO_DISPLAY = "numberToDisplay"

        /**
         * Builds the bundle that this fragment's lazy properties read back. A null numberToDisplay
         * is stored as null and later read as an empty string.
         */
        fun createArguments(
            codeName: String,
            ruleEdition: Edition,
            clarificationMode: Boolean = false,
            committeeSubRuleAsTop: Boolean = false,
            numberToDisplay: String?
        ) = bundleOf(
            KEY_CODENAME to codeName,
            KEY_EDITION to ruleEdition,
            KEY_CLARIFICATION_MODE to clarificationMode,
            KEY_COMMITTEE_SUB_RULE to committeeSubRuleAsTop,
            KEY_NUMBER_TO_DISPLAY to numberToDisplay
        )
    }
}
