package app.quiz.data;

import java.util.List;

import app.database.entity.VeldeNixDiagramCarouselEntity;

/**
 * DAO for VeldeNixDiagramCarouselEntity rows. Each method takes an extra string alongside the
 * list or ids.
 */
public interface AnswerDao2 extends BaseDao<VeldeNixDiagramCarouselEntity> {
    void deleteByLanguageId(String languageId);

    /**
     * Replaces the carousels of one language; the implementation runs this in one transaction.
     */
    default void insertAll(List<VeldeNixDiagramCarouselEntity> entities, String answers) {
        deleteByLanguageId(answers);
        insertAll(entities);
    }

    List<VeldeNixDiagramCarouselEntity> findByIds(List<String> parentCodeName, String languageId);

}
