/*
 * The two kinds of target a competition open action can name.
 */
package ca.renbedor.app.vmd.competition.root

enum class CompetitionOpenActionType {
    OPEN_ACTIVITY,
    OPEN_POI
}
