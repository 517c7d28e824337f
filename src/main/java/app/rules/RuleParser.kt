/*
 * Converts deserialized content-service responses and raw Gson JsonObject maps into the app's
 * model objects: rules, diagrams, videos, definitions, news, quizzes and nested menu items. Most
 * responses hold a list of items plus a JSON map of linked components keyed by codename. The
 * functions deserialize each linked entry with Gson, choose a mapping by its type string, and
 * silently skip entries that fail to parse. buildRuleTree and toParsedDetails work in two passes:
 * they first collect every linked component, then resolve the items' codename references against
 * that collection and mutate the resolved objects in place. Missing text fields become "" and
 * missing numeric image fields become -1.
 */
package app.rules

import app.content.response.AnswerResponse
import app.content.response.DefinitionsContentInfoResponse
import app.content.response.DefinitionsContentInfoWrapperResponse
import app.content.response.DiagramInfoValueContentResponse
import app.content.response.LinkResponse
import app.content.response.NewsContentInfoResponse
import app.content.response.NewsInfoWrapperResponse
import app.content.response.QuestionResponse
import app.content.response.QuizComponentResponse
import app.content.response.QuizzesDataResponse
import app.content.response.RulesContentInfoResponse
import app.content.response.RulesContentInfoWrapperResponse
import app.content.response.VeldeNixItemResponse
import app.model.AnnotationContent
import app.model.Answer
import app.model.AppLinkData
import app.model.Definition
import app.model.DiagramInfo
import app.model.Edition
import app.model.EntryPointData
import app.model.Link2
import app.model.NewImage
import app.model.NewsItem
import app.model.NewsWrapper
import app.model.Quiz
import app.model.Question
import app.model.ResultType
import app.model.Rule
import app.model.RuleType
import app.model.RulesWrapper
import app.model.VideoInfo
import app.model.VeldeNixContentPage
import app.model.VeldeNixDiagramCarousel
import app.model.VeldeNixSubItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import org.jsoup.Jsoup

/**
 * A missing video entry id gives an empty string; the two trailing arguments are always "" and 0.
 */
fun RulesContentInfoResponse.toVideoComponent() = VideoInfo(
    system.videoEntryId?.value ?: "", elements.codename, elements.language, elements.name, "", 0
)

// Turns a rule number into a sortable value: the numeric part plus small offsets
// for a single letter, a bracketed part and a part after a slash.
private fun getSubRuleOrderValue(number: String?): Float {
    // A null number sorts as 0, which buildRuleTree treats as "no order yet" and replaces.
    if (number == null) return 0.0f
    val numericValue = number.toFloatOrNull()
    val hasLetter = number.any { it.isLetter() }
    val hasSingleLetter = number.count { it.isLetter() } == 1
    val hasSlash = number.contains("/")
    val hasBrackets = number.contains("(") && number.contains(")")
    val isLongerThanOne = number.length > 1
    // Plain numbers keep their value, for example "5.2" gives 5.2 and "12" gives 12.0.
    if (numericValue != null && !hasLetter) return numericValue
    // Returns 0 for a lone character such as "a", for two or more letters such as "12ab", and for
    // letterless strings that are not floats such as "1.2.3".
    if (!isLongerThanOne || !hasSingleLetter) return 0.0f
    val letter = number.firstOrNull { it.isLetter() } ?: return 0.0f
    val letterValue = letter.code - 96.0f
    val letterOrder = (if (letter.isLetter() && letterValue > 9.0f) 9.0f else letterValue) * 0.01f
    // The text before the letter is the base, for example "14b(2)" becomes "14 (2)" and gives 14.
    val baseOrder = number.replace(letter, ' ').split(' ')[0].toFloatOrNull() ?: 0.0f
    val bracketOrder = if (hasBrackets) {
        // hasBrackets guarantees that a "(" exists, so index 1 is present. In "14b(2)" the part
        // "2" adds 0.002, so the total is 14 + 0.02 + 0.002 = 14.022.
        val bracketValue = number.split("(")[1].split(")")[0].toFloatOrNull()?.times(0.001f) ?: 0.0f
        // When a slash is also present, the bracket part gets an extra 0.001, except for numbers
        // containing "1.3b".
        if (hasSlash && !number.contains("1.3b")) bracketValue + 0.001f else bracketValue
    } else 0.0f
    // With brackets the slash part is scaled ten times smaller, so it stays below the bracket
    // digit.
    val slashFactor = if (hasBrackets) 0.0001f else 0.001f
    // "1a/3" gives 1 + 0.01 + 3 × 0.001 = 1.013; a part after the slash that is not a number adds
    // nothing.
    val slashOrder = if (hasSlash) number.split("/")[1].toFloatOrNull()?.times(slashFactor) ?: 0.0f else 0.0f
    return letterOrder + baseOrder + bracketOrder + slashOrder
}

