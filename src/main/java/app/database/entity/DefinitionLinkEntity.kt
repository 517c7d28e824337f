/*
 * Immutable pair mapping a definition link id to a definition code name.
 */
package app.database.entity

data class DefinitionLinkEntity(
    @JvmField val definitionLinkId: String,
    @JvmField val definitionCodeName: String)
