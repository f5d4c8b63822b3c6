/*
 * Builds centered, cancelable dialogs in one of three looks; callers must go through the static
 * factory because both constructors are private. The style constant chooses the theme, and every
 * dialog gets the same progress content layout.
 */
package com.android.dazhihui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import com.app.resources.ResourceIds;

public final class LoadingDialog extends Dialog {
    private LoadingDialog(Context context) {
        super(context);
    }

    public static final class Style {
        public static final int NORMAL = 1;
        public static final int COMMON_PROGRESS = 2;
        public static final int CUSTOM_PROGRESS = 3;
        /**
         * values() returns a clone, so callers cannot change this shared array.
         */
        private static final int[] VALUES = new int[]{NORMAL, COMMON_PROGRESS, CUSTOM_PROGRESS};

        public static int[] values() {
            return VALUES.clone();
        }

        protected Style() {
        }
    }

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context, int style) {
        LoadingDialog dialog;
        switch (style) {
            case Style.NORMAL:
                dialog = new LoadingDialog(context);
                break;
            case Style.COMMON_PROGRESS:
                dialog = new LoadingDialog(context, ResourceIds.StyleIds.CommProgressDialog);
                break;
            case Style.CUSTOM_PROGRESS:
                dialog = new LoadingDialog(context, ResourceIds.StyleIds.CustomProgressDialog);
                break;
            // Any unknown style, such as 0 or 4, gets the plain unthemed dialog, the same as
            // NORMAL.
            default:
                dialog = new LoadingDialog(context);
                break;
        }

        dialog.setContentView(ResourceIds.Layout.ui_custom_progress);
        // Sets gravity on the window's own layout attributes object, so the dialog sits centered
        // on screen.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(true);
        return dialog;
    }
}
