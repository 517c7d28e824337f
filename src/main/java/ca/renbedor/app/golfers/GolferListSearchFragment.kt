/*
 * Hosts the golfer search screen as a fragment that renders the shared golfer list Compose view
 * and acts as its own navigation delegate. The controller is built lazily from the fragment's
 * serialized extra data, and the base class passes the view model into createView. Navigation
 * callbacks either hand off to MainActivity or open an SMS composer.
 */
package ca.renbedor.app.golfers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchNavigationDelegate
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchViewModelController

class GolferListSearchFragment : VMDBaseViewModelFragment<GolferListSearchNavigationDelegate,
        GolferListViewModel>(), GolferListSearchNavigationDelegate {

    override val viewModelController: GolferListSearchViewModelController by lazy {
        getViewModelController(GolferListSearchViewModelController::class, extraSerializedData)
    }

    override fun createView(viewModel: GolferListViewModel) = ComposeView(requireContext()).apply {
        setContent {
            GolfTheme {
                GolferListView(golferListViewModel = viewModel)
            }
        }
    }

    /**
     * If the fragment's context is not a MainActivity, the safe cast yields null and nothing
     * happens.
     */
    override fun navigateToMemberProfile(serializedData: String) {
        (context as? MainActivity)?.navigateToMemberProfile(serializedData)
    }

    override fun sendSms(uniqueId: String, phoneNumber: String, message: String) {
        // Trimming drops leading and trailing whitespace and control characters, meaning anything
        // at or below a space, so " 5551234\n" becomes "sms:5551234".
        val smsUri: Uri = Uri.parse("sms:${phoneNumber.trim { it <= ' ' }}")

        val intent = Intent(Intent.ACTION_SENDTO, smsUri).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            type = "vnd.android-dir/mms-sms"
            data = smsUri
            putExtra("sms_body", message)
        }
        // When no app can handle the intent, nothing is sent and smsSent is not reported.
        try {
            requireContext().startActivity(intent)
            viewModelController.smsSent(uniqueId)
        } catch (e: ActivityNotFoundException) {
            return
        }
    }
}
