/*
 * Room entity for the rule_links table, pairing an id with a codeName.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rule_links")
data class RuleLinkEntity(
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val codeName: String
)
