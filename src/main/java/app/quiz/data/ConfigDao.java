/*
 * Extends the base DAO for AppLinkDataEntity with single-row lookup and deletion by id.
 */
package app.quiz.data;

import app.database.entity.AppLinkDataEntity;

public interface ConfigDao extends BaseDao<AppLinkDataEntity> {
    void deleteById(String id);

    AppLinkDataEntity findById(String id);
}
