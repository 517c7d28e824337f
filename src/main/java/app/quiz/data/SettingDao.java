/*
 * Stores session events one by one, returns every stored event for sending, and removes a single
 * event by its string id.
 */
package app.quiz.data;

import app.database.entity.SessionEventEntity;

import java.util.List;

/**
 * The stored session events, kept until they are sent.
 */
public interface SettingDao {
  void insert(SessionEventEntity entity);

  /**
   * Deletes the one event with this id.
   */
  void deleteByLanguage(String id);

  List<SessionEventEntity> getAll();
}
