/*
 * Shows the reviewed quiz answers passed in the arguments bundle, and opens detail screens for the
 * terms they link. onCreate assigns the view-model factory, text provider and analytics from the
 * app component before super.onCreate runs. onViewCreated sets up the toolbar and attaches a
 * ReviewAnswerAdapter holding the answers and the click handler. A click sends its code name to
 * the activity-scoped ExplanationViewModel, and a successful result can open a definition screen,
 * a rule screen, or both. The close menu item ends the host activity.
 */
package welvifen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import app.base.BaseBindingFragment
import app.base.FragmentKind
import definitioninfo.DefinitionInfoFragment
import definitioninfo.ExplanationViewModel
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.observeLiveData
import app.model.Result2 as Outcome
import app.rules.ui.RuleInfoFragment
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.FragmentWelviFenBinding
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity

class WelviFenFragment :
    BaseBindingFragment<FragmentWelviFenBinding>() {

    /**
     * The arguments are read on first use. A missing bundle or key, or a value that is not an
     * array of this type, gives an empty array and so an empty list.
     */
    private val answerItems: Array<ReviewAnswerItem> by lazy {
        arguments?.getSerializable(REVIEW_ANSWER_ITEMS) as? Array<ReviewAnswerItem> ?: arrayOf()
    }

    /**
     * The view model is shared with the host activity. The factory is read on first access, so
     * viewModelFactory must already be set by onCreate.
     */
    private val viewModel: ExplanationViewModel by activityViewModels { viewModelFactory }
    private val onItemClick: (String) -> Unit = { codeName ->
        observeLiveData(viewModel.observeLinkContent(codeName)) {
            if (it is Outcome.Success) {
                // The null check smart-casts data, so the next line can read definition without a
                // safe call.
                if (it.data?.definition != null) {
                    DefinitionInfoFragment.argsFactory
                        .createBundle(
                            it.data.definition.codeName
                        ).let { bundle ->
                            FragmentContainerActivity.start(
                                requireContext(),
                                FragmentKind.DefinitionInfoFragment,
                                bundle
                            )
                        }
                }

                // This is a separate if, not an else, so a result that has both a definition and a
                // rule starts two activities.
                if (it.data?.rule != null) {
                    it.data.rule.let { rule ->
                        RuleInfoFragment.createArguments(
                            codeName = rule.parentCodeName.orEmpty().ifEmpty {
                                rule.codeName
                            } ?: "",
                            ruleEdition = rule.edition,
                            codeNameSubRule = rule.codeName
                        ).let { bundle ->
                            FragmentContainerActivity.start(
                                requireContext(),
                                FragmentKind.RuleInfoFragment,
                                bundle
                            )
                        }
                    }
                }
            }
        }
    }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentWelviFenBinding = WelviFenBindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        // When no component is set, the dependencies stay unassigned. A component that is not an
        // AppComponent makes the cast throw.
        ComponentHolder.component?.let {
            val component = it as AppComponent
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
        }
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quiz, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close_quiz -> {
                requireActivity().apply {
                    // The caller receives a cancelled result code together with quizCompleted set
                    // to true in the data Intent.
                    setResult(
                        Activity.RESULT_CANCELED,
                        Intent().apply {
                            putExtra("quizCompleted", true)
                        }
                    )
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(
                toolbar = appBarLayout.toolbar,
                showHomeUp = true,
                title = textProvider.getText("quiz_navigation_title")
            )

            appBarLayout.rolexLogoContainer.root.hide()

            // apply fills the adapter's items before the adapter is set on the RecyclerView, so
            // the first layout already shows every answer.
            welviFenRv.adapter = ReviewAnswerAdapter(onItemClick, textProvider)
                .apply {
                    items.addAll(answerItems.toList())
                }
        }
    }

    companion object {
        /**
         * The arguments bundle must carry the answer array under this key.
         */
        private const val REVIEW_ANSWER_ITEMS: String = "reviewAnswerItems"
    }
}
