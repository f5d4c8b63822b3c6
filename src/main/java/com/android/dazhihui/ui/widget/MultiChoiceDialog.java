/*
 * Dialog that lists checkable options built from "value,label" strings and reports the chosen
 * values. setOptions fills parallel values and labels lists. bindViews then creates one tappable
 * row per label, with the row's index as its view id, and presets rows named in preselectedLabels.
 * Row taps toggle the matching slots in selected and selectedValues, where "-1" marks an unchosen
 * slot, and getSelectedValues joins the chosen values. setOptions and preselectedLabels must be
 * set before bindViews, and getSelectedValues only works after bindViews has built the arrays.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.message.PushManager;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public final class MultiChoiceDialog extends ConfirmDialog {
    /**
     * values and labels are parallel: index i of each comes from the same option string.
     */
    private ArrayList<String> values = new ArrayList();
    private ArrayList<String> labels = new ArrayList();
    private ArrayList<ImageView> pointViews = new ArrayList();
    /**
     * One slot per row, holding the row's value when chosen and "-1" otherwise. It is null until
     * bindViews builds rows.
     */
    private String[] selectedValues;
    private boolean[] selected;
    private LinearLayout container;
    public String[] preselectedLabels;
    private OnClickListener itemClickListener = new ItemClickListener();

    class ItemClickListener implements OnClickListener {
        ItemClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // The row's id is its index, set in bindViews, so it addresses selected,
            // selectedValues and pointViews directly.
            int id = view.getId();
            MultiChoiceDialog.this.selected[id] = !MultiChoiceDialog.this.selected[id];
            if (MultiChoiceDialog.this.selected[id]) {
                MultiChoiceDialog.this.pointViews.get(id).setImageDrawable(MultiChoiceDialog.this.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_shape_multi_selected));
                MultiChoiceDialog.this.selectedValues[id] = MultiChoiceDialog.this.values.get(id);
                return;
            }
            MultiChoiceDialog.this.pointViews.get(id).setImageDrawable(MultiChoiceDialog.this.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_multi_shape));
            MultiChoiceDialog.this.selectedValues[id] = "-1";
        }
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(ResourceIds.Layout.basedialog_layout3, null);
    }

    @Override
    public final void bindViews(View view) {
        this.container = (LinearLayout) view.findViewById(ResourceIds.Id.checkviewLL);
        Activity currentActivity = PushManager.getInstance().activity;
        // Rows are built only with a live, non-finishing activity and non-empty option lists.
        // Otherwise selected and selectedValues stay null.
        if (!(currentActivity == null || currentActivity.isFinishing() || this.values == null || this.values.size() <= 0 || this.labels == null || this.labels.size() <= 0)) {
            int size = this.labels.size();
            this.selected = new boolean[size];
            this.selectedValues = new String[size];
            for (int i = 0; i < size; i++) {
                this.selected[i] = false;
                this.selectedValues[i] = "-1";
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(currentActivity);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setPadding(10, 0, 10, 0);
                ImageView imageView = new ImageView(currentActivity);
                imageView.setScaleX(0.5f);
                imageView.setScaleY(0.5f);
                imageView.setImageDrawable(getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_multi_shape));
                linearLayout.addView(imageView);
                this.pointViews.add(imageView);
                TextView textView = new TextView(currentActivity);
                textView.setTextAppearance(currentActivity, android.R.style.TextAppearance_Small);
                textView.setText((CharSequence) this.labels.get(i));
                textView.setTextColor(Color.BLACK);
                textView.setPadding(10, 15, 10, 15);
                linearLayout.addView(textView);
                linearLayout.setId(i);
                linearLayout.setOnClickListener(this.itemClickListener);
                this.container.addView(linearLayout);
            }
            // Preselection applies only when 1 to size labels are given. Each row whose label
            // equals any of them is marked chosen, and names that match no row are ignored.
            if (!(this.preselectedLabels == null || this.preselectedLabels.length == 0 || this.preselectedLabels.length > size)) {
                for (int i2 = 0; i2 < size; i2++) {
                    for (int i3 = 0; i3 < this.preselectedLabels.length; i3++) {
                        if (this.labels.get(i2).equals(this.preselectedLabels[i3])) {
                            this.selected[i2] = true;
                            this.selectedValues[i2] = this.values.get(i2);
                            this.pointViews.get(i2).setImageDrawable(getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_shape_multi_selected));
                        }
                    }
                }
            }
        }
    }

    // Each option is "value,label"
    public final void setOptions(ArrayList<String> options) {
        // The part before the first comma becomes the value and the next part the label, so
        // "7,Bonds" gives value "7" and label "Bonds". An entry without a comma throws
        // ArrayIndexOutOfBoundsException, and text after a second comma is dropped. Calls append
        // and never clear.
        for (int i = 0; i < options.size(); i++) {
            String[] split = options.get(i).split(",");
            this.values.add(split[0]);
            this.labels.add(split[1]);
        }
    }

    public final String getSelectedValues() {
        String result = "";
        // Chosen values are concatenated in row order with no separator, so chosen values "1" and
        // "3" give "13". With nothing chosen the result is an empty string.
        for (int i = 0; i < this.selectedValues.length; i++) {
            if (!this.selectedValues[i].equals("-1")) {
                result = result + this.selectedValues[i];
            }
        }
        return result;
    }
}
