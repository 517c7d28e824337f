/*
 * Exposes one void trigger that signals a change in member scores.
 */
package ca.renbedor.app.repository

interface ScoreChangedRepository {
    fun triggerMemberScoresChanged()
}
