/*
 * Hosts a single list fragment picked by the "screenType" extra, a news list for 0 or a bulletin
 * list for 1, with a header whose style, title and buttons are set here. The header's button
 * listener closes the screen, refreshes the news list or opens stock search according to the
 * button's tag.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

public class MoreNewsListScreen extends BaseActivity {
	private String title;
	private int type;
	private int screenType;
	private DzhHeader header;
	private String url;
	private NewsListFragment newsFragment;
	private BulletinListFragment bulletinFragment;

	@Override
	protected final void init(Bundle savedInstanceState) {
		setContentView(R.layout.more_news_list_layout);
		Intent intent = getIntent();
		title = intent.getStringExtra("name");// 标题
		// Missing extras default to type 1 and screenType 0, so a bare intent shows the news list.
		type = intent.getIntExtra("type", 1);
		screenType = intent.getIntExtra("screenType", 0);
		url = intent.getStringExtra("url");
		header = (DzhHeader) findViewById(R.id.customHeader);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Any screenType other than 0 or 1 commits an empty transaction and leaves the container
		// blank.
		if (screenType == 0) {
			newsFragment = NewsListFragment.newInstance(type, url, title, false);
			// The fragment is given this screen's header so it can work with the same bar.
			newsFragment.header = header;
			transaction.add(R.id.myFragment, newsFragment);
		}else if(screenType == 1){
			bulletinFragment = new BulletinListFragment();
			transaction.add(R.id.myFragment, bulletinFragment);
		}
		transaction.commit();
		header.setup(this, new DzhHeader.HeaderClickListener() {

			@Override
			public final void setHeader(DzhHeader header) {

			}

			@Override
			public final void configureHeader(Context context, DzhHeader.HeaderConfig hConfig) {
				if(screenType==0){
					hConfig.style = 8744;
				}else if(screenType == 1){
					hConfig.style = 8232;
				}
				hConfig.title = title;
				hConfig.icon = context.getResources().getDrawable(
						R.drawable.icon_refresh);
				hConfig.listener = new DzhHeader.HeaderButtonListener() {
					@Override
					public final boolean onHeaderButtonClick(View v) {
						// Every tag, handled or not, is reported as consumed.
						boolean clickBack = true;
						switch ((Integer) v.getTag()) {
						case 0:
							finish();
							break;
						case 2:
							// newsFragment is only created when screenType is 0.
							newsFragment.refresh();
							break;
						case 3:
							Intent search = new Intent(
									getApplicationContext(),
									SearchStockScreen.class);
							startActivity(search);
							break;
						}
						return clickBack;
					}
				};
			}

		});
	}

	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		// Redraws the header so it picks up the new theme.
		header.refresh();
	}
}
