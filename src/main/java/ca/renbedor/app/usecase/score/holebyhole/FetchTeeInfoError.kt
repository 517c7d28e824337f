/*
 * Rejection raised when tee details fail and the game requires them.
 */
package ca.renbedor.app.usecase.score.holebyhole

class FetchTeeInfoError : Throwable()
