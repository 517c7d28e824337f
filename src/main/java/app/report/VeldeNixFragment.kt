/*
 * Shows one button per annotation type, labelled from the activity-scoped view model's state, and
 * each button opens a details screen for its code name. onViewCreated sets up the toolbar, starts
 * collecting the state, then asks for a load. renderState binds the buttons on success, or shows
 * an error layout whose retry button reloads. Tapping a button swaps the details fragment into the
 * navigation host, with the title and code name as arguments.
 */
package app.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.show
import app.model.Result2 as Outcome
import app.model.VeldeNixAnnotation
import app.notify.VeldeNixFragment as VeldeNixDetailsFragment
import com.google.android.material.button.MaterialButton
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.FragmentVeldeNixBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VeldeNixFragment : BaseBindingFragment<FragmentVeldeNixBinding>() {


    /**
     * On success, each annotation picks its button by type. A type missing from the list leaves
     * its button untouched, and if a type appears twice, the later item's title and listener win.
     * Loading goes to the else branch and changes nothing.
     */
    private fun renderState(outcome: Outcome<List<VeldeNixAnnotation>>) {
        when (outcome) {
            is Outcome.Success -> {
                outcome.data.forEach {
                    when(it.type){
                        VeldeNixAnnotation.AnnotationType.GENERAL_AREA -> binding.generalAreaBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.TEEING_AREA -> binding.teeingAreaBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.PENALTY_AREA -> binding.penaltyAreaBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.PUTTING_GREEN -> binding.puttingGreenBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.BUNKER -> binding.bunkerBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.EQUIPMENT-> binding.equipmentBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.OUT_OF_BOUNDS -> binding.outOfBoundsBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.BALL -> binding.theBallBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.COMMITTEE_HELP -> binding.committeeHelpBtn.bindButton(it.title, it.codeName)
                        VeldeNixAnnotation.AnnotationType.OTHER_RULES -> binding.otherRulesBtn.bindButton(it.title, it.codeName)
                    }
                }
                // The error view is hidden only on success, so after a retry it stays visible
                // through loading until data arrives.
                binding.errorLayout.errorView.hide()
            }
            is Outcome.Error -> {
                binding.errorLayout.apply {
                    errorText.text = outcome.error.message
                    errorView.show()
                    retryButton.apply {
                        text = textProvider.getText("label_try_again")
                        // Retry runs the load again, and its new states arrive through the
                        // collection already started in onViewCreated.
                        setOnClickListener(::onRetryClick)
                    }
                }
            }
            else -> Unit
        }
    }

  // Scoped to the hosting activity's ViewModelStore
  val viewModel: VeldeNixViewModel by activityViewModels { viewModelFactory }
  override fun createBindingInflater(): (LayoutInflater) -> FragmentVeldeNixBinding {
    return FragmentVeldeNixBinding::inflate
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate; when the component is null, it is skipped with no
    // error.
    ComponentHolder.component?.inject(this)
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing first drops any items other menus added, so only the visual search menu's items
    // remain.
    menu.clear()
    inflater.inflate(R.menu.menu_visual_search, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Close finishes the whole activity, not just this fragment.
    return if (item.itemId == R.id.action_close) {
      requireActivity().finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)
    setupToolbar(
            binding.appBarLayout.toolbar,
            showHomeUp = true,
            title = textProvider.getText("browse_visual_search_title")
    )
    binding.appBarLayout.rolexLogoContainer.root.hide()
    // This collection is tied to the view's lifecycle, so it stops when the view is destroyed
    // and a new one starts with the next view.
    viewLifecycleOwner.lifecycleScope.launch {

      // A StateFlow hands a new collector its current value at once, so a recreated view renders
      // the last state, such as an earlier success, before the reload emits.
      viewModel.state.collect {
        renderState(it)
      }
    }
    viewModel.loadVeldeNixAnnotations()

  }

    fun onRetryClick(view: View) {
        viewModel.loadVeldeNixAnnotations()
    }

    private fun MaterialButton.bindButton(label: String, codeName: String) {
        text = label
        setOnClickListener { openVeldeNixDetails(label, codeName) }
    }

  private fun openVeldeNixDetails(title:String, codeName:String) {

      val id = R.id.navigationHost

      val args = bundleOf("ARG_TITLE" to title, "ARG_CODE_NAME" to codeName)
      val manager = requireActivity().supportFragmentManager
      // The activity's fragment manager replaces whatever sits in navigationHost; since
      // addToBackStack is never called, pressing Back does not undo this swap.
      manager.commit {
          setReorderingAllowed(true)
          replace<VeldeNixDetailsFragment>(id, args = args)
      }
  }



}
