/*
 * Hosts the stroke counter's inflated layout and connects it to a stroke selector view model once
 * bind is called. Until bind runs, the closed background set at construction shows. After bind,
 * the data binding drives the buttons and the value, and a separate observer swaps the background
 * each time the open state changes.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import ca.renbedor.app.R
import ca.renbedor.app.databinding.StrokeSelectorViewBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.StrokeSelectorViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * Stroke counter: minus button, value and plus button in a row. Inflates the stroke_selector_view
 * merge layout into itself; the binding does the observing, and the background follows the open
 * state of the view model.
 */
class StrokeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot set to true, so the merge layout's children become direct
     * children of this LinearLayout rather than sitting in a wrapper.
     */
    private val binding: StrokeSelectorViewBinding =
        StrokeSelectorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Horizontal so that minus, value and plus sit in one row; the closed background stays the
        // default until bind starts observing the open state.
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.stroke_selection_button_background)
    }

    fun bind(viewModel: StrokeSelectorViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.viewModel = viewModel
        // Applies the variables set above at once instead of on the next frame, so the first
        // values show as soon as bind returns.
        binding.executePendingBindings()
        // Observed on the given lifecycle owner, so the updates follow that owner; true selects
        // the open drawable and false the closed one.
        viewModel.isOpen().observe(lifecycleOwnerWrapper.lifecycleOwner) { isOpen ->
            setBackgroundResource(
                if (isOpen) R.drawable.stroke_selection_open_button_background else R.drawable.stroke_selection_button_background
            )
        }
    }
}
