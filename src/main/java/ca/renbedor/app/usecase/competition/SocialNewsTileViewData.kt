package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * A news item of the competition's social feed, as the home tile shows it.
 */
data class SocialNewsTileViewData(
    val id: Int,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val placeHolderImage: VMDImageResource,
    val buttonText: String,
    val url: String
)
