/*
 * Room entity for the rules table, where the Converters class is registered for every field so the
 * many List<String> columns can be stored. dbId is the primary key, so several rows may share the
 * same id and only dbId has to be unique.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.convert.Converters as StringListTypeConverter
import app.model.Edition
import app.model.RuleType

/**
 * Converters is imported under the alias StringListTypeConverter, and this entity-level annotation
 * applies it to all fields below.
 */
@Entity(tableName = "rules")
@TypeConverters(StringListTypeConverter::class)
data class RuleEntity(
    @PrimaryKey val dbId: String,
    val id: String,
    val codeName: String,
    val parentCodeName: String,
    val title: String,
    val number: String,
    val order: Float,
    val description: String,
    val proposedStatement: String,
    val edition: Edition,
    val languageId: String,
    val subRuleIds: List<String>,
    val ruleType: RuleType,
    val nextId: String,
    val previousId: String,
    val previousInterpretation: List<String>,
    val nextInterpretation: List<String>,
    val interpretationIds: List<String>,
    val generalInterpretationIds: List<String>,
    val containsInterpretation: Boolean,
    val nextCommittee: List<String>,
    val previousCommittee: List<String>,
    val dynamicContent: List<String>,
    val diagrams: List<String>
)
