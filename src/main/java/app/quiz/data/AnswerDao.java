/*
 * Adds to the base DAO for AnswerEntity a count of rows matching a language code.
 */
package app.quiz.data;

import app.database.entity.AnswerEntity;

public interface AnswerDao extends BaseDao<AnswerEntity> {
    int countByLanguage(String languageCode);
}
