/*
 * Converts between domain models, Room-style entities and network responses for definitions,
 * rules, quizzes, video sections, diagrams and content pages. Definitions are split on the way
 * into storage: one entity per definition plus flat lists of link rows and definition-to-link
 * rows. On the way back, the caller passes the links in again. Video and section titles go through
 * TextProvider lookups that fall back to the given text when the returned string still contains
 * the key's id. Section mapping also filters videos by course area and by a case-insensitive title
 * search.
 */
package mapper

import app.database.entity.DefinitionEntity
import app.database.entity.DefinitionLinkEntity
import app.database.entity.DiagramInfoEntity
import app.database.entity.LinkEntity
import app.database.entity.QuizEntity.QuizType
import app.database.entity.RuleEntity
import app.database.entity.VideoInfoEntity
import app.database.entity.VideoThumbnailEntity
import app.database.entity.VeldeNixContentPageEntity
import app.database.entity.VeldeNixDiagramCarouselEntity
import app.model.Answer
import app.model.DiagramInfo
import app.model.Definition
import app.model.Edition
import app.model.Link2
import app.model.Quiz
import app.model.Question
import app.model.ResultType
import app.model.Rule
import app.model.Video
import app.model.VideoInfo
import app.model.VideoSection
import app.model.VeldeNixContentPage
import app.model.VeldeNixDiagramCarousel
import app.model2.QuizWithQuestions
import app.model2.RuleWithLinks
import app.model2.SectionWithVideos
import app.content.response.SectionResponse
import app.translations.TextProvider

/**
 * Editions are stored as their toString text, which toVideoEntry reads back with Edition.valueOf.
 * definitionDbId is built from both id and languageId with +.
 */
internal fun Definition.toCachedEntry(): DefinitionEntity {
    return DefinitionEntity(
        definitionId = this.id,
        codeName = this.codeName,
        term = this.title,
        definitionText = this.proposedStatement,
        definitionFor = this.editions.map {
            it.toString()
        },
        languageId = this.languageId,
        isInterpretation = this.isInterpretation,
        definitionDbId = this.id + this.languageId,
    )
}

// A lookup result that still contains the key means no translation exists.
fun TextProvider.translateVideoText(videoEntryId: String, proposedStatement: String): String {
    // For example, with videoEntryId "abc", a lookup of "video_abc" that returns "video_abc"
    // contains "abc", so proposedStatement is returned instead.
    return getText("video_" + videoEntryId).takeIf { !it.contains(videoEntryId) } ?: proposedStatement
}

/**
 * ResultType.valueOf throws IllegalArgumentException when the stored type string matches no
 * constant name. The stored string is written by toStoredLinks from type.toString().
 */
fun List<LinkEntity>.toVideoLinks(): List<Link2> {
    return map {
        Link2(
            id = it.linkId,
            codeName = it.codeName,
            type = ResultType.valueOf(it.type),
            urlSlug = it.urlSlug
        )
    }
}

fun List<RuleEntity>.toCourseItems2(): List<Rule> {
    return map { it.toCourseItem() }
}

internal fun List<Definition>.toCachedEntries(): List<DefinitionEntity> {
    return map {
        it.toCachedEntry()
    }
}

/**
 * Produces one row per link per definition, pairing the definition's id with the link's codeName.
 * Duplicates are kept, and an empty list yields an empty result.
 */
internal fun List<Definition>.collectEntryLinks(): List<DefinitionLinkEntity> {
    val linkEntries = mutableListOf<DefinitionLinkEntity>()
    // The inner map is used only for its add side effect, and its result is discarded.
    forEach { entry ->
        entry.links.map {
            linkEntries.add(
                DefinitionLinkEntity(
                    definitionLinkId = entry.id,
                    definitionCodeName = it.codeName
                )
            )
        }
    }
    return linkEntries
}

/**
 * Flattens every definition's links into one list without de-duplication, so a link shared by two
 * definitions appears twice.
 */
internal fun List<Definition>.toStoredLinks(): List<LinkEntity> {
    val linkEntries = mutableListOf<LinkEntity>()
    map { entry ->
        entry.links.map {
            linkEntries.add(
                LinkEntity(
                    linkId = it.id,
                    codeName = it.codeName,
                    type = it.type.toString(),
                    urlSlug = it.urlSlug,
                )
            )
        }
    }
    return linkEntries
}

