/*
 * Throwable with no message, used as the generic failure when submitting an edited score.
 */
package ca.renbedor.app.usecase.score.createscore

class ScoreCreationError : Throwable()
