/*
 * Shows one rule, committee procedure or clarification, with its sub-rules, in a scrolling list
 * whose options come from a Bundle built by createArguments and read back by lazy properties. When
 * the view is created it asks the view model's search use case for the rule and sub-rules, then
 * observes the result through ViewStateHandler. The loaded rule drives the toolbar, the
 * clarification and rule buttons and which menu items show, and so does the activity hosting the
 * fragment. Collapsing the app bar swaps the large title for a compact toolbar title and shows the
 * find and sections items. The buttons open the linked content in a pop-up activity on tablets or
 * a dialog activity on phones; if the fragment is already inside that activity, they push another
 * instance of this fragment onto the back stack.
 */
package app.rules.ui

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.base.BaseStateFragment
import app.databinding.RuleInfoBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.expert.Toggle
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.media.RuleItem.Rule
import app.model.Edition
import app.model.RuleType
import app.usecase.RuleSearchUseCase
import app.review.FragmentLifecycle
import navigation.SectionsHost
import com.google.android.material.appbar.AppBarLayout
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog.RuleInfoDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import javax.inject.Inject
import ruleinfo.RuleInfoAdapter

class RuleInfoFragment : BaseStateFragment<RuleInfoBinding>() {

    companion object {

        /**
         * Keys here must match the lazy readers below exactly, including the spelling
         * "fromComitteeAsSublist". The edition is stored as its ordinal, so Edition's constant
         * order must stay the same between writing and reading: ordinal 2 is read back as
         * Edition.values()[2].
         */
        fun createArguments(
            codeName: String,
            ruleEdition: Edition,
            codeNameSubRule: String? = null,
            showAsDialog: Boolean = false,
            currentRulePosition: Int = 0,
            clarificationMode: Boolean = false,
            hasPopupBackContent: Boolean = false,
            fromComitteeAsSublist: Boolean = false,
            committeeSubRuleAsTop: Boolean = false,
            fromTapViewButton: Boolean = false

        ): Bundle {
            return bundleOf(
                "codeName" to codeName,
                "ruleEdition" to ruleEdition.ordinal,
                "codeNameSubRule" to codeNameSubRule,
                "showAsDialog" to showAsDialog,
                "currentRulePosition" to currentRulePosition,
                "clarificationMode" to clarificationMode,
                "hasPopupBackContent" to hasPopupBackContent,
                "fromComitteeAsSublist" to fromComitteeAsSublist,
                "committeeSubRuleAsTop" to committeeSubRuleAsTop,
                "fromTapViewButton" to fromTapViewButton

            )
        }
    }

    /**
     * Each lazy property reads the arguments once, on first access. If there are no arguments it
     * falls back to "", false or 0.
     */
    val codeName: String by lazy { arguments?.getString("codeName", "") ?: "" }
    val ruleEdition: Edition by lazy {
        // requireArguments throws when no arguments were set. An absent key reads as 0, which
        // gives the first Edition constant, and an ordinal outside the enum throws.
        Edition.values()[requireArguments().getInt("ruleEdition")]
    }
    /**
     * Bundle.getString with a default returns "" both when the key is missing and when
     * createArguments stored null. So this value is null only when there are no arguments at all.
     */
    val codeNameSubRule: String? by lazy { arguments?.getString("codeNameSubRule", "") }
    private val showAsDialog: Boolean by lazy { arguments?.getBoolean("showAsDialog", false) ?: false }
    val currentRulePosition: Int by lazy { arguments?.getInt("currentRulePosition", 0) ?: 0 }
    private val clarificationMode: Boolean by lazy { arguments?.getBoolean("clarificationMode", false) ?: false }
    val hasPopupBackContent: Boolean by lazy { arguments?.getBoolean("hasPopupBackContent", false) ?: false }
    val fromCommitteeAsSublist : Boolean by lazy { arguments?.getBoolean("fromComitteeAsSublist", false)  ?: false }
    private val committeeSubRuleAsTop : Boolean by lazy { arguments?.getBoolean("committeeSubRuleAsTop", false) ?: false  }
    val fromTapViewButton : Boolean by lazy { arguments?.getBoolean("fromTapViewButton", false) ?: false }


