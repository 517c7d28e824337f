package app.quiz.data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Shared write contract for the typed DAOs: single insert and bulk insert of one entity type.
 */
public interface BaseDao<E> {
  void insert(@NonNull E entity);

  void insertAll(@NonNull List<? extends E> entities);

}
