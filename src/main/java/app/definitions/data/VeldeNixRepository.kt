/*
 * Downloads visual search content for one language from either a middleware endpoint or a REST
 * endpoint, then turns the first returned item's search codes into annotation trees. It flattens
 * those trees into four kinds of database rows and stores them, so findLookups must run for a
 * language before the read methods can return anything for it. Each stored row's id is built from
 * its code name and the language. Sub-item rows point to their parent through parentCodeName, and
 * findLookupRange follows that link recursively to rebuild the tree. Content pages store only
 * their carousels' code names, and reads join them back through diagramCarouselDao and
 * toSectionLink.
 */
package app.definitions.data

import app.database.entity.VeldeNixAnnotationEntity
import app.database.entity.VeldeNixContentPageEntity
import app.database.entity.VeldeNixDiagramCarouselEntity
import app.database.entity.VeldeNixSubItemEntity
import mapper.toCourseSection
import mapper.toSectionLink
import app.model.VeldeNixAnnotation
import app.model.VeldeNixContentPage
import app.model.VeldeNixItem
import app.model.VeldeNixSubItem
import app.network.ArticleContentRepository
import app.network.QueryUrlUtils
import app.quiz.data.AnswerDao2
import app.quiz.data.PhraseDao
import app.quiz.data.QuizDao2
import app.quiz.data.TermDao
import app.repository.LookupDao
import app.rules.buildRuleTreeNodes
import app.rules.parseResponse
import javax.inject.Inject
import timber.log.Timber

/**
 * The insert calls in findLookups show which rows each DAO holds: annotationDao stores
 * annotations, subItemDao sub-items, contentPageDao content pages and diagramCarouselDao
 * carousels.
 */
