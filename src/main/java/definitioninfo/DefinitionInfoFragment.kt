/*
 * Shows one glossary definition, or its clarification, for the code name passed in the fragment
 * arguments, and adapts its toolbar and buttons to the host activity and to tablet or phone.
 * onViewCreated tracks analytics, sets up the fixed views, asks the shared view model to validate
 * the code, and hands the definitions LiveData to DefinitionsOutcomeHandler, which receives this
 * fragment. bindTitle and bindItem fill in the data-dependent parts. Switching between definition
 * and clarification either launches PopUpDialogActivity or RuleInfoDialogActivity, or adds another
 * instance of this fragment on top. Arguments.createBundle writes the same keys the lazy getters
 * read.
 */
package definitioninfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog.RuleInfoDialogActivity
import app.analytics.AnalyticsEvent2
import app.base.BaseStateFragment
import app.di.ComponentHolder
import app.expert.Toggle
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.media.GlossaryEntry
import app.media.GlossaryEntry.Definition
import app.databinding.FragmentDefinitionInfoBinding
import javax.inject.Inject
import kotlin.math.abs

class DefinitionInfoFragment : BaseStateFragment<FragmentDefinitionInfoBinding>() {

    /**
     * Its isActive result gates both the clarification and definition buttons in bindItem.
     */
    @Inject
    lateinit var appUtils: Toggle

    /**
     * Falls back when arguments or the key are absent. The value is used for analytics, the view
     * model lookup and the tablet popup launch.
     */
    private val codeName by lazy {
        arguments?.getString(ARG_CODE_NAME, "") ?: ""
    }

    /**
     * openDefinitionDialog sets this from the previous fragment's isPopUpDialogHost. When true,
     * setupToolbarButtons shows back buttons that pop the back stack.
     */
    private val hasPopupBackContent by lazy {
        arguments?.getBoolean(ARG_HAS_POPUP_BACK_CONTENT, false) ?: false
    }

    /**
     * Selects the header gradient and label text, and decides which of the two buttons bindItem
     * may show.
     */
    internal val clarificationMode by lazy {
        arguments?.getBoolean(ARG_CLARIFICATION_MODE, false) ?: false
    }

    val fromTapViewButton by lazy {
        arguments?.getBoolean(ARG_FROM_TAP_VIEW_BUTTON, false) ?: false
    }

    /**
     * Check if current host is PopUpDialogActivity
     */
    internal val isPopUpDialogHost by lazy {
        // Evaluated on first access and then cached, so it must first be read while the fragment
        // is attached.
        activity is PopUpDialogActivity
    }

    /**
     * Check if current host is RuleInfoDialogActivity
     */
    internal val isRuleInfoDialogHost by lazy {
        activity is RuleInfoDialogActivity
    }

    /**
     * Check if current host is FragmentContainerActivity
     */
    private val isFragmentContainerHost by lazy {
        activity is FragmentContainerActivity
    }


    /**
     * Scoped to the activity, so every DefinitionInfoFragment stacked in the same activity shares
     * one ExplanationViewModel and its definitions LiveData.
     */
    val viewModel: ExplanationViewModel by viewModels({ requireActivity() }, factoryProducer = { viewModelFactory })

    internal val adapter by lazy { LinkClickHandler(this) }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentDefinitionInfoBinding =
        FragmentDefinitionInfoBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected fields are set before the rest of the
        // lifecycle runs.
        ComponentHolder.component?.inject(this)

        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added earlier by the host or other fragments, so only this
        // fragment's menu remains.
        menu.clear()

