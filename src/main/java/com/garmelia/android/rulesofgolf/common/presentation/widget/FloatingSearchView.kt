/*
 * A card-styled search field with a leading icon, which switches between search and back, and a
 * trailing clear icon. Every text edit goes through one TextWatcher to the change listener. The
 * keyboard's search action goes to the submit listener. The leading icon either drops focus and
 * fires the reset listener, or takes focus and opens the keyboard. setQuery with notify removes
 * the watcher for a moment, so text set from code triggers submit but not change. Losing focus
 * clears the text, and that empty string does reach the change listener.
 */
package com.garmelia.android.rulesofgolf.common.presentation.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.databinding.FloatingSearchViewBinding
import app.extensions.HighlightColors
import app.extensions.hide
import app.extensions.show
import com.garmelia.android.rulesofgolf.common.R

class FloatingSearchView : CardView {

    private val binding = FloatingSearchViewBinding.inflate(LayoutInflater.from(context), this)

    private var submitListener: ((String) -> Unit)? = null
    private var changeListener: ((String) -> Unit)? = null
    private var resetListener: (() -> Unit)? = null
    /**
     * Kept so setQuery can remove and re-add the very same watcher instance.
     */
    private var textWatcher: TextWatcher? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors both lead here, so the card styling and the listener setup run once
     * for each instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.floating_search_view_background_color))
        radius = resources.getDimensionPixelOffset(R.dimen.common_radius).toFloat()
        elevation = resources.getDimensionPixelOffset(R.dimen.cardview_default_elevation).toFloat()
        setupListeners()
    }

    /**
     * Returns an empty string when nothing has been typed.
     */
    fun getQuery(): String {
        return binding.editText.text.toString()
    }

    /**
     * With notify true, the change listener is skipped and the submit listener gets the query.
     * With notify false, the watcher fires the change listener and submit is not called.
     */
    fun setQuery(query: String, notify: Boolean) {
        if (notify) {
            // Detaching before setText stops afterTextChanged from passing this text from code to
            // the change listener.
            binding.editText.removeTextChangedListener(textWatcher)
            binding.editText.setText(query)
            submitListener?.invoke(query)
            binding.editText.addTextChangedListener(textWatcher)
        } else {
            binding.editText.setText(query)
        }
    }

    fun setHint(hint: String) {
        binding.editText.hint = hint
    }

    fun setOnQueryTextChangeListener(listener: ((String) -> Unit)?) {
        changeListener = listener
    }

    fun setOnQueryTextSubmitListener(listener: ((String) -> Unit)?) {
        submitListener = listener
    }

    fun setOnViewResetListener(listener: (() -> Unit)?) {
        resetListener = listener
    }

    private fun setupListeners() {
        val editText = binding.editText
        // Losing focus clears the text. That goes through the watcher, so the change listener
        // receives an empty string.
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.startIv.setImageResource(R.drawable.ic_back)
                binding.endIv.show()
            } else {
                editText.setText("")
                binding.startIv.setImageResource(R.drawable.ic_search)
                binding.endIv.hide()
            }
        }
        // Only the search action is consumed. Returning false lets the editor handle other actions
        // in its default way.
        editText.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // A null view or null text is sent as an empty string.
                    submitListener?.invoke(textView?.text?.toString() ?: "")
                    HighlightColors.hideKeyboard(editText.context, binding.editText)
                    true
                }
                else -> false
            }
        }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Fires after every edit, including setText from code while the watcher is
                // attached.
                changeListener?.invoke(text?.toString() ?: "")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        editText.addTextChangedListener(watcher)
        textWatcher = watcher

        // When the field has focus, the icon acts as back: clearing focus also empties the text
        // through the focus listener, and then the reset listener runs. Otherwise it acts as
        // search and opens the keyboard.
        binding.startIv.setOnClickListener {
            if (binding.editText.hasFocus()) {
                binding.editText.clearFocus()
                HighlightColors.hideKeyboard(context, binding.editText)
                resetListener?.invoke()
            } else {
                binding.editText.apply {
                    requestFocus()
                }
                binding.editText.requestFocus()
                val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.endIv.setOnClickListener {
            // Clears the text but keeps focus, so the change listener receives an empty string.
            binding.editText.setText("")
        }
    }
}
