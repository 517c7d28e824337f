package app.quiz.data;

import java.util.List;

import app.database.entity.VeldeNixSubItemEntity;

/**
 * DAO for VeldeNixSubItemEntity rows, with a string argument passed to insertAll and the
 * queries.
 */
public interface QuizDao2 extends BaseDao<VeldeNixSubItemEntity> {

    void deleteByLanguageId(String languageId);

    /**
     * Replaces the sub-items of one language; the implementation runs this in one transaction.
     */
    default void insertAll(List<VeldeNixSubItemEntity> data, String code) {
        deleteByLanguageId(code);
        insertAll(data);
    }

    List<VeldeNixSubItemEntity> getByParentAndLanguage(String parentCode, String languageCode);

    int countByLanguage(String parentCode);

}
