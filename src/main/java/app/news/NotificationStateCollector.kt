/*
 * Collects the view model's onboarding-shown flow. Each time it emits true, it shows an icon
 * dialog with texts from the fragment's text provider, and the dialog's positive button opens the
 * notification settings.
 */
package app.news

import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment
import kotlinx.coroutines.flow.FlowCollector
import dialog.IconDialogFragment

/**
 * Observes the onboarding shown state and displays a dialog if necessary.
 */
class NotificationStateCollector(
    val fragment: NewsFragment
) {
    suspend fun collect() {
        fragment.viewModel.onboardingShown.collect(NotificationDialogCollector(fragment))
    }
    class NotificationDialogCollector<T>(
        val fragment: NewsFragment
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The unchecked cast throws if the flow emits anything other than a Boolean. A false
            // value shows nothing.
            if (value as Boolean) {
                // Each true emission creates and shows a new dialog under the same fragment tag.
                // No negative click action is passed.
                IconDialogFragment.create(
                    iconResId = R.drawable.ic_bell,
                    title = fragment.textProvider.getText("notifications_prompt_title"),
                    message = fragment.textProvider.getText("notifications_prompt_subtitle"),
                    positiveBtnLabel = fragment.textProvider.getText("notifications_prompt_positive_button_title"),
                    negativeBtnLabel = fragment.textProvider.getText("notifications_prompt_negative_button_title"),
                    onPositiveClick = NotificationPermissionRequest(fragment),
                    onNegativeClick = null
                ).show(
                    fragment.parentFragmentManager,
                    "NotificationsOnboardingDialogFragment"
                )
            }
        }
    }
}
