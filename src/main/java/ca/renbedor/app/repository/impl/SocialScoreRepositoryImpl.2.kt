package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.HomeFeedMedia
import ca.renbedor.app.model.Media

internal fun List<HomeFeedMedia>.mergeLocalMedias(localMedias: LocalMedias): List<Media> {
    val backendImages = this
    // Ids are compared as strings because local medias carry a string uniqueId.
    val backendIds = backendImages.map { it.id.toString() }
    // Local additions whose uniqueId already came back from the backend are dropped, so an upload
    // never appears twice.
    val localAdd = localMedias
        .added
        .filter { it.uniqueId !in backendIds }
    // Backend items deleted locally are hidden; any mime type not starting with "image/" becomes a
    // video, local additions go last.
    val localImages = backendImages.filter { it.id.toString() !in localMedias.deleted }
        .map { homeFeedMedia ->
            if (homeFeedMedia.mimeType.startsWith("image/")) {
                Media.Remote(
                    type = Media.Type.IMAGE,
                    uniqueId = homeFeedMedia.id.toString(),
                    url = homeFeedMedia.url
                )
            } else {
                Media.Remote(
                    type = Media.Type.VIDEO,
                    uniqueId = homeFeedMedia.id.toString(),
                    url = homeFeedMedia.url,
                    thumbnailUrl = homeFeedMedia.thumbnailUrl
                )
            }
        } + localAdd

    return localImages
}