    /**
     * The store comes from the host activity, so every fragment in that activity that asks for
     * RulesViewModel this way gets the same instance. viewModelFactory is read only on first
     * access, so onCreate must set it before then.
     */
    val viewModel: RulesViewModel by createViewModelLazy(
        RulesViewModel::class,
        ViewModelStoreLambda(
            this
        ),
        factoryProducer = { viewModelFactory }
    )

    /**
     * Read only by showSectionsMenu; when false, the sections item stays hidden even after the app
     * bar collapses.
     */
    var sectionsVisible = true

    /**
     * The cast throws if the RecyclerView has no adapter, or an adapter of another type, when this
     * is first read. The result is cached after that.
     */
    val ruleInfoAdapter: RuleInfoAdapter by lazy {
        binding.recyclerView.adapter as RuleInfoAdapter
    }

    /**
     * These checks are cached on first access, so they reflect the activity attached at that
     * moment.
     */
    private val  isPopUpActivity: Boolean by lazy { activity is PopUpDialogActivity   }
    private val  isRuleInfoDialogActivity: Boolean by lazy { activity is RuleInfoDialogActivity   }
    private val  isFragmentContainerActivity: Boolean by lazy { activity is FragmentContainerActivity   }

    @Inject
    lateinit var appUtils: Toggle

    @Inject
    lateinit var  reviewAppUtils: FragmentLifecycle

    var subtitle: String? = null

