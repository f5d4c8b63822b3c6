/*
 * Builds a news section with a header holding a name and a more button, dividers, and a
 * non-scrolling list whose adapter the caller supplies. Callers set the name, the more URL and the
 * adapter, and tapping more opens the more-news screen with those values. updateTheme compares a
 * cached theme with the global screen state and calls applyTheme only when they differ. applyTheme
 * uses fixed colors for the black theme and color resources otherwise, then tells the list adapter
 * to redraw its rows.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.MoreNewsListScreen;
import com.android.dazhihui.R;

public class HomeNewsItemView extends RelativeLayout {
    Context context;
    private View divider;
    private View itemView;
    /**
     * Last theme applied by updateTheme. It is null until the first call, so that call recolors
     * unless the global state is also null.
     */
    public ScreenState theme;
    private TextView moreButton;
    String moreUrl;
    TextView nameText;
    private NoScrollListView newsList;
    private View researchImage;
    private View secondDivider;

    public HomeNewsItemView(Context context) {
        super(context);
        initView(context);
    }

    public HomeNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and added with addView at the end of initView, so the lookups
        // run on itemView rather than on this.
        this.itemView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.home_news_item, null);
        this.nameText = (TextView) this.itemView.findViewById(R.id.home_news_name);
        this.moreButton = (TextView) this.itemView.findViewById(R.id.home_news_more_button);
        this.divider = this.itemView.findViewById(R.id.divider);
        this.secondDivider = this.itemView.findViewById(R.id.divider1);
        this.researchImage = this.itemView.findViewById(R.id.research_img);
        this.moreButton.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                Intent intent = new Intent(HomeNewsItemView.this.context, MoreNewsListScreen.class);
                Bundle bundle = new Bundle();
                // The URL and name are read at click time, so later setMoreUrl or setName calls
                // take effect; the URL is null if setMoreUrl was never called.
                bundle.putString("url", HomeNewsItemView.this.moreUrl);
                bundle.putInt("type", 1);
                bundle.putString("name", HomeNewsItemView.this.nameText.getText().toString());
                intent.putExtras(bundle);
                HomeNewsItemView.this.context.startActivity(intent);
            }
        });
        this.newsList = (NoScrollListView) this.itemView.findViewById(R.id.home_news_list);
        addView(this.itemView);
    }

    public void setListAdapter(BaseAdapter adapter) {
        this.newsList.setAdapter(adapter);
    }

    public void setName(String name) {
        this.nameText.setText(name);
    }

    public void setMoreUrl(String url) {
        this.moreUrl = url;
    }

    // Reapplies the colors only when the app theme has changed.
    public final void updateTheme() {
        if (this.theme != AppConfig.getInstance().screenState) {
            this.theme = AppConfig.getInstance().screenState;
            applyTheme();
        }
    }

    /**
     * Requires setListAdapter to have been called with a BaseAdapter first, because the last step
     * casts the list's adapter and notifies it so the rows pick up the new colors.
     */
    public final void applyTheme() {
        if (AppConfig.getInstance().screenState == ScreenState.BLACK) {
            // Black-theme colors are fixed packed ARGB ints rather than resources.
            this.divider.setBackgroundColor(-15523028);
            this.secondDivider.setBackgroundColor(-15523028);
            this.nameText.setTextColor(-2694931);
            this.itemView.setBackgroundColor(-14275272);
            this.researchImage.setBackgroundColor(-12408853);
            this.moreButton.setTextColor(-7105387);
        } else {
            this.divider.setBackgroundColor(getResources().getColor(R.color.theme_white_main_screen_tab_bg_grey));
            this.secondDivider.setBackgroundColor(getResources().getColor(R.color.theme_white_main_screen_tab_bg_grey));
            this.nameText.setTextColor(getResources().getColor(R.color.theme_white_main_screen_tab_text));
            this.itemView.setBackgroundColor(getResources().getColor(R.color.theme_white_main_screen_tab_bg_white));
            this.researchImage.setBackgroundColor(-3532259);
            this.moreButton.setTextColor(getResources().getColor(R.color.theme_white_main_screen_tab_text));
        }
        ((BaseAdapter) this.newsList.getAdapter()).notifyDataSetChanged();
    }
}
