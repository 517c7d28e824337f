/*
 * Tells whether a score is being created or an existing one edited.
 */
package ca.renbedor.app.viewmodels.score.createscore

enum class AbstractScoreMode {
    CREATE,
    EDIT
}
