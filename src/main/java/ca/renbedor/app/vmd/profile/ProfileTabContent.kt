/*
 * Models the rows of a profile tab list as one sealed family, so code that renders or diffs the
 * list can branch over a closed set of cell kinds. Each row gets its identifier from
 * VMDIdentifiableContent, either passed in by the caller or fixed inside the class. Loading, error
 * and empty states are rows of their own, or flags on data rows.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.vmd.common.AdContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Being sealed, every subtype lives in this module and package, so a when over ProfileTabContent
 * can be exhaustive without an else branch.
 */
sealed interface ProfileTabContent : VMDIdentifiableContent {
    data class SectionHeader(
        override val identifier: String,
        val title: String,
        val filterButton: VMDButtonViewModel<VMDTextImagePairContent>,
    ) : ProfileTabContent

    data class StatisticsSummaryCell(
        val statsItem: VMDListViewModel<StatisticSummaryItem>,
    ) : ProfileTabContent {
        /**
         * Every StatisticsSummaryCell has this same identifier, so two of them in one list cannot
         * be told apart by identifier.
         */
        override val identifier: String = "StatisticsSummary"
    }

    data class AdCell(
        override val identifier: String,
        val content: AdContent,
    ) : ProfileTabContent

    data class HealthStatCell(
        override val identifier: String,
        val icon: VMDImageResource,
        val statName: String,
        val statValue: String,
        val isLoading: Boolean,
    ) : ProfileTabContent

    data class MediaCell(
        override val identifier: String,
        val button: VMDButtonViewModel<MediaButtonContent>,
        val playIcon: VMDImageResource?,
        val isLoading: Boolean,
    ) : ProfileTabContent

    data class SponsorCell(
        override val identifier: String,
        val sponsorLabel: String,
        val sponsorImage: VMDImageResource,
    ) : ProfileTabContent

    /**
     * Score, differential, PCC label and image are nullable so a row can be built before they are
     * known. The tapAction lambda takes part in data-class equality, so two cells that differ only
     * by lambda instance are usually unequal.
     */
    data class ScoreCell(
        override val identifier: String,
        val dateAndHoles: String,
        val gameType: String,
        val courseName: String,
        val scoreValue: String?,
        val scoreDifferential: String?,
        val pccLabel: String?,
        val usedInHandicapCalculationImage: VMDImageResource?,
        val isLoading: Boolean,
        val tapAction: (() -> Unit)?,
    ) : ProfileTabContent

    data class HandicapCell(
        val title: String,
        val handicapIndex: HandicapItem,
        val lowIndex: HandicapItem,
        val viewHistory: VMDTextImagePairContent?,
        val isLoading: Boolean,
        val tapAction: (() -> Unit)?,
    ) : ProfileTabContent {
        /**
         * Fixed like the summary cell's identifier, so only one HandicapCell per list has a
         * distinct identifier.
         */
        override val identifier: String = "HandicapCell"
    }

    data class ErrorCell(
        override val identifier: String,
        val errorMessage: String,
        val retryButton: VMDButtonViewModel<VMDTextImagePairContent>,
    ) : ProfileTabContent

    /**
     * actionButton defaults to null, so callers may omit it.
     */
    data class EmptyCell(
        val title: String,
        val message: String?,
        val image: VMDImageResource,
        val isBigIcon: Boolean,
        override val identifier: String,
        val actionButton: VMDButtonViewModel<VMDTextContent>? = null,
    ) : ProfileTabContent
}
