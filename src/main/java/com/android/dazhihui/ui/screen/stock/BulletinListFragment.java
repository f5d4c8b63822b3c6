/*
 * Lists bulletin titles with their times, and opens a bulletin's URL in BrowserActivity when its
 * row is tapped. The list comes from HomeFragment's static bulletins when that list has entries.
 * Otherwise a request goes to the bulletin-board URL, and handleResponse parses the reply with
 * Gson into the same field the adapter reads, then refreshes the list.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.ui.model.stock.BulletinEntity;
import com.android.dazhihui.ui.screen.AdvertBaseFragment;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.app.resources.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulletinListFragment extends AdvertBaseFragment {
	/**
	 * When reused from HomeFragment this is the same list object, not a copy; it is null until
	 * data arrives, which the adapter counts as zero rows.
	 */
	List<BulletinEntity> bulletins;
	private ListView listView;
	private BulletinAdapter adapter;
	/**
	 * Kept so handleResponse can ignore replies to any other request.
	 */
	private StringRequest request;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceIds.Layout.bulletin_list_layout, null);
		listView = (ListView) view.findViewById(ResourceIds.Id.listView);
		adapter = new BulletinAdapter();
		listView.setAdapter(adapter);
		if (HomeFragment.bulletins != null && HomeFragment.bulletins.size() > 0) {
			bulletins = HomeFragment.bulletins;
			adapter.notifyDataSetChanged();
		} else {
			request = new StringRequest();
			request.text = AppConfig.getBulletinBoardUrl();
			registRequestListener(request);
			sendRequest(request);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// position indexes bulletins directly; tapping a row with an empty or null URL
				// does nothing.
				String url = bulletins.get(position).getUrl();
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(getActivity(), BrowserActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("nexturl", url);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		return view;
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (request == this.request) {
			BinaryResponse binaryResponse = (BinaryResponse) response;
			if (binaryResponse != null) {
				try {
					// The body is decoded as UTF-8 and anything before the first '[' is dropped.
					// With no '[' at all, indexOf gives -1, substring throws, and the outer catch
					// leaves the list unchanged.
					String responseText = new String(binaryResponse.data, "UTF-8");
					responseText = responseText.substring(responseText.indexOf("["));
					JSONArray responseJson = new JSONArray(responseText);
					// Only the first object of the array is read, and its "data" array is mapped
					// to BulletinEntity objects. If "data" is missing, the JSONException is caught
					// and bulletins keeps its earlier value.
					JSONObject jsonObject = responseJson.getJSONObject(0);
					try {
						bulletins = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
								new TypeToken<List<BulletinEntity>>() {
								}.getType());
						adapter.notifyDataSetChanged();
					} catch (JSONException exception) {

					}
				} catch (Exception exception) {

				}
			}
		}
	}

	private final class BulletinAdapter extends BaseAdapter {
		public int getCount() {
			// A null list shows as an empty list instead of failing.
			return bulletins != null ? bulletins.size() : 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and their TextViews cached in a ViewHolder tag; recycled rows
			// reuse the holder and only get new text.
			if (contentView == null) {
				contentView = LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.bulletin_list_item, null);
				holder = new ViewHolder();
				holder.timeView = (TextView) contentView.findViewById(ResourceIds.Id.tv_time);
				holder.titleView = (TextView) contentView.findViewById(ResourceIds.Id.tv_title);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			holder.titleView.setText(bulletins.get(position).getTitle());
			holder.timeView.setText(bulletins.get(position).getOtime());
			return contentView;
		}

		private final class ViewHolder {
			TextView titleView;
			TextView timeView;
		}
	}
}
