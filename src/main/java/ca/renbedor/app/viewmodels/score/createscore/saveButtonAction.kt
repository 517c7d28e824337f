/*
 * Returns a callback that calls the controller's primaryButtonTapped each time it runs.
 */
package ca.renbedor.app.viewmodels.score.createscore

private fun saveButtonAction(
    controller: AbstractScoreViewModelController
): () -> Unit = { controller.primaryButtonTapped() }
