/*
 * Room relation result that pairs one rule row with every link row whose parentContentId equals
 * the rule's id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.database.entity.LinkEntity
import app.database.entity.RuleEntity

data class RuleWithLinks(
    @Embedded val ruleEntity: RuleEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentContentId",
        entity = LinkEntity::class
    )
    val links: List<LinkEntity>
)
