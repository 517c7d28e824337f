/*
 * Gson target for the fields of one rules content item, which RulesContentInfoResponse fills from
 * the item's JSON "elements" object. One class covers rule text, linked rules, interpretations,
 * committees, diagrams, images and language links, so which fields get values depends on what each
 * JSON item carries. Text, rich text, multiple choice, diagram and reference values use their own
 * response types, imported under local aliases.
 */
package app.content.response

import app.content.response.DiagramInfoContentResponse as DiagramResponse
import app.content.response.RichTextResponse as RichText
import app.content.response.TextResponse as LocalizedText
import app.content.response.VeldeNixLinkResponse as RuleReferenceList
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and a key missing from the JSON leaves it null, so readers must
 * check each one. subRules takes its value from sub_rules, sections or sub_sections; if more than
 * one of these keys appears, Gson keeps the last one it reads. The plain title and description
 * keys fill titleDiagram and descriptionDiagram, kept apart from the rules_base__title and
 * rules_base__description keys that fill title and description.
 */
data class RulesInfoResponse(
    @SerializedName("rules_base__number") val number: LocalizedText?,
    @SerializedName("rules_base__title") val title: LocalizedText?,
    @SerializedName("rules_base__description") val description: RichText?,
    @SerializedName("purpose_statement") val purposeStatement: RichText?,
    @SerializedName(value = "sub_rules", alternate = ["sections", "sub_sections"]) val subRules: RuleReferenceList?,
    @SerializedName("rule_for") val ruleFor: MultipleChoiceResponse?,
    @SerializedName("next_rule") val nextRule: RuleReferenceList?,
    @SerializedName("previous_rule") val previousRule: RuleReferenceList?,
    @SerializedName("previous_interpretation") val previousInterpretation: RuleReferenceList?,
    @SerializedName("next_interpretation") val nextInterpretation: RuleReferenceList?,
    @SerializedName("interpretation") val interpretations: RuleReferenceList?,
    @SerializedName("general_interpretations") val generalInterpretations: RuleReferenceList?,
    @SerializedName("next_committee") val nextCommittee: RuleReferenceList?,
    @SerializedName("previous_committee") val previousCommittee: RuleReferenceList?,
    @SerializedName("diagrams") val diagrams: RuleReferenceList?,
    @SerializedName("title") val titleDiagram: LocalizedText?,
    @SerializedName("description") val descriptionDiagram: RichText?,
    @SerializedName("diagram") val diagram: DiagramResponse?,
    @SerializedName("endeavour_entry_id") val videoEntryId: LocalizedText?,
    @SerializedName("rules_base__subtitle") val subtitle: LocalizedText?,
    @SerializedName("language") val language: RuleReferenceList?,
    @SerializedName("translated_id") val translatedId: RuleReferenceList?,
    @SerializedName("editions") val editions: MultipleChoiceResponse?,
    @SerializedName("previous_language_number_label") val previousLanguageNumberLabel: RuleReferenceList?,
    @SerializedName("next_language_number_label") val nextLanguageNumberLabel: RuleReferenceList?,
    @SerializedName("searchable_content") val searchableContent: RuleReferenceList?,
    @SerializedName("interpretation_groups") val interpretationGroups: RuleReferenceList?,
    @SerializedName("contains_definition") val containsDefinition: RuleReferenceList?,
    @SerializedName("image") val image: DiagramResponse?,
    @SerializedName("diagram_subtitle") val diagramSubtitle: LocalizedText?,
    @SerializedName("caption") val caption: LocalizedText?
)
