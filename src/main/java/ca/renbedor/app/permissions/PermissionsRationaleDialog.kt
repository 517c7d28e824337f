/*
 * Shows a rationale dialog that the user cannot dismiss, whose only button closes it and then asks
 * the system for the permissions passed to newInstance. The permissions and request code travel in
 * the fragment arguments. The view model comes from the hosting activity, and the data binding is
 * released when the dialog is dismissed.
 */
package ca.renbedor.app.permissions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.PermissionAwareActivity
import ca.renbedor.app.databinding.PermissionsRationaleViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class PermissionsRationaleDialog : DialogFragment() {

    companion object {
        private const val PERMISSIONS_KEY = "PERMISSIONS"
        private const val REQUEST_CODE_KEY = "REQUEST_CODE"

        @JvmStatic
        fun newInstance(permissions: Array<String>, requestCode: Int) : PermissionsRationaleDialog {
            return PermissionsRationaleDialog().apply {
                arguments = Bundle().apply {
                    putStringArray(PERMISSIONS_KEY, permissions)
                    putInt(REQUEST_CODE_KEY, requestCode)
                }
            }
        }
    }

    private val binding by lazy {
        PermissionsRationaleViewBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val permissions = arguments?.getStringArray(PERMISSIONS_KEY)
        val requestCode = arguments?.getInt(REQUEST_CODE_KEY)

        // Back presses and outside taps cannot close the dialog, so the user has to go through the
        // button.
        this.isCancelable = false

        with(binding) {
            // The cast throws ClassCastException unless the hosting activity is a
            // PermissionAwareActivity.
            viewModel = (activity as PermissionAwareActivity).permissionsRationaleViewModel()
            lifecycleOwnerWrapper = LifecycleOwnerWrapper(requireActivity())

            permissionButton.setOnClickListener {
                dismiss()
                if (permissions != null && requestCode != null) {
                    // The request goes through the activity, so the result is delivered to the
                    // activity and not to this fragment, which has just been dismissed.
                    ActivityCompat.requestPermissions(requireActivity(), permissions, requestCode)
                }
            }
        }

        return MaterialAlertDialogBuilder(requireContext(), R.style.PermissionsRationaleAlertDialogTheme)
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the binding's hold on the view model and lifecycle owner it was given in
        // onCreateDialog.
        binding.unbind()
    }
}
