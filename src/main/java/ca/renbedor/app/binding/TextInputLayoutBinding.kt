/*
 * Data-binding adapter that connects a GolfInputTextFieldViewModel to a Material TextInputLayout.
 * It applies only when both the view_model and lifecycleOwnerWrapper attributes are set. The
 * password toggle is decided once at bind time. The start icon, hint, error state and end-icon
 * action are each observed with the wrapped lifecycle owner, so the layout takes up later values
 * from those streams.
 */
package ca.renbedor.app.binding

import androidx.databinding.BindingAdapter
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import com.google.android.material.textfield.TextInputLayout
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object TextInputLayoutBinding {
    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper"])
    fun bindTextInput(textInputLayout: TextInputLayout, golfInputTextFieldViewModel: GolfInputTextFieldViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // This is checked only once per binding. A later change to hasToggleVisibility is not
        // applied, and a false value leaves the layout's existing end icon mode as it is.
        if (golfInputTextFieldViewModel.hasToggleVisibility) {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }

        golfInputTextFieldViewModel.icon.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            textInputLayout.startIconDrawable = it.asDrawable(textInputLayout.context)
        }
        golfInputTextFieldViewModel.titleText.observe(lifecycleOwnerWrapper.lifecycleOwner) { title ->
            textInputLayout.hint = title
        }
        // Setting an empty string clears the error state. Setting a single space turns the error
        // state on without showing any message text.
        golfInputTextFieldViewModel.isInError.observe(lifecycleOwnerWrapper.lifecycleOwner) { isError ->
            textInputLayout.error = if (isError) {
                // Space so that the view displays the error message
                " "
            } else {
                ""
            }
        }

        // This is skipped when endIcon or its action is null. Each emission replaces the click
        // listener, so a tap always runs the most recently emitted action.
        golfInputTextFieldViewModel.endIcon?.action?.observe(lifecycleOwnerWrapper.lifecycleOwner) { clickAction ->
            textInputLayout.setEndIconOnClickListener { view ->
                // Set isClickable to disable clickability
                view.isClickable = false

                // Delay to reset isClickable so future clicks can be registered
                view.postDelayed({ view.isClickable = true }, 200)

                // The 200 ms lockout is scheduled before the action runs, so taps arriving in that
                // window are not registered even if the action is still running.
                clickAction.execute(view)
            }
        }
    }
}
