package app.news

import app.extensions.openNotificationSettings
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment

/**
 * Opens the device's notification settings from the news screen.
 */
class NotificationPermissionRequest(
    val fragment: NewsFragment
) : () -> Unit {
    /**
     * Called from the onboarding dialog's positive button to open the notification settings.
     */
    override fun invoke() {
        fragment.openNotificationSettings()
    }
}
