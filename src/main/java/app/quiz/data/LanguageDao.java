/*
 * Declares language reads: every stored language, or one found by id.
 */
package app.quiz.data;

import java.util.List;

import app.database.entity.LanguageEntity;

public interface LanguageDao extends BaseDao<LanguageEntity> {

    List<LanguageEntity> getAll();

    LanguageEntity findById(String id);

}
