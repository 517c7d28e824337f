/*
 * Builds fixed sample ProfileTabContent cells from hard-coded text, image resources and flags,
 * with one function for each cell kind. Some functions take Boolean parameters that switch between
 * a loaded and a loading look, or turn optional parts on and off. Each call builds new objects.
 * Every component that needs a CancellableManager gets its own new one, which nothing here ever
 * cancels. The functions share no state and do not call each other, so they can be used in any
 * order.
 */
package ca.renbedor.app.vmd.profile.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.profile.HandicapItem
import ca.renbedor.app.vmd.profile.MediaButtonContent
import ca.renbedor.app.vmd.profile.ProfileTabContent
import ca.renbedor.app.vmd.profile.StatisticSummaryItem
import ca.renbedor.app.vmd.profile.StatisticSummaryItemStyle

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object ProfilePreview {

    /**
     * The populated variant: real-looking index values, a view-history text and icon pair, not
     * loading, and a non-null empty tap action, so the cell counts as tappable.
     */
    fun handicapMemberCell(): ProfileTabContent.HandicapCell {
        return ProfileTabContent.HandicapCell(
            title = "Handicap",
            handicapIndex = HandicapItem(value = "12.3", title = "Handicap Index"),
            lowIndex = HandicapItem(value = "11.6", title = "Low Index"),
            viewHistory = VMDTextImagePairContent(
                "view history",
                VMDGolfImageResource.HANDICAP_HISTORY_ICON
            ),
            isLoading = false,
            tapAction = {}
        )
    }

    /**
     * The variant with no data. Both values are "--", and viewHistory and tapAction are null, so
     * this cell has no view-history part and no tap handler. It matches the nullable tapAction in
     * createContentHandicapCell.
     */
    fun handicapNoneMemberCell(): ProfileTabContent.HandicapCell {
        return ProfileTabContent.HandicapCell(
            title = "Handicap",
            handicapIndex = HandicapItem(value = "--", title = "Handicap Index"),
            lowIndex = HandicapItem(value = "--", title = "Low Index"),
            viewHistory = null,
            isLoading = false,
            tapAction = null
        )
    }

    /**
     * Uses the same values and view history as handicapMemberCell but sets isLoading to true.
     * tapAction is null, so the placeholder cannot be tapped while it loads.
     */
    fun handicapLoadingCell(): ProfileTabContent.HandicapCell {
        return ProfileTabContent.HandicapCell(
            title = "Handicap",
            handicapIndex = HandicapItem(value = "12.3", title = "Handicap Index"),
            lowIndex = HandicapItem(value = "11.6", title = "Low Index"),
            viewHistory = VMDTextImagePairContent(
                "view history",
                VMDGolfImageResource.HANDICAP_HISTORY_ICON
            ),
            isLoading = true,
            tapAction = null
        )
    }

    /**
     * The filter button gets only text-and-image content and a new CancellableManager. No action
     * is passed here.
     */
    fun sectionHeader(): ProfileTabContent.SectionHeader {
        return ProfileTabContent.SectionHeader(
            identifier = "SECTION_HEADER",
            title = "Statistics",
            filterButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = "All time",
                    image = VMDGolfImageResource.FILTER_ICON
                ),
                cancellableManager = CancellableManager()
            )
        )
    }

    /**
     * A sponsor row made of a label and a logo image resource. No callbacks are involved.
     */
    fun sponsorCell(): ProfileTabContent.SponsorCell {
        return ProfileTabContent.SponsorCell(
            identifier = "SPONSOR_CELL",
            sponsorLabel = "ADVANCED STATS BY",
            sponsorImage = VMDGolfImageResource.BDO_LOGO
        )
    }

    /**
     * Title only, with message null, which shows the single-line form of an empty cell. It uses
     * the same identifier as emptyCellWithMessage, so the two differ only in their content.
     */
    fun emptyCell(): ProfileTabContent.EmptyCell {
        return ProfileTabContent.EmptyCell(
            title = "This person has not added media to his profile.",
            message = null,
            image = VMDGolfImageResource.EMPTY_MEDIA_ICON,
            isBigIcon = true,
            identifier = "EMPTY_CELL"
        )
    }

    /**
     * Sets both a title and a message, to show the two-line form next to emptyCell.
     */
    fun emptyCellWithMessage(): ProfileTabContent.EmptyCell {
        return ProfileTabContent.EmptyCell(
            title = "Scoring history",
            message = "No scoring history available",
            image = VMDGolfImageResource.EMPTY_MEDIA_ICON,
            isBigIcon = true,
            identifier = "EMPTY_CELL"
        )
    }

    /**
     * The retry button is built without an action, so tapping it in this sample does nothing
     * beyond what the button component does by default.
     */
    fun errorCell(): ProfileTabContent.ErrorCell {
        return ProfileTabContent.ErrorCell(
            identifier = "ERROR_CELL",
            errorMessage = "An error occurred while trying to do some stuff. Please try again",
            retryButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = "Retry",
                    image = VMDGolfImageResource.BUTTON_RIGHT_ARROW
                ),
                cancellableManager = CancellableManager()
            )
        )
    }

    /**
     * The single isLoading flag goes into all six items, so the whole summary is either loaded or
     * loading together. For example, isLoading = true gives six items that all have isLoading =
     * true. The items have identifiers "1" to "6" and six different styles (MINT, BLUE, RED,
     * ORANGE, GREEN, TURQUOISE), so one call shows every style at once.
     */
    fun statisticsSummaryCell(
        isLoading: Boolean
    ): ProfileTabContent.StatisticsSummaryCell {
        return ProfileTabContent.StatisticsSummaryCell(
            statsItem = VMDListViewModelImpl<StatisticSummaryItem>(
                cancellableManager = CancellableManager()
            ).apply {
                // setElements runs inside apply, so the list model already holds its items when
                // StatisticsSummaryCell receives it.
                setElements(
                    listOf(
                        StatisticSummaryItem(
                            identifier = "1",
                            title = "Green in regulation",
                            subtitle = "Hit",
                            value = "99.9%",
                            icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                            style = StatisticSummaryItemStyle.MINT,
                            isLoading = isLoading
                        ),
                        StatisticSummaryItem(
                            identifier = "2",
                            title = "Green in regulation",
                            subtitle = "Hit",
                            value = "99.9%",
                            icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                            style = StatisticSummaryItemStyle.BLUE,
                            isLoading = isLoading
                        ),
                        StatisticSummaryItem(
                            identifier = "3",
                            title = "Green in regulation",
                            subtitle = "Hit",
                            value = "99.9%",
                            icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                            style = StatisticSummaryItemStyle.RED,
                            isLoading = isLoading
                        ),
                        StatisticSummaryItem(
                            identifier = "4",
                            title = "Green in regulation",
                            subtitle = "Hit",
                            value = "99.9%",
                            icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                            style = StatisticSummaryItemStyle.ORANGE,
                            isLoading = isLoading
                        ),
                        StatisticSummaryItem(
                            identifier = "5",
                            title = "Green in regulation",
                            subtitle = "Hit",
                            value = "99.9%",
                            icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                            style = StatisticSummaryItemStyle.GREEN,
                            isLoading = isLoading
                        ),
                        StatisticSummaryItem(
                            identifier = "6",
                            title = "Recovery",
                            subtitle = "Up & Down",
                            value = "99.9%",
                            icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                            style = StatisticSummaryItemStyle.TURQUOISE,
                            isLoading = isLoading
                        )
                    )
                )
            }
        )
    }

    /**
     * withSpecialItem switches pccLabel and the used-in-handicap image together: true sets both,
     * false makes both null. isLoading also controls tapAction. For example, isLoading = true
     * gives a loading cell with a null tapAction. isLoading = false gives a loaded cell with an
     * empty lambda, so it counts as tappable without doing anything.
     */
    fun scoreCell(
        withSpecialItem: Boolean,
        isLoading: Boolean
    ): ProfileTabContent.ScoreCell {
        return ProfileTabContent.ScoreCell(
            identifier = "1",
            dateAndHoles = "May 12th, 2020",
            gameType = "STOKE PLAY",
            courseName = "Club de Golf de l\u2019ile de Montr\u00e9al",
            scoreValue = "120",
            scoreDifferential = "DIFF +4.1",
            pccLabel = if (withSpecialItem) "PCC" else null,
            usedInHandicapCalculationImage = if (withSpecialItem) VMDGolfImageResource.USED_IN_HANDICAP_CALCULATION_ICON else null,
            isLoading = isLoading,
            tapAction = if (isLoading) null else {
                {

                }
            }
        )
    }

    /**
     * When hasImage is false, the remote image gets a null url and only its placeholder resource
     * is left to show. playIcon is always null here. The button and the image each get their own
     * new CancellableManager.
     */
    fun mediaCell(
        identifier: String,
        hasImage: Boolean,
        isLoading: Boolean
    ): ProfileTabContent.MediaCell {
        return ProfileTabContent.MediaCell(
            identifier = identifier,
            button = VMDButtonViewModelImpl(
                cancellableManager = CancellableManager(),
                content = MediaButtonContent(
                    image = VMDComponents.Image.remote(
                        url = if (hasImage) "https://picsum.photos/600/1000" else null,
                        placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                        cancellableManager = CancellableManager()
                    )
                )
            ),
            playIcon = null,
            isLoading = isLoading
        )
    }

    /**
     * Only the loading state changes between calls. The identifier, icon, name and value stay
     * fixed, so two cells from this function share the identifier "1".
     */
    fun healthStatCell(
        isLoading: Boolean
    ): ProfileTabContent.HealthStatCell {
        return ProfileTabContent.HealthStatCell(
            identifier = "1",
            icon = VMDGolfImageResource.HEART_RATE_ICON_BG,
            statName = "Heart rate",
            statValue = "999 bpm",
            isLoading = isLoading
        )
    }
}
