/*
 * Confirmation dialog that asks the user to open a list of agreement items and tick a checkbox
 * before confirming. setItems builds one underlined, tagged TextView per item as the custom view
 * and records each index as unread. Tapping an item greys it, marks it read, and opens its content
 * either in BrowserActivity or in a small ConfirmDialog via showAgreement. The checkbox becomes
 * checked only once every item is read, and confirm calls confirmListener only when checked.
 * setItems and setContent must run before bindViews, which reads noItems and hint.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolDialog extends ConfirmDialog {
    protected ImageView checkImage;
    protected TextView hintView;
    private TextView tipView;
    protected String hint;
    protected boolean checked;
    /**
     * itemViews and readStates are keyed by item index, which setItems also uses as each view's
     * id.
     */
    private List<TextView> itemViews = new ArrayList();
    private Map<Integer, Boolean> readStates = new HashMap();
    /**
     * Stays true until setItems adds at least one item. While true, the checkbox needs no reading
     * and bindViews leaves the tip view untouched.
     */
    private boolean noItems = true;
    private OnClickListener itemClickListener = new ItemClickListener();

    class ItemClickListener implements OnClickListener {
        ItemClickListener() {
        }

        @Override
        public final void onClick(View view) {
            int id = view.getId();
            ProtocolDialog.this.itemViews.get(id).setTextColor(ProtocolDialog.this.getResources().getColor(ResourceIds.Color2.text_gray));
            ProtocolDialog.this.readStates.put(Integer.valueOf(id), Boolean.valueOf(true));
            // tag_third holds the open-in-browser flag. When it is true, tag_second is passed as
            // the "nexturl" extra to BrowserActivity through the activity held by PushManager.
            // Otherwise tag_first and tag_second become the popup's title and message.
            if (((Boolean) view.getTag(ResourceIds.Id.tag_third)).booleanValue()) {
                Bundle bundle = new Bundle();
                bundle.putString("nexturl", view.getTag(ResourceIds.Id.tag_second).toString());
                PushManager.getInstance().activity.startScreen(BrowserActivity.class, bundle);
                return;
            }
            ProtocolDialog.this.showAgreement(view.getTag(ResourceIds.Id.tag_first).toString(), view.getTag(ResourceIds.Id.tag_second).toString());
        }
    }

    class CheckClickListener implements OnClickListener {
        CheckClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // With agreement items present, every item must have been opened before checking
            if (!ProtocolDialog.this.noItems) {
                boolean allRead = true;
                // Any entry still false blocks checking. This listener never unchecks, so tapping
                // a checked box leaves it checked.
                for (Map.Entry<Integer, Boolean> entry : ProtocolDialog.this.readStates.entrySet()) {
                    if (entry.getValue().booleanValue()) {
                    } else {
                        allRead = false;
                    }
                }
                if (!allRead) {
                    ProtocolDialog.this.showAgreement("\u63d0\u793a", "\u7ecf\u68c0\u6d4b\u60a8\u8fd8\u672a\u9605\u8bfb\u5b8c\u4ee5\u4e0a\u534f\u8bae,\u8bf7\u6309\u987a\u5e8f\u4f9d\u6b21\u9605\u8bfb");
                    return;
                }
            }
            ProtocolDialog.this.checked = true;
            ProtocolDialog.this.checkImage.setBackgroundResource(ResourceIds.Drawable2.news_comment_cbox_checked);
        }
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(ResourceIds.Layout.basedialog_layout2, null);
    }

    @Override
    public void bindViews(View view) {
        this.checkImage = (ImageView) view.findViewById(ResourceIds.Id.imgCheck);
        this.hintView = (TextView) view.findViewById(ResourceIds.Id.tvHint);
        this.tipView = (TextView) view.findViewById(ResourceIds.Id.tvTip);
        if (!this.noItems) {
            this.tipView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.hint)) {
            this.hintView.setText(this.hint);
        }
        this.checkImage.setOnClickListener(new CheckClickListener());
    }

    @Override
    public void onButtonClick(View view) {
        if (view.getId() == ResourceIds.Id.confirm) {
            if (this.confirmListener != null) {
                // An unchecked confirm shows a prompt quoting the hint text and sets keepShowing
                // so this dialog stays open. With no confirmListener, confirm just dismisses.
                if (this.checked) {
                    this.confirmListener.onListener();
                } else {
                    this.keepShowing = true;
                    showAgreement("\u63d0\u793a", "\u9605\u8bfb\u5b8c\u4ee5\u4e0a\u534f\u8bae,\u8bf7\u6253\u94a9\u201c" + this.hintView.getText().toString() + "\u201d");
                }
            }
        } else if (view.getId() == ResourceIds.Id.cancel && this.cancelListener != null) {
            this.cancelListener.onListener();
        }
        // Cancel, a checked confirm and a confirm with no listener all reach dismiss. keepShowing
        // is cleared so the next click behaves normally.
        if (this.keepShowing) {
            this.keepShowing = false;
        } else {
            dismiss();
        }
    }

    public final void setItems(Context context, String[] titles, String[] contents, boolean[] openInBrowser) {
        // Items are built only when there is at least one title and titles and contents have equal
        // length. Otherwise nothing changes and noItems keeps its value. openInBrowser is indexed
        // alongside them and must have at least titles.length entries.
        if (titles.length > 0 && titles.length == contents.length) {
            this.noItems = false;
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < titles.length; i++) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setId(i);
                textView.setTag(ResourceIds.Id.tag_first, titles[i]);
                textView.setTag(ResourceIds.Id.tag_second, contents[i]);
                textView.setTag(ResourceIds.Id.tag_third, Boolean.valueOf(openInBrowser[i]));
                textView.setOnClickListener(this.itemClickListener);
                textView.setTextColor(context.getResources().getColor(ResourceIds.Color2.contract_color));
                textView.setPadding(context.getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip20), context.getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip10), context.getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip20), context.getResources().getDimensionPixelOffset(ResourceIds.DimenRes.dip10));
                // Titles are drawn underlined.
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                textView.setClickable(true);
                textView.setText(titles[i]);
                this.itemViews.add(textView);
                linearLayout.addView(textView);
                this.readStates.put(Integer.valueOf(i), Boolean.valueOf(false));
            }
            this.customView = linearLayout;
        }
    }

    protected final void showAgreement(String title, String message) {
        // Opens a separate ConfirmDialog on this dialog's activity, with a single positive button
        // that has no listener. It is used both for item content and for prompts.
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setTitle(title);
        confirmDialog.message = message;
        confirmDialog.setPositiveButton("\u786e\u8ba4", null);
        confirmDialog.show(getActivity());
    }

    public final void setContent(String content) {
        // Only read in bindViews, so setting it afterwards does not update the hint view. An empty
        // or null value leaves the layout's text.
        this.hint = content;
    }

    public final boolean isChecked() {
        return this.checked;
    }
}
