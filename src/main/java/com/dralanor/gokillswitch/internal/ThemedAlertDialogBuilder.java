/*
 * Creates AlertDialog builders for a context, either with the default dialog theme or with a given
 * theme resource id.
 */
package com.dralanor.gokillswitch.internal;

import android.app.AlertDialog;
import android.content.Context;

public class ThemedAlertDialogBuilder {

    public static AlertDialog.Builder createBuilder(Context context)
    {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createBuilder(Context context, int themeId)
    {
        return new AlertDialog.Builder(context, themeId);
    }
}
