/*
 * True only when both arguments are true, and both are evaluated before the call.
 */
package ca.renbedor.app.viewmodels.score.createscore

private fun bothFlagsSet(first: Boolean, second: Boolean): Boolean = first && second
