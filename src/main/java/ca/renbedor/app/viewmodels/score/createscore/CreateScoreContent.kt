package ca.renbedor.app.viewmodels.score.createscore

/** Represents the top level content of the create score screen. */
data class CreateScoreContent(val items: List<CreateScoreItem>)
