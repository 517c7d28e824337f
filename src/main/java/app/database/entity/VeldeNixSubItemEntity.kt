/*
 * Holds one sub-item record, tied to its parent by code name, per language.
 */
package app.database.entity

data class VeldeNixSubItemEntity(
    val id: String,
    val codeName: String,
    val parentCodeName: String,
    val title: String,
    val languageId: String
)