/**
 * Builds a Rule with parentCodeName null, containsInterpretation false and possibly order 0;
 * buildRuleTree fills these in later for linked rules.
 */
fun RulesContentInfoResponse.toRuleNode() = Rule(
    id = elements.id,
    codeName = elements.codename,
    parentCodeName = null,
    title = system.title?.value ?: "",
    number = system.number?.value ?: "",
    order = getSubRuleOrderValue(system.number?.value),
    description = system.description?.value ?: "",
    subTitle = system.subtitle?.value ?: "",
    language = system.language?.value?.firstOrNull() ?: "",
    translatedId = system.translatedId?.value?.firstOrNull() ?: "",
    edition = system.editions?.let {
        // No editions element at all means COMITEE_PROCEDURES, an empty list means
        // UNKNOWN_EDITION, and otherwise only the first edition counts.
        if (it.value.isNotEmpty()) toEdition(it.value[0].codename)
        else Edition.UNKNOWN_EDITION
    } ?: Edition.COMITEE_PROCEDURES,
    languageId = elements.language,
    subRuleIds = system.subRules?.value ?: emptyList(),
    ruleType = when (elements.type) {
        "rules_interpretation" -> RuleType.RULE_INTERPRETATION
        "sub_rule" -> RuleType.SUB_RULE
        "committee_procedure" -> RuleType.RULE
        "committee_procedure_section" -> RuleType.RULE_COMMITTEE_SUBRULE
        "rules_diagrams_carousel" -> RuleType.DIAGRAM_CAROUSEL
        "rule" -> RuleType.RULE
        "rule_section" -> RuleType.RULE_SECTION
        "committee_procedure_sub_section" -> RuleType.RULE_SECTION
        else -> RuleType.UNKNOWN
    },
    links = system.description?.links?.let { parseSubRuleLinks(it) } ?: emptyList(),
    previousLanguageNumberLabel = system.previousLanguageNumberLabel?.value ?: emptyList(),
    nextLanguageNumberLabel = system.nextLanguageNumberLabel?.value ?: emptyList(),
    interpretationIds = system.interpretations?.value ?: emptyList(),
    generalInterpretationIds = system.generalInterpretations?.value ?: emptyList(),
    containsInterpretation = false,
    searchableContent = system.searchableContent?.value ?: emptyList(),
    interpretationGroupIds = system.interpretationGroups?.value ?: emptyList(),
    containsDefinition = system.containsDefinition?.value ?: emptyList(),
    dynamicContent = system.description?.dynamicContent ?: emptyList()
)

/**
 * Maps a rich_text_area_component entry; a missing rich text becomes "".
 */
fun NewsContentInfoResponse.toRichTextSubRule(): AnnotationContent.RichText2 {
    return AnnotationContent.RichText2(
        id = system.id,
        codeName = system.codename,
        title = system.name,
        language = system.language,
        mainRichText = elements.richText?.value ?: "",
    )
}

/**
 * videoId starts empty and is filled by toParsedDetails from the VideoMetadata whose codeName
 * equals videoMetadataId.
 */
