/*
 * Lists news titles and times from a JSON document. refresh builds the address from the arguments
 * and sends it. handleResponse rebuilds the news and rows lists together and notifies the adapter.
 * A row tap opens NewsDetailInfo with that item's url, title and origin, using the list's name as
 * the column title. news and rows are filled in the same order, so one list position indexes both.
 * refresh runs once when the activity is created and can also be called from outside.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.dazhihui.R;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.ui.model.stock.NewsVo;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表: the news of the document at "url" ([{"header":..,"data":[items of NewsVo]}]), for type 2
 * (自选股新闻) page "url" of the news of the watchlist's codes; a row opens the news in NewsDetailInfo.
 */
public class NewsListFragment extends BaseFragment {
	/**
	 * Set only when the fragment is a page with its own title bar; otherwise it stays null.
	 */
	public DzhHeader header;
	public DzhHeader parentHeader;
	private final List<NewsVo> news = new ArrayList<NewsVo>();
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	private StringRequest request;

	public static NewsListFragment newInstance(int type, String url, String title, boolean isPage) {
		NewsListFragment fragment = new NewsListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("url", url);
		args.putString("name", title);
		args.putBoolean("isPage", isPage);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// as a tab page the list has its own title bar
		boolean page = getArguments().getBoolean("isPage");
		View view = inflater.inflate(page ? R.layout.news_list_page : ResourceIds.Layout.bulletin_list_layout, container, false);
		ListView list = (ListView) view.findViewById(ResourceIds.Id.listView);
		// The keys "title" and "time" of each row map to the two text views of the item layout.
		adapter = new SimpleAdapter(getActivity(), rows, ResourceIds.Layout.bulletin_list_item,
				new String[] { "title", "time" }, new int[] { ResourceIds.Id.tv_title, ResourceIds.Id.tv_time });
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewsVo vo = news.get(position);
				NewsDetailInfo.open(getActivity(), vo.getUrl(), "", vo.getTitle(), getArguments().getString("name"),
						vo.getOrigins(), "", "");
			}
		});
		if (page) {
			header = (DzhHeader) view.findViewById(ResourceIds.Id.customHeader);
			header.setup(getActivity(), DzhHeader.FLAG_TITLE, getArguments().getString("name"));
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refresh();
	}

	public void refresh() {
		request = new StringRequest();
		request.text = getArguments().getString("url");
		if (getArguments().getInt("type") == 2) {
			SelfSelectedStockManager stocks = SelfSelectedStockManager.getInstance();
			// For type 2 the url argument is only part of the path. Example: path "p1" with
			// watchlist codes A and B gives the base address followed by "p1.json?codes=A,B". The
			// whole watchlist is sent.
			request.text = getString(R.string.URL_SELF_STOCK_NEWS) + request.text + ".json?codes="
					+ TextUtils.join(",", stocks.getSelfStockCodeVector(0, stocks.getSelfStockVectorSize()));
		}
		registRequestListener(request);
		sendRequest(request);
	}

	@Override
	public void handleResponse(Request req, Response response) {
		// Only the answer to the most recent refresh is used.
		if (req != request || !(response instanceof BinaryResponse)) {
			return;
		}
		try {
			String text = new String(((BinaryResponse) response).data, "UTF-8");
			// Text before the first '[' is skipped; the "data" array of the first array element
			// holds the items.
			JSONArray items = new JSONArray(text.substring(text.indexOf("["))).getJSONObject(0).getJSONArray("data");
			news.clear();
			rows.clear();
			for (int i = 0; i < items.length(); i++) {
				NewsVo vo = new NewsVo(items.getJSONObject(i));
				Map<String, String> row = new HashMap<String, String>();
				row.put("title", vo.getTitle());
				row.put("time", vo.getTime());
				news.add(vo);
				rows.add(row);
			}
			// The adapter works on rows itself, so changing that list and notifying is enough to
			// redraw it.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
}
