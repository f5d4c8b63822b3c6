/*
 * Inflates a daily-limit layout into itself, keeps references to its children, and exposes the
 * type, balance, sum, progress bar and container views as public fields so callers fill them
 * directly. A tap on the header layout flips the expanded flag, which shows or hides the content
 * section and swaps the arrow image to match. A static helper turns a total and a used amount into
 * a remaining ratio on a 0 to 1000 scale.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.R;

public class GgtDailyLimitView extends RelativeLayout {
    private ImageView arrowImage;
    public TextView balanceText;
    private RelativeLayout contentLayout;
    private LinearLayout dailyLimitLayout;
    public LinearLayout dailyLimitContainer;
    /**
     * Starts true, so the first tap on the header collapses the content.
     */
    private boolean expanded = true;
    public TextView typeText;
    public TxtProgreeBar progressBar;
    public TextView sumText;

    public GgtDailyLimitView(Context context) {
        this(context, null, 0);
    }

    public GgtDailyLimitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GgtDailyLimitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // find the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.daily_limit, this);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.lay_ggt);
        this.progressBar = (TxtProgreeBar) view.findViewById(R.id.pb_ggt);
        this.typeText = (TextView) view.findViewById(R.id.tv_type);
        this.arrowImage = (ImageView) view.findViewById(R.id.img_jt);
        this.sumText = (TextView) view.findViewById(R.id.tv_ggt_sum);
        this.dailyLimitLayout = (LinearLayout) view.findViewById(R.id.lay_dailylimit);
        this.balanceText = (TextView) view.findViewById(R.id.tv_ggt_balance);
        this.dailyLimitContainer = (LinearLayout) view.findViewById(R.id.layout_daily_limit);
        this.dailyLimitLayout.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                // Collapsing hides the content and shows the up arrow. Expanding shows it again with
                // the down arrow.
                if (GgtDailyLimitView.this.expanded) {
                    GgtDailyLimitView.this.expanded = false;
                    GgtDailyLimitView.this.contentLayout.setVisibility(View.GONE);
                    GgtDailyLimitView.this.arrowImage.setImageResource(R.drawable.icon_jt_up);
                    return;
                }
                GgtDailyLimitView.this.expanded = true;
                GgtDailyLimitView.this.contentLayout.setVisibility(View.VISIBLE);
                GgtDailyLimitView.this.arrowImage.setImageResource(R.drawable.icon_jt_down);
            }
        });
    }

    // Remaining part of the limit, in thousandths of the total.
    public static int computeLimitRatio(long totalLimit, long usedLimit) {
        // Example: total 10000 and used 2500 give 1000 - 250 = 750. Total 3 and used 1 give 333.3,
        // which the int cast truncates to 333, so the result is 667. A used amount above the total
        // gives a negative result.
        return 1000 - ((int) (1000.0d * ((((double) usedLimit) * 1.0d) / ((double) totalLimit))));
    }
}
