package app.quiz.data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Shared write contract for the typed DAOs: single insert and bulk insert of one entity type.
 */
public interface BaseDao<E> {
  /**
   * Inserts one entity through the bulk insert; DAOs that write one row at a time override this.
   */
  default void insert(@NonNull E entity) {
    insertAll(java.util.Collections.singletonList(entity));
  }

  /**
   * Inserts the entities one by one; DAOs that write in bulk override this.
   */
  default void insertAll(@NonNull List<? extends E> entities) {
    for (E entity : entities) {
      insert(entity);
    }
  }

}
