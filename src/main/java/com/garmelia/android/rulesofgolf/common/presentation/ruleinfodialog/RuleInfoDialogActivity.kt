/*
 * Hosts a single rule or definition screen in an activity launched through the two start helpers
 * in its companion object. start packs the caller's values into intent extras, and the lazy
 * properties read them back on first access in onCreate. Whether a rule edition is present decides
 * which fragment fills the container. Dependencies from the app component are set before the base
 * onCreate, and on recreation the restored fragment state is kept instead of committing a new
 * fragment. Back presses pop inner fragments but close the activity once only the first entry
 * remains.
 */
package com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.commit
import app.base.BaseActivity
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.LayoutHostBinding
import definitioninfo.DefinitionInfoFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Edition
import app.rules.ui.RuleInfoFragment

class RuleInfoDialogActivity : BaseActivity() {
    private val codeName by lazy {
        // Throws IllegalArgumentException on first access if the extra is absent; both start
        // helpers always put it, so it is missing only when the activity is launched some other
        // way.
        requireNotNull(intent?.extras?.getString("codeName"))
    }
    private val ruleEdition by lazy {
        // Null when the extra is absent, as with the second start helper, or when the stored value
        // is not an Edition; a null value sends onCreate to the definition screen.
        intent?.extras?.getSerializable("ruleEdition") as? Edition
    }
    private val codeNameSubRule by lazy {
        intent?.extras?.getString("codeNameSubRule")
    }
    private val currentRulePosition by lazy {
        // getInt already yields 0 for a missing key; the elvis fallback covers a null intent or
        // extras bundle.
        intent?.extras?.getInt("currentRulePosition") ?: 0
    }
    private val clarificationMode by lazy {
        // As with currentRulePosition, getBoolean gives false for a missing key and the fallback
        // handles absent extras.
        intent?.extras?.getBoolean("clarificationMode") ?: false
    }
    private val showSections by lazy {
        intent?.extras?.getBoolean("showSections") ?: false
    }
    private val isFromCommitteeAsSublist by lazy {
        // Reads the key spelled "fromComitteeAsSublist", which must match the key written in
        // start.
        intent?.extras?.getBoolean("fromComitteeAsSublist") ?: false
    }
    private val fromTapViewButton by lazy {
        intent?.extras?.getBoolean("fromTapViewButton") ?: false
    }

    private val binding by lazy {
        LayoutHostBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View = binding.root

    override fun onBackPressed() {
        /* Close the activity instead of popping its last fragment */
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let { component ->
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            licenseChecker = component.licenseCheckerProvider.get()
        }
        super.onCreate(savedInstanceState)
        // The fragment manager restores the shown fragment and its back stack on recreation.
        if (savedInstanceState != null) return

        // A null edition means a definition rather than a rule, as with a launch from the second
        // start overload.
        if (ruleEdition == null) {
            supportFragmentManager
                .commit {
                    setReorderingAllowed(true)
                    replace(
                        R.id.fragmentContainer,
                        DefinitionInfoFragment::class.java,
                        DefinitionInfoFragment.argsFactory.createBundle(codeName = codeName, clarificationMode = clarificationMode, fromTapViewButton = fromTapViewButton),
                    )
                    // The first fragment is put on the back stack, giving a count of one, which
                    // onBackPressed treats as the point to finish.
                    addToBackStack(DefinitionInfoFragment::class.java.name)
                }
        } else {
            supportFragmentManager
                .commit {
                    setReorderingAllowed(true)
                    // ruleEdition!! in the arguments is needed because a lazy property cannot be
                    // smart-cast; the lazy value is computed once, so it is the same non-null
                    // value checked above.
                    replace(
                        R.id.fragmentContainer,
                        RuleInfoFragment::class.java,
                        RuleInfoFragment.createArguments(
                            codeName = codeName,
                            ruleEdition = ruleEdition!!,
                            codeNameSubRule = codeNameSubRule,
                            currentRulePosition = currentRulePosition,
                            clarificationMode = clarificationMode,
                            fromComitteeAsSublist = isFromCommitteeAsSublist,
                            fromTapViewButton = fromTapViewButton,
                        ),
                    )
                    addToBackStack(RuleInfoFragment::class.java.name)
                }
        }
    }

    companion object {
        fun start(
            context: Context,
            codeName: String,
            ruleEdition: Edition,
            codeNameSubRule: String? = null,
            currentRulePosition: Int = 0,
            clarificationMode: Boolean = false,
            fromComitteeAsSublist: Boolean = false,
            fromTapViewButton: Boolean = false,
        ) {
            // Nothing is started when context is not an Activity, because the safe cast then
            // yields null.
            val intent = Intent(context, RuleInfoDialogActivity::class.java)
            intent.putExtra("codeName", codeName)
            intent.putExtra("ruleEdition", ruleEdition as Parcelable)
            // showSections is always written as false here, and the second helper omits it, which
            // also reads back as false.
            intent.putExtra("showSections", false)
            intent.putExtra("codeNameSubRule", codeNameSubRule)
            intent.putExtra("currentRulePosition", currentRulePosition)
            intent.putExtra("clarificationMode", clarificationMode)
            intent.putExtra("fromComitteeAsSublist", fromComitteeAsSublist)
            intent.putExtra("fromTapViewButton", fromTapViewButton)
            (context as? Activity)?.startActivity(intent)
        }

        fun start(
            context: Context,
            codeName: String,
            clarificationMode: Boolean = false,
            fromTapViewButton: Boolean = false,
        ) {
            // Omits ruleEdition, so the activity shows DefinitionInfoFragment; a context that is
            // not an Activity again starts nothing.
            val intent = Intent(context, RuleInfoDialogActivity::class.java)
            intent.putExtra("codeName", codeName)
            intent.putExtra("clarificationMode", clarificationMode)
            intent.putExtra("fromTapViewButton", fromTapViewButton)
            (context as? Activity)?.startActivity(intent)
        }
    }
}
