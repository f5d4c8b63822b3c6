/*
 * Builds an AlertDialog whose buttons depend on which button titles are null. The title is always
 * set, the message only when it is non-empty, and the cancel listener only when one is given.
 */
package com.android.dazhihui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public final class DialogUtils {

    public static AlertDialog createAlertDialog(Context context, String title, String text,
            String okTitle, String cancelTitle,
            DialogInterface.OnClickListener okLisenter, DialogInterface.OnClickListener cancelListener,
            DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (null != onCancelListener)
            builder.setOnCancelListener(onCancelListener);
        if (!TextUtils.isEmpty(text))
            builder.setMessage(text);
        // A null okTitle gives only a negative button and a null cancelTitle only a positive one;
        // when both are null, the first branch adds a negative button with a null title.
        if (null == okTitle) {
            builder.setTitle(title)
                    .setNegativeButton(cancelTitle, cancelListener);
        } else if (null == cancelTitle) {
            builder.setTitle(title)
                    .setPositiveButton(okTitle, okLisenter);
        } else {
            builder.setTitle(title)
                    .setPositiveButton(okTitle, okLisenter)
                    .setNegativeButton(cancelTitle, cancelListener);
        }
        return builder.create();
    }
}
