/*
 * Wraps a permission request for reading images. The launcher is registered in the constructor.
 * isGranted checks the current grant, and launchReadPermission asks only when the permission is
 * missing.
 */
package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the right to read the phone's pictures (to notice screenshots of barcodes). Built with
 * its activity, before the activity starts, as the result launcher must be.
 */
class ReadExternalPermissioner(private val activity: ComponentActivity) {

    /**
     * The empty result callback discards the answer, so the outcome is only seen by reading
     * isGranted again.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    val isGranted: Boolean
        get() = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun launchReadPermission() {
        // Skips the system dialog when the permission is already granted.
        if (!isGranted) launcher.launch(permission)
    }

    /**
     * API 33 and later use the media-images permission; older versions ask for the
     * external-storage read permission.
     */
    private val permission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
}
