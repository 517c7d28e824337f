package app.quiz.data;

import java.util.List;

import app.database.entity.VeldeNixSubItemEntity;

/**
 * DAO for VeldeNixSubItemEntity rows, with a string argument passed to insertAll and the
 * queries.
 */
public interface QuizDao2 extends BaseDao<VeldeNixSubItemEntity> {

    void insertAll(List<VeldeNixSubItemEntity> data, String code);

    List<VeldeNixSubItemEntity> findByLanguage(String languageCode, String parentCode);

    int countByLanguage(String parentCode);

}
