/*
 * Shows the quiz-length choices as a bottom sheet. onCreate fetches the text provider from the app
 * component before the superclass call, onCreateView inflates the list layout, onViewCreated
 * installs the adapter and header text, and onStart expands the sheet fully. A tapped length goes
 * to the listener set through setOnQuizLengthSelected, and then the sheet is dismissed.
 */
package app.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RecyclerListBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.translations.TextProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class QuizLengthDialogFragment() : BottomSheetDialogFragment() {

    companion object {
        internal val TAG: String = QuizLengthDialogFragment::class.java.simpleName
    }

    @Inject
    lateinit var textProvider: TextProvider

    internal lateinit var binding: RecyclerListBinding

    /**
     * Held only in memory; when it is null, a selection still dismisses the sheet but reports
     * nothing.
     */
    private var onQuizLengthSelected: ((Int) -> Unit)? = null

    fun setOnQuizLengthSelected(listener: (Int) -> Unit) {
        this.onQuizLengthSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let {
            textProvider = it.textProviderProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RecyclerListBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet's behaviour is attached to the parent view that holds the fragment's root, so
        // it is looked up from that parent rather than from the root itself.
        val behavior = BottomSheetBehavior.from(view?.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = QuizLengthAdapter(textProvider) {
            onQuizLengthSelected?.invoke(it)
            dismiss()
        }
        binding.headerTextView.text = textProvider.get("quiz_choose_length_alert_title")
    }

}
