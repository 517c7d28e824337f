/*
 * Provides two binding adapters under the same attribute names, picked by view type: an ImageView
 * that acts as a custom check mark, or a platform CheckBox. The ImageView variant shows the check
 * image only while the model is checked. The CheckBox variant mirrors the model's selected state
 * and text onto the widget. Both attach the view model's action so that taps go through it.
 */
package ca.renbedor.app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import ca.renbedor.app.viewmodels.common.CheckBoxViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import kotlin.jvm.JvmStatic

@Suppress("unused")
object CheckBoxBinding {

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bindCheckBox(imageView: ImageView, checkBoxViewModel: CheckBoxViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) = imageView.run {
        checkBoxViewModel.checkImage.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            imageView.setImageDrawable(it.asDrawable(imageView.context))
        }

        // Unchecking hides the view entirely instead of swapping images, so checkImage is only
        // ever seen in the checked state.
        checkBoxViewModel.isChecked.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            imageView.visibility = if (it) View.VISIBLE else View.GONE
        }

        bindAction(this, checkBoxViewModel, lifecycleOwnerWrapper)
    }

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bindCheckBox(checkbox: CheckBox, buttonViewModel: ButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The checked state comes from the model's selected stream, and repeated values are
        // dropped before they reach the widget.
        buttonViewModel.selected.distinctUntilChanged().asLiveData().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            checkbox.isChecked = it
        }

        buttonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            checkbox.text = it
        }

        // The tap action goes to the model, and the checked state changes only when selected emits
        // again.
        bindAction(checkbox, buttonViewModel, lifecycleOwnerWrapper)
    }
}