fun NewsContentInfoResponse.toVideoSubRule(): AnnotationContent.Video {
    return AnnotationContent.Video(
        id = system.id,
        codeName = system.codename,
        title = system.name,
        language = system.language,
        description = elements.description?.value ?: "",
        videoMetadataId = elements.videoMetadata?.value?.firstOrNull() ?: "",
        videoId = "",
        transcriptButtonText = null,
        transcriptLabel = null
    )
}

/**
 * Despite its name, this builds the VideoMetadata for a video_component entry; toParsedDetails
 * copies its videoId onto the matching Video.
 */
fun NewsContentInfoResponse.toImageSubRule(): AnnotationContent.VideoMetadata {
    return AnnotationContent.VideoMetadata(
        id = system.id,
        codeName = system.codename,
        title = system.name,
        language = system.language,
        videoId = elements.videoId?.value ?: "",
    )
}

/**
 * Maps an image_inline_component entry, converting its first image value with toQuestionModel.
 */
fun NewsContentInfoResponse.toMainTagSubRule(): AnnotationContent.Image {
    return AnnotationContent.Image(
        id = system.id,
        codeName = system.codename,
        language = system.language,
        caption = elements.caption?.value ?: "",
        image = elements.image?.values?.first()?.toQuestionModel()
    )
}


/**
 * The id is supplied by the caller, because in the links object it is the key rather than a field;
 * unrecognised type strings map to ResultType.UNKNOWN.
 */
fun LinkResponse.toSubRuleRef(id: String) = Link2(
    id = id,
    codeName = codename,
    type = when (type) {
        "sub_rule" -> ResultType.SUB_RULE
        "committee_procedure" -> ResultType.COMITTEE_PROCEDURE
        "rule" -> ResultType.RULE
        "rule_section" -> ResultType.SECTION
        "clarification" -> ResultType.DEFINITION_CLARIFICATION
        "rules_definition" -> ResultType.DEFINITION
        else -> ResultType.UNKNOWN
    },
    urlSlug = urlSlug
)

/**
 * Each key of the links object is a linked item's id. Entries that are missing, are not objects,
 * or do not deserialize are dropped instead of failing the whole list.
 */
