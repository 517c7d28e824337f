/*
 * Declares VeldeNixAnnotationEntity access per language id: listing, counting and inserting a list
 * of them, alongside BaseDao's inserts.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.VeldeNixAnnotationEntity;

import java.util.List;

public interface TermDao extends BaseDao<VeldeNixAnnotationEntity> {

  List<VeldeNixAnnotationEntity> findAllByLanguage(@NonNull String languageId);

  int countByLanguage(@NonNull String languageId);

  void insertAllForLanguage(@NonNull List<VeldeNixAnnotationEntity> keywords,
      @NonNull String languageId);

}
