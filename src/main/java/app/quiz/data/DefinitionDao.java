/*
 * Declares VideoThumbnailEntity access: a lookup by one string key and a list insert, on top of
 * BaseDao's inserts.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.VideoThumbnailEntity;

import java.util.List;

public interface DefinitionDao extends BaseDao<VideoThumbnailEntity> {

  VideoThumbnailEntity findByKey(@NonNull String codeName);

  void insertRecords(@NonNull List<VideoThumbnailEntity> videoThumbnails);

}
