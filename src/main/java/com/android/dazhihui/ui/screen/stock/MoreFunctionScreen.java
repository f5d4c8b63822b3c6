/*
 * Shows the user's function catalogue as one titled grid per entry in tabTitles, filled first from
 * a JSON snapshot cached on disk and then from a server list whose "vs" version decides whether it
 * is parsed and cached again. init builds the grids and their adapters, and loadData then reads
 * the cache and sends the request. handleResponse and parseFunctions fill functionGroups and hand
 * each list to the matching adapter. Tapping a cell adds the function to, or removes it from, the
 * user's own list kept in PrefsStore under "USER_SELF_DATE", up to eleven entries.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.http.HttpDataRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.ObjectCache;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.CheckImageView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.task.ImageLoader;
import com.android.dazhihui.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFunctionScreen extends BaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * Reloaded from PrefsStore on every getView, then changed in place by the click listeners and
	 * written back, so it always reflects the last bound cell's read.
	 */
	private List<FunctionItemInfo> userFunctions;
	private Context context;
	private DzhHeader header;
	/**
	 * gridViews, gridAdapters and functionGroups are index-aligned with tabTitles: slot i of each
	 * belongs to tab i.
	 */
	private GridView[] gridViews;
	private LinearLayout functionContainer;
	private FunctionGridAdapter[] gridAdapters;
	private List<List<FunctionItemInfo>> functionGroups = new ArrayList<List<FunctionItemInfo>>();
	private HttpDataRequest functionRequest;
	/**
	 * These strings are both the section headings and the JSON keys parseFunctions looks up, so
	 * their order fixes which grid each server array goes to.
	 */
	private String[] tabTitles = new String[] { "行情资讯", "交易功能" };
	// 用户请求缓存数据
	private Map<String, String> cachedFunctions = new LinkedHashMap<String, String>();

	@Override
	protected final void init(Bundle savedInstanceState) {
		context = this;
		setContentView(R.layout.more_function);
		header = (DzhHeader) findViewById(R.id.function_more_header);
		header.setup(this, this);
		functionContainer = (LinearLayout) findViewById(R.id.more_function_LinearLayout);
		int length = tabTitles.length;
		gridViews = new GridView[length];
		gridAdapters = new FunctionGridAdapter[tabTitles.length];
		for (int i = 0; i < length; i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.more_function_f, null);

			((TextView) layout.findViewById(R.id.more_function_title))
					.setText(tabTitles[i]);
			gridViews[i] = (GridView) layout
					.findViewById(R.id.home_function_item_grid);
			List<FunctionItemInfo> list = new ArrayList<FunctionItemInfo>();
			// Each group starts empty, so a grid shows nothing until the cache or the server fills
			// it.
			functionGroups.add(list);
			gridAdapters[i] = new FunctionGridAdapter();
			gridViews[i].setAdapter(gridAdapters[i]);
			functionContainer.addView(layout, i);
		}
		// 请求数据
		loadData();
	}

	/**
	 * Parses the cached snapshot before the request goes out, so the grids have content even when
	 * the network reply never arrives.
	 */
	private void loadData() {
		// 加载缓存数据。在Request请求之前
		LinkedHashMap tempCachedFunction = (LinkedHashMap) ObjectCache
				.loadObject(this, "/moreFunctionDate.txt");
		// loadObject gives null when nothing has been cached yet; then only the server request
		// fills the grids.
		if (tempCachedFunction != null) {
			cachedFunctions.clear();
			cachedFunctions.putAll(tempCachedFunction);
			// 解析
			for (Iterator<String> iterator = cachedFunctions.keySet().iterator(); iterator
					.hasNext();) {
				String key = iterator.next();
				try {
					// --------保存的是data的内容元数据-----------
					parseFunctions(new JSONObject(cachedFunctions.get(key)));
				} catch (JSONException e) {
				}
			}
		}
		// 请求
		String list = AppConfig.getFunctionalAppListUrl();
		functionRequest = new HttpDataRequest();
		functionRequest.text = list;
		// handleResponse only parses when this tag is still 0.
		functionRequest.tag = 0;	// 用来检验结果
		this.registRequestListener(functionRequest);
		this.sendRequest(functionRequest);
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		boolean clickBack = false;
		// Tag 0 is the back button; any other tag leaves the screen open and reports the click as
		// unhandled.
		switch ((Integer) v.getTag()) {
		case 0:
			finish();
			clickBack = true;
			break;
		}
		return clickBack;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig hConfig) {
		hConfig.style = 40;
		hConfig.title = "更多";
		hConfig.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public void handleResponse(Request request, Response response) {
		// Replies to any other request are ignored.
		if (request == functionRequest) {
			BinaryResponse binaryResult = (BinaryResponse) response;
			if (null == binaryResult) return ;
			 try {
					if (((Integer) request.getTag()) == 0) {
						  byte[] data = binaryResult.data;
						  String tempStr = new String(data, "utf-8");
						  // Drops anything before the first '[' so the text starts with the JSON
						  // array; with no '[' the substring call throws and the catch below
						  // leaves the grids as they were.
						  tempStr = tempStr.substring(tempStr.indexOf("["));
						  // 版本号与缓存相同时不再重复解析
						  JSONArray array = new JSONArray(tempStr);
						  JSONObject result = array.getJSONObject(0);
						  JSONObject header = result.getJSONObject("header");
						  header.getString("error");
						  String version = header.getString("vs");
						  // A version equal to the cached key means the cached data already on
						  // screen is current, so the reply is dropped without reparsing or
						  // saving.
						  if (cachedFunctions.size() > 0) {
							  for (Iterator<String> iterator = cachedFunctions.keySet().iterator(); iterator
									.hasNext();) {
								String key = iterator.next();
								if(version.equals(key)){//版本相同
									return;
								}
							}
						}
						  JSONObject data2 = result.getJSONObject("data");
						  //功能列表解析
						  parseFunctions(data2);
						  // Clearing first keeps only the newest version in the cache, e.g. after
						  // "v2" replaces "v1" the saved map holds just "v2".
						  cachedFunctions.clear();
							cachedFunctions.put(version, data2.toString());
							ObjectCache.saveObject(this,
									"/moreFunctionDate.txt", (LinkedHashMap) cachedFunctions);
						}
				} catch (UnsupportedEncodingException e) {
			} catch (Exception e) {
			}
		}
	}

	/**
	 * For each tab, reads the array under that tab's title, rebuilds the group from items whose
	 * funid AppConfig.isFunctionSupported accepts, and refreshes that grid; a missing key or field
	 * throws into the catch, which ends the loop and leaves later tabs unchanged.
	 */
	private void parseFunctions(JSONObject function) {
		try {
			for (int j = 0; j < tabTitles.length; j++) {
				JSONArray array = function.getJSONArray(tabTitles[j]);//取出（行情资讯、交易功能）
				functionGroups.get(j).clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					FunctionItemInfo info = new FunctionItemInfo();
					info.setCompversion(obj.getString("compversion"));
					info.setSgamer(obj.getString("sgamer"));
					info.setFunname(obj.getString("funname"));
					info.setLinkurl(obj.getString("linkurl"));
					info.setImgurl(obj.getString("imgurl"));
					info.setLinktype(obj.getString("linktype"));
					info.setFunid(obj.getString("funid"));
					if (AppConfig.isFunctionSupported(info.getFunid())) {
						functionGroups.get(j).add(info);
					}
				}
				// The adapter keeps the same list object as functionGroups, so later clears of
				// that group show up in the grid after the next notify.
				gridAdapters[j].items = functionGroups.get(j);
				gridAdapters[j].notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	final class FunctionGridAdapter extends BaseAdapter {
		List<FunctionItemInfo> items;

		@Override
		public final int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public final Object getItem(int position) {
			// Positions past the end give null rather than throwing.
			return items == null || items.size() <= position ? null : items
					.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			if (items == null || position >= items.size()) {
				return null;
			}
			final GridItemHolder holder;
			if (convertView == null) {
				holder = new GridItemHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.function_gridview_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.text);
				holder.imageView = (CheckImageView) convertView
						.findViewById(R.id.image);
				holder.imageView.setCheckImageVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			holder.imageView.setImage(MoreFunctionScreen.this.getResources().getDrawable(R.drawable.icon));
			holder.imageView.setNewVisible(false);
			holder.imageView.setCheckImageVisibility(View.VISIBLE);
			// 加载名称
			holder.nameView.setText(items.get(position).getFunname());
			holder.nameView.setVisibility(View.VISIBLE);
			// Functions already listed in GlobalData's functionMap under funid plus funname, e.g.
			// "12" and "行情" giving "12行情", are shown but cannot be toggled.
			String key = items.get(position).getFunid()
					+ items.get(position).getFunname();
			// 判断是否可以点击选择icon
			if (GlobalData.getInstance().functionMap.containsKey(key)) {
				holder.imageView.setCanCheck(false);
			} else {
				holder.imageView.setCanCheck(true);
			}
			// Read fresh here so the click listener below works on the list as last saved.
			userFunctions = PrefsStore.getInstance(context).getList(
					"USER_SELF_DATE");
			// 是否被添加到用户模块
			holder.imageView.setIsAdded(true);
			for (FunctionItemInfo f : userFunctions) {
				if (!TextUtils.isEmpty(f.getFunid())
						&& f.getFunid().equals(items.get(position).getFunid())) {
					holder.imageView.setIsAdded(false);
					break;
				}
			}
			// 设置new
			if (items.get(position).isNew()) {
				holder.imageView.setNewVisible(true);
			} else {
				holder.imageView.setNewVisible(false);
			}
			try {
				Integer.parseInt(items.get(position).getFunid());
			} catch (Exception e) {
			}
			// 加载网络图片
			ImageLoader.getInstance(MoreFunctionScreen.this)
					.displayImage(items.get(position).getImgurl(),
							holder.imageView.getImageView());
			// 点击事件

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// 判断是否能选择
					if(holder.imageView.getCanCheck()){//能
						// A false flag means the function is in the user's list, so this branch
						// removes the first saved entry with the same funid.
						if (!holder.imageView.getIsAdded()) {
							holder.imageView.setIsAdded(true);
							for (int i = 0; i < userFunctions.size(); i++) {
			                    if (!TextUtils.isEmpty(userFunctions.get(i).getFunid())  && userFunctions.get(i).getFunid().equals(items.get(position).getFunid())){
			                		userFunctions.remove(i);
									break;
								}
							}
						} else {
							// With eleven or more saved entries a new one is refused with a toast
							// and nothing is stored.
							if (userFunctions.size() >= 11) {
								showToast(R.string.add_the_function_button_hints);
								return;
							}
							holder.imageView.setIsAdded(false);
							userFunctions.add(items.get(position));
						}
						// Both branches end here, so every accepted toggle is saved at once.
						PrefsStore.getInstance(context).putList(
								"USER_SELF_DATE", userFunctions);
					}
				}
			});
			return convertView;
		}

		final class GridItemHolder {
			TextView nameView;
			CheckImageView imageView;
		}
	}

	/**
	 * Network failures and timeouts are ignored; the grids keep whatever the cache supplied.
	 */
	@Override
	public void netException(Request request, Exception e) {
	}

	@Override
	public void handleTimeout(Request request) {
	}
}
