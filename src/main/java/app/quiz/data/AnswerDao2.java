package app.quiz.data;

import java.util.List;

import app.database.entity.VeldeNixDiagramCarouselEntity;

/**
 * DAO for VeldeNixDiagramCarouselEntity rows. Each method takes an extra string alongside the
 * list or ids.
 */
public interface AnswerDao2 extends BaseDao<VeldeNixDiagramCarouselEntity> {
    void insertAll(List<VeldeNixDiagramCarouselEntity> entities, String answers);

    List<VeldeNixDiagramCarouselEntity> findByIds(List<String> parentCodeName, String languageId);

}
