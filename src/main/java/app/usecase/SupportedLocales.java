/*
 * Holds a fixed, ordered list of nine locale tags, read-only through Kotlin's listOf.
 */
package app.usecase;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SupportedLocales {

  public static final List<String> locales = CollectionsKt.listOf(new String[]{"en", "da-DK", "de-DE", "fr-FR", "nl-BE", "nl-NL", "sv-SE", "ko-KR", "ja-JP"});
}
