// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.TextView
import com.dralanor.trikot.viewmodels.properties.InputTextType
import java.util.WeakHashMap

/**
 * Binds an editable text view both ways: the view shows the view model's user input and
 * placeholder, and each edit is written back to the user input.
 */
object InputTextViewModelBinder {
    private val watchers = WeakHashMap<TextView, TextWatcher>()

    @JvmStatic
    fun bind(view: TextView, viewModel: InputTextViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        bindViewModel(view, viewModel, lifecycleOwnerWrapper)
        watchers.remove(view)?.let { view.removeTextChangedListener(it) }
        view.bindPublisher("userInput", viewModel?.userInput, lifecycleOwnerWrapper) { text ->
            if (view.text?.toString() != text) view.text = text
        }
        view.bindPublisher("placeholderText", viewModel?.placeholderText, lifecycleOwnerWrapper) { view.hint = it }
        view.bindPublisher("inputType", viewModel?.inputType, lifecycleOwnerWrapper) { view.inputType = it.toAndroidInputType() }
        view.bindPublisher("textColor", viewModel?.textColor, lifecycleOwnerWrapper) { view.setTextColor(it.toIntColor()) }
        view.bindPublisher("enabled", viewModel?.enabled, lifecycleOwnerWrapper) { view.isEnabled = it }
        if (viewModel != null) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setUserInput(s?.toString() ?: "")
                }
            }
            view.addTextChangedListener(watcher)
            watchers[view] = watcher
        }
    }

    private fun InputTextType.toAndroidInputType(): Int = when (this) {
        InputTextType.TEXT -> InputType.TYPE_CLASS_TEXT
        InputTextType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        InputTextType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        InputTextType.NUMBER -> InputType.TYPE_CLASS_NUMBER
        InputTextType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
        InputTextType.MULTILINE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
