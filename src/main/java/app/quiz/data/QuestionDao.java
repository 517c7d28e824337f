/*
 * Extends the PreferenceEntity DAO with replace and find operations keyed by two strings, plus
 * deletion by language and category.
 */
package app.quiz.data;

import app.database.entity.PreferenceEntity;

import java.util.List;

public interface QuestionDao extends BaseDao<PreferenceEntity> {
    void replaceForQuestion(String firstKey, String secondKey, List<PreferenceEntity> items);

    List<PreferenceEntity> findForQuestion(String firstKey, String secondKey);

    void deleteByLanguageAndCategory(String language, String category);
}
