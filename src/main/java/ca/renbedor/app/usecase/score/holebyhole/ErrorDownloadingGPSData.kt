/*
 * Rejection raised when a GPS download fails for any reason other than NoGPSDataAvailable.
 */
package ca.renbedor.app.usecase.score.holebyhole

class ErrorDownloadingGPSData : Throwable()
