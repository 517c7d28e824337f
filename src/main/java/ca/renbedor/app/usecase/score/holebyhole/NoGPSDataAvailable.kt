/*
 * Error type with no message, signalling that no GPS data exists.
 */
package ca.renbedor.app.usecase.score.holebyhole

class NoGPSDataAvailable: Throwable()
