/*
 * Shows a sponsor label and image in one of two ways. The first binds them to a SponsorViewModel
 * with lifecycle-bound binders. The second sets them once from a fixed text and image resource,
 * writing the views directly.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import ca.renbedor.app.binding.GolfImageViewModelBinder
import ca.renbedor.app.databinding.SponsorViewBinding
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.SponsorViewModel
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.resourceId
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * Sponsor label and logo; inflates sponsor_view into itself and binds a SponsorViewModel.
 */
class SponsorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: SponsorViewBinding =
        SponsorViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewModel: SponsorViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Binds the view itself to the view model before its label and image children are bound.
        bindViewModel(this, viewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.label, viewModel.label, lifecycleOwnerWrapper)
        GolfImageViewModelBinder.bind(binding.image, viewModel.image, lifecycleOwnerWrapper)
    }

    /**
     * Fixed mention, without a view model: the text and the sponsor's logo.
     */
    fun bind(text: String, image: GolfImageResource) {
        binding.label.text = text
        // An image with no resource id leaves whatever picture was there before.
        image.resourceId(context)?.let { binding.image.setImageResource(it) }
    }
}
