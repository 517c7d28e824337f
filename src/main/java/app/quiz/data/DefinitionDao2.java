/*
 * Declares DefinitionEntity lookups by code name and language, for one row or a list, plus a list
 * for a language and a bulk insert tied to a language id.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.DefinitionEntity;

import java.util.List;

public interface DefinitionDao2 extends BaseDao<DefinitionEntity> {

  DefinitionEntity findByKeyAndLanguage(@NonNull String codeName, @NonNull String languageId);

  List<DefinitionEntity> findAllByLanguage(@NonNull String languageId);

  List<DefinitionEntity> findAllByCodeAndLanguage(@NonNull String codeName, @NonNull String languageId);

  void insertAllForLanguage(@NonNull List<DefinitionEntity> definitions, @NonNull String languageId);
}