/**
 * Stored definition entities carry no links here, so every result has an empty links list.
 */
fun List<DefinitionEntity>.toVideoEntries(): List<Definition> {
    return map {
        it.toVideoEntry(emptyList())
    }
}

/**
 * For REGULAR quizzes, difficulty is an index into Quiz.Difficulty.values(). A null difficulty
 * fails in requireNotNull with IllegalArgumentException, and an index outside the enum throws
 * ArrayIndexOutOfBoundsException.
 */
fun QuizWithQuestions.toCourseDetail(sampleSize: Int): Quiz {
    val quizType = when (quiz.type) {
        QuizType.REGULAR -> Quiz.QuizType.Regular(
            Quiz.Difficulty.values()[requireNotNull(quiz.difficulty)],
        )
        QuizType.FEATURE -> Quiz.QuizType.Bonus
    }

    // A sample size of 0 keeps all questions in their stored order.
    val questionsShuffled =
        if (sampleSize == 0) {
            questionsWithAnswers
        } else {
            // With 10 stored questions and sampleSize 3, three random questions are returned. A
            // sampleSize above 10 returns all of them shuffled, and a negative value makes take
            // throw IllegalArgumentException.
            questionsWithAnswers.shuffled().take(sampleSize)
        }
    return Quiz(
        questions = questionsShuffled.map {
            val questionEntity = it.question
            Question(
                id = questionEntity.id,
                question = questionEntity.question,
                answers = it.answers.map {
                    Answer(
                        id = it.answerId,
                        answer = it.answer,
                        isCorrectAnswer = it.isCorrect
                    )
                },
                explanation = questionEntity.explanation,
                url = questionEntity.url,
            )
        },
        type = quizType
    )
}

/**
 * Links are not read from the entity; the caller supplies them, usually from the rows written by
 * toStoredLinks.
 */
internal fun DefinitionEntity.toVideoEntry(
    entryLinks: List<LinkEntity>
): Definition {
    return Definition(
        id = this.definitionId,
        codeName = this.codeName,
        title = this.term,
        proposedStatement = this.definitionText,
        editions = this.definitionFor.map {
            Edition.valueOf(it)
        },
        isInterpretation = this.isInterpretation,
        languageId = this.languageId,
        links = entryLinks.toVideoLinks()
    )
}

fun DiagramInfoEntity.toVideoMeta(): DiagramInfo {
    return DiagramInfo(
        id = this.diagramId,
        codeName = this.diagramCodeName,
        name = this.name,
        language = this.language,
        description = this.description,
        type = this.type,
        title = this.title,
        url = this.url,
        size = this.size,
        width = this.width,
        height = this.height
    )
}

fun RuleWithLinks.toCourseItemFromBundle(): Rule {
    return ruleEntity.toCourseItem(links)
}

fun RuleEntity.toCourseItem(links: List<LinkEntity> = emptyList()): Rule {
    return Rule(
        id = this.id,
        codeName = this.codeName,
        parentCodeName = this.parentCodeName,
        title = this.title,
        number = this.number,
        order = this.order,
        description = this.description,
        proposedStatement = this.proposedStatement,
        nextId = this.nextId,
        previousId = this.previousId,
        edition = this.edition,
        languageId = this.languageId,
        subRuleIds = this.subRuleIds,
        ruleType = this.ruleType,
        links = links.toVideoLinks(),
        previousInterpretation = this.previousInterpretation,
        nextInterpretation = this.nextInterpretation,
        interpretationIds = this.interpretationIds,
        generalInterpretationIds = this.generalInterpretationIds,
        containsInterpretation = this.containsInterpretation,
        previousCommittee = this.previousCommittee,
        nextCommittee = this.nextCommittee,
        diagrams = this.diagrams,
        dynamicContent = this.dynamicContent,
    )
}

/**
 * Videos are translated before filtering, so the search matches the localized title. A null or
 * empty areas list lets every area through. An empty search term matches every title. The section
 * type is chosen by using videoSectionEntity.count as an index into SectionType.values(), which
 * throws if it is out of range.
 */
