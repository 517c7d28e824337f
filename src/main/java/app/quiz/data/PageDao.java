/*
 * Extends the LabelEntity DAO with bulk replace and delete, a name lookup and findRecent; both
 * reads yield SectionWithVideos.
 */
package app.quiz.data;

import app.database.entity.LabelEntity;
import app.model2.SectionWithVideos;

import java.util.List;

public interface PageDao extends BaseDao<LabelEntity> {
    List<SectionWithVideos> findRecent(int count);

    void replaceAll(List<LabelEntity> labels);

    void deleteAll();

    SectionWithVideos findByName(String name);
}
