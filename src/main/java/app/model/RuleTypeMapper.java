/*
 * Maps a record type name to a SearchResult.RecordType by exact, case-sensitive string match,
 * logging through Timber and returning null for a null or unmatched name.
 */
package app.model;

import timber.log.Timber;

final public class RuleTypeMapper {
    public static final SearchResult.RecordType fromTypeName(final String pTypeName) {
        // The null check has to come first because a switch on a null String throws
        // NullPointerException.
        if (pTypeName == null) {
            Timber.e("Unsupported type: " + pTypeName);
            return null;
        }

        switch (pTypeName) {
            case "RulesOfGolf":
                return SearchResult.RecordType.RULES_OF_GOLF;
            // Spaced names such as "Rules of Golf", "Rules of Handicapping" and "Amateur Status"
            // all map to DEFINITIONS, while camel-case "RulesOfGolf" maps to RULES_OF_GOLF.
            case "Rules of Golf":
                return SearchResult.RecordType.DEFINITIONS;
            case "Rules of Handicapping":
                return SearchResult.RecordType.DEFINITIONS;
            case "AmateurStatus":
                return SearchResult.RecordType.RULES_OF_AMATEUR_STATUS;
            case "Amateur Status":
                return SearchResult.RecordType.DEFINITIONS;
            case "CommitteeProcedure":
                return SearchResult.RecordType.COMMITTEE_PROCEDURES;
            case "Interpretation":
                return SearchResult.RecordType.CLARIFICATIONS;
            case "PlayersRuleFinder":
                return SearchResult.RecordType.PLAYERS_RULE_FINDER;
        }
        Timber.e("Unsupported type: " + pTypeName);
        return null;
    }
}
