/*
 * Declares DiagramInfoEntity access for one language: fetching many by a list of code names,
 * fetching one, and inserting a list.
 */
package app.quiz.data;

import androidx.annotation.NonNull;

import app.database.entity.DiagramInfoEntity;

import java.util.List;

public interface QuizDao extends BaseDao<DiagramInfoEntity> {

  List<DiagramInfoEntity> findAllByIds(@NonNull List<String> codeNames, @NonNull String language);

  void insertAllForLanguage(@NonNull List<DiagramInfoEntity> diagramInfoEntities, @NonNull String language);

  DiagramInfoEntity findByIdAndLanguage(@NonNull String codeName, @NonNull String language);
}