internal fun SectionWithVideos.toFilteredSection(
    areas: List<String>?,
    textProvider: TextProvider,
    videoSearchTerm: String,
): VideoSection {
    val filters = listOf<(Video) -> Boolean>(
        { areas.isNullOrEmpty() || areas.contains(it.areaInCourse) },
        { video ->
            if (videoSearchTerm.isNotEmpty()) {
                // Both sides are lowercased, so the search "off" matches the title "Offside Rule".
                video.title
                    .lowercase()
                    .contains(videoSearchTerm.lowercase())
            } else {
                true
            }
        }
    )

    return VideoSection(
        id = videoSectionEntity.id,
        videos = videos.map { it.toVideoItem(textProvider) }
            .filter { item ->
                if (filters.isNotEmpty()) {
                    // A video is kept only when every filter returns true.
                    filters.all { it(item) }
                } else {
                    true
                }
            },
        name = textProvider.localizeSectionTitle(
            videoSectionEntity.id,
            videoSectionEntity.name
        ),
        type = VideoSection.SectionType.values()[videoSectionEntity.count],
    )
}

/**
 * The id loses as many trailing characters as sectionId has, without checking that they match. For
 * example, id "v12s3" with sectionId "s3" gives "v12". durationSeconds is filled from index, and
 * areaInCourse from caption.
 */
internal fun VideoThumbnailEntity.toVideoItem(textProvider: TextProvider): Video {
    return Video(
        id = this.id.dropLast(this.sectionId.length),
        entryId = this.entryId,
        thumbnailUrl = this.thumbnailUrl,
        title = textProvider.translateVideoText(entryId, this.title),
        durationSeconds = this.index,
        areaInCourse = this.caption
    )
}

/**
 * Each response bucket becomes one section of the given type, keeping the bucket order and the
 * order of its content.
 */
internal fun SectionResponse.toSectionItems(
    textProvider: TextProvider,
    type: VideoSection.SectionType
): List<VideoSection> {
    return buckets.map { bucket ->
        VideoSection(
            id = bucket.id,
            videos = bucket.contentList.map {
                Video(
                    id = it.id,
                    entryId = it.externalAssetId,
                    thumbnailUrl = it.thumbnailUrl,
                    title = textProvider.translateVideoText(it.externalAssetId, it.title),
                    durationSeconds = it.duration,
                    areaInCourse =
                    it.displayableTags.find { displayableTagsResponse ->
                        displayableTagsResponse.key == "Area in Course"
                    }?.value
                )
            },
            name = textProvider.localizeSectionTitle(bucket.rowTypeData.key, bucket.name),
            type = type
        )
    }
}

// The translation id is the last dash-separated part of the key.
internal fun TextProvider.localizeSectionTitle(key: String, name: String): String {
    // For example, key "row-video-42" gives id "42" and a lookup of "section_42". A result
    // containing "42" falls back to name.
    val id = key.split("-").lastOrNull()
    return id?.let {
        getText("section_${id}").takeIf { !it.contains(id) }
    } ?: name
}

internal fun VeldeNixDiagramCarouselEntity.toSectionLink(): VeldeNixDiagramCarousel {
    return VeldeNixDiagramCarousel(
        codeName = codeName, diagramCodeNames = diagramCodeNames
    )
}


/**
 * The carousel list is passed through as given, including null.
 */
internal fun VeldeNixContentPageEntity.toCourseSection(
    contentLinks: List<VeldeNixDiagramCarousel>?,
): VeldeNixContentPage {
    return VeldeNixContentPage(
        codeName = codeName,
        parentCodeName = parentCodeName,
        number = number,
        title = title,
        text = text,
        relatedRuleCodename = relatedRuleCodename,
        relatedRuleTitle = relatedRuleTitle,
        videoEntryIds = videoEntryIds,
        diagramCarousels = contentLinks,
    )
}

/**
 * Thumbnail and length are not stored in the entity, so they are filled with an empty string and
 * zero.
 */
internal fun VideoInfoEntity.toListingSnippet(): VideoInfo {
    return VideoInfo(
        id = this.id,
        codeName = this.codeName,
        thumbnailUrl =  "",
        language = this.languageId,
        durationInSeconds = 0,
        title = this.title,
    )
}

/**
 * Each bundle is mapped with its own stored links, unlike toCourseItems2, which leaves links
 * empty.
 */
internal fun List<RuleWithLinks>.toCourseItems(): List<Rule> {
    return map { it.toCourseItemFromBundle() }
}
