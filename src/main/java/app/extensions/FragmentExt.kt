/*
 * Fragment helpers for observing LiveData, opening this app's notification settings and reading
 * the tablet flag.
 */
package app.extensions

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.garmelia.android.rulesofgolf.common.R

/**
 * Observing with viewLifecycleOwner means this may be called only while the view exists, and the
 * observer is dropped when the view is destroyed.
 */
fun <T> Fragment.observeLiveData(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, { action(it) })
}

fun Fragment.openNotificationSettings() {
    Intent().also { intent ->
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        requireContext().startActivity(intent)
    }
}

val Fragment.isTablet: Boolean
    get() = requireContext().resources.getBoolean(R.bool.isTablet)

/**
 * The JVM name stops this function from clashing with the property getter, which also compiles to
 * isTablet().
 */
@JvmName("isTabletNow")
fun Fragment.isTablet(): Boolean = isTablet
