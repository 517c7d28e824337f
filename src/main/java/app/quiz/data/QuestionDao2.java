/*
 * Adds to BaseDao a count of question rows for one language code.
 */
package app.quiz.data;

import app.database.entity.QuestionEntity;

public interface QuestionDao2 extends BaseDao<QuestionEntity> {

    int countByLanguageCode(String code);

}
