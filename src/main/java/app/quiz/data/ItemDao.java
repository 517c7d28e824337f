/*
 * Declares reading and deleting EntryPointDataEntity rows by language, plus BaseDao's inserts.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.EntryPointDataEntity;

public interface ItemDao extends BaseDao<EntryPointDataEntity> {

  EntryPointDataEntity findByLanguage(@NonNull String language);

  void deleteByLanguage(@NonNull String language);
}
