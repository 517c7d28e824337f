package ca.renbedor.app.usecase.search

/**
 * A labelled section in the grouped golfer list: a section [name] and its flat list of
 * [GolferViewData].
 */
data class GolferListSectionViewData(
    val name: String,
    val golfers: List<GolferViewData>,
)