    /**
     * Launchers are registered as field initializers so that registration happens before the
     * fragment is created, as the Activity Result API requires.
     */
    private val videoPlayerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPopUpResult(it)
    }

    /**
     * Logs an analytics event that embeds the video id in a URL, then starts the player. Its
     * result is handled by onPopUpResult.
     */
    val onVideoSelected: (String) -> Unit = { videoId ->
        analytics.trackEvent(AnalyticsEvent.RuleWatchVideoEvent("https://open.http.mp.streamamg.com/${videoId}"))
        videoPlayerLauncher.launch(StreamAmgVideoPlayerActivity.createIntent(requireContext(), videoId))
    }

    val detailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDetailsResult(it)
    }

    /**
     * The handlers below are built lazily with this fragment and are used by the menu, search and
     * list code.
     */
    val sectionsAction by lazy {
        ContentOpenHandler(this)
    }

    val navigator by lazy {
        ShowClarificationAction(this)
    }
    val clickHandler by lazy {
        LinkClickHandler(this)
    }
    val scrollHandler by lazy {
        ItemSelectHandler(this)
    }

    /**
     * Dependencies are assigned before super.onCreate so that the base class and later lazy
     * accesses see them. If ComponentHolder.component is null nothing is assigned, and the first
     * read of a lateinit field throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component?.let {
            val component = it as AppComponent
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            appUtils = component.localStoreProvider.get()
            reviewAppUtils = component.createSdkFacade()
        }
        super.onCreate(savedInstanceState)
        // Without this call the framework would never invoke onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun createBindingInflater(): (LayoutInflater) -> RuleInfoBinding {
        return RuleInfoBinding::inflate
    }

    /**
     * Chooses one of four templates. Committee procedures use the section format when
     * committeeSubRuleAsTop is set and the committee procedure format otherwise. Every other
     * edition uses the clarification or the rule number template, depending on clarificationMode.
     */
    fun formatTitle(rule: Rule): String {
        return if (rule.ruleEdition  == Edition.COMITEE_PROCEDURES ) {
            if (isCommitteeSubRuleAsTop()) {
                String.format(textProvider.getFormat("rule_section_title_format"), rule.numberToDisplay)

            } else{
                String.format(textProvider.getFormat("rule_committee_procedure_title_format"), rule.numberToDisplay )
            }
        } else {
            if (isClarificationMode()) {
                String.format(
                    textProvider.getText("clarification_number_template"),
                    rule.numberToDisplay
                )
            } else {
                String.format(
                    textProvider.getText("rule_number_template"),
                    rule.numberToDisplay
                )
            }
        }
    }

    /**
     * Used while the app bar is expanded or partly collapsed: the large title shows, and the
     * compact toolbar container and both menu items are hidden.
     */
    private fun bindRule(rule: Rule) {
        binding.collapsingToolbar.title = rule.title
        hideSectionsMenu()
        binding.toolbarContainer?.visibility = View.GONE
        binding.toolbarTitleTextView?.text = rule.title
    }

    /**
     * Hosts other than the pop-up activity use the base toolbar setup. It hides the toolbar only
     * on a phone, outside dialog mode, inside FragmentContainerActivity. The pop-up activity uses
     * its own close and back icons instead.
     */
    fun updateToolbar(rule: Rule?) {
        if (!isPopUpActivity) {
            val shouldHideToolbar : Boolean= !isShowAsDialog() && !isTablet() && isFragmentContainerActivity
            setupToolbar(binding.toolbar, shouldHideToolbar)
        } else {
            setupNavigationIcons()
        }
        // Dialog mode replaces whatever navigation icon was just set with a tinted close icon.
        if (isShowAsDialog()) {
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_close)
                setNavigationIconTint(requireContext().getColor(R.color.toolbarTextColor))
            }
        }
        if (isRuleInfoDialogActivity) {
            hideSectionsMenu()
        }

        // A null rule leaves the titles unchanged and adds no offset listener.
        rule?.let {
            binding.titleTextView.text = it.title
            binding.ruleNumberTextView.text = it.numberToDisplay
            binding.collapsingToolbar.title = it.title
            binding.appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    onAppBarOffsetChanged(it, layout, verticalOffset)
                }
            )
        }

    }

    /**
     * Undoes the showBottomNavigation call that setupRecyclerView makes in dialog mode.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (showAsDialog) {
            (requireActivity() as? SectionsHost)?.hideBottomNavigation()
        }
    }

    /**
     * Sections opens content through ContentOpenHandler, and close finishes the host activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_sections -> {
                sectionsAction.invoke(Unit)
                true
            }
            R.id.action_close -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Saves the first visible list position under "currentPosition", which onViewStateRestored
     * reads. LinearLayoutManager reports -1 when no item is visible.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        outState.putInt("currentPosition", position)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu after super drops any items added before, so only menu_rule_info's
        // items remain.
        menu.clear()
        inflater.inflate(R.menu.menu_rule_info, menu)

        sectionsMenuItem = menu.findItem(R.id.action_sections)
        sectionsMenuItem?.title = textProvider.getText("rule_sections_title")

        // The close item is hidden only on tablets inside FragmentContainerActivity.
        val shouldHideXButtonOnMenu = isTablet() && isFragmentContainerActivity
        closeMenuItem = menu.findItem(R.id.action_close)
        closeMenuItem?.isVisible = !shouldHideXButtonOnMenu



        findMenuItem = menu.findItem(R.id.action_find)
        findMenuItem?.title = textProvider.getText("rule_find_button_title")


        // This non-null cast throws if the find item is missing or has no SearchView action view.
        val searchView = findMenuItem?.actionView as SearchView
        searchView.apply {
            // An unlimited max width lets the expanded search field span the whole toolbar.
            maxWidth = Integer.MAX_VALUE
            queryHint = textProvider.getText("rule_find_button_title")
            val searchTextView = findViewById<EditText>(R.id.search_src_text)
            searchTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        searchView.setOnQueryTextListener(SearchQueryListener(searchView, this))

        findMenuItem?.setOnActionExpandListener(SearchMenuListener(this))

    }


    /**
     * setupRecyclerView runs first so the layout manager exists before ViewStateHandler binds
     * data. Each time the view is created, a new LiveData from the use case replaces ruleState on
     * the shared view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackEvent(AnalyticsEvent.CommitteeProcedureEvent(codeName))

        setupRecyclerView()
        viewModel.ruleState = viewModel.getRuleAndSubRulesByEditionAndCodeName.execute(
            RuleSearchUseCase.InputParameters(ruleEdition, codeName, clarificationMode, committeeSubRuleAsTop, fromCommitteeAsSublist)
        ).asLiveData()
        observeLiveData(viewModel.ruleState, ViewStateHandler(this))
    }

    /**
     * Puts the saved position into savedPosition, scrolls to currentRulePosition from the
     * arguments, then removes the key from the Bundle.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("currentPosition")
            scrollToPosition(currentRulePosition)
            savedInstanceState.remove("currentPosition")
        }
    }

    /**
     * Both menu fields are null until onCreateOptionsMenu runs, so calls before then do nothing.
     */
    fun hideSectionsMenu() {
        findMenuItem?.isVisible = false
        sectionsMenuItem?.isVisible = false
    }

    /**
     * The find item always shows here; the sections item shows only while sectionsVisible is true.
     */
    fun showSectionsMenu() {
        findMenuItem?.isVisible = true
        sectionsMenuItem?.isVisible = sectionsVisible
    }

    var findMenuItem: MenuItem? = null
    var sectionsMenuItem: MenuItem? = null
    var closeMenuItem: MenuItem? = null

    /**
     * Only in the pop-up activity. The close button always shows, and the two back buttons, which
     * both pop the back stack, show only when hasPopupBackContent is set.
     */
    private fun setupNavigationIcons() {
        binding.closeToolbarButton?.apply {
            setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
            visibility = View.VISIBLE
            setOnClickListener { closeFromToolbar(it) }
        }
        if (hasPopupBackContent) {
            binding.backButton?.apply {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                setOnClickListener { popBackStackOnClick(it) }
                visibility = View.VISIBLE
            }
            binding.backButtonToolbar?.apply {
                setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
                setOnClickListener { closeOnClick(it) }
                visibility = View.VISIBLE
            }
        }
    }


    /**
     * The bottom navigation is shown only in dialog mode; onDestroyView hides it again.
     */
    private fun setupRecyclerView() {
        if (isShowAsDialog() ) {
            (requireActivity() as? SectionsHost)?.showBottomNavigation()
        }

        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(context)
        }
        binding.closeButton?.apply {
            setColorFilter(requireContext().getColor(R.color.toolbarTextColorSecondary))
            // The in-layout close button shows only inside PopUpDialogActivity.
            visibility = if(isPopUpActivity) View.VISIBLE else View.GONE
            setOnClickListener { finishActivityOnClick(it) }
        }
        binding.clarificationsButton.text = textProvider.getText("common_view_clarification_button_title")

        setupPartnershipIcon()

    }

    /**
     * Maps the first visible row back to a rule codeName. The row must be at a position above 0
     * and inside the list; otherwise the result is null.
     */
    fun findVisibleRuleText(list: List<Rule>): String? {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        val firstVisibleItem =  if (firstVisiblePosition > 0 &&firstVisiblePosition < list.size) {
            list[firstVisiblePosition]
        } else {
            null
        }

        // An interpretation belongs to the closest preceding item that is not an interpretation
        if (firstVisibleItem?.ruleType == RuleType.RULE_INTERPRETATION) {
            // Example: in the list [A rule, B interpretation, C interpretation] with row 2 first
            // visible, the loop checks rows 2, 1 and 0 and returns A's codeName. If no earlier row
            // is a plain rule, the loop ends and the interpretation's own codeName is returned.
            for (index in firstVisiblePosition downTo 0) {
                val item = list[index]
                if (item.ruleType != RuleType.RULE_INTERPRETATION) {
                    return list[index].codeName
                }
            }
        }

        return firstVisibleItem?.codeName
    }

    var savedPosition: Int? = null
    /**
     * Any position above 0 also collapses the app bar. Position 0 leaves the app bar as it was.
     */
    fun scrollToPosition( currentRulePosition: Int) {
        binding.recyclerView.scrollToPosition(currentRulePosition)
        if (currentRulePosition > 0) {
            binding.appBarLayout.setExpanded(false)
        }
    }

    /**
     * The first list item is the rule. The clarifications button needs clarificationMode off and
     * the rules button needs it on, so the two are never visible together. An empty list hides the
     * clarifications button and leaves the rules button text without a number.
     */
    fun bindClarifications(list : List<Rule>) {
        val rule = if (list.isEmpty().not()) list[0] else null
        binding.clarificationsButton.apply {
            if (appUtils.isActive() && !isPopUpActivity && rule != null && rule.hasInterpretations && !isClarificationMode()) {
                visibility = View.VISIBLE
                setOnClickListener {
                    openRuleDetails(rule, list, it)
                }
            } else {
                visibility = View.GONE
            }
        }

        binding.rulesButton.apply {
            if (isClarificationMode() && appUtils.isActive() && !isPopUpActivity) {
                visibility = View.VISIBLE
                text = String.format(textProvider.getText("view_rule_number_template"), rule?.numberToDisplay?:"")

                setOnClickListener {
                    openRuleDialog(rule, list, it)
                }

            } else {
                visibility = View.GONE
            }

        }

    }
    fun isClarificationMode(): Boolean {
        return clarificationMode
    }

    fun isCommitteeSubRuleAsTop(): Boolean {
        return committeeSubRuleAsTop
    }

    private fun isShowAsDialog(): Boolean {
        return showAsDialog
    }

    private fun isPopUpDialog(): Boolean {
        return  isPopUpActivity
    }
    fun isRuleInfoDialog(): Boolean {
        return  isRuleInfoDialogActivity
    }

    /**
     * Routing: on a tablet outside the pop-up, it opens PopUpDialogActivity. On a phone outside
     * RuleInfoDialogActivity, it opens that activity in clarification mode. Otherwise, already
     * inside the matching activity, it pushes a new instance of this fragment onto the back stack,
     * passing hasPopupBackContent so that the back buttons appear in the pop-up.
     */
    private fun openRuleDetails(rule: Rule, viewItems: List<Rule>, view: View) {
        analytics.trackEvent(AnalyticsEvent.RuleViewClarificationButtonEvent(rule.numberToDisplay, rule.codeName))

        // codeName and edition come from the first list item, falling back to "" and
        // UNKNOWN_EDITION. The sub-rule comes from the row currently visible.
        val codeName = viewItems.firstOrNull()?.codeName ?: ""
        val edition = viewItems.firstOrNull()?.ruleEdition?:Edition.UNKNOWN_EDITION
        if (isTablet()&& !isPopUpActivity) {
            PopUpDialogActivity.launchRule(requireContext(), codeName, edition, findVisibleRuleText(viewItems))
        } else if (!isTablet() && !isRuleInfoDialogActivity) {
            RuleInfoDialogActivity.start(requireContext(), codeName, edition, findVisibleRuleText(viewItems), clarificationMode = true, fromTapViewButton = true)
        } else {
            val args =   createArguments(
                codeName, edition, codeNameSubRule = findVisibleRuleText(viewItems), showAsDialog = false,  clarificationMode = true, hasPopupBackContent = isPopUpDialog(), fromTapViewButton = true
            )
            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragmentContainer, RuleInfoFragment::class.java, args, null)
                addToBackStack(RuleInfoFragment::class.java.name)
            }
        }
    }

    /**
     * Follows the same three-way routing as openRuleDetails, with clarificationMode false. When
     * rule is null only the analytics event fires.
     */
    private fun openRuleDialog(rule: Rule?, viewItems: List<Rule>, view: View) {
        analytics.trackEvent(AnalyticsEvent.ClarificationViewRuleButtonEvent(rule?.numberToDisplay?:"", rule?.codeName?:""))

        rule?.let { rule ->
            val codeName = viewItems.firstOrNull()?.codeName ?: ""
            val edition = viewItems.firstOrNull()?.ruleEdition?:Edition.UNKNOWN_EDITION
            if (isTablet() && !isPopUpActivity) {
                PopUpDialogActivity.launchRule(requireContext(), codeName, edition, findVisibleRuleText(viewItems))
            } else if (!isTablet() && !isRuleInfoDialogActivity) {
                RuleInfoDialogActivity.start(requireContext(), codeName, edition, findVisibleRuleText(viewItems), clarificationMode = false, fromTapViewButton = true)
            } else {
                    val args =   createArguments(
                        codeName, edition, codeNameSubRule = findVisibleRuleText(viewItems), showAsDialog = false, clarificationMode = false, hasPopupBackContent = isPopUpDialog(),fromTapViewButton = true
                    )
                    requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add(R.id.fragmentContainer, RuleInfoFragment::class.java, args, null)
                        addToBackStack(RuleInfoFragment::class.java.name)
                    }

            }
        }
    }

    /**
     * The app bar counts as fully collapsed when the absolute offset reaches totalScrollRange.
     * With a range of 300, an offset of -300 collapses it and -150 does not. Any offset short of
     * full collapse falls back to bindRule.
     */
    fun onAppBarOffsetChanged(rule: Rule, appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange  = appBarLayout.totalScrollRange
        if (Math.abs(verticalOffset) >= totalScrollRange) {
            val title =  when(rule.ruleEdition) {
                // Committee procedures get an empty compact title. In clarification mode the rule
                // number template is nested inside the clarifications template.
                Edition.COMITEE_PROCEDURES -> {""}
                else -> {
                    if (isClarificationMode()) {
                        String.format(textProvider.getText("clarifications_template"), String.format(textProvider.getText("rule_number_template"), rule.numberToDisplay))
                    }
                    else {
                        (String.format(textProvider.getText("rule_number_template"), rule.numberToDisplay))
                    }
                }
            }

            binding.collapsingToolbar.title = title
            // The dialog activity never shows the find and sections items, even when the app bar
            // is collapsed.
            if (!isRuleInfoDialog()) {
                showSectionsMenu()
            }
            binding.toolbarContainer?.visibility = View.VISIBLE
            binding.toolbarTitleTextView?.text = title

        } else if (verticalOffset == 0){
            bindRule(rule)
        } else {
            bindRule(rule)
        }
    }


    /**
     * These handlers either finish the host activity or pop its fragment back stack.
     */
    fun closeFromToolbar(view: View) {
        requireActivity().finish()
    }

    fun popBackStackOnClick(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun closeOnClick(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun finishActivityOnClick(view: View) {
        requireActivity().finish()
    }

    /**
     * Only RESULT_OK adds a new fragment into detailsContaner, with the Bundle from "bundleResult"
     * as its arguments. This commit does not add to the back stack.
     */
    private fun onDetailsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val bundle = result.data?.getBundleExtra("bundleResult")
            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.detailsContaner, RuleInfoFragment::class.java, bundle, null)
            }
        }
    }

    private fun onPopUpResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
           // getBoolean returns false for a missing key, so detachFrom runs only when the player
           // returned OK with this extra set to true.
           result.data?.extras?.getBoolean("10SecondsPlayed")?.let {
             if (it) {
                 reviewAppUtils.detachFrom(requireActivity())
             }
           }
        }
    }


}
