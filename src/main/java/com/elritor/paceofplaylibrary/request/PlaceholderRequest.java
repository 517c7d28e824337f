/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.elritor.paceofplaylibrary.request;

public class PlaceholderRequest {
}
