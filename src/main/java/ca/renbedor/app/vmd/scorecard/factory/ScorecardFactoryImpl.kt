/*
 * Turns one player's per-hole scorecard data into the rows of a stats table, where each row is a
 * translated title cell followed by one cell per hole entry. buildStatsRows is the single entry
 * point: it picks one of three row builders from its flags and decides whether the front and back
 * nines go into one block of rows or two. Every builder appends to one mutable list that
 * buildStatsRows creates, and all of them share titleStatsValue for the title cell, so title text
 * comes from the injected I18N. Missing values become a dash, and entries marked isTotal get the
 * TOTAL cell type in every row.
 */
package ca.renbedor.app.vmd.scorecard.factory

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.score.card.ScorecardHoleViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatValue
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatValueType
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowType

import com.dralanor.trikot.kword.I18N

/**
 * Holds no state besides the I18N used to translate row titles, and each call to buildStatsRows
 * builds a fresh list, so one call does not affect the next.
 */
internal class ScorecardFactoryImpl(private val i18N: I18N) : ScorecardFactory {

    /**
     * isForSharing is checked before isFullVersion, so a sharing request never gets the full
     * performance rows such as tee club, putts or GIR, even when isFullVersion is true.
     */
    override fun buildStatsRows(
        playerViewData: ScorecardPlayerViewData,
        isFullVersion: Boolean,
        isForSharing: Boolean,
        split18HolesInHaft: Boolean
    ): List<ScorecardPlayerStatsRowContent> {
        // Every builder appends into this list in call order, so the order of the calls below is
        // the top-to-bottom order of the rows.
        val rows = mutableListOf<ScorecardPlayerStatsRowContent>()
        if (isForSharing) {
            // Two calls give two blocks, each starting with its own HOLES row; if backNine is
            // empty, the second call adds nothing and only the front block remains.
            if (split18HolesInHaft) {
                addShareableStats(rows, playerViewData.frontNine)
                addShareableStats(rows, playerViewData.backNine)
            } else {
                // One block holding the front-nine entries followed by the back-nine entries, so
                // each row has 1 + frontNine.size + backNine.size cells, for example 1 + 10 + 10 =
                // 21 when each half holds ten entries.
                addShareableStats(rows, playerViewData.frontNine + playerViewData.backNine)
            }
        } else {
            // When not sharing, isFullVersion alone chooses between the full and the basic layout,
            // and split18HolesInHaft is not read on this path.
            if (isFullVersion) {
                // The full version keeps both halves in one block, so its optional rows are
                // decided over all holes at once, because addAllStats checks the whole list it
                // receives.
                addAllStats(rows, playerViewData.frontNine + playerViewData.backNine)
            } else {
                // The order of concatenation has no effect here, because this list is only scanned
                // by the two any checks below.
                val allHolesData = playerViewData.backNine + playerViewData.frontNine
                // These flags are computed over all holes, not per half. If only the back nine has
                // skins, the front block still gets a skin row made entirely of dashes, and both
                // blocks keep the same set of rows.
                val hasSkin = allHolesData.any { it.skin != null }
                val hasMatchPlay = allHolesData.any { it.matchPlay != null }
                // Front block first, then back block; each block repeats the HOLES, par and score
                // rows with its own title cells.
                addBasicStats(rows, playerViewData.frontNine, hasSkin, hasMatchPlay)
                addBasicStats(rows, playerViewData.backNine, hasSkin, hasMatchPlay)
            }
        }
        // toList copies the rows into a new read-only List, so callers cannot add to the working
        // list used while building.
        return rows.toList()
    }

