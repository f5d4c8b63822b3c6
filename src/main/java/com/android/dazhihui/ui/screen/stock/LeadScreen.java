/*
 * Shows the lead pictures from AppConfig as ViewPager pages, one stretched ImageView per picture.
 * Only the last page listens for taps. That tap finishes the screen and, when the intent's
 * "gallry" extra is 1, first starts the activity IntentRouter resolves for route request 2.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

/**
 * 欢迎画面: pages through the lead pictures; a tap on the last one closes it, and with extra
 * "gallry" = 1 (the start) goes on to the main screen.
 */
public class LeadScreen extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.layout_user_lead);
		final int[] images = AppConfig.getLeadImageIds();
		// A missing extra reads as 0, so the screen then only closes on the last tap.
		final boolean fromStart = getIntent().getIntExtra("gallry", 0) == 1;
		ViewPager pager = (ViewPager) findViewById(ResourceIds.Id.lead_viewpager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(LeadScreen.this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(images[position]);
				// Earlier pages get no listener, so taps on them do nothing and only swiping moves
				// on.
				if (position == images.length - 1) {
					image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (fromStart) {
								startActivity(IntentRouter.resolveIntent(new RouteRequest(LeadScreen.this, null, 2)));
							}
							finish();
						}
					});
				}
				// The added view is also the key that is returned, which is why isViewFromObject
				// compares the two directly and destroyItem removes the object itself.
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