        // The close menu is inflated on phones in any host, and on tablets in any host other than
        // FragmentContainerActivity. A tablet inside FragmentContainerActivity gets an empty menu.
        if (!isTablet() || !isFragmentContainerHost) {
            inflater.inflate(R.menu.menu_definitions_info, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_close -> {
            // Finishes the whole host activity rather than popping only this fragment.
            requireActivity().finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.track(AnalyticsEvent2.DefinitionEvent(codeName))

        setupViews()
        // Validation is keyed by code name and mode. The result arrives later through
        // viewModel.definitions.
        viewModel.observeValidateCode(codeName, clarificationMode)
        observeLiveData(viewModel.definitions, DefinitionsOutcomeHandler(this))
    }

    private fun setupViews() {
        binding.collapsableLayoutBackground.background = AppCompatResources.getDrawable(requireContext(), if (clarificationMode) R.drawable.gradient_top_clarifications_definitions else R.drawable.gradient_top_definitions)

        // closeBtn is nullable because not every layout variant has it. It is shown only when the
        // host is PopUpDialogActivity.
        binding.closeBtn?.let {
            it.setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
            it.visibility = if (isPopUpDialogHost) View.VISIBLE else View.GONE
            it.setOnClickListener(::onCloseToolbarClick)
        }

        binding.definitionLabelTextView.text = if (clarificationMode) textProvider["definitions_clarification_tag"] else textProvider["definitions_definition_tag"]

        binding.definitionClarificationsBtn.apply {
            text = textProvider["common_view_clarification_button_title"]
        }

        binding.definitionBtn.apply {
            text = textProvider["definitions_view_definition_button_title"]
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
        }

        setupPartnershipIcon()
    }

    /**
     * Shows the bottom toolbar container only when the app bar is fully collapsed. For example,
     * with totalScrollRange 300, an offset of -300 makes it visible, while -150 or 0 hides it.
     */
    private fun onOffsetChanged(toolbarContainer: View, appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Vertical offset == 0 indicates appBar is fully expanded
        when {
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> toolbarContainer.visibility = View.VISIBLE
            verticalOffset == 0 -> toolbarContainer.visibility = View.GONE
            else -> toolbarContainer.visibility = View.GONE
        }
    }

    internal fun bindTitle(definition: Definition) {
        // Back button toolbar setup
        if (isPopUpDialogHost) {
            setupToolbarButtons()
        } else {
            // If the back stack has more than one item then show back button
            val isBackShown = requireActivity().supportFragmentManager.backStackEntryCount > 1 && (!isTablet() || isFragmentContainerHost)

            setupToolbar(binding.toolbar, isBackShown)
        }

        // Top toolbar title...
        binding.titleTextView.text = definition.term
        binding.collapsingToolbar.title = definition.term

        // Bottom toolbar title...
        binding.toolbar.findViewById<TextView>(R.id.toolbarTitleTextView).text = definition.term

        // Bottom toolbar visibility...
        val toolbarContainerLayout = binding.toolbar.findViewById<View>(R.id.toolbarContainerLayout)

        // The listener keeps the bottom title container in step with how far the app bar has
        // collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(toolbarContainerLayout, appBarLayout, verticalOffset)
        })
    }

