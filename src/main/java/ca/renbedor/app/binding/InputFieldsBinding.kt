/*
 * Fills a LinearLayout with one inflated text input per field view model, adding only the fields
 * not already present, and ties each input's start icon tint to its text and its keyboard Done
 * action to the next button.
 */
package ca.renbedor.app.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import ca.renbedor.app.R
import ca.renbedor.app.common.view.Button
import ca.renbedor.app.databinding.ViewTextInputBinding
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object InputFieldsBinding {

    @BindingAdapter("input_fields", "next_button", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindContainer(
        container: LinearLayout,
        inputFields: List<GolfInputTextFieldViewModel>,
        nextButton: Button,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Each child's view id is its field's hashCode, so binding the same list again adds no
        // duplicates; a field whose hashCode matches an existing child is skipped.
        inputFields.forEach { inputField ->

            if (container.findViewById<View>(inputField.hashCode()) == null) {
                val binding = ViewTextInputBinding.inflate(LayoutInflater.from(container.context))
                binding.root.id = inputField.hashCode()
                binding.viewModel = inputField
                binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
                container.addView(binding.root)

                // An empty input dims the start icon to the half-opacity white; any text makes it
                // full white.
                inputField.userInput.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                    val color = if (it.isEmpty())
                        binding.textInputLayout.context.getColor(R.color.white_50_percent)
                    else
                        binding.textInputLayout.context.getColor(R.color.white)
                    binding.textInputLayout.setStartIconTintList(ColorStateList.valueOf(color))
                }

                // Done clicks the next button only while it is enabled; returning false leaves the
                // event unconsumed.
                binding.textInputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && nextButton.isEnabled) {
                        nextButton.performClick()
                    }
                    return@setOnEditorActionListener false
                }
            }
        }
    }
}
