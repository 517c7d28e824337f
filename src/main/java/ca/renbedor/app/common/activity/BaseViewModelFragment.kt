/*
 * Base fragment that binds a view-model controller to its data-binding layout, acts as that
 * controller's navigation delegate, and passes results between screens. Going back writes return
 * values into the previous back stack entry's saved state handle and then pops. The receiving
 * fragment reads and removes those values either as its view is created or, after a delay, on
 * resume, depending on a stored flag. Results from launched activities such as the bottom sheet
 * arrive through intentLauncher as intent extras with the same key names.
 */
package ca.renbedor.app.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.ads.AdsInterstitial
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import ca.renbedor.app.common.DialogFragmentListener
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.hideKeyboard
import ca.renbedor.app.common.showDialogFromFragment
import ca.renbedor.app.common.snackbar.GolfSnackbar
import ca.renbedor.app.common.utils.WebHelper
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.tab.TabBarNavigationDelegate
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import kotlin.reflect.KClass

abstract class BaseViewModelFragment<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> : Fragment(), BaseNavigationDelegate, DialogFragmentListener {
    protected abstract val binding: ViewDataBinding

    private lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>

    /**
     * Registered in a property initializer so registration happens during construction, which the
     * Activity Result API requires before the fragment starts. Only RESULT_OK results are
     * forwarded; a cancelled launch never reaches the controller.
     */
    protected val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val returnValueKey = result.data?.getStringExtra("returnValueKey")
                val returnValue = result.data?.getStringExtra("returnValue")
                viewModelController.handleBackData(returnValueKey, returnValue)
            }
        }

    // region LifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Data binding variable ids: 6 is the view model, 3 the lifecycle owner wrapper
        binding.setVariable(6, viewModelController.viewModel)
        // Ties binding updates to the view's lifecycle rather than the fragment's, so observers
        // stop when the view is destroyed even while the fragment stays in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(viewLifecycleOwner)
        binding.setVariable(3, lifecycleOwnerWrapper)
        return binding.root
    }

    @Suppress("unchecked_cast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this as? BaseNavigationDelegate)?.let {
            (viewModelController as BaseViewModelController<NavigationDelegate, VM>).navigationDelegate = it as NavigationDelegate
        }
        // By now the controller has this fragment as its delegate, so handling back data can
        // trigger navigation; false picks up only results flagged to be handled as soon as the
        // view exists.
        handleBackData(false)
    }

    protected fun setupTabFragmentBackPress() {
        // Bound to viewLifecycleOwner so the callback goes away with the view. While registered it
        // takes every back press and sends the user to the home tab, so the host activity must be
        // a TabBarNavigationDelegate or the cast throws.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as TabBarNavigationDelegate).navigateToHome()
            }
        })
    }

    protected fun launchReviewFlow() {
        val reviewManager = ReviewManagerFactory.create(requireContext())
        val request = reviewManager.requestReviewFlow()
        // The listener runs asynchronously and the fragment may be detached by then; the activity
        // and isAdded checks keep requireActivity from throwing.
        request.addOnCompleteListener { localRequest: Task<ReviewInfo> ->
            if (localRequest.isSuccessful && activity != null && isAdded) {
                val reviewInfo = localRequest.result
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { _: Task<Void?>? -> }
            }
        }
    }

    override fun onDestroy() {
        // Clearing the delegate first stops the controller from calling back into a fragment that
        // is being destroyed.
        viewModelController.navigationDelegate = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModelController.viewAppeared()
        // Only results flagged for after-dismiss are handled here. A false-flagged result was
        // already consumed in onViewCreated, which removed the flag, so this call returns early.
        handleBackData(true)
    }
    // endregion

    @Suppress("unchecked_cast")
    private fun handleBackData(shouldHandleAfterDismiss: Boolean) {
        // Read without removing so the non-matching call leaves the flag for the other one; with
        // no flag stored there is no pending result.
        val handleAfterDismiss = getReturnValueWithoutRemoving<Boolean>("returnValueHandleAfterDismiss") ?: return
        if (handleAfterDismiss != shouldHandleAfterDismiss) return
        if (handleAfterDismiss) {
            // Deferred by 500 ms on the root view's handler so it runs after the dismissed screen
            // has gone; doHandleBackData removes the flag, so it runs once.
            binding.root.postDelayed({ doHandleBackData() }, 500)
        } else {
            doHandleBackData()
        }
    }

    private fun doHandleBackData() {
        // Removed first so a later onResume or onViewCreated cannot deliver the same values again.
        popValueSavedHandle<Any>("returnValueHandleAfterDismiss")
        val returnValue = getReturnValue<String>("returnValue")
        val returnValueKey = getReturnValue<String>("returnValueKey")
        // A key with no value is still removed but not forwarded.
        if (returnValue != null) {
            viewModelController.handleBackData(returnValueKey, returnValue)
        }
        getReturnValue<String>("interstitialAdUnitId")
            ?.let { AdsInterstitial.show(it, requireActivity()) }
        getReturnValue<Boolean>("shouldLaunchRateMyApp")?.let {
            if (it) launchReviewFlow()
        }
    }

    @Suppress("unchecked_cast")
    private fun <T> getReturnValue(key: String): T? = findNavController().currentBackStackEntry?.savedStateHandle?.remove(key)

    @Suppress("unchecked_cast")
    private fun <T> getReturnValueWithoutRemoving(key: String): T? = findNavController().currentBackStackEntry?.savedStateHandle?.get(key)

    @Suppress("unchecked_cast")
    private fun <T> popValueSavedHandle(key: String): T? = findNavController().currentBackStackEntry?.savedStateHandle?.remove(key)

    /**
     * Values go into the previous entry because after popBackStack that entry becomes current,
     * where the receiving fragment reads them; a null key or data is not written at all.
     */
    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        serializedData?.let { setDataForPreviousEntry("returnValue", it) }
        serializedDataKey?.let { setDataForPreviousEntry("returnValueKey", it) }
        setDataForPreviousEntry("returnValueHandleAfterDismiss", handleAfterDismiss)
        (activity as? Activity)?.hideKeyboard()
        findNavController().popBackStack()
    }

    /**
     * The handleAfterDismiss flag is written as false, so these values are handled as soon as the
     * destination's view is created.
     */
    fun navigateBackWithDestination(destinationId: Int, serializedDataKey: String?, serializedData: String?) {
        serializedData?.let { setDataForPreviousEntry("returnValue", it) }
        serializedDataKey?.let { setDataForPreviousEntry("returnValueKey", it) }
        setDataForPreviousEntry("returnValueHandleAfterDismiss", false)
        (activity as? Activity)?.hideKeyboard()
        findNavController().popBackStack(destinationId, false)
    }

    /**
     * The ad unit id travels with the return values, so the receiving fragment shows the
     * interstitial while processing them.
     */
    override fun navigateBackWithInterstitial(serializedDataKey: String?, serializedData: String?, adUnitId: String) {
        setDataForPreviousEntry("interstitialAdUnitId", adUnitId)
        navigateBack(serializedDataKey, serializedData)
    }

    private fun setDataForPreviousEntry(key: String, value: Any?) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    override fun showDialog(serializedData: String) {
        showDialogFromFragment(serializedData)
    }

    override fun showBottomSheet(serializedData: String) {
        // The bottom sheet answers through intentLauncher, not the back stack.
        intentLauncher.launch(VMDBottomSheetActivity.intent(requireContext(), serializedData))
    }

    override fun handleActionFromDialog(dialogButton: DialogButton) {
        this.viewModelController.handleDialogAction(dialogButton.actionId, dialogButton.selected)
    }

    override fun handleBackDataFromDialog(serializedDataKey: String?, serializedData: String?) {
        viewModelController.handleBackData(serializedDataKey, serializedData)
    }

    override fun showToast(message: String, style: ToastStyle) {
        // view is null outside the view's lifetime, and then the toast is dropped.
        view?.let {
            GolfSnackbar.make(it, style, message).show()
        }
    }

    override fun navigateToUrl(url: String) {
        WebHelper.navigateTo(requireContext(), url)
    }

    @SuppressWarnings("kotlin:S6531")
    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        // Seeds the controller with the fragment's extraSerializedData; the overload below takes
        // the data explicitly.
        return AndroidViewModelProviderFactory
            .with(this, extraSerializedData)
            .get(requestedClass.java)
    }

    @SuppressWarnings("kotlin:S6531")
    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>, serializedData: String?): T {
        return AndroidViewModelProviderFactory
            .with(this, serializedData)
            .get(requestedClass.java)
    }
}