fun parseSubRuleLinks(json: JsonObject): List<Link2> {
    return json.keySet().mapNotNull {
        try {
            json.getAsJsonObject(it)?.let { m -> Gson().fromJson(m, LinkResponse::class.java).toSubRuleRef(it) }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * An absent key yields "" rather than null.
 */
fun getStringOrEmpty(json: JsonObject, key: String): String {
    return json.get(key)?.asString ?: ""
}

/**
 * Deserializes the object stored under key into a VeldeNixItemResponse; buildRuleTreeNodes calls
 * this for every id it visits.
 */
fun parseResponse(json: JsonObject, key: String): VeldeNixItemResponse {
    return Gson().fromJson(json.get(key)?.asJsonObject, VeldeNixItemResponse::class.java)
}

/**
 * Returns null when the key is absent from the map.
 */
fun getJsonObjectOrNull(json: JsonObject, key: String?): JsonObject? {
    return json.get(key)?.asJsonObject
}

/**
 * Catches any Throwable, so malformed quiz JSON drops just the one component, question or answer.
 */
fun <T> parseOrNull(json: JsonObject, gson: Gson, clazz: Class<T>): T? {
    return try {
        gson.fromJson(json, clazz)
    } catch (e: Throwable) {
        null
    }
}

/**
 * Builds one Quiz per item in the requested language. Items whose codename is neither the bonus
 * page nor a beginner, intermediate or advanced quiz page return null and are dropped.
 */
fun QuizzesDataResponse.parseQuizCards(
    appLanguageCode: String,
): List<Quiz> {
    val gson = Gson()

    return items.filter { it.system.language == appLanguageCode }
        .mapNotNull { item ->
            val quizType = if (item.system.codename == "rog_app___feature_quiz_page")
                Quiz.QuizType.Bonus
            else {
                val codeName = item.system.codename

                val difficulty = when {
                    codeName.contains("beginner_quiz_page") -> Quiz.Difficulty.BEGINNER
                    codeName.contains("intermediate_quiz_page") -> Quiz.Difficulty.INTERMEDIATE
                    codeName.contains("advanced_quiz_page") -> Quiz.Difficulty.ADVANCED
                    else -> null
                }
                difficulty?.let { it -> Quiz.QuizType.Regular(it) }
            } ?: return@mapNotNull null

            // Filled as a side effect inside the map below, whose own result is discarded;
            // questions keep the order of questionValues.
            val questions = mutableListOf<Question>()
            val elements = item.elements
            val quizSectionLinks = elements.rulesQuizComponentsSection?.value
            val fallbackSectionLinks = elements.pageComponents?.value
            // Prefers the first dedicated quiz-section link. Otherwise it uses the page component
            // whose id equals the feature quiz component codename; with neither, the quiz has no
            // questions.
            val sectionKey = quizSectionLinks?.firstOrNull()
                ?: fallbackSectionLinks?.firstOrNull { it == "rog_app___feature_quiz_component" }

            val quizSectionJson = getJsonObjectOrNull(modularContent, sectionKey)
            val section = quizSectionJson?.let { parseOrNull(it, gson, QuizComponentResponse::class.java) }

            section?.questionValues?.map { id ->
                val questionJson = getJsonObjectOrNull(modularContent, id)
                val question = questionJson?.let { parseOrNull(it, gson, QuestionResponse::class.java) }

                // A question whose JSON is missing or unparsable is skipped, and the other
                // questions are kept.
                question?.elements?.let { el ->
                    val questionText = el.title.value
                    val answerIds = el.answers.value
                    // Unresolvable answers are dropped; an answer with no correctness value counts
                    // as incorrect.
                    val answers = answerIds.mapNotNull { id2 ->
                        val answerJson = modularContent.get(id2)?.asJsonObject
                        val answer = answerJson?.let { parseOrNull(it, gson, AnswerResponse::class.java) }

                        answer?.elements?.let { ans ->
                            Answer(
                                id = id2,
                                answer = ans.title.value,
                                isCorrectAnswer = ans.isCorrectAnswer.value.firstOrNull()?.codeName ?: false
                            )
                        }
                    }

                    questions.add(
                        Question(
                            id = id,
                            question = questionText,
                            answers = answers,
                            explanation = el.explanation.value,
                            url = el.image.value.firstOrNull()?.url
                        )
                    )
                }
            }

            // Reads a component's rich_text_editor HTML and reduces it to plain text with Jsoup.
            // It returns null only when the component or one of its nested objects is absent.
            fun getParsedModularContentPlainText(
                modular: JsonObject?,
                componentKey: String
            ) = modular?.getAsJsonObject(componentKey)
                ?.getAsJsonObject("elements")
                ?.getAsJsonObject("rich_text_editor")
                ?.let {
                    Jsoup.parse(getStringOrEmpty(it, "value")).text()
                }

            // Returns the url of the first logo asset of a component, or null when there is none.
            fun getLogoUrlFromModularContent(
                modular: JsonObject?,
                componentKey: String
            ) = (modular?.getAsJsonObject(componentKey)
                ?.getAsJsonObject("elements")
                ?.getAsJsonObject("logo")
                ?.getAsJsonArray("value")
                ?.firstOrNull() as? JsonObject)
                ?.let { getStringOrEmpty(it, "url") }

            // The header data comes from the whole response's modular content, not from the
            // current item, so every quiz built from one response shares the same intro and app
            // card.
            val header = modularContent
            val introTitle = getParsedModularContentPlainText(
                header,
                "rog_app___feature_quiz_title"
            )
            val introSubTitle = getParsedModularContentPlainText(
                header,
                "rog_app___feature_quiz_subtitle"
            )
            val badgeUrl = getLogoUrlFromModularContent(
                header,
                "rog_app___feature_quiz_icon"
            )
            val imageUrl = getLogoUrlFromModularContent(
                header,
                "rog_app___feature_quiz_image"
            )

            // The intro card exists only when all four parts are found; a present but empty value
            // still counts, because getStringOrEmpty returns "".
            val imageAndTextData =
                if (introTitle != null && introSubTitle != null && imageUrl != null && badgeUrl != null)
                    EntryPointData(
                        title = introTitle,
                        subTitle = introSubTitle,
                        backgroundImageUrl = imageUrl,
                        logoUrl = badgeUrl
                    )
                else null

            val playStoreLink = header.getAsJsonObject("rog_app___feature_quiz___android_store_link")
                ?.getAsJsonObject("elements")
                ?.getAsJsonObject("external_url")
                ?.let { getStringOrEmpty(it, "value") }

            val labelName = header.getAsJsonObject("rog_app___feature_quiz_link")
                ?.getAsJsonObject("elements")
                ?.getAsJsonObject("label")
                ?.let { getStringOrEmpty(it, "value") }

            val labelIcon = (header.getAsJsonObject("rog_app___feature_quiz_icon__copy_")
                ?.getAsJsonObject("elements")
                ?.getAsJsonObject("logo")
                ?.getAsJsonArray("value")
                ?.firstOrNull() as? JsonObject)
                ?.let { getStringOrEmpty(it, "url") }

            // Like the intro card, the app link needs all three values present and is otherwise
            // null.
            val appCard = if (labelName != null && labelIcon != null && playStoreLink != null)
                AppLinkData(
                    name = labelName,
                    iconUrl = labelIcon,
                    playStoreLink = playStoreLink
                )
            else null

            Quiz(questions, quizType, imageAndTextData, appCard)
        }
}

/**
 * Uses only the first image asset; a missing asset leaves the url and type "" and the width,
 * height and size -1.
 */
fun RulesContentInfoResponse.toRuleDetails() = DiagramInfo(
    id = elements.id,
    codeName = elements.codename,
    language = elements.language,
    name = system.image?.name ?: "",
    description = system.diagramSubtitle?.value ?: "",
    title = system.caption?.value ?: "",
    url = system.image?.values?.firstOrNull()?.url ?: "",
    type = system.image?.values?.firstOrNull()?.type ?: "",
    width = system.image?.values?.firstOrNull()?.width ?: -1,
    height = system.image?.values?.firstOrNull()?.height ?: -1,
    size = system.image?.values?.firstOrNull()?.size ?: -1
)

/**
 * Maps an edition codename from the content service to Edition; any other string becomes
 * UNKNOWN_EDITION.
 */
fun toEdition(s: String) = when (s) {
    "amateur_status" -> Edition.AMATEUR_STATUS
    "player_edition" -> Edition.PLAYER_EDITION
    "pace_of_play" -> Edition.PACE_OF_PAY
    "rules_of_golf" -> Edition.FULL_RULES_OF_GOLF
    else -> Edition.UNKNOWN_EDITION
}

/**
 * The content service's code name of an edition, the reverse of toEdition; editions it has no code
 * name for give "".
 */
fun slugOf(edition: Edition) = when (edition) {
    Edition.AMATEUR_STATUS -> "amateur_status"
    Edition.PLAYER_EDITION -> "player_edition"
    Edition.PACE_OF_PAY -> "pace_of_play"
    Edition.FULL_RULES_OF_GOLF -> "rules_of_golf"
    else -> ""
}

/**
 * Every item in the list gets the same isInterpretation flag.
 */
fun DefinitionsContentInfoWrapperResponse.toRuleSummaries(isInterpretation: Boolean): List<Definition> {
    return items.map { it.toRuleSummary(isInterpretation = isInterpretation) }
}

/**
 * Converts each edition codename separately, so unknown ones appear as UNKNOWN_EDITION instead of
 * being dropped.
 */
fun DefinitionsContentInfoResponse.toRuleSummary(isInterpretation: Boolean) = Definition(
    id = system.id,
    codeName = system.codename,
    title = elements.title?.value ?: "",
    proposedStatement = elements.description?.value ?: "",
    editions = elements.editions?.value?.map { toEdition(it.codename) } ?: emptyList(),
    isInterpretation = isInterpretation,
    languageId = system.language,
    links = elements.description?.links?.let { parseSubRuleLinks(it) } ?: emptyList(),
)

/**
 * First parses every linked component into AnnotationContent, then builds the news items against
 * that list; items without a parseable date are removed.
 */
fun NewsInfoWrapperResponse.toParsedDetails(): NewsWrapper {
    val contentDetails = mutableListOf<AnnotationContent>()

    // Component types other than the five listed are ignored, and an entry that fails to parse is
    // skipped without stopping the loop.
    subRulesJson.keySet().forEach { key ->
        try {
            subRulesJson.getAsJsonObject(key)?.let {
                val content = Gson().fromJson(it, NewsContentInfoResponse::class.java)
                when (content.system.type) {
                    "video_inline_component" -> contentDetails.add(content.toVideoSubRule())
                    "video_component" -> contentDetails.add(content.toImageSubRule())
                    "image_inline_component" -> contentDetails.add(content.toMainTagSubRule())
                    "rich_text_area_component" -> contentDetails.add(content.toRichTextSubRule())
                    "main_tag" -> contentDetails.add(
                        AnnotationContent.Tag(
                            content.system.id,
                            content.system.codename,
                            content.elements.caption?.value ?: "",
                            content.system.language
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    // For each news item, resolves its tag and related content codenames against the components
    // parsed above.
    val data = items.map { curr ->
        val tagId = curr.elements.mainTag?.value?.firstOrNull() ?: ""
        val contentIds = curr.elements.relatedContent?.value ?: emptyList()
        // Keeps the related content in its listed order and drops codenames with no parsed
        // component, while pageComponents below keeps every id.
        val filteredContentIds = contentIds.mapNotNull {
            val y = contentDetails.firstOrNull { m -> m.codeName == it }
            if (y != null) {
                // Copies videoId from the matching VideoMetadata onto the Video object itself.
                // Because that object is shared, the contentDetails returned in the NewsWrapper
                // also carry it.
                if (y is AnnotationContent.Video) {
                    contentDetails.filterIsInstance<AnnotationContent.VideoMetadata>()
                        .firstOrNull { m -> m.codeName == y.videoMetadataId }?.let {
                            y.videoId = it.videoId
                        }
                }
                y
            } else null
        }
        // The date is parsed in the default locale; a missing or malformed value gives null, so
        // the filter after this map removes the item.
        NewsItem(
            id = curr.system.id,
            codename = curr.system.codename,
            title = curr.elements.title?.value ?: "",
            text = curr.elements.subtitle?.value ?: "",
            date = try {
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault()
                ).parse(curr.elements.date?.value ?: "")
            } catch (e: Exception) {
                null
            },
            image = curr.elements.image?.values?.firstOrNull()?.toQuestionModel(),
            videoId = curr.elements.videoId?.value ?: "",
            mainTag = tagId,
            mainTagName = contentDetails.firstOrNull { it.codeName == tagId }?.title ?: "",
            secondaryTags = curr.elements.subRules?.value ?: emptyList(),
            pageComponents = contentIds,
            contentDetails = filteredContentIds
        )
    }
        .filter { it.date != null }
    return NewsWrapper(data, contentDetails)
}

/**
 * name is taken from the asset's description and name2 from its name; a missing size becomes -1L
 * and missing dimensions -1.
 */
fun DiagramInfoValueContentResponse.toQuestionModel() = NewImage(
    name = description ?: "",
    name2 = name ?: "",
    type = type ?: "",
    size = size ?: -1L,
    url = url ?: "",
    width = width ?: -1,
    height = height ?: -1
)

/**
 * Root rules come from items. The linked map supplies the sub-rules and interpretations, which are
 * indexed by codename and then attached to the roots by mutating their parent and order.
 */
fun RulesContentInfoWrapperResponse.buildRuleTree(): RulesWrapper {
    val rootRules = items.map { it.toRuleNode() }
    val rules = mutableListOf<Rule>()
    val diagrams = mutableListOf<DiagramInfo>()
    val videos = mutableListOf<VideoInfo>()
    // Linked entries are split by type into diagrams, videos and rules; every other type,
    // including unknown ones, becomes a Rule.
    subRulesJson.keySet().forEach { key ->
        try {
            subRulesJson.getAsJsonObject(key)?.let {
                val subRule = Gson().fromJson(it, RulesContentInfoResponse::class.java)
                when (subRule.elements.type) {
                    "rules_diagram" -> diagrams.add(subRule.toRuleDetails())
                    "video_component" -> videos.add(subRule.toVideoComponent())
                    else -> rules.add(subRule.toRuleNode())
                }
            }
        } catch (e: Exception) {
        }
    }
    // When two linked rules share a codeName, the later one replaces the earlier here and is the
    // only one returned.
    val values = rules.associateBy { it.codeName }
    // Only rules that the roots reference directly, their own sub-rules, and interpretations of
    // either get a parent. Any deeper levels are left untouched.
    rootRules.forEach { parent ->
        parent.subRuleIds.forEach { subRuleId ->
            val subRule = values[subRuleId]
            if (subRule != null) {
                subRule.parentCodeName = parent.codeName
                // A child with no order takes its parent's order. A committee sub-rule instead
                // adds its first character's code × 0.1, so number "a" (code 97) under a parent of
                // order 3 gets 9.7 + 3 = 12.7.
                if (subRule.order == 0.0f) {
                    val numberCode = subRule.number.firstOrNull()?.code?.toFloat()
                    subRule.order = if (subRule.ruleType == RuleType.RULE_COMMITTEE_SUBRULE && numberCode != null) {
                        numberCode * 0.1f + parent.order
                    } else parent.order
                }
                // Running counter: with the child at 5.0, grandchildren that lack an order get
                // 5.01, 5.02 and so on, in subRuleIds order. Grandchildren that already have an
                // order do not advance the counter.
                var order = subRule.order
                subRule.subRuleIds.forEach { subRule2Id ->
                    values[subRule2Id]?.let { subRule2 ->
                        subRule2.parentCodeName = parent.codeName
                        // nested items take increasing orders just after their parent's
                        if (subRule2.order == 0.0f) {
                            order += 0.01f
                            subRule2.order = order
                        }
                        subRule2.interpretationIds.forEach { interpretationId ->
                            values[interpretationId]?.let {
                                it.parentCodeName = parent.codeName
                                // An interpretation without its own order sorts at the order of
                                // the rule that references it.
                                if (it.order == 0.0f) it.order = subRule2.order
                            }
                        }
                        subRule2.generalInterpretationIds.forEach { generalInterpretationId ->
                            values[generalInterpretationId]?.let {
                                it.parentCodeName = parent.codeName
                                if (it.order == 0.0f) it.order = subRule2.order
                            }
                        }
                        // The flag is set on both the direct child and the grandchild, so a child
                        // shows that some rule below it has interpretations.
                        if (subRule2.interpretationIds.isNotEmpty() || subRule2.generalInterpretationIds.isNotEmpty()) {
                            subRule.containsInterpretation = true
                            subRule2.containsInterpretation = true
                        }
                    }
                }
                subRule.interpretationIds.forEach { interpretationId ->
                    values[interpretationId]?.let {
                        it.parentCodeName = parent.codeName
                        // Only orders that are still 0 are set, so when several rules reference
                        // one interpretation, the first one visited fixes its order, while
                        // parentCodeName is set again on every visit.
                        if (it.order == 0.0f) it.order = subRule.order
                    }
                }
                subRule.generalInterpretationIds.forEach { generalInterpretationId ->
                    values[generalInterpretationId]?.let {
                        it.parentCodeName = parent.codeName
                        if (it.order == 0.0f) it.order = subRule.order
                    }
                }
            }
        }
    }
    // The result holds roots first, then every linked rule once, whether or not it got a parent.
    return RulesWrapper(rootRules + values.values.toList(), diagrams, videos)
}

/**
 * Builds the menu tree depth-first: each id becomes a VeldeNixSubItem with its children and an
 * optional content page. The recursion only ends when the ids below each item form a tree.
 */
fun buildRuleTreeNodes(
    parentCodeName: String,
    json: JsonObject,
    ids: List<String>
): List<VeldeNixSubItem> {
    // Items keep the order of ids, and each child records its immediate parent's id.
    return ids.map { id ->
        val x = parseResponse(json, id)
        val title = x.elements.title?.value ?: ""

        // recursively parse nested items under this item
        val subItems = buildRuleTreeNodes(
            parentCodeName = id,
            json = json,
            ids = x.elements.subItems?.values ?: emptyList()
        )

        // build the linked content page if a link is present
        val link = x.elements.link
        val firstLinkId = link?.value?.firstOrNull()
        // A content page is built only when the item links to at least one page; only the first
        // link is used.
        val contentPage = if (link != null && link.value != null && firstLinkId != null) {
            val diagrams = mutableListOf<VeldeNixDiagramCarousel>()
            val developers = mutableListOf<String>()
            val linkedResp = parseResponse(json, firstLinkId)
            val titleLinked = linkedResp.elements.title?.value ?: ""
            val numberLinked = linkedResp.elements.number?.value ?: ""
            var text = linkedResp.elements.text?.value ?: ""
            val parentRuleId = linkedResp.elements.relatedRule?.value?.firstOrNull() ?: ""
            val parentRuleName = linkedResp.elements.relatedRuleLabel?.value ?: ""

            // The page text holds the codenames of its embedded components, which are handled by
            // their system type; other types leave the text unchanged.
            linkedResp.elements.text?.modularContent?.forEach { childId ->
                val childObj = json.getAsJsonObject(childId)
                val elements = childObj.getAsJsonObject("elements")
                val system = childObj.getAsJsonObject("system")
                val typeOfObject = getStringOrEmpty(system, "type")

                when (typeOfObject) {
                    "video_component" -> {
                        // extract the endeavour_entry_id and put it in place of the component id in the text
                        val videoInfo = elements.getAsJsonObject("endeavour_entry_id")
                        // Each video's entry id replaces every occurrence of the component
                        // codename in the text and is also added to videoEntryIds in order of
                        // appearance.
                        val number = getStringOrEmpty(videoInfo, "value")
                        developers.add(number)
                        text = text.replace(childId, number)
                    }

                    "rules_diagrams_carousel" -> {
                        // grab the "diagrams" field and get its value
                        val diagramIds = elements.get("diagrams")
                            ?.asJsonObject
                            ?.get("value")
                            ?.asJsonArray
                            ?.map { it.asString }
                            ?: emptyList()
                        // A carousel keeps its own codename in the text and records its diagram
                        // codenames, which are resolved elsewhere.
                        diagrams.add(
                            VeldeNixDiagramCarousel(
                                codeName = childId,
                                diagramCodeNames = diagramIds
                            )
                        )

                    }
                }
            }

            // The page's parentCodeName is the menu item's id, not the related rule, which is
            // stored separately.
            VeldeNixContentPage(
                codeName = firstLinkId,
                parentCodeName = id,
                number = numberLinked,
                title = titleLinked,
                text = text,
                relatedRuleCodename = parentRuleId,
                relatedRuleTitle = parentRuleName,
                videoEntryIds = developers,
                diagramCarousels = diagrams
            )
        } else null

        VeldeNixSubItem(
            codeName = id,
            title = title,
            items = subItems.toMutableList(),
            parentCodeName = parentCodeName,
            veldeNixContentPage = contentPage
        )
    }
}
