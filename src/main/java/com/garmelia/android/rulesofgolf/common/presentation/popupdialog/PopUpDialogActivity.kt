/*
 * Shows a rule, its sections or a definition in a pop-up activity. The companion launchers write
 * intent extras under shared keys, and the lazy properties read them back on first use. After
 * injecting dependencies, onCreate picks one of three fragments from those values and puts it in
 * the fragment container: a definition fragment when no edition extra is present, a sections
 * fragment when the show-sections flag is true, and a rule-info fragment otherwise. Back presses
 * pop inner fragments before finishing, and tapping the secondary layout closes the activity.
 */
package com.garmelia.android.rulesofgolf.common.presentation.popupdialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.base.BaseActivity
import com.garmelia.android.rulesofgolf.common.R
import databinding.ActivityPopupDialogBinding
import definitioninfo.DefinitionInfoFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Edition
import app.rules.ui.RuleInfoFragment
import sections.SectionsFragment

class PopUpDialogActivity : BaseActivity() {

    companion object {
        /**
         * These keys are shared by the launchers and the lazy readers below. Renaming one side
         * breaks the round trip without any error, since a missing key reads as null, false, 0 or
         * empty.
         */
        private const val BUNDLE_CODE_NAME_KEY = "codeName"
        private const val BUNDLE_RULE_EDITION_KEY = "ruleEdition"
        private const val BUNDLE_CODE_NAME_SUB_RULE_KEY = "codeNameSubRule"
        private const val BUNDLE_CURRENT_RULE_POSITION_KEY = "currentRulePosition"
        private const val BUNDLE_CLARIFICATION_MODE = "clarificationMode"
        private const val BUNDLE_SHOW_SECTIONS = "showSections"
        private const val BUNDLE_COMMITTEE_SUB_RULE_AS_TOP_KEY = "committeeSubRuleAsTop"
        private const val BUNDLE_NUMBER_TO_DISPLAY_KEY = "numberToDisplay"
        private const val BUNDLE_FROM_COMMITTEE_AS_SUBLIST_KEY = "fromComitteeAsSublist"

        /**
         * Opens the pop-up showing the rule identified by [codeName].
         */
        fun launchRule(
            context: Context,
            codeName: String,
            ruleEdition: Edition,
            codeNameSubRule: String? = null,
            currentRulePosition: Int = 0,
            clarificationMode: Boolean = false,
            fromComitteeAsSublist: Boolean = false,
        ) {
            // When context is not an Activity, the safe cast below yields null and no pop-up is
            // started.
            val intent = Intent(context, PopUpDialogActivity::class.java).apply {
                putExtra(BUNDLE_CODE_NAME_KEY, codeName)
                putExtra(BUNDLE_RULE_EDITION_KEY, ruleEdition as Parcelable)
                // An explicit false keeps onCreate out of the sections branch, so with an edition
                // present it lands on the rule-info fragment.
                putExtra(BUNDLE_SHOW_SECTIONS, false)
                putExtra(BUNDLE_CODE_NAME_SUB_RULE_KEY, codeNameSubRule)
                putExtra(BUNDLE_CURRENT_RULE_POSITION_KEY, currentRulePosition)
                putExtra(BUNDLE_CLARIFICATION_MODE, clarificationMode)
                putExtra(BUNDLE_FROM_COMMITTEE_AS_SUBLIST_KEY, fromComitteeAsSublist)
            }
            (context as? Activity)?.startActivity(intent)
        }

        /**
         * Puts no edition extra, so ruleEdition is null and onCreate shows the definition
         * fragment. Like launchRule, it starts nothing from a non-Activity context.
         */
        fun launchClarification(
            context: Context,
            codeName: String,
            clarificationMode: Boolean
        ) {
            val intent = Intent(context, PopUpDialogActivity::class.java).apply {
                putExtra(BUNDLE_CODE_NAME_KEY, codeName)
                putExtra(BUNDLE_CLARIFICATION_MODE, clarificationMode)
            }
            (context as? Activity)?.startActivity(intent)
        }

        /**
         * Opens the pop-up on the sections of the rule [codeName] (show-sections set to true);
         * [subtitle] is the number shown for a committee sub-rule put on top. The pop-up is
         * started through [launcher], so its result comes back to the caller.
         */
        fun launchSections(
            context: Context,
            codeName: String,
            ruleEdition: Edition,
            isClarificationMode: Boolean = false,
            isCommitteeSubRuleAsTop: Boolean = false,
            subtitle: String? = null,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, PopUpDialogActivity::class.java).apply {
                putExtra(BUNDLE_CODE_NAME_KEY, codeName)
                putExtra(BUNDLE_RULE_EDITION_KEY, ruleEdition as Parcelable)
                putExtra(BUNDLE_SHOW_SECTIONS, true)
                putExtra(BUNDLE_CLARIFICATION_MODE, isClarificationMode)
                putExtra(BUNDLE_COMMITTEE_SUB_RULE_AS_TOP_KEY, isCommitteeSubRuleAsTop)
                putExtra(BUNDLE_NUMBER_TO_DISPLAY_KEY, subtitle)
            }
            launcher.launch(intent)
        }
    }

    /**
     * Every launcher sets this extra. If it is missing, requireNotNull throws
     * IllegalArgumentException on first access in onCreate.
     */
    val codeName: String by lazy {
        requireNotNull(intent?.extras?.getString(BUNDLE_CODE_NAME_KEY))
    }
    /**
     * Null when the extra is absent or is not an Edition. onCreate tests this first, which is what
     * lets the later non-null assertions hold.
     */
    val ruleEdition: Edition? by lazy {
        intent?.extras?.getSerializable(BUNDLE_RULE_EDITION_KEY) as? Edition
    }
    private val codeNameSubRule: String? by lazy {
        intent?.extras?.getString(BUNDLE_CODE_NAME_SUB_RULE_KEY)
    }
    /**
     * Bundle.getInt already yields 0 for a missing key, so the elvis only covers an intent without
     * extras.
     */
    private val currentRulePosition: Int by lazy {
        intent?.extras?.getInt(BUNDLE_CURRENT_RULE_POSITION_KEY)
            ?: 0
    }
    val clarificationMode: Boolean by lazy {
        intent?.extras?.getBoolean(BUNDLE_CLARIFICATION_MODE)
            ?: false
    }
    /**
     * Because Bundle.getBoolean returns false for a missing key, this is null only when the intent
     * carries no extras at all.
     */
    private val showSectionsOrNull: Boolean? by lazy {
        intent?.extras?.getBoolean(BUNDLE_SHOW_SECTIONS)
    }
    private val showSections: Boolean by lazy {
        intent?.extras?.getBoolean(BUNDLE_SHOW_SECTIONS)
            ?: false
    }

    private val committeeSubRuleAsTop: Boolean by lazy {
        intent?.extras?.getBoolean(BUNDLE_COMMITTEE_SUB_RULE_AS_TOP_KEY)
            ?: false
    }

    private val fromCommitteeAsSublist: Boolean by lazy {
        intent?.extras?.getBoolean(BUNDLE_FROM_COMMITTEE_AS_SUBLIST_KEY)
            ?: false
    }

    /**
     * Only launchSections sets this subtitle. Otherwise it falls back to empty text for the
     * sections fragment.
     */
    private val numberToDisplay: String by lazy {
        intent?.extras?.getString(BUNDLE_NUMBER_TO_DISPLAY_KEY)
            ?: ""
    }
    /**
     * Inflated on first access, so createContentView and the click wiring at the end of onCreate
     * share one view tree.
     */
    private val binding: ActivityPopupDialogBinding by lazy {
        ActivityPopupDialogBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.root
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * With more than one back-stack entry, the default handling pops the top fragment. With one
     * entry or none, the pop-up finishes outright.
     */
    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 1 -> super.onBackPressed()
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before the base activity is created.
        ComponentHolder.component?.let { component ->
            with(component as AppComponent) {
                viewModelFactory = mapProvider.get()
                textProvider = textProviderProvider.get()
                analytics = loggerProvider.get()
                licenseChecker = licenseCheckerProvider.get()
            }
        }
        super.onCreate(savedInstanceState)

        // Branch order matters: a null edition is handled first, so ruleEdition!! in the later
        // branches cannot throw. For example, launchClarification leads here, launchSections leads
        // to the sections branch, and launchRule leads to the rule-info branch.
        when {
            ruleEdition == null -> {
                val args = DefinitionInfoFragment.argsFactory.createBundle(
                    codeName = codeName,
                    clarificationMode = clarificationMode
                )
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace<DefinitionInfoFragment>(R.id.fragmentContainer, args = args)
                }
            }
            // Equivalent to showSectionsOrNull == true. A null flag falls through to the rule-info
            // branch.
            showSectionsOrNull != null && showSectionsOrNull == true -> {
                val args = SectionsFragment.createArguments(
                    codeName = codeName,
                    ruleEdition = ruleEdition!!,
                    clarificationMode = clarificationMode,
                    committeeSubRuleAsTop = committeeSubRuleAsTop,
                    numberToDisplay = numberToDisplay
                )
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace<SectionsFragment>(R.id.fragmentContainer, args = args)
                }
            }
            else -> {
                // Only this branch uses the sub-rule, position and committee-as-sublist extras
                // that launchRule sets.
                val args = RuleInfoFragment.createArguments(
                    codeName = codeName,
                    ruleEdition = ruleEdition!!,
                    codeNameSubRule = codeNameSubRule,
                    currentRulePosition = currentRulePosition,
                    clarificationMode = clarificationMode,
                    committeeSubRuleAsTop = committeeSubRuleAsTop,
                    fromComitteeAsSublist = fromCommitteeAsSublist,
                )
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace<RuleInfoFragment>(R.id.fragmentContainer, args = args)
                }
            }
        }

        // Any tap on this layout finishes the activity through onCloseClicked, bypassing the
        // back-stack handling in onBackPressed.
        binding.secondaryLayout.setOnClickListener(::onCloseClicked)
    }
}
