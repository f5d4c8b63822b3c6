/*
 * Shows a list of morning-post items fetched as JSON text, alongside a BrowserFragment that loads
 * a topics page. init builds and attaches the fragment, wires the header and list, and sends one
 * StringRequest. handleResponse decodes the reply into the shared JpMornPostVo and gives its list
 * to MorningPostAdapter. The click handler reads that same list to open MorningPostDetailScreen.
 * The Back key steps back through the fragment's WebView history before leaving the screen.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.model.stock.JpMornPostVo;
import com.android.dazhihui.ui.model.stock.MorningPostVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BrowserFragment;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.app.resources.ResourceIds;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MorningPostScreen extends BaseActivity implements ResponseListener
		, DzhHeader.HeaderClickListener {
	private MorningPostAdapter adapter;
	private ListView listView;
	JpMornPostVo jpMornPostVo;
	private String title;
	private StringRequest request;
	private int itemWidth;
	private int itemHeight;
	private BrowserFragment browserFragment;
	/**
	 * Replaced in init by a string resource before the request is built, so this initial value is
	 * never sent.
	 */
	private String topicUrl = "http://news.example/wap/data/topicnews/today.json";

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.morningpost_layout0);

		// Arguments for the fragment: the topics URL under "nexturl", null names and post data,
		// api_type 0 and the title flag set to false.
		Bundle bundle = new Bundle();
		bundle.putString("nexturl", getString(com.android.dazhihui.R.string.MorningPostTopicsUrl));
		bundle.putString("names", null);
		bundle.putInt("api_type", 0);
		bundle.putByteArray("post_data", null);
		bundle.putBoolean("ISSHOWTITLE", false);
		browserFragment = BrowserFragment.newInstance(bundle);

		// Both sizes come from the same dimension, so width always equals height; getView copies
		// them into locals.
		itemWidth = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip92);
		itemHeight = getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip92);
		// The fragment goes into the container with the tag "browserFragment"; onKeyDown and
		// reloadPage reach it through the field, not the tag.
		getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.fragment, browserFragment, "browserFragment").commit();
		header = (DzhHeader) findViewById(ResourceIds.Id.morinigpost_upbar);
		header.setup(this, this);
		listView = (ListView) findViewById(ResourceIds.Id.listView);
		adapter = new MorningPostAdapter();
		listView.setAdapter(adapter);
		jpMornPostVo = new JpMornPostVo();
		request = new StringRequest();
		topicUrl = getString(com.android.dazhihui.R.string.MorningPostUrl);
		request.text = topicUrl;
		// The listener is registered before sending, so the reply for this request object reaches
		// handleResponse.
		registRequestListener(request);
		sendRequest(request);
		if (listView != null) {
			 
			// 项目列表点击事件 
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					if(jpMornPostVo!=null){
					// The position indexes jpMornPostVo's data list, the same list handed to the
					// adapter, so rows and items line up. The title extra carries the topical
					// text, not getTitle, and the star count stays a string.
					String url = jpMornPostVo.getDataList().get(position)	.getUrl();
					String title = jpMornPostVo.getDataList().get(position)	.getTopical();
					String starnum = jpMornPostVo.getDataList().get(position)	.getStar();
			 
					Intent intent = new Intent(MorningPostScreen.this, MorningPostDetailScreen.class);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					intent.putExtra("starnum", starnum);
				 
					startActivity(intent);
					}
				}
			});
		
		}
		// reloadPage acts only when browserFragment is non-null.
		reloadPage();
	}
	private void reloadPage(){
		if(browserFragment!=null){
		browserFragment.reload();
		}
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if ((this.browserFragment != null) && (this.browserFragment.webView != null)){
			
			final WebView wv = this.browserFragment.webView;
			// The Back key walks back through the web page history first and only leaves the
			// screen once the WebView has no earlier page.
			if ((paramInt == KeyEvent.KEYCODE_BACK) && (wv.canGoBack())) {
				wv.goBack();
				return true;
			}
			
		} 

		// Reached when there is no fragment or WebView, when the key isn't Back, or when the
		// WebView has no earlier page.
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	public final void configureHeader(final Context context, DzhHeader.HeaderConfig config) {
		config.style = 8744;
		title = context.getResources().getString(ResourceIds.StringIds2.decision_ydzt);
		config.title = title;
		config.listener = new DzhHeader.HeaderButtonListener() {

			@Override
			public boolean onHeaderButtonClick(View view) {
				// Only tag 0 returns true and closes the screen. Tag 3 opens search, tag 2 reloads
				// the browser fragment, and any other tag does nothing; all of these return false.
				boolean isFinish = true;
				if(((Integer)view.getTag()).intValue() == 0) { // left return
					finish();
				} else {
					if (((Integer)view.getTag()).intValue() == 3) { // 搜索
						Intent it = new Intent(MorningPostScreen.this, SearchStockScreen.class);
						startActivity(it);
					} else if(((Integer)view.getTag()).intValue() == 2) { //刷新
						reloadPage();
					}
					isFinish = false;
				}
				return isFinish;
			}
		};
	}

	// ================ SET HEADER VIEW ====================
	private DzhHeader header;
	@Override
	public final void setHeader(DzhHeader header) {
		// Overwrites the header found by findViewById in init with whatever header the caller
		// passes in.
		this.header = header;		
	}

	// ================ HANDLE REQUEST BEGIN ====================
	@Override
	public void handleResponse(Request request, Response response) {
		if(response instanceof BinaryResponse) {
			BinaryResponse binaryResponse = (BinaryResponse)response;
			// The identity check means only the reply to this screen's own request is decoded; any
			// other request is ignored.
			if(request!=null && request==this.request) {
				byte[] builder = binaryResponse.data;
				// Decoding into the shared jpMornPostVo keeps the click handler and the adapter on
				// the same data.
				JpMornPostVo jpMornPostVo2 = jpMornPostVo;
				MorningPostAdapter adapter2 = adapter;
				try {
					// The bytes are read as UTF-8. The catch is empty, so if that exception occurs
					// the list stays as it was.
					String str = new String(builder, "utf-8");
					jpMornPostVo2.decode(str);
					adapter2.items = jpMornPostVo2.getDataList();   
					adapter2.notifyDataSetChanged();    
					// Returns the list to the top after its contents change.
					listView.scrollTo(0, 0);
				} catch (UnsupportedEncodingException e) {
				}
			}
		}
	}

	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
	}

	final class MorningPostAdapter extends BaseAdapter {
		List<MorningPostVo> items;

		MorningPostAdapter() {
		}

		@Override
		public final int getCount() {
			// Before the first reply, items is null and the list shows zero rows.
			return this.items == null ? 0 : this.items.size();
		}

		@Override
		public final Object getItem(int position) {
			return this.items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return (long)position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			MorningPostAdapter.ItemViewHolder holder;
			if(convertView==null) {
				holder = new MorningPostAdapter.ItemViewHolder();
				convertView = LayoutInflater.from(MorningPostScreen.this).inflate(ResourceIds.Layout.ui_morningpost_item, (ViewGroup)null);
				holder.icon = (ImageView)convertView.findViewById(ResourceIds.Id.item_img);
				holder.title = (TextView)convertView.findViewById(ResourceIds.Id.item_title);
				holder.ratingBar = (RatingBar)convertView.findViewById(ResourceIds.Id.item_ratingbar);
				holder.theme = (TextView)convertView.findViewById(ResourceIds.Id.item_theme);
				holder.time = (TextView)convertView.findViewById(ResourceIds.Id.item_time);
				convertView.setTag(holder);
			}else {
				holder = (MorningPostAdapter.ItemViewHolder)convertView.getTag();
			}

			holder.title.setText(items.get(position).getTitle());
			// The star string is parsed as a float, so "3.5" becomes a rating of 3.5.
			// Float.parseFloat throws on text that is not a number.
			holder.ratingBar.setRating(Float.parseFloat(items.get(position).getStar()));
			holder.theme.setText(items.get(position).getTopical());
			//time
			String ntime =  items.get(position).getOtime();
			// Stays empty when otime doesn't match "yyyy-MM-dd HH:mm". A matching value is reduced
			// to month and day, for example "03-07".
			String ntreal= "";
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date d = sdf.parse(ntime);
				SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
				ntreal = sdf2.format(d);
			} catch (ParseException e) {
			}
			holder.time.setText(ntreal);
			//time
			if(items.get(position).getUrl() != null) {
				ImageLoader imageLoader = ImageLoader.getInstance(MorningPostScreen.this.getApplicationContext());
				String imgurl = items.get(position).getImgurl();
				ImageView icon = holder.icon;
				int placeholder = ResourceIds.Drawable2.icon;
				int width = itemWidth;
				int height = itemHeight;
				icon.setImageResource(placeholder);
				imageLoader.displayImage(imgurl, icon);
			}
			return convertView;
		}

		/**
		 * Caches the row's child views on the row's tag, so recycled rows skip the findViewById
		 * calls.
		 */
		final class ItemViewHolder {
			ImageView icon;
			TextView theme;
			TextView time;
			TextView title;
			RatingBar ratingBar;
		}
	}
}
