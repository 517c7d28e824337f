/*
 * Fills a LinearLayout with one inflated choice row per button view model. Each row's label,
 * tinted icon and selected check mark are bound to that model's streams, and its tap action goes
 * to the model. Rows are keyed by view id, so calling the adapter again with the same models only
 * adds rows for new ones. Rows are added to the container and never removed here.
 */
package ca.renbedor.app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import ca.renbedor.app.R
import ca.renbedor.app.databinding.ChoiceViewBinding
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import kotlin.jvm.JvmStatic

object ChoicesBinding {

    /**
     * Adds one choice view per view model, using the view model's hash code as view id
     * so that choices already in the container are not added again.
     */
    @JvmStatic
    @BindingAdapter("choices", "lifecycleOwnerWrapper")
    fun bindContainer(container: LinearLayout, choices: List<ButtonViewModel>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Rows are only added: a row whose model is missing from a later list stays in the
        // container.
        choices.forEach { buttonViewModel ->
            if (container.findViewById<View>(buttonViewModel.hashCode()) == null) {
                // The row is inflated without a parent, so its layout params come from addView;
                // copying them before the row is added would have nothing to copy.
                val binding = ChoiceViewBinding.inflate(LayoutInflater.from(container.context))
                binding.root.id = buttonViewModel.hashCode()

                buttonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                    binding.text.text = it
                }

                buttonViewModel.imageResource.safeCombine(buttonViewModel.tintColor)
                    .observe(lifecycleOwnerWrapper.lifecycleOwner) { (imageResourceSelector, colorSelector) ->
                        val drawable = imageResourceSelector.asDrawable(binding.root.context, colorSelector)
                        binding.imageView.setImageDrawable(drawable)
                    }
                // Selection both marks the root as selected and shows the check mark, so row
                // styling and the mark stay in step.
                buttonViewModel.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                    binding.root.isSelected = it
                    binding.checkMark.visibility = if (it) View.VISIBLE else View.GONE
                }
                bindAction(binding.root, buttonViewModel, lifecycleOwnerWrapper)
                container.addView(binding.root)
                val layoutParams = LinearLayout.LayoutParams(binding.root.layoutParams)
                // Only the bottom margin is set; getDimension returns pixels as a float that toInt
                // truncates, so 12.6 becomes 12.
                layoutParams.setMargins(0, 0, 0, container.context.resources.getDimension(R.dimen.choice_bottom_margin).toInt())
                binding.root.layoutParams = layoutParams
            }
        }
    }
}
