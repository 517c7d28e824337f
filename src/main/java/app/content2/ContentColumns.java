/*
 * Six field names in a fixed order, built with the Kotlin standard library's listOf.
 */
package app.content2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentColumns {
    public static final List<String> fieldNames = CollectionsKt.listOf("codename", "title", "record_type", "rule_for", "definition_for", "complete_rule_number");
}
