/*
 * Static helpers for UI feedback: one builds and shows a cancelable loading dialog in the shared
 * LoadingDialog style, the other shows a long toast.
 */
package com.android.dazhihui.ui.delegate.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.android.dazhihui.ui.widget.LoadingDialog;

/**
 * 界面对话框工具类
 * 
 */
public final class DialogUtils
{
    /**
     * 创建无标题进度条
     * 
     * @param ac
     *            Activity对象
     * @return 创建后的等待对话框
     */
    public static Dialog showProgressDialog(Activity ac)
    {
        Dialog dialog = LoadingDialog.create(ac, LoadingDialog.Style.COMMON_PROGRESS);
        dialog.setCancelable(true);
        // A finishing Activity gets no show call, but the dialog is still returned so the caller
        // can dismiss or show it later.
        if (!ac.isFinishing())
        {
            dialog.show();
        }
        return dialog;
    }
    
    /**
     * 显示Toast提示
     * 
     * @param msg
     *            提示信息
     * @param context
     *            上下文
     */
    public static void showToast(String msg, Context context)
    {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // NO_GRAVITY with zero offsets replaces the toast's default placement.
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.show();
    }
}
