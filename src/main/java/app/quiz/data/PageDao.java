package app.quiz.data;

import app.database.entity.LabelEntity;
import app.model2.SectionWithVideos;

import java.util.List;

public interface PageDao extends BaseDao<LabelEntity> {
    /**
     * count limits how many sections are returned.
     */
    List<SectionWithVideos> findRecent(int count);

    void insertAll2(List<LabelEntity> labels);

    SectionWithVideos findByName(String name);
}
