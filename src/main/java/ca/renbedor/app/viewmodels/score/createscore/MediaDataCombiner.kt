/*
 * Packs the media list and two flags into MediaData, passing the nine-hole flag as
 * postingAvailable and the eighteen-hole flag as canEdit.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.Media

internal suspend fun combineMediaData (
    images: List<Media>,
    nineHoleVisible: Boolean,
    eighteenHoleVisible: Boolean
): AbstractScoreViewModelController.MediaData {
    return AbstractScoreViewModelController.MediaData(
        medias = images,
        postingAvailable = nineHoleVisible,
        canEdit = eighteenHoleVisible
    )
}
