/*
 * Supplies video sections, single videos and stream manifests. Sections come from the remote
 * videos API, are cached through the two DAOs, and filtered and key lookups are then answered from
 * that cache. Network calls first make sure the shared token holder has a refresh token in label,
 * with the authorization token kept in note. An unauthorized failure runs fetchAuthToken and then
 * repeats the same call. getAllResults has to save the sections before queryResults or getResult
 * can find anything.
 */
package app.definitions.data

import app.content2.RefreshTokenBody
import app.database.entity.LabelEntity as VideoSectionEntity
import app.database.entity.VideoThumbnailEntity
import app.expert.LabeledNode
import app.extensions.isUnauthorized
import mapper.toFilteredSection
import mapper.toSectionItems
import mapper.toVideoItem
import app.model.Subtitle
import app.model.Video
import app.model.VideoFilter
import app.model.VideoFilter.VideoFilterType
import app.model.VideoManifest
import app.model.VideoSection
import app.network.ArticleContentRepository
import app.quiz.data.DefinitionDao
import app.quiz.data.PageDao
import app.repository.ResultDao
import app.repository.StatusDao
import app.translations.TextProvider
import javax.inject.Inject

class VideoRepositoryImpl @Inject constructor(
        private val languageRepository: StatusDao,
        private val restClient: ArticleContentRepository,
        private var videoSectionsDao: PageDao,
        private var videosDao: DefinitionDao,
        private val vodAuthTokensDataSourceImpl: LabeledNode,
        private val textProvider: TextProvider
) : ResultDao {

    /**
     * The result always lists the quick guide sections before the app video sections, and the
     * whole list is cached before it is returned.
     */
    override suspend fun getAllResults(): List<VideoSection> {
        refreshAuthToken()
        return try {
            val quickGuideVideos = restClient.videosApi.getLearnContent(10, 25)
            val quickGuideSection = quickGuideVideos.toSectionItems(textProvider, VideoSection.SectionType.QUICK_GUIDE)
            val appForeversVideos = restClient.videosApi.getLearnAllContent(10, 25, "INCLUDED")
            val appForeversSection = appForeversVideos.toSectionItems(textProvider, VideoSection.SectionType.APP_VIDEO)
            (quickGuideSection + appForeversSection).also {
                saveSections(it)
            }
        } catch (throwable: Throwable) {
            // An unauthorized response renews the tokens and retries
            if (throwable.isUnauthorized()) {
                fetchAuthToken()
                getAllResults()
            } else {
                throw throwable
            }
        }
    }

    override suspend fun findResultById(id: String): Video? {

        // The key is wrapped in % on both sides, so for id 42 the DAO receives %42%. A null match
        // gives null.
        return videosDao.findByKey("%$id%")?.toVideoItem(textProvider)

    }

    override suspend fun getResult(name: String): VideoSection {
        // No area filters and an empty query are passed, the same arguments queryResults produces
        // when nothing is selected.
        return videoSectionsDao.findByName(name).toFilteredSection(null, textProvider, "")
    }

    private suspend fun refreshAuthToken() {
        // Guest check-in runs only while label is null, so an existing refresh token is reused.
        // note is set before label, and requireNotNull throws if the response has no refresh
        // token, which leaves label null.
        if (vodAuthTokensDataSourceImpl.label == null) {
            vodAuthTokensDataSourceImpl.label = restClient.videosApi.guestCheckin()
                    .let {
                        vodAuthTokensDataSourceImpl.note = it.authorisationToken
                        requireNotNull(it.refreshToken)
                    }
        }
    }


    private suspend fun fetchAuthToken() {
        try {
            // The refresh request sends the stored value of label, the field that holds the
            // refresh token; requireNotNull throws if it is absent.
            restClient.videosApi.refreshToken(RefreshTokenBody(requireNotNull(vodAuthTokensDataSourceImpl.label)))
                    .let {
                        vodAuthTokensDataSourceImpl.note = it.authorisationToken
                        // The previous refresh token is kept when the response leaves this field
                        // out.
                        it.refreshToken?.let { refreshToken -> vodAuthTokensDataSourceImpl.label = refreshToken }
                    }
        } catch (throwable: Throwable) {
            // An unauthorized refresh calls clear2 and swallows the exception, so the caller still
            // retries. Any other error propagates.
            if (throwable.isUnauthorized()) {
                vodAuthTokensDataSourceImpl.clear2()
            } else {
                throw throwable
            }
        }
    }

    override suspend fun findResult(id: String): VideoManifest? {
        return try {
            // Here the token check sits inside the try, so an unauthorized guest check-in also
            // takes the retry path.
            refreshAuthToken()
            val priorityLanguageList = languageRepository.getAllStatuses()

            val selectedLanguage = languageRepository.getStatusText()
            // The stream lookup returns a callback URL, and fetching that URL yields the HLS
            // manifests. Only the first manifest is used, and an empty list raises
            // IllegalStateException, which is not unauthorized and is rethrown.
            val playerUrl = restClient.videosApi.getVodStream(id).playerUrlCallback

            val (url, subtitles) = restClient.videosApi.fetchUrl(playerUrl).hlsManifests.firstOrNull()
                    ?: throw IllegalStateException()

            // Keep only vtt subtitles in one of the priority languages
            val subtitle = subtitles.filter { subtitleResponse ->
                subtitleResponse.format == "vtt" && (priorityLanguageList.any {
                    val priorityLanguage=it.codeName
                    val apiLangCode=subtitleResponse.language
                    // Matching is by substring, so the priority code "en" accepts the API language
                    // "en-GB".
                    apiLangCode.contains(priorityLanguage)
                }  )
            }.map { Subtitle(format = "text/vtt", language = it.language, url = it.url, isSelected = it.language.contains(selectedLanguage)) }

            VideoManifest(url, subtitle)
        } catch (throwable: Throwable) {
            return if (throwable.isUnauthorized()) {
                fetchAuthToken()
                findResult(id)
            } else {
                throw throwable
            }
        }
    }


    private fun saveSections(list: List<VideoSection>) {
        val sections = mutableListOf<VideoSectionEntity>()
        val videos = mutableListOf<VideoThumbnailEntity>()

        list.forEach { videoSection ->

            sections.add(VideoSectionEntity(videoSection.id, videoSection.name, videoSection.type.ordinal))

            videoSection.videos.forEach { video ->
                videos.add(
                        VideoThumbnailEntity(
                                "${video.id}${videoSection.id}",
                                videoSection.id,
                                video.entryId,
                                video.thumbnailUrl,
                                video.title,
                                video.durationSeconds,
                                video.areaInCourse
                        )
                )
            }

        }
        // Sections are inserted before their videos.
        videoSectionsDao.insertAll(sections)
        videosDao.insertRecords(videos)
    }


    override suspend fun queryResults(sectionType: VideoSection.SectionType, filters: List<VideoFilter>?, query: String?): List<VideoSection> {
        // Only selected filters count. Null filters make every group null, and a filter type with
        // no selected entries also gives a null list.
        val groupedFilters = filters?.filter { it.isSelected }?.groupBy(VideoFilter::type)
        val areaFilters = groupedFilters?.get(VideoFilterType.AREA)?.map(VideoFilter::name)
        val categoryFilters = groupedFilters?.get(VideoFilterType.CATEGORY)?.map(VideoFilter::name)
        val sections = videoSectionsDao.findRecent(sectionType.ordinal)
        // Without selected categories every section is kept
        return (sections.takeIf { categoryFilters == null || categoryFilters.isEmpty() } ?: sections.filter {
            categoryFilters != null && categoryFilters.contains(it.videoSectionEntity.name)
        }).map {
            // Area filters and the query are applied per section, and any section left with no
            // videos is dropped.
            it.toFilteredSection(areaFilters, textProvider, query.orEmpty())
        }.filter { it.videos.isNotEmpty() }
    }

    override suspend fun findResults(keys: List<String>): List<Video> {
        val values = mutableListOf<Video>()
        // Each key uses the same substring pattern as findResultById. Unmatched keys are skipped
        // and the order of the keys is kept.
        keys.forEach {
            val video = videosDao.findByKey("%$it%")?.toVideoItem(textProvider)
            if (video != null) values.add(video)
        }
        return values
    }

}