    /**
     * Basic layout: the HOLES, par and score rows are always added, and the skins and match play
     * rows only when the caller's flags say so. Unlike addAllStats, the optional rows here do not
     * depend on this half's own data.
     */
    private fun addBasicStats(
        rows: MutableList<ScorecardPlayerStatsRowContent>,
        data: List<ScorecardHoleViewData>,
        hasSkin: Boolean,
        hasMatchPlay: Boolean
    ) {
        // An empty half produces no rows at all, not even the HOLES header, so an empty back nine
        // yields only the front block.
        if (data.isEmpty()) return
        // Header row of type HOLES; its cells show each entry's title, with the TOTAL type on
        // entries flagged isTotal.
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.HOLES,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_HOLE) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.title,
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // The par row is always present, and a hole without a par shows a dash.
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.NORMAL,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_PAR) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.par ?: "-",
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // Score cells carry both the score text and the background icon of the score's type; with
        // no score, the value is a dash and the image is null.
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.NORMAL,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_SCORE) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.score?.value ?: "-",
                            backgroundImage = it.score?.type?.backgroundIcon,
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // This row is added from the shared flag, so it appears even when every entry of this half
        // has a null skin, and the row then shows dashes all the way across.
        if (hasSkin) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.SKIN,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_SKINS) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.skin ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Same rule as the skin row: the cross-half flag decides, so both blocks carry the match
        // play row together or neither does.
        if (hasMatchPlay) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.MATCH_PLAY,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_MATCH_PLAY) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.matchPlay ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
    }

    /**
     * Builds the first cell of a row as a one-element list so it can be joined to the per-hole
     * cells with list plus. The text is looked up through i18N for the given key, and the TITLE
     * type sets it apart from NORMAL and TOTAL cells.
     */
    private fun titleStatsValue(titleKey: KWordTranslation): List<ScorecardPlayerStatValue> {
        return listOf(
            ScorecardPlayerStatValue(
                value = i18N.get(titleKey),
                type = ScorecardPlayerStatValueType.TITLE
            )
        )
    }

    /**
     * Full layout over one list: the HOLES, par and score rows are always added, and every other
     * row only when at least one entry in data has a non-null value for it. The row order is
     * holes, yards, handicap, par, score, adjusted score, skins, match play, tee club, driving
     * distance, fairway accuracy, putts, first putt length, penalties, sand saves, up and down,
     * GIR.
     */
    private fun addAllStats(
        rows: MutableList<ScorecardPlayerStatsRowContent>,
        data: List<ScorecardHoleViewData>
    ) {
        // With no entries, no rows are added, so an empty list never produces a header that holds
        // only a title cell.
        if (data.isEmpty()) return
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.HOLES,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_HOLE) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.title,
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // Example: if only one hole has yards, the row is still added and every other hole shows a
        // dash; if no entry has yards, the row is left out.
        if (data.any { it.yards != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.COMPETITION_STATS_YARDS) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.yards ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.handicap != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_HANDICAP) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.handicap ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Par and score come after the optional yards and handicap rows and are added
        // unconditionally, even when every par is null.
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.NORMAL,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_PAR) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.par ?: "-",
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // Uses the same score cell rule as addBasicStats: the text comes from the score value and
        // the background from the icon of its type.
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.NORMAL,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_SCORE) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.score?.value ?: "-",
                            backgroundImage = it.score?.type?.backgroundIcon,
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // Adjusted score follows the same value-and-icon pattern as score, but the row appears
        // only when some entry has an adjusted score.
        if (data.any { it.adjustedScore != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_ADJ_SCORE) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.adjustedScore?.value ?: "-",
                                backgroundImage = it.adjustedScore?.type?.backgroundIcon,
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Here skins and match play are decided from this data alone, whereas addBasicStats takes
        // them from flags passed in by the caller.
        if (data.any { it.skin != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.SKIN,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_SKINS) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.skin ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.matchPlay != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.MATCH_PLAY,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_MATCH_PLAY) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.matchPlay ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // The rows from here on exist only in the full layout, because addShareableStats stops
        // after match play.
        if (data.any { it.drivingClub != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_TEE_CLUB) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.drivingClub ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.drivingDistance != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_DRIVING_DISTANCE) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.drivingDistance ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Fairway accuracy is shown as an image. A present value becomes empty text with the image
        // from toImageResource, and a missing one becomes a dash with no image.
        if (data.any { it.fairwayAccuracy != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_FAIRWAY_ACCURACY) +
                        data.map {
                            // Empty text rather than the value itself, so the cell shows only the
                            // image when accuracy is known.
                            ScorecardPlayerStatValue(
                                value = if (it.fairwayAccuracy == null) "-" else "",
                                backgroundImage = it.fairwayAccuracy?.toImageResource(),
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.putts != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_PUTTS) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.putts ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.firstPuttLength != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_1ST_PUTT_LENGTH) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.firstPuttLength ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.penalties != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_PENALTIES) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.penalties ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Sand saves, up and down, and GIR each hold a Boolean per hole. True maps to STATS_GOOD
        // and false to STATS_BAD, each with empty text, while null maps to a dash without an
        // image.
        if (data.any { it.sandSave != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_SAND_SAVES) +
                        data.map {
                            // The text and the image come from the same null check, so each cell
                            // has either a dash or an image, never both and never neither.
                            ScorecardPlayerStatValue(
                                value = if (it.sandSave == null) "-" else "",
                                backgroundImage = it.sandSave?.let { boolean ->
                                    if (boolean) {
                                        VMDGolfImageResource.STATS_GOOD
                                    } else {
                                        VMDGolfImageResource.STATS_BAD
                                    }
                                },
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Same Boolean-to-icon rule as the sand saves row; the row is added only if at least one
        // entry has a non-null up and down value.
        if (data.any { it.upDown != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_UP_DOWN) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = if (it.upDown == null) "-" else "",
                                backgroundImage = it.upDown?.let { boolean ->
                                    if (boolean) {
                                        VMDGolfImageResource.STATS_GOOD
                                    } else {
                                        VMDGolfImageResource.STATS_BAD
                                    }
                                },
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Last row of the full layout. It follows the same Boolean-to-icon rule as sand saves and
        // up and down.
        if (data.any { it.greenInRegulation != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_GIR) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = if (it.greenInRegulation == null) "-" else "",
                                backgroundImage = it.greenInRegulation?.let { boolean ->
                                    if (boolean) {
                                        VMDGolfImageResource.STATS_GOOD
                                    } else {
                                        VMDGolfImageResource.STATS_BAD
                                    }
                                },
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
    }

    /**
     * Sharing layout: the same rows, in the same order and under the same conditions, as
     * addAllStats up to match play. The tee club, driving, fairway, putting, penalty, sand,
     * up-and-down and GIR rows are not included.
     */
    private fun addShareableStats(
        rows: MutableList<ScorecardPlayerStatsRowContent>,
        data: List<ScorecardHoleViewData>
    ) {
        // Called once per half when splitting, so an empty half adds nothing rather than an empty
        // block.
        if (data.isEmpty()) return
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.HOLES,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_HOLE) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.title,
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // Optional rows are decided from this call's data only. On a split card, a row such as
        // yards can therefore appear in the front block and be missing from the back block, and
        // the two blocks then differ in row count.
        if (data.any { it.yards != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.COMPETITION_STATS_YARDS) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.yards ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.handicap != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_HANDICAP) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.handicap ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.NORMAL,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_PAR) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.par ?: "-",
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        rows += ScorecardPlayerStatsRowContent(
            type = ScorecardPlayerStatsRowType.NORMAL,
            data = titleStatsValue(KWordTranslation.COMPETITION_STATS_SCORE) +
                    data.map {
                        ScorecardPlayerStatValue(
                            value = it.score?.value ?: "-",
                            backgroundImage = it.score?.type?.backgroundIcon,
                            type = if (it.isTotal) {
                                ScorecardPlayerStatValueType.TOTAL
                            } else {
                                ScorecardPlayerStatValueType.NORMAL
                            }
                        )
                    }
        )
        // Adjusted score, like score, takes its background from the icon of its type and shows a
        // dash when absent.
        if (data.any { it.adjustedScore != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.NORMAL,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_ADJ_SCORE) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.adjustedScore?.value ?: "-",
                                backgroundImage = it.adjustedScore?.type?.backgroundIcon,
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        if (data.any { it.skin != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.SKIN,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_SKINS) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.skin ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
        // Match play is the last row of the sharing layout and has the MATCH_PLAY row type, as in
        // the other builders.
        if (data.any { it.matchPlay != null }) {
            rows += ScorecardPlayerStatsRowContent(
                type = ScorecardPlayerStatsRowType.MATCH_PLAY,
                data = titleStatsValue(KWordTranslation.SCORECARD_HEADER_MATCH_PLAY) +
                        data.map {
                            ScorecardPlayerStatValue(
                                value = it.matchPlay ?: "-",
                                type = if (it.isTotal) {
                                    ScorecardPlayerStatValueType.TOTAL
                                } else {
                                    ScorecardPlayerStatValueType.NORMAL
                                }
                            )
                        }
            )
        }
    }
}