    private fun setupToolbarButtons() {
        // closeBtnToolbar is nullable because not every layout variant has it. Tapping it finishes
        // the host activity.
        binding.closeBtnToolbar?.run {
            setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
            visibility = View.VISIBLE
            setOnClickListener(::onCloseClick)
        }

        // Back buttons appear only for a fragment pushed inside the popup host. Both pop the back
        // stack to reveal the previous definition.
        if (hasPopupBackContent) {
            binding.backBtnToolbar?.run {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                setOnClickListener(::onUpClick)
                visibility = View.VISIBLE
            }

            binding.backBtn?.run {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                setOnClickListener(::onBackClick)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finishing the activity also dismisses any definitions stacked inside it.
     */
    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    /**
     * Toolbar back button Click Event handler
     */
    private fun onUpClick(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Back button Click Event handler
     */
    private fun onBackClick(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun onCloseToolbarClick(view: View) {
        requireActivity().finish()
    }

    /**
     * The two buttons test clarificationMode in opposite ways, so at most one is visible. The
     * clarification button also requires that the Definition has interpretations. Neither button
     * shows in the popup host, for non-Definition entries, or when appUtils is inactive.
     */
    internal fun bindItem(definitionInfoItem: GlossaryEntry) {
        binding.definitionClarificationsBtn.apply {
            if (appUtils.isActive() && !isPopUpDialogHost && definitionInfoItem is Definition && definitionInfoItem.hasInterpretations && !clarificationMode) {
                visibility = View.VISIBLE
                setOnClickListener { onClarificationButtonClick(definitionInfoItem, it) }
            } else {
                visibility = View.GONE
            }
        }

        binding.definitionBtn.apply {
            if (appUtils.isActive() && !isPopUpDialogHost && definitionInfoItem is Definition && clarificationMode) {
                visibility = View.VISIBLE
                setOnClickListener { onDefinitionButtonClick(definitionInfoItem, it) }
            } else {
                visibility = View.GONE
            }
        }

    }

    private fun onClarificationButtonClick(definition: Definition, view: View) {
        // Only the clarification path is tracked. onDefinitionButtonClick opens the dialog without
        // an analytics event.
        analytics.track(AnalyticsEvent2.DefinitionClarificationEvent(codeName))

        openDefinitionDialog(definition, true)
    }

    private fun onDefinitionButtonClick(definition: Definition, view: View) {
        openDefinitionDialog(definition)
    }

    /**
     * A tablet outside the popup launches PopUpDialogActivity with this fragment's codeName. A
     * phone outside RuleInfoDialogActivity starts that activity with definition.codeName.
     * Otherwise, for example a phone already in RuleInfoDialogActivity, a new fragment is pushed
     * in place.
     */
    private fun openDefinitionDialog(definition: Definition, clarificationMode: Boolean = false) {
        if (isTablet() && !isPopUpDialogHost) {
            PopUpDialogActivity.launchClarification(requireContext(), codeName, clarificationMode)
        }
        else if (!isTablet() && !isRuleInfoDialogHost){
            RuleInfoDialogActivity.start(context = requireContext(), codeName = definition.codeName, clarificationMode = clarificationMode, fromTapViewButton = true)
        } else {
            val bundle = argsFactory.createBundle(
                codeName = definition.codeName,
                hasPopupBackContent = isPopUpDialogHost,
                clarificationMode = clarificationMode,
                fromTapViewButton = true,
            )

            requireActivity().supportFragmentManager.commitWithBackStack(
                backStackTag = DefinitionInfoFragment::class.java,
            ) {
                // add keeps the current fragment underneath, so popBackStack in onUpClick or
                // onBackClick returns to it.
                add(R.id.fragmentContainer, DefinitionInfoFragment::class.java, bundle, null)
            }

        }
    }

    /**
     * Writes the keys the lazy argument getters read. The flags default to false, matching those
     * getters' fallbacks.
     */
    class Arguments {
        fun createBundle(
            codeName: String,
            hasPopupBackContent: Boolean = false,
            clarificationMode: Boolean = false,
            fromTapViewButton: Boolean = false,
        ) =
            bundleOf(
                ARG_CODE_NAME to codeName,
                ARG_HAS_POPUP_BACK_CONTENT to hasPopupBackContent,
                ARG_CLARIFICATION_MODE to clarificationMode,
                ARG_FROM_TAP_VIEW_BUTTON to fromTapViewButton,
                )
    }

    companion object {
        private const val ARG_CODE_NAME = "codeName"
        private const val ARG_HAS_POPUP_BACK_CONTENT = "hasPopupBackContent"
        private const val ARG_CLARIFICATION_MODE = "clarificationMode"
        private const val ARG_FROM_TAP_VIEW_BUTTON = "fromTapViewButton"
        /**
         * A single shared builder, used by openDefinitionDialog when pushing a new instance.
         */
        val argsFactory = Arguments()
    }
}
