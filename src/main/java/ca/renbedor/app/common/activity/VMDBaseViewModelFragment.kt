/*
 * Hosts a declarative view-model screen in a navigation fragment and passes results between
 * screens to its controller. A screen closing through navigateBack writes a value, its key and a
 * handle-after-dismiss flag into the saved state handle of the entry below it. When that lower
 * fragment comes back, it consumes them either in onViewCreated or, after a delay, in onResume,
 * depending on the flag. Bottom sheets started through intentLauncher return the same value and
 * key names as activity result extras. Dialog buttons and dialog results go straight to the
 * controller.
 */
package ca.renbedor.app.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.ads.AdsInterstitial
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import ca.renbedor.app.common.DialogFragmentListener
import ca.renbedor.app.common.ViewModelFragmentActivity
import ca.renbedor.app.common.showDialogFromFragment
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.hideKeyboard
import ca.renbedor.app.common.snackbar.GolfSnackbar
import ca.renbedor.app.common.utils.WebHelper
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.google.android.play.core.review.ReviewManagerFactory
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlin.reflect.KClass

/**
 * Base fragment for VMD views.
 * It creates the view from the ViewModelController's view model and passes back navigation results
 * between back stack entries to the ViewModelController.
 * It launches bottom sheets for a result and forwards dialog actions to the ViewModelController.
 * Subclasses implement createView, which returns the root view.
 */
