/*
 * Builds an in-memory map from code to name once at start, first from the raw code table and then
 * from watchlist codes not already in it, and searches it on every text change. search rebuilds
 * matches and the adapter together in map order, so a row position indexes matches. Tapping a row
 * either hands the code to AddWarningActivity and closes, or opens the stock page with all current
 * matches. Each row's add button puts that row's code into the watchlist.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.model.stock.PinyinGen;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.SelfStock;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.util.PageNavigator;
import com.app.resources.ResourceIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 搜索股票: matches the typed code, name or pinyin initials against the code table the app keeps
 * (raw/stock_code_table, "code|name" a line) and the watchlist. A tapped match opens the stock, or,
 * with extra "searchType" 1 (from the warning list), the warning setting of the stock; a match's
 * 加自选 adds it to the watchlist. Empty input lists nothing.
 */
public class SearchStockScreen extends BaseActivity {
	/**
	 * Insertion order is kept, so results follow the code table first and then the watchlist
	 * additions.
	 */
	private final Map<String, String> stocks = new LinkedHashMap<String, String>();
	/**
	 * Caches PinyinGen results per name so that each name is converted only once.
	 */
	private final Map<String, String[]> initials = new LinkedHashMap<String, String[]>();
	private final List<String> matches = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.search_stock_screen);
		loadCodeTable();
		for (SelfStock stock : SelfSelectedStockManager.getInstance().getSelfStockVectorByShallowCopy()) {
			if (!stocks.containsKey(stock.getCode())) {
				// A code already in the table keeps the table's name. A null watchlist name is
				// stored as empty, so name.contains never receives null.
				stocks.put(stock.getCode(), stock.getName() == null ? "" : stock.getName());
			}
		}
		adapter = new ArrayAdapter<String>(this, ResourceIds.Layout.search_stock_list_item, ResourceIds.Id.tv, new ArrayList<String>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				final String code = matches.get(position);
				// Rows are recycled, so the listener is set again on every bind to add the code at
				// the current position.
				view.findViewById(R.id.addstock).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SelfSelectedStockManager.getInstance().addSelfStock(code, stocks.get(code));
						Toast.makeText(SearchStockScreen.this, R.string.add_self_stock_tip, Toast.LENGTH_SHORT).show();
					}
				});
				return view;
			}
		};
		ListView list = (ListView) findViewById(ResourceIds.Id.listView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String code = matches.get(position);
				// Warning mode opens the warning setup for this one code and finishes, so back
				// does not return to the search.
				if (getIntent().getIntExtra("searchType", 0) == 1) {
					Intent intent = new Intent(SearchStockScreen.this, AddWarningActivity.class);
					intent.putExtra("code", code);
					intent.putExtra("name", stocks.get(code));
					startActivity(intent);
					finish();
					return;
				}
				Vector<StockVo> list = new Vector<StockVo>();
				for (String c : matches) {
					list.add(new StockVo(stocks.get(c), c, 0, false));
				}
				PageNavigator.openStock(SearchStockScreen.this, list, position, null);
			}
		});
		((EditText) findViewById(ResourceIds.Id.et_search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Upper-casing the key matches it against upper-cased codes and pinyin initials;
				// names are compared as they are.
				search(s.toString().trim().toUpperCase());
			}
		});
	}

	private void loadCodeTable() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.stock_code_table), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] f = line.split("\\|");
					// Lines that do not split into exactly two fields are skipped, and a later
					// line with the same code replaces the earlier name. A read error ends loading
					// with what was read so far.
					if (f.length == 2) {
						stocks.put(f[0], f[1]);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
		}
	}

	final void search(String key) {
		matches.clear();
		adapter.clear();
		// Empty or blank input leaves the list empty.
		if (key.length() == 0) {
			return;
		}
		for (Map.Entry<String, String> stock : stocks.entrySet()) {
			String code = stock.getKey();
			String name = stock.getValue();
			// Example: the key "60" matches any code containing 60 anywhere, not just at its
			// start.
			if (code.toUpperCase().contains(key) || name.contains(key) || initialsStartWith(name, key)) {
				matches.add(code);
				adapter.add(code + "  " + name);
			}
		}
	}

	private boolean initialsStartWith(String name, String key) {
		String[] all = initials.get(name);
		if (all == null) {
			all = PinyinGen.getPinyins(name);
			// Storing an empty array for a null result stops later searches from calling PinyinGen
			// again for that name.
			initials.put(name, all == null ? new String[0] : all);
		}
		for (int i = 0; all != null && i < all.length; i++) {
			// Each returned string must start with the key: "ZGPA" matches the key "ZG" but not
			// "GP".
			if (all[i].toUpperCase().startsWith(key)) {
				return true;
			}
		}
		return false;
	}
}
