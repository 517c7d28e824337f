/*
 * Shows a confirmation dialog with an icon, title, message and two buttons, all read from the
 * arguments bundle built by Factory.create. onCreateView inflates the layout and fills it from
 * those arguments, and each button logs an analytics event, runs its optional callback and
 * dismisses the dialog. The analytics listener is fetched from the app component in onCreate, so
 * that component must exist before any button is pressed.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvent2
import app.analytics.QuizLengthListener
import databinding.LayoutContentBinding
import app.di.AppComponent
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject

class IconDialogFragment : DialogFragment() {

   /**
    * Assigned in onCreate only when ComponentHolder.component is non-null, and both click handlers
    * read it.
    */
   @Inject
   lateinit var analytics: QuizLengthListener

   var onPositiveClick: (() -> Unit)? = null
   var onNegativeClick: (() -> Unit)? = null

   /**
    * Yields an empty string when there are no arguments or the key is absent, so a missing label
    * shows blank text.
    */
   fun argumentOrEmpty(key: String) = arguments?.getString(key) ?: ""

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View {
      // Clears the window background so only the inflated layout is drawn.
      dialog?.window?.setBackgroundDrawable(
         ColorDrawable(
            Color.TRANSPARENT
         )
      )
      with(
         LayoutContentBinding.bind(
            layoutInflater.inflate(
               R.layout.layout_icon_dialog, null, false
            )
         )
      ) {
         arguments?.run {
            // getInt returns 0 when ICON_RES_ID was never put in the bundle.
            iconIv.setImageResource(this.getInt(ICON_RES_ID))
         }

         positiveButton.text = argumentOrEmpty(KEY_POSITIVE_BTN_LABEL)
         positiveButton.setOnClickListener { handlePositiveClick(it) }
         negativeButton.text = argumentOrEmpty(KEY_NEGATIVE_BTN_LABEL)
         negativeButton.setOnClickListener { handleNegativeClick(it) }
         advancedModeDialogTitleTv.text = argumentOrEmpty(KEY_TITLE)
         advancedModeDialogMessageTv.text = argumentOrEmpty(KEY_MESSAGE)

         return root
      }
   }

   /**
    * handleNegativeClick follows the same order: log the event, run the optional callback, then
    * dismiss.
    */
   private fun handlePositiveClick(view: View) {
      analytics.onQuizLengthSelected(AnalyticsEvent2.AlertEnabledAdvancedModeEvent)
      onPositiveClick?.invoke()
      dismiss()
   }

   private fun handleNegativeClick(view: View) {
      analytics.onQuizLengthSelected(AnalyticsEvent2.AlertSkippedAdvancedModeEvent)
      onNegativeClick?.invoke()
      dismiss()
   }

   /**
    * Fetches the listener before super.onCreate; if no component is set, analytics stays
    * unassigned.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      ComponentHolder.component?.let {
         analytics = (it as AppComponent).loggerProvider.get()
      }
      super.onCreate(savedInstanceState)
   }

   companion object Factory {
      private const val ICON_RES_ID = "ICON_RES_ID"
      private const val KEY_TITLE = "KEY_TITLE"
      private const val KEY_MESSAGE = "KEY_MESSAGE"
      private const val KEY_POSITIVE_BTN_LABEL = "KEY_POSITIVE_BTN_LABEL"
      private const val KEY_NEGATIVE_BTN_LABEL = "KEY_NEGATIVE_BTN_LABEL"

      fun create(
         iconResId: Int,
         title: String,
         message: String,
         positiveBtnLabel: String,
         negativeBtnLabel: String,
         onPositiveClick: (() -> Unit)?,
         onNegativeClick: (() -> Unit)?,
      ) = IconDialogFragment().apply {
         arguments = bundleOf(
            ICON_RES_ID to iconResId,
            KEY_TITLE to title,
            KEY_MESSAGE to message,
            KEY_POSITIVE_BTN_LABEL to positiveBtnLabel,
            KEY_NEGATIVE_BTN_LABEL to negativeBtnLabel
         )
         // A null callback leaves the property at its null default, so that button only logs and
         // dismisses.
         onPositiveClick?.let { this.onPositiveClick = it }
         onNegativeClick?.let { this.onNegativeClick = it }
      }
   }
}
