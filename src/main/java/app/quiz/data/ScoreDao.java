/*
 * Declares a batch insert of rule-link rows and reads that return one rule or a list of rules with
 * their links, looked up by key, id or language, always within a language.
 */
package app.quiz.data;

import app.database.entity.RuleLinkEntity;
import app.model2.RuleWithLinks;

import java.util.List;

/**
 * Rules read together with their links; the links of a rule are stored as rule-link rows.
 */
public interface ScoreDao {
  void insertAll(List<RuleLinkEntity> entities);

  RuleWithLinks getByKeyAndLanguage(String key, String language);

  RuleWithLinks getByIdAndLanguage(String id, String language);

  List<RuleWithLinks> getAllByKeysAndLanguage(String key, String language);

  List<RuleWithLinks> getAllByLanguage(String language);

  List<RuleWithLinks> getAllByLanguageAndKey(String edition, String language);
}
