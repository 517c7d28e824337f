/*
 * Wraps the controller's addMedia call in a reusable no-argument callback.
 */
package ca.renbedor.app.viewmodels.score.createscore

private fun mediaAction(
    controller: AbstractScoreViewModelController
): () -> Unit = { controller.addMedia() }
