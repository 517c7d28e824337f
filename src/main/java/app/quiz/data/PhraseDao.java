/*
 * Declares VeldeNixContentPageEntity access by language with a key or code: single and list
 * lookups, a row count and a bulk insert for one language. BaseDao's default insert and insertAll
 * call each other, so an implementation overrides one of them.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.VeldeNixContentPageEntity;

import java.util.List;

public interface PhraseDao extends BaseDao<VeldeNixContentPageEntity> {

    VeldeNixContentPageEntity findByKeyAndLanguage(@NonNull String key,
      @NonNull String language);

  VeldeNixContentPageEntity findByCodeAndLanguage(@NonNull String diagramId, @NonNull String language);

  List<VeldeNixContentPageEntity> findAllByCodeAndLanguage(@NonNull String diagramId, @NonNull String language);

  int countByLanguage(@NonNull String languageId);

  void insertAllForLanguage(@NonNull List<VeldeNixContentPageEntity> veldeNixContentPageEntities, @NonNull String language);
}
