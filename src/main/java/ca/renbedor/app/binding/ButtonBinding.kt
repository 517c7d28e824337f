/*
 * Binds a ButtonViewModel's streams onto a BaseButton's child views for as long as the wrapped
 * lifecycle owner lives. Each property is observed on its own and pushes into one part of the
 * button: the text, the tinted icon, the enabled and selected state, the background and the text
 * color. The shared action and view-model bindings are attached after those observers. The loading
 * variant runs the plain binding first and then switches between the progress bar and the content
 * container.
 */
package ca.renbedor.app.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import ca.renbedor.app.common.view.BaseButton
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.toIntColor
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.jvm.JvmStatic

@Suppress("unused")
object ButtonBinding {

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bindButton(button: BaseButton, buttonViewModel: ButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) = button.run {
        // A null or blank label hides the text view, so an icon-only button keeps no empty text
        // area.
        buttonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { buttonText ->
            text.visibility = if (buttonText.isNullOrBlank()) View.GONE else View.VISIBLE
            text.text = buttonText
        }

        // Image and tint are combined so the drawable is rebuilt when either one changes; with no
        // default image the image view is hidden but still receives the drawable.
        buttonViewModel.imageResource.safeCombine(buttonViewModel.tintColor)
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { (imageResourceSelector, colorSelector) ->
                val drawable = imageResourceSelector.asDrawable(context, colorSelector)
                imageView.visibility = if (imageResourceSelector.default != null) View.VISIBLE else View.GONE
                imageView.setImageDrawable(drawable)
            }

        // Only changed values pass, and disabling dims the whole button: enabled=false gives alpha
        // 0.5f, and true restores 1.0f.
        buttonViewModel.enabled.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            isEnabled = it
            text.isEnabled = it
            alpha = if (it) {
                1.0f
            } else {
                0.5f
            }
        }

        buttonViewModel.selected.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            isSelected = it
        }

        buttonViewModel.backgroundImageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // An empty background selector leaves the current background in place instead of
            // clearing it.
            if (!it.isEmpty) {
                ViewCompat.setBackground(this, it.asDrawable(this.context, null))
            }
        }

        buttonViewModel.textColor.asLiveData().observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // Only the default color is applied, so a null default keeps whatever text color the
            // button already has.
            it.default?.let {
                setTextColor(it.toIntColor())
            }
        }

        bindAction(this, buttonViewModel, lifecycleOwnerWrapper)
        bindViewModel(this, buttonViewModel, lifecycleOwnerWrapper)
    }

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    fun bindLoadingButton(button: BaseButton, loadingButtonViewModel: LoadingButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The plain button observers are attached first, so the loading observer comes in addition
        // to them and does not replace them.
        bindButton(button, loadingButtonViewModel, lifecycleOwnerWrapper)
        loadingButtonViewModel.isLoading.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // The progress bar and the container are always shown exclusively: isLoading=true
            // gives progressBar VISIBLE and container GONE.
            button.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            button.container.visibility = if (it) View.GONE else View.VISIBLE
        }
    }
}
