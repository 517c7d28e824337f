/*
 * Builds the navigation data for each bottom sheet: one delete row, three fixed report options,
 * one invite row per email and then per phone number, and two score visibility choices with the
 * current one checked. Titles and labels are looked up through the injected i18N at call time.
 * Each row's actionId, and for invites a JSON payload, is what BottomSheetViewModelImpl passes to
 * closeWithData when the row is tapped.
 */
package ca.renbedor.app.vmd.bottomsheet.factory

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.vmd.bottomsheet.BottomSheetNavigationData
import ca.renbedor.app.vmd.bottomsheet.BottomSheetRow
import com.dralanor.trikot.kword.I18N

class BottomSheetFactoryImpl(
    private val i18N: I18N
) : BottomSheetFactory {
    /**
     * No title, so the sheet shows only the trash row.
     */
    override fun deleteComment(): BottomSheetNavigationData = BottomSheetNavigationData(
        title = null,
        rows = listOf(
            BottomSheetRow(
                leadingIcon = VMDGolfImageResource.TRASH_ICON,
                label = i18N.get(KWordTranslation.BOTTOM_SHEET_DELETE_COMMENT),
                actionId = BottomSheetFactory.DELETE_COMMENT
            )
        )
    )

    override fun report(): BottomSheetNavigationData = BottomSheetNavigationData(
        title = i18N.get(KWordTranslation.BOTTOM_SHEET_REPORT_TITLE),
        rows = listOf(
            BottomSheetRow(
                leadingIcon = VMDGolfImageResource.REPORT_OPTION_1,
                label = i18N.get(KWordTranslation.BOTTOM_SHEET_REPORT_OPTION_1),
                actionId = BottomSheetFactory.REPORT_OPTION_1
            ),
            BottomSheetRow(
                leadingIcon = VMDGolfImageResource.REPORT_OPTION_2,
                label = i18N.get(KWordTranslation.BOTTOM_SHEET_REPORT_OPTION_2),
                actionId = BottomSheetFactory.REPORT_OPTION_2
            ),
            BottomSheetRow(
                leadingIcon = VMDGolfImageResource.REPORT_OPTION_3,
                label = i18N.get(KWordTranslation.BOTTOM_SHEET_REPORT_OPTION_3),
                actionId = BottomSheetFactory.REPORT_OPTION_3
            )
        )
    )

    override fun invite(
        uniqueId: String,
        emails: List<String>,
        phoneNumbers: List<String>
    ): BottomSheetNavigationData {
        val title: String = i18N.get(KWordTranslation.BOTTOM_SHEET_INVITE_TITLE)
        // Each email gets its own row. Its JSON payload carries uniqueId, the address and the
        // EMAIL type, because all invite rows share the same action id.
        val emailRows = emails.map { email ->
            BottomSheetRow(
                leadingIcon = VMDGolfImageResource.INVITE_EMAIL_ICON,
                label = email,
                actionId = BottomSheetFactory.INVITE,
                actionData = InviteBottomSheetData(
                    uniqueId = uniqueId,
                    value = email,
                    type = InviteBottomSheetData.Type.EMAIL
                ).toJson()
            )
        }
        // Same as the email rows, but with the SMS type and icon.
        val phoneRows = phoneNumbers.map { phoneNumber ->
            BottomSheetRow(
                leadingIcon = VMDGolfImageResource.INVITE_SMS_ICON,
                label = phoneNumber,
                actionId = BottomSheetFactory.INVITE,
                actionData = InviteBottomSheetData(
                    uniqueId = uniqueId,
                    value = phoneNumber,
                    type = InviteBottomSheetData.Type.SMS
                ).toJson()
            )
        }
        // Emails come before phone numbers. With two emails and one number the sheet lists three
        // rows; with both lists empty it has a title and no rows.
        val rows = emailRows + phoneRows
        return BottomSheetNavigationData(title, rows)
    }

    override fun scoreVisibility(scoreVisibility: ScoreVisibilityViewData): BottomSheetNavigationData {
        // Both rows are built from copies with the visibility forced to PUBLIC or PRIVATE, so each
        // row's icon, texts and actionId describe its own option. Only the row matching the
        // current value gets the selected checkbox. For example, with PRIVATE current, the first
        // row is PUBLIC and unchecked and the second is PRIVATE and checked.
        val rows = listOf(
            buildRow(
                scoreVisibility.copy(scoreVisibility = ScoreVisibility.PUBLIC),
                isSelected = scoreVisibility.scoreVisibility == ScoreVisibility.PUBLIC
            ),
            buildRow(
                scoreVisibility.copy(scoreVisibility = ScoreVisibility.PRIVATE),
                isSelected = scoreVisibility.scoreVisibility == ScoreVisibility.PRIVATE
            ),
        )
        val data = BottomSheetNavigationData(
            title = i18N.get(KWordTranslation.CREATE_SCORE_VISIBILITY_TITLE),
            rows = rows
        )

        // Tracked each time this sheet data is built, not when an option is tapped.
        Analytics.trackEvent(AnalyticsEvents.changeRoundVisibilityStart)

        return data
    }

    /**
     * The actionId is the enum name, such as "PUBLIC", rather than a BottomSheetFactory constant.
     * The sub-label is the translated description key.
     */
    private fun buildRow(
        scoreVisibility: ScoreVisibilityViewData,
        isSelected: Boolean
    ) = BottomSheetRow(
        leadingIcon = scoreVisibility.iconTrikot,
        trailingIcon = if (isSelected) VMDGolfImageResource.CHECKBOX_SELECTED else VMDGolfImageResource.CHECKBOX_UNSELECTED,
        label = i18N.get(scoreVisibility.labelKey),
        subLabel = i18N.get(scoreVisibility.descriptionKey),
        actionId = scoreVisibility.scoreVisibility.name
    )
}
