/*
 * A ProtocolDialog variant that renders its hint as HTML, has a checkbox that toggles freely, and
 * has a skipCheck flag that lets confirm through unchecked. It rebinds only the checkbox and hint
 * views. It never makes the tip view visible and does not apply the base dialog's all-items-read
 * rule.
 */
package com.android.dazhihui.ui.widget;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.ResourceIds;

public final class HtmlProtocolDialog extends ProtocolDialog {
    public boolean skipCheck = false;

    @Override
    public final void bindViews(View view) {
        this.checkImage = (ImageView) view.findViewById(ResourceIds.Id.imgCheck);
        this.hintView = (TextView) view.findViewById(ResourceIds.Id.tvHint);
        if (!TextUtils.isEmpty(this.hint)) {
            this.hintView.setText(Html.fromHtml(this.hint));
        }
        // Each tap flips checked and swaps the checkbox background between the checked and normal
        // drawables. Unlike the base dialog, the box can be unchecked again.
        this.checkImage.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (HtmlProtocolDialog.this.checked) {
                    HtmlProtocolDialog.this.checkImage.setBackgroundResource(ResourceIds.Drawable2.news_comment_cbox_normal);
                    HtmlProtocolDialog.this.checked = false;
                    return;
                }
                HtmlProtocolDialog.this.checkImage.setBackgroundResource(ResourceIds.Drawable2.news_comment_cbox_checked);
                HtmlProtocolDialog.this.checked = true;
            }
        });
    }

    @Override
    public final void onButtonClick(View view) {
        if (view.getId() == ResourceIds.Id.confirm) {
            if (this.confirmListener != null) {
                if (this.checked || this.skipCheck) {
                    this.confirmListener.onListener();
                } else {
                    // keepShowing skips the dismiss below for this click only. It is cleared right
                    // after, so the next click dismisses as usual.
                    this.keepShowing = true;
                    showAgreement("\u63d0\u793a", "\u9605\u8bfb\u5b8c\u4ee5\u4e0a\u534f\u8bae,\u8bf7\u6253\u94a9\u201c" + this.hintView.getText().toString() + "\u201d");
                }
            }
        } else if (view.getId() == ResourceIds.Id.cancel && this.cancelListener != null) {
            this.cancelListener.onListener();
        }
        if (this.keepShowing) {
            this.keepShowing = false;
        } else {
            dismiss();
        }
    }
}
