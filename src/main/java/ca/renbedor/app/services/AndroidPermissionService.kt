/*
 * Turns a runtime permission request into a promise. A permission that is already held resolves
 * GRANTED at once. Otherwise a one-shot result launcher is registered on the activity's UI thread,
 * and the system prompt's answer resolves GRANTED or DENIED. The activity field is read once at
 * the start of each request.
 */
package ca.renbedor.app.services

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.service.PermissionState
import ca.renbedor.app.service.PermissionType
import com.dralanor.trikot.streams.reactive.promise.Promise
import java.util.UUID

/**
 * Asks for device permissions through the latest created activity, which the application hands
 * in; without an activity an ungranted permission resolves UNKNOWN.
 */
class AndroidPermissionService : PermissionService {
    var activity: AppCompatActivity? = null

    override fun requestPermission(type: PermissionType): Promise<PermissionState> {
        // The activity is copied to a local, so setting the field again later does not affect a
        // request already under way.
        val activity = activity ?: return Promise.resolve(PermissionState.UNKNOWN)
        val permission = type.androidPermission()
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Promise.resolve(PermissionState.GRANTED)
        }
        // The promise only ever resolves and stays pending until the prompt answers.
        return Promise.create { resolve, _ ->
            activity.runOnUiThread {
                // Registered without a lifecycle, so it can be launched at any time; it is
                // unregistered once the answer is in.
                var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
                // A random key for each request gives every request its own registry entry, so two
                // requests in flight cannot receive each other's answer.
                launcher = activity.activityResultRegistry.register(
                    "permission_${UUID.randomUUID()}",
                    ActivityResultContracts.RequestPermission()
                ) { granted ->
                    launcher?.unregister()
                    resolve(if (granted) PermissionState.GRANTED else PermissionState.DENIED)
                }
                launcher.launch(permission)
            }
        }
    }

    /**
     * From Android 13 (API 33) on, PHOTO_LIBRARY maps to the media images permission; below that
     * it maps to reading external storage.
     */
    private fun PermissionType.androidPermission(): String = when (this) {
        PermissionType.CAMERA -> Manifest.permission.CAMERA
        PermissionType.PHOTO_LIBRARY ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
