package app.repository;

import app.model.Video;
import app.model.VideoFilter;
import app.model.VideoManifest;
import app.model.VideoSection;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend queries for video sections and videos: sections filtered by type, filters and language
 * or fetched whole, videos by a single id or a list of ids, and a manifest per id.
 */
public interface ResultDao {
    Object queryResults(VideoSection.SectionType sectionType, List<VideoFilter> filters, String language, Continuation<? super List<VideoSection>> continuation);

    Object getResult(String id, Continuation<? super VideoSection> continuation);

    /**
     * Takes a list of ids and no language, unlike queryResults.
     */
    Object findResults(List<String> ids, Continuation<? super List<Video>> continuation);

    Object getAllResults(Continuation<? super List<VideoSection>> continuation);

    Object findResultById(String id, Continuation<? super Video> continuation);

    Object findResult(String id, Continuation<? super VideoManifest> continuation);
}
