/*
 * Pulls pieces out of the first HTML anchor in a message string: the href target, the link text
 * with an underscore appended, or the whole message with that anchor swapped for other text; when
 * the markers are missing or out of order, each method returns an empty string or the input
 * unchanged.
 */
package com.dranotix.tickets.common;

class TmxNotificationInfoViewHelper {

    private final static String HYPER_LINK_PREFIX = "href='";
    private final static String HYPER_LINK_SUFFIX = "'>";
    private final static String LINK_TAG_START = "<a href";
    private final static String LINK_TAG_END = "</a>";

    TmxNotificationInfoViewHelper() {}

    /**
     * The six-character prefix is skipped; if it is missing, indexOf gives -1 and startIndex
     * becomes 5, which the check below rejects. For "<a href='x'>y</a>", startIndex is 3 + 6 = 9,
     * endIndex is 10, and the result is "x".
     */
    String getUrlFromDynamicString(String string){
        if (string == null || string.isEmpty()) { return ""; }
        int startIndex = string.indexOf(HYPER_LINK_PREFIX) + HYPER_LINK_PREFIX.length();
        int endIndex = string.indexOf(HYPER_LINK_SUFFIX);
        if (startIndex > 5 && endIndex != -1 && endIndex > startIndex) {
            return string.substring(startIndex, endIndex);
        }
        return "";
    }

    String getMessageLink(String string){
        if (string == null || string.isEmpty()) { return ""; }
        // If the "'>" marker is missing, startIndex is -1 + 2 = 1 and fails the check against 3;
        // for "<a href='x'>y</a>", startIndex is 12, endIndex is 13, and the result is "y_".
        int startIndex = string.indexOf(HYPER_LINK_SUFFIX) + HYPER_LINK_SUFFIX.length();
        int endIndex = string.indexOf(LINK_TAG_END);
        if (startIndex > 3 && endIndex != -1 && endIndex > startIndex) {
            return string.substring(startIndex, endIndex) + "_";
        }
        return "";
    }

    String removeHtmlFromDynamicString(String dynamicString, String replaceString){
        if (dynamicString == null || dynamicString.isEmpty() || replaceString == null
                || replaceString.isEmpty()) { return dynamicString; }
        int startIndex = dynamicString.indexOf(LINK_TAG_START);
        // If "</a>" is missing, endIndex becomes 3 (-1 + 4), which the check against 5 rejects.
        // The kept tail starts right after the tag.
        int endIndex = dynamicString.indexOf(LINK_TAG_END) + LINK_TAG_END.length();
        if (startIndex != -1 && endIndex > 5 && endIndex > startIndex) {
            return dynamicString.substring(0, startIndex) + replaceString + dynamicString.substring(endIndex);
        }
        return dynamicString;
    }

}
