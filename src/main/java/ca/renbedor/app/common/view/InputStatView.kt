/*
 * Hosts the stat input layout and wires it to an InputStatViewModel through data binding. The view
 * shows no data until bind is called.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import ca.renbedor.app.databinding.InputStatViewBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.InputStatViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * Advanced stat input: the unit label above an editable field. Inflates the input_stat_view merge
 * layout into itself; the binding does the observing.
 */
class InputStatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: InputStatViewBinding =
        InputStatViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set in init because the merge layout's children land directly in this LinearLayout.
        orientation = VERTICAL
    }

    fun bind(viewModel: InputStatViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Gives the binding a lifecycle for its observed values, and sets the wrapper as a layout
        // variable too.
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.viewModel = viewModel
        // Applies the bound values now rather than on the next frame, so the view is filled before
        // its next measure.
        binding.executePendingBindings()
    }
}
