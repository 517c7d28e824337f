/*
 * Shows the detail page for one code name taken from the fragment arguments. On view creation it
 * logs an analytics event, asks the activity-scoped VeldeNixViewModel to load that code name, and
 * renders what the view model's content flow emits. Content text is parsed into blocks, together
 * with diagram carousels and video items, and handed to a RulesAdapter whose link and video
 * callbacks route back into this fragment. Link taps are resolved through the shared
 * ExplanationViewModel into a definition dialog, a rule dialog or a browser. Tablets use
 * PopUpDialogActivity and phones use RuleInfoDialogActivity.
 */
package veldenix

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.base.BaseBindingFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.extensions.openUrlInBrowser
import app.extensions.show
import app.media.RuleMappers
import app.model.Result2
import app.model.Rule
import app.model.RuleType
import app.review.FragmentLifecycle
import app.usecase.VeldeNixUseCase
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.FragmentVeldeNixDetailsBinding
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog.RuleInfoDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import definitioninfo.ExplanationViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VeldeNixFragment : BaseBindingFragment<FragmentVeldeNixDetailsBinding>() {

    companion object {
        /**
         * Bundle key holding the code name to display; argCodeName reads it.
         */
        private const val ARG_CODE_NAME = "ARG_CODE_NAME"
    }

    /**
     * Assigned in onCreate from the component; it is used only when a finished video reports a
     * true 10SecondsPlayed extra.
     */
    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle

    /**
     * Created once in onCreate, so it outlives view recreation; renderState replaces its items in
     * place.
     */
    private lateinit var veldeNixContentAdapter: RulesAdapter

    /**
     * Read lazily on first use. It is null when there are no arguments or no key, and then no
     * analytics, load or retry happens.
     */
    private val argCodeName: String? by lazy {
        arguments?.getString(ARG_CODE_NAME)
    }

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity and outlives this fragment's view.
     */
    val viewModel: VeldeNixViewModel by activityViewModels { viewModelFactory }
    private val searchViewModel: ExplanationViewModel by activityViewModels { viewModelFactory }

    /**
     * Handles link taps in the content. Every non-null part of a success is acted on, so one
     * result could open a definition, a rule and a browser together. Results that are not a
     * success are ignored.
     */
    private val onQuerySelected: (String) -> Unit = { query ->
        observeLiveData(searchViewModel.observeLinkContent(query)) { result ->
            when (result) {
                is Result2.Success -> {
                    // A definition opens in the dialog that matches the form factor; the tablet
                    // launcher also receives false.
                    result.data?.definition?.let { definition ->
                        if (isTablet()) {
                            PopUpDialogActivity.launchClarification(
                                requireContext(),
                                definition.codeName,
                                false
                            )
                        }  else if (!isTablet()) {
                            RuleInfoDialogActivity.start(
                                requireContext(),
                                codeName = definition.codeName
                            )
                        }
                    }
                    // Going through showRuleDetails also records the related-rule analytics event.
                    result.data?.rule?.let { showRuleDetails(it) }
                    result.data?.url?.let {
                        val context = requireContext()
                        context.openUrlInBrowser(it)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentVeldeNixDetailsBinding {
        return FragmentVeldeNixDetailsBinding::inflate
    }

    /**
     * Dependencies are assigned by hand before super.onCreate, so the factory is set before
     * activityViewModels is first read. If the component is null or not an AppComponent, nothing
     * is assigned, and reading lateinit reviewAppUtils would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let { component ->
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            reviewAppUtils = component.createSdkFacade()
        }
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)

        // Video taps go to the player through the result launcher so the playback result can be
        // inspected; link taps reuse onQuerySelected.
        veldeNixContentAdapter = RulesAdapter(
            onVideoClick = {
                videoPlayerLauncher.launch(
                    StreamAmgVideoPlayerActivity.createIntent(
                        requireContext(),
                        videoId = it
                    )
                )
            },
            onLinkClick = onQuerySelected,
            analytics = analytics
        )

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is cleared first so only the items from menu_visual_search remain.
        menu.clear()
        inflater.inflate(R.menu.menu_visual_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Close finishes the whole host activity, not just this fragment.
            R.id.action_close -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        argCodeName?.let {
            analytics.track(AnalyticsEvent.VeldeNixDetailEvent(codeName = it))
        }

        val appBarBinding = binding.appBarLayout
        setupToolbar(appBarBinding.toolbar, true)
        appBarBinding.rolexLogoContainer.root.hide()

        binding.relatedRuleLayout.setOnClickListener(::onRelatedRuleClicked)

        binding.headerTv.text = textProvider.getText("browse_visual_search_example_situations_title")
        binding.playersSummaryTitleTv.text = textProvider.getText("browse_visual_search_players_summary_title")

        binding.contentRv.apply {
            adapter = veldeNixContentAdapter
        }

        setupPartnershipIcon()

        // launchWhenStarted suspends collection while the lifecycle is below STARTED and resumes
        // it afterwards.
        lifecycleScope.launchWhenStarted {
            viewModel.content.collect {
                renderState(it)
            }
        }
        // Errors are also taken from contentState, so a failure in either flow shows the error
        // layout with a retry.
        lifecycleScope.launchWhenStarted {
            viewModel.contentState.collect { state ->
                when (state) {
                    is Result2.Error -> {

                        binding.errorLayout.errorView.show()

                        with(binding.errorLayout) {
                            errorText.text = state.error.message

                            retryButton.text = textProvider.getText("label_try_again")
                            retryButton.setOnClickListener(::onRetryClicked)
                        }
                    }
                    else -> Unit
                }
            }
        }
        // Runs on every view creation, so returning to this view reloads the argument's code name.
        argCodeName?.let {
            viewModel.loadContent(it)
        }
    }

    /**
     * Registered in a property initializer so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private val videoPlayerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK together with a true boolean extra counts; missing data or extras
            // give null and are skipped.
            if (result.data?.extras?.getBoolean("10SecondsPlayed") == true) {
                reviewAppUtils.detachFrom(requireActivity())
            }
        }
    }

    /**
     * Null and any state other than success or error leave the screen unchanged. On success, items
     * are replaced only when the page has text, so a page without text keeps the previous blocks,
     * while the title fields update whenever the page is non-null.
     */
    private fun renderState(result: Result2<VeldeNixUseCase.VeldeNixResult>?) {
        when (result) {
            is Result2.Success -> {

                val veldeNixResult = result.data

                veldeNixResult.veldeNixContentPage?.text?.let { text ->
                    RuleMappers.parseContentBlocks(
                        text,
                        veldeNixResult.diagramCarousels ?: emptyList(),
                        veldeNixResult.videoInfoItems ?: emptyList()
                    )

                }?.let {
                        // The list is mutated directly, so the whole adapter is refreshed
                        // afterwards.
                        veldeNixContentAdapter.items.clear()
                        veldeNixContentAdapter.items.addAll(it)
                        veldeNixContentAdapter.notifyDataSetChanged()
                }

                veldeNixResult.veldeNixContentPage?.let {
                    binding.titleTv.text = it.title
                    binding.relatedRuleTv.text = it.relatedRuleTitle
                }

                binding.errorLayout.errorView.hide()
            }

            is Result2.Error -> {

                binding.errorLayout.errorText.text = result.error.message

                with(binding.errorLayout) {
                    errorView.show()
                    retryButton.text = textProvider.getText("label_try_again")
                    retryButton.setOnClickListener(::onRetryClicked)
                }

            }

            else -> Unit
        }
    }

    private fun onRelatedRuleClicked(view: View) {
        // Reads the current contentState value and returns silently unless it is a success whose
        // page has a related rule code name.
        val contentState = viewModel.contentState.value
        val payload = (contentState as? Result2.Success)?.data
        val relatedRuleCode = payload?.veldeNixContentPage?.relatedRuleCodename ?: return

        val contentViewModel = viewModel
        // Loads the related code into the same view model, so it replaces the page shown.
        // argCodeName stays unchanged, so retry and analytics still use the original code name.
        contentViewModel.viewModelScope.launch {
            contentViewModel.loadContent(relatedRuleCode)
        }
    }

    /**
     * Retry always reloads the argument's code name, even after a related rule was opened.
     */
    private fun onRetryClicked(view: View) {
        argCodeName?.let {
            viewModel.loadContent(it)
        }
    }

    fun showRuleDetails(rule: Rule) {
        argCodeName?.let {
            analytics.track(AnalyticsEvent.VeldeNixRelatedRuleEvent(ruleNumber = rule.number, codeName = it))
        }
        // A non-empty parent code name is preferred, with the rule's own code name sent as the
        // sub-rule. For example, parent "a" and rule "b" opens "a" with sub-rule "b", while a
        // missing or empty parent opens "b" for both.
        val codeName = rule.parentCodeName?.takeIf { it.isNotEmpty() } ?: rule.codeName

        if (isTablet()) {
            // clarificationMode is true only for RULE_INTERPRETATION rules, and a null code name
            // is sent as an empty string.
            PopUpDialogActivity.launchRule(
                context = requireContext(),
                codeName ?: "",
                ruleEdition = rule.edition,
                codeNameSubRule = rule.codeName,
                clarificationMode = (rule.ruleType == RuleType.RULE_INTERPRETATION),
            )
        } else if (!isTablet()) {
            RuleInfoDialogActivity.start(
                requireContext(),
                codeName = codeName ?: "",
                ruleEdition = rule.edition,
                codeNameSubRule = rule.codeName,
                clarificationMode = (rule.ruleType == RuleType.RULE_INTERPRETATION),
            )
        }
    }
}
