/*
 * Room relation result that pairs one definition row with every link row whose parentContentId
 * equals the definition's id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.database.entity.DefinitionEntity
import app.database.entity.LinkEntity

data class DefinitionWithLinks(
    @Embedded val definitionEntity: DefinitionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentContentId",
        entity = LinkEntity::class
    )
    val links: List<LinkEntity>
)
