package app.database.entity

/**
 * Pairs an id with a code name, with no other data.
 */
data class DefinitionLinkEntity(
    val id: String,
    val codeName: String)