class VeldeNixRepository @Inject constructor(
    val restClient: ArticleContentRepository,
    val annotationDao: TermDao,
    val subItemDao: QuizDao2,
    val contentPageDao: PhraseDao,
    val diagramCarouselDao: AnswerDao2,
) : LookupDao {

    /**
     * Returns the tree it built in memory rather than reading it back from the DAOs, but only
     * after all four inserts have finished.
     */
    override suspend fun findLookups(language: String): List<VeldeNixItem> {
        // Both branches send the same five filter values. The middleware branch packs them into
        // one encoded query URL, and the REST branch passes them as separate arguments.
        val dataModel = if (restClient.middlewareEnabled) {
            val urlParams = listOf(
                "language" to language,
                "depth" to "5",
                "system.collection" to "randa",
                "system.type" to "visual_search_component",
                "system.workflow_step" to "published",
            )
            val encodedUrlParams = QueryUrlUtils.encodeBase64AndLog(
                input = QueryUrlUtils.buildQueryUrl(
                    queryParameters = urlParams,
                    firstPath = "00000000-0000-0000-0000-000000000000/items/",
                ),
            )
            restClient.middlewareApi.fetchFeatured(encodedUrlParams)
        } else {
            restClient.restApi.getItemsCompact(
                language,
                "5",
                "randa",
                "visual_search_component",
                "published",
            )
        }
        val annotations = mutableListOf<VeldeNixItem>()

        // Only the first returned item is read. A null at any step leaves the list empty, so empty
        // lists are stored and an empty list is returned. Codes not matched below are skipped, and
        // the remaining ones keep their order.
        dataModel.items.firstOrNull()?.elements?.searchItems?.value?.forEach { code ->
            val annotationType = when (code) {
                "players_rule_finder___equipment" -> VeldeNixAnnotation.AnnotationType.EQUIPMENT
                "players_rule_finder___general_area" -> VeldeNixAnnotation.AnnotationType.GENERAL_AREA
                "players_rule_finder___ball" -> VeldeNixAnnotation.AnnotationType.BALL
                "players_rule_finder___putting_green" -> VeldeNixAnnotation.AnnotationType.PUTTING_GREEN
                "players_rule_finder___teeing_area" -> VeldeNixAnnotation.AnnotationType.TEEING_AREA
                "players_rule_finder___penalty_area" -> VeldeNixAnnotation.AnnotationType.PENALTY_AREA
                "players_rule_finder___committee_help" -> VeldeNixAnnotation.AnnotationType.COMMITTEE_HELP
                "untitled_content_item_68d54d1" -> VeldeNixAnnotation.AnnotationType.BUNKER
                "players_rule_finder___other_rules" -> VeldeNixAnnotation.AnnotationType.OTHER_RULES
                "players_rule_finder___out_of_bounds" -> VeldeNixAnnotation.AnnotationType.OUT_OF_BOUNDS
                else -> null
            }
            annotationType?.let {
                // Looks up this code inside modularContent to get its title and the ids of its
                // child sub-items.
                val annotationElements = parseResponse(
                    json = dataModel.modularContent,
                    key = code,
                )
                val children = annotationElements.elements.veldeNixSubItems?.values ?: emptyList()
                // A missing title becomes an empty string, while a missing child list gives an
                // annotation with no sub-items.
                val title = annotationElements.elements.title?.value ?: ""
                val item = VeldeNixAnnotation(codeName = code, title = title, annotationType)
                annotations.add(
                    VeldeNixItem(
                        item,
                        buildRuleTreeNodes(
                            parentCodeName = code,
                            json = dataModel.modularContent,
                            ids = children,
                        ),
                    ),
                )
            }
        }

        // Accumulators filled by the recursive walk below, then written in bulk.
        val annotationEntities = mutableListOf<VeldeNixAnnotationEntity>()
        val subItemEntities = mutableListOf<VeldeNixSubItemEntity>()
        val contentPageEntities = mutableListOf<VeldeNixContentPageEntity>()
        val diagramCarouselEntities = mutableListOf<VeldeNixDiagramCarouselEntity>()

        annotations.forEach { item ->
            val annotation = item.annotation
            // For example, code "players_rule_finder___ball" with language "en" gives id
            // "players_rule_finder___ball_en".
            annotationEntities.add(
                VeldeNixAnnotationEntity(
                    id = "${annotation.codeName}_$language",
                    codeName = annotation.codeName,
                    title = annotation.title,
                    languageId = language,
                    type = annotation.type.name,
                ),
            )
            // Top-level sub-items get the annotation's code name as their parent, which is the
            // code findLookupRange is later called with.
            collectEntities(
                annotation.codeName,
                item.subItems,
                subItemEntities,
                contentPageEntities,
                diagramCarouselEntities,
                language,
            )
        }

        Timber.e(diagramCarouselEntities.toString())
        // Every DAO receives the language along with its list, including when the list is empty.
        annotationDao.insertAllForLanguage(annotationEntities, language)
        subItemDao.insertAll(subItemEntities, language)
        contentPageDao.insertAllForLanguage(contentPageEntities, language)
        diagramCarouselDao.insertAll(diagramCarouselEntities, language)

        return annotations
    }

    override suspend fun findLookupRange(
        code: String,
        language: String,
    ): List<VeldeNixSubItem> {
        // Rebuilds one level of the tree from stored rows and recurses into each child, so a call
        // on an annotation code returns its whole subtree. The recursion stops at sub-items that
        // have no stored children.
        return subItemDao.getByParentAndLanguage(code, language).map { subItem ->
            val contentPage = contentPageDao.findByKeyAndLanguage(
                subItem.codeName,
                language,
            )
            // Null when the sub-item has no content page or the page has no carousel names. An
            // empty name list still triggers a lookup.
            val carousels = contentPage?.diagramCarouselCodeNames?.let {
                diagramCarouselDao.findByIds(
                    it,
                    language,
                )
            }?.map {
                it.toSectionLink()
            }
            VeldeNixSubItem(
                codeName = subItem.codeName,
                title = subItem.title,
                items = findLookupRange(subItem.codeName, language).toMutableList(),
                parentCodeName = subItem.parentCodeName,
                veldeNixContentPage = contentPage?.toCourseSection(carousels),
            )
        }
    }

    override suspend fun getLookupItems(language: String): List<VeldeNixAnnotation> {
        // valueOf throws if a stored type is not an enum constant name. findLookups stores
        // type.name, so rows written there always match.
        return annotationDao.findAllByLanguage(language).map { word ->
            VeldeNixAnnotation(
                codeName = word.codeName,
                title = word.title,
                type = VeldeNixAnnotation.AnnotationType.valueOf(word.type),
            )
        }
    }

    override suspend fun findLookupItems(
        language: String,
        query: String,
    ): List<VeldeNixContentPage> {
        // Wraps the query in wildcards so that it matches anywhere in the value. For example,
        // "ball" becomes "%ball%". Language is passed first here.
        return contentPageDao.findAllByCodeAndLanguage(
            language,
            "%$query%",
        ).map { contentPage ->
            val carousels = contentPage.diagramCarouselCodeNames?.let {
                diagramCarouselDao.findByIds(
                    it,
                    language,
                )?.map { carousel ->
                    carousel.toSectionLink()
                }
            }
            contentPage.toCourseSection(carousels)
        }
    }

    /**
     * Carousel rows are not counted, so a language whose pages have no carousels still reports
     * stored data.
     */
    override suspend fun hasLookup(
        language: String,
    ): Boolean {
        // Simplified Chinese never counts as having stored visual search data.
        return language != "zh-CN"
            && annotationDao.countByLanguage(language) > 0
            && subItemDao.countByLanguage(language) > 0
            && contentPageDao.countByLanguage(language) > 0
    }

    /**
     * Returns null when no content page matches. Otherwise it attaches the page's carousels
     * exactly as findLookupItems does.
     */
    override suspend fun findLookup(code: String, language: String): VeldeNixContentPage? {
        return contentPageDao.findByCodeAndLanguage(
            code,
            language,
        )?.let { contentPage ->
            val carousels = contentPage.diagramCarouselCodeNames?.let {
                diagramCarouselDao.findByIds(
                    it,
                    language,
                )?.map { carousel ->
                    carousel.toSectionLink()
                }
            }
            contentPage.toCourseSection(carousels)
        }
    }

    /**
     * Walks the tree depth-first and adds each sub-item before its descendants. The parent code
     * name is threaded down explicitly rather than read from the sub-item.
     */
    fun collectEntities(
        parentCodeName: String,
        subItems: List<VeldeNixSubItem>,
        subItemEntities: MutableList<VeldeNixSubItemEntity>,
        contentPageEntities: MutableList<VeldeNixContentPageEntity>,
        diagramCarouselEntities: MutableList<VeldeNixDiagramCarouselEntity>,
        language: String,
    ) {
        subItems.forEach { subItem ->
            subItemEntities.add(
                VeldeNixSubItemEntity(
                    id = "${subItem.codeName}_$language",
                    codeName = subItem.codeName,
                    parentCodeName = parentCodeName,
                    title = subItem.title,
                    languageId = language,
                ),
            )
            // A sub-item without a content page still gets its own row, and its children are still
            // visited.
            subItem.veldeNixContentPage?.let { contentPage ->
                val carousels = contentPage.diagramCarousels
                contentPageEntities.add(
                    VeldeNixContentPageEntity(
                        id = "${contentPage.codeName}_$language",
                        codeName = contentPage.codeName,
                        parentCodeName = contentPage.parentCodeName,
                        number = contentPage.number,
                        title = contentPage.title,
                        text = contentPage.text,
                        relatedRuleCodename = contentPage.relatedRuleCodename,
                        relatedRuleTitle = contentPage.relatedRuleTitle,
                        languageId = language,
                        videoEntryIds = contentPage.videoEntryIds,
                        diagramCarouselCodeNames = carousels?.map {
                            it.codeName
                        },
                    ),
                )
                carousels?.let {
                    diagramCarouselEntities.addAll(
                        it.map { carousel ->
                            VeldeNixDiagramCarouselEntity(
                                id = "${carousel.codeName}$language",
                                languageId = language,
                                codeName = carousel.codeName,
                                diagramCodeNames = carousel.diagramCodeNames,
                            )
                        },
                    )
                }
            }
            // The current sub-item becomes the parent for the next level, and recursion ends where
            // items is empty.
            collectEntities(
                subItem.codeName,
                subItem.items,
                subItemEntities,
                contentPageEntities,
                diagramCarouselEntities,
                language,
            )
        }
    }
}
