/*
 * Declares inserts of definition link rows and reads of definitions with their links, either for a
 * whole language or for one code name.
 */
package app.quiz.data;

import app.database.entity.DefinitionLinkEntity;
import app.model2.DefinitionWithLinks;

import java.util.List;

public interface DefinitionLinkDao {

  void insertDefinitionLinks(List<DefinitionLinkEntity> definitionLinks);

  List<DefinitionWithLinks> findDefinitionsByLanguage(String languageId);

  DefinitionWithLinks findDefinition(String codeName, String languageId);

}
