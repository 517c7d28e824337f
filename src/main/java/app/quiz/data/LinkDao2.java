/*
 * Adds to BaseDao a lookup of one link by its linkId.
 */
package app.quiz.data;

import app.database.entity.LinkEntity;

public interface LinkDao2 extends BaseDao<LinkEntity> {
    LinkEntity findByLinkId(String linkId);
}
