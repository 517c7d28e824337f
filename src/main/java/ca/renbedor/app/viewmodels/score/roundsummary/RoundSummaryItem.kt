/*
 * Models each kind of row shown on a round summary screen as an immutable data class under one
 * sealed parent. Each row and nested entry implements VMDIdentifiableContent and so carries an
 * identifier. Rows expected to appear once (Header, LikesComments, Media, and the result and
 * summary blocks) default it to a fixed string. Text-based entries default it to their own label,
 * name or title. Repeatable rows (Button, Options, HealthStats, Players, Sponsor) must be given
 * one by the caller.
 */
package ca.renbedor.app.viewmodels.score.roundsummary

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.SponsorContent
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaItem
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModel

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

import kotlinx.coroutines.flow.StateFlow

/**
 * Because the class is sealed, a `when` over a RoundSummaryItem can be exhaustive, so adding a
 * subclass makes such `when` expressions fail to compile until the new case is handled.
 */
sealed class RoundSummaryItem : VMDIdentifiableContent {

    /**
     * A null viewScorecardButton leaves the header without that button. The fixed default
     * identifier means two headers in one list share an identifier unless one is passed
     * explicitly.
     */
    data class Header(
        override val identifier: String = "Header",
        val date: String,
        val separatorDot: GolfPilotImageResource,
        val holesCount: String,
        val courseName: String,
        val viewScorecardButton: PilotButton<GolfButtonContent>?,
    ) : RoundSummaryItem()

    data class Button(
        override val identifier: String,
        val content: PilotButton<GolfButtonContent>,
    ) : RoundSummaryItem()

    data class Options(
        override val identifier: String,
        val buttons: List<YesNoButtonContent>,
    ) : RoundSummaryItem()

    data class HealthStats(
        override val identifier: String,
        val content: HealthStatsViewModel,
    ) : RoundSummaryItem()

    data class LikesComments(
        override val identifier: String = "LikesComments",
        val likesButton: PilotButton<PilotTextImageContent>,
        val commentsButton: PilotButton<PilotTextImageContent>,
    ) : RoundSummaryItem()

    data class HealthStatsSummary(
        override val identifier: String = "HealthStatsSummary",
        val title: String,
        val stats: List<StatRow>,
    ) : RoundSummaryItem() {
        /**
         * Rows are nested inside HealthStatsSummary, so a summary with an empty stats list still
         * carries its title.
         */
        data class StatRow(
            val icon: PilotLocalImageContent,
            val name: String,
            val value: String,
        ) : VMDIdentifiableContent {
            /**
             * The identifier is a body property, not a constructor parameter, so callers cannot
             * override it. Two rows with the same name, for example two "Calories" rows, always
             * get equal identifiers.
             */
            override val identifier: String = name
        }
    }

    data class Media(
        override val identifier: String = "Media",
        val description: String?,
        val items: List<RoundSummaryMediaItem>,
    ) : RoundSummaryItem()

    data class Players(
        override val identifier: String,
        val players: List<PlayerItem>,
    ) : RoundSummaryItem() {

        sealed class PlayerItem : VMDIdentifiableContent {

            /**
             * The achievements are held as a StateFlow rather than a plain list, so they can
             * change after the Player item is built without creating a new item.
             */
            data class Player(
                override val identifier: String,
                val style: RoundSummaryPlayerStyle,
                val avatar: AvatarContent,
                val name: String,
                val teeInfo: String,
                val score: String,
                val diff: String?,
                val detailStats: List<Stat>,
                val achievements: StateFlow<List<AchievementContent>>,
            ) : PlayerItem() {
                /**
                 * The identifier is declared last with a default, so Stat("Putts", "32") gets
                 * "Putts" as its identifier. Repeating a label within one player's detailStats
                 * repeats the identifier.
                 */
                data class Stat(
                    val label: String,
                    val value: String,
                    override val identifier: String = label,
                ) : VMDIdentifiableContent
            }

            /**
             * A Message shares the players list with Player entries, so one list can mix score
             * rows and icon-plus-text lines.
             */
            data class Message(
                val leadingIcon: GolfPilotImageResource,
                val label: String,
                override val identifier: String = label,
            ) : PlayerItem()
        }
    }

    /**
     * Because title comes first and identifier defaults to it, Title("Scores") is enough. Two
     * Title rows with the same text share an identifier.
     */
    data class Title(
        val title: String,
        override val identifier: String = title,
    ) : RoundSummaryItem()

    data class Sponsor(
        override val identifier: String,
        val content: SponsorContent,
    ) : RoundSummaryItem()

    data class SkinsResult(
        override val identifier: String = "SkinsResult",
        val title: String,
        val players: List<Player>,
    ) : RoundSummaryItem() {

        /**
         * This Player is a separate type from Players.PlayerItem.Player. It has an optional icon
         * but no style, diff, stats or achievements.
         */
        data class Player(
            override val identifier: String,
            val avatar: AvatarContent,
            val icon: PilotLocalImageContent?,
            val name: String,
            val teeInfo: String,
            val score: String,
        ) : VMDIdentifiableContent
    }

    data class MatchPlayResult(
        override val identifier: String = "MatchPlayResult",
        val title: String,
        val teams: List<Team>,
    ) : RoundSummaryItem() {

        /**
         * Both upScore and allSquare are nullable and nothing here requires exactly one of them to
         * be set.
         */
        data class Team(
            override val identifier: String,
            val players: List<Player>,
            val upScore: String?,
            val allSquare: String?,
        ) : VMDIdentifiableContent {

            data class Player(
                override val identifier: String,
                val avatar: AvatarContent,
                val name: String,
                val teeInfo: String,
            ) : VMDIdentifiableContent
        }
    }
}
