/*
 * Shows one topic detail: title and star rating come from intent extras, while the summary text
 * and a list of related stocks come from the URL passed in "url". loadDetail sends the request;
 * handleResponse decodes the UTF-8 reply into a JpMornPostTopicVo and hands its items to
 * TopicAdapter. The header's refresh button calls loadDetail again, and only the reply to the
 * newest request is shown because handleResponse checks it against the request field. Tapping a
 * stock row opens that stock through PageNavigator with its name and code.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.http.HttpDataRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.http.RequestListener;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.ui.model.stock.JpMornPostTopicVo;
import com.android.dazhihui.ui.model.stock.MorningPostTopicVo;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.CustomScrollView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.NoScrollListView;
import com.android.dazhihui.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MorningPostDetailScreen extends BaseActivity implements
		RequestListener, DzhHeader.HeaderClickListener {
	private TextView themeTitle;
	private RatingBar ratingBar;
	private TextView contentView;
	private NoScrollListView topicList;
	private DzhHeader header;
	private HttpDataRequest request;
	private TopicAdapter topicAdapter;
	private String url;
	private String title;
	/**
	 * Parsed with Float.parseFloat in init, so it must be numeric text, e.g. "3.5" fills three and
	 * a half stars.
	 */
	private String starNum;// 星级
	private JpMornPostTopicVo topicVo;
	private TextView titleView;
	private CustomScrollView scrollView;

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.morningpostdetail_layout0);
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
			starNum = intent.getStringExtra("starnum");
		}
		scrollView = (CustomScrollView) findViewById(R.id.scroll_container);
		scrollView.setFillViewport(true);
		titleView = (TextView) findViewById(R.id.morningpostdetail_title);
		ratingBar = (RatingBar) findViewById(R.id.morningpostdetail_ratingbar);
		contentView = (TextView) findViewById(R.id.morningpostdetail_content);
		themeTitle = (TextView) findViewById(R.id.theme_title);
		themeTitle.setText("");
		themeTitle.setText(title);
		ratingBar.setRating(Float.parseFloat(starNum));
		topicList = (NoScrollListView) findViewById(R.id.theme_list);
		header = (DzhHeader) findViewById(R.id.morningdetail_upbar);
		header.setup(this, this);
		loadDetail();

	}

	/**
	 * Each call installs a fresh empty adapter and replaces the request field, so the list is
	 * blank until the new reply arrives and replies to older requests are dropped.
	 */
	private void loadDetail() {
		topicAdapter = new TopicAdapter();
		topicList.setAdapter(topicAdapter);
		
		String url = this.url ;
		request = new HttpDataRequest();
		request.text = url;
		request.setListener(this);
		sendRequest(request);
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig hConfig) {
		hConfig.style = 8744;
		hConfig.title = "异动主题";
		hConfig.style &= ~DzhHeader.FLAG_REFRESH;
		hConfig.listener = new DzhHeader.HeaderButtonListener() {
			@Override
			public final boolean onHeaderButtonClick(View v) {
				boolean clickBack = false;
				// Tag 0 closes the screen and is the only click reported as handled; tag 3 opens
				// stock search and tag 2 reloads the detail.
				if ((Integer) v.getTag() == 0) {
					finish();
					clickBack = true;
				} else if ((Integer) v.getTag() == 3) {
					Intent i = new Intent(MorningPostDetailScreen.this,
							SearchStockScreen.class);
					startActivity(i);
				} else if ((Integer) v.getTag() == 2) {
					loadDetail();
				}
				return clickBack;
			}
		};
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}
	
	@Override
	public void handleResponse(Request request, Response response) {
		if (response instanceof BinaryResponse) {// 二进制类型数据
			BinaryResponse binaryResult = (BinaryResponse) response;
			// Only the reply to the latest request from loadDetail is used.
			if (request == null || request != this.request)
				return;
			byte[] data = binaryResult.data;

			try {
				String str = new String(data, "utf-8");
				// One value object is reused across refreshes; decode refills it from the new
				// text.
				if (topicVo == null) {
					topicVo = new JpMornPostTopicVo();
				}
				topicVo.decode(str);
				// The leading spaces indent the title and the summary's first line.
				titleView.setText("  " + topicVo.getTitle());
				contentView.setText("        " + topicVo.getSummary());
				topicAdapter.items = topicVo.getDataList();
				topicAdapter.notifyDataSetChanged();
				// New content always starts at the top of the scroll view.
				scrollView.scrollTo(0, 0);
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	@Override
	public void netException(Request request, Exception e) {
	}

	@Override
	public void handleTimeout(Request request) {
	}

	/**
	 * Lists the related stocks of the topic; items stays null until a reply arrives, so the count
	 * is 0 until then.
	 */
	private final class TopicAdapter extends BaseAdapter {
		List<MorningPostTopicVo> items;

		@Override
		public final int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final TopicItemHolder holder;
			if (convertView == null) {
				holder = new TopicItemHolder();
				convertView = LayoutInflater.from(MorningPostDetailScreen.this)
						.inflate(R.layout.ui_morningposttopic_item, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.item_name);
				holder.codeView = (TextView) convertView
						.findViewById(R.id.item_code);
				holder.summaryView = (TextView) convertView
						.findViewById(R.id.item_summary);
				convertView.setTag(holder);
			} else {
				holder = (TopicItemHolder) convertView.getTag();
			}
			// Kept in final locals so the click listener below opens the stock of this row even
			// after the view is recycled and rebound.
			final String name = items.get(position).getSname();
			final String code = items.get(position).getScode();
			holder.nameView.setText(name);
			holder.codeView.setText(code);
			holder.summaryView.setText(items.get(position).getSummary());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// The code and name go both into the StockVo and into the bundle passed with
					// it to openStock.
					Bundle bundle = new Bundle();
					bundle.putString("code", code);
					bundle.putString("name", name);
					StockVo stock = new StockVo(name, code, -1, false);
					PageNavigator.openStock(MorningPostDetailScreen.this, stock,
							bundle);
				}
			});
			return convertView;
		}

		final class TopicItemHolder {
			TextView nameView;
			TextView codeView;
			TextView summaryView;
		}
	}
}