abstract class VMDBaseViewModelFragment<N : VMDBaseNavigationDelegate, VM : VMDViewModel> :
    ViewModelFragmentActivity<VMDBaseViewModelController<VM, N>, VM, N>(),
    VMDBaseNavigationDelegate,
    DialogFragmentListener {

    abstract fun createView(viewModel: VM): View

    /**
     * Registered as a field initializer so it exists before the fragment starts, which the
     * Activity Result API needs. Results other than RESULT_OK, such as a dismissed sheet, are
     * dropped.
     */
    val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModelController.handleBackData(
                result.data?.getStringExtra("returnValueKey"),
                result.data?.getStringExtra("returnValue")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createView(viewModelController.viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleBackData(false)
    }

    override fun onResume() {
        super.onResume()
        handleBackData(true)
    }


    /**
     * The flag is read without removing it, so whichever of the two callers matches it can still
     * consume the data. If navigateBack stored true, onViewCreated (false) returns early and
     * onResume (true) runs the delayed path. If no flag is stored, null matches neither caller and
     * nothing is handled.
     */
    private fun handleBackData(shouldHandleAfterDismiss: Boolean) {
        val handleAfterDismiss = getReturnValueWithoutRemoving<Boolean>("returnValueHandleAfterDismiss")
        if (handleAfterDismiss != shouldHandleAfterDismiss) return
        if (handleAfterDismiss == true) {
            // Handle the data shortly after the dismissal
            requireView().postDelayed({ doHandleBackData() }, 300)
        } else {
            doHandleBackData()
        }
    }

    /**
     * Needs the view to exist, because the callback is tied to viewLifecycleOwner and is removed
     * with the view. The host activity must be MainActivity, or the cast throws.
     */
    protected fun setupTabFragmentBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as MainActivity).handleOnBackPressedFromRootTabFragments()
            }
        })
    }


    /**
     * The flag is removed first, so later onResume calls do nothing until another navigateBack
     * writes it again. Each value is removed as it is read, so it is acted on once. The controller
     * is called only when a value exists, even if a key is present. The ad and review entries are
     * handled whether or not there is data.
     */
    private fun doHandleBackData() {
        popValueSavedHandle<Boolean>("returnValueHandleAfterDismiss")
        val data = getReturnValue<String>("returnValue")
        val dataKey = getReturnValue<String>("returnValueKey")
        if (data != null) {
            viewModelController.handleBackData(dataKey, data)
        }
        getReturnValue<String>("interstitialAdUnitId")?.let { adUnitId ->
            AdsInterstitial.show(adUnitId, requireActivity())
        }
        getReturnValue<Boolean>("shouldLaunchRateMyApp")?.let { shouldLaunchRateMyApp ->
            if (shouldLaunchRateMyApp) {
                launchReviewFlow()
            }
        }
    }

    private fun <T> getReturnValue(key: String): T? {
        return findNavController().currentBackStackEntry?.savedStateHandle?.remove(key)
    }

    /**
     * Reads the flag without removing it, leaving it in place for doHandleBackData to remove.
     */
    private fun <T> getReturnValueWithoutRemoving(key: String): T? {
        return findNavController().currentBackStackEntry?.savedStateHandle?.get(key)
    }

    private fun <T> popValueSavedHandle(key: String): T? {
        return findNavController().currentBackStackEntry?.savedStateHandle?.remove(key)
    }

    override fun navigateToUrl(url: String) = WebHelper.navigateTo(requireContext(), url)

    /**
     * Writes to the previous entry before popping, so the values are waiting in what becomes the
     * current entry of the screen below. A null value or key is not written, but the flag always
     * is, which lets handleBackData on that screen pick a path.
     */
    override fun navigateBack(
        serializedDataKey: String?,
        serializedData: String?,
        handleAfterDismiss: Boolean
    ) {
        serializedData?.let { setDataForPreviousEntry("returnValue", it) }
        serializedDataKey?.let { setDataForPreviousEntry("returnValueKey", it) }

        setDataForPreviousEntry("returnValueHandleAfterDismiss", handleAfterDismiss)

        activity?.let { it.hideKeyboard() }
        findNavController().popBackStack()
    }

    override fun showDialog(serializedData: String) =
        showDialogFromFragment(serializedData)

    override fun showToast(message: String, style: ToastStyle) =
        view?.let { GolfSnackbar.make(it, style, message).show() } ?: Unit

    override fun openApplicationSetting() =
        IntentUtil.openAppSettings(requireContext())

    /**
     * The sheet's result comes back through intentLauncher, not through the saved state handle.
     */
    override fun showBottomSheet(serializedData: String) {
        intentLauncher.launch(
            VMDBottomSheetActivity.intent(
                requireContext(),
                serializedData
            )
        )
    }

    /**
     * The request completes asynchronously, so the fragment may be detached by then. In that case
     * the flow is not launched, which keeps requireActivity from throwing.
     */
    protected fun launchReviewFlow() {
        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { localRequest ->
            if (localRequest.isSuccessful && activity != null && isAdded) {
                // We got the ReviewInfo object
                val flow = manager.launchReviewFlow(requireActivity(), localRequest.result)
                flow.addOnCompleteListener { _ ->
                    // Nothing to do once the flow has finished.
                }
            }
        }
    }

    /**
     * Skips writing while detached, since findNavController may fail without a host.
     */
    private fun setDataForPreviousEntry(key: String, value: Any?) {
        if (!isDetached) {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
        }
    }

    override fun handleActionFromDialog(dialogButton: DialogButton) {
        viewModelController.handleDialogAction(dialogButton.actionId, dialogButton.selected)
    }

    override fun handleBackDataFromDialog(serializedDataKey: String?, serializedData: String?) =
        viewModelController.handleBackData(serializedDataKey, serializedData)

    /**
     * Scoped to the host activity and built from the activity's serialized extras, so fragments of
     * the same activity can share one controller.
     */
    protected fun <T : ViewModel> getViewModelController(requestedClass: KClass<T>): T =
        AndroidViewModelProviderFactory.with(requireActivity(), extraSerializedData)
            .get(requestedClass.java)

    /**
     * Scoped to this fragment, with data supplied by the caller.
     */
    protected fun <T : ViewModel> getViewModelController(requestedClass: KClass<T>, serializedData: String?): T =
        AndroidViewModelProviderFactory.with(this, serializedData)
            .get(requestedClass.java)
}
