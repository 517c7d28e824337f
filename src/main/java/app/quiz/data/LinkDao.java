/*
 * Declares VideoInfoEntity access: a lookup by code name and language, and a bulk insert of a list
 * for one language.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.VideoInfoEntity;

import java.util.List;

public interface LinkDao extends BaseDao<VideoInfoEntity> {

  VideoInfoEntity findByCodeAndLanguage(@NonNull String codeName, @NonNull String language);

  void insertAllForLanguage(@NonNull List<VideoInfoEntity> videoInfoEntities, @NonNull String language);
}
