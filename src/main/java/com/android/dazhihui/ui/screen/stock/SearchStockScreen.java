package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.model.stock.SelfStock;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索股票: matches the typed code or name against the stored watchlist; a tapped match is returned
 * to the caller (extras "code" and "name") and the screen closes. Extra "searchType" is handed
 * back with it.
 */
public class SearchStockScreen extends BaseActivity {
	private final List<SelfStock> stocks = new ArrayList<SelfStock>();
	private final List<SelfStock> matches = new ArrayList<SelfStock>();
	private ArrayAdapter<String> adapter;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.search_stock_screen);
		DatabaseManager dm = DatabaseManager.getInstance();
		stocks.addAll(dm.loadStocks("0"));
		adapter = new ArrayAdapter<String>(this, ResourceIds.Layout.search_stock_list_item, ResourceIds.Id.tv, new ArrayList<String>());
		ListView list = (ListView) findViewById(ResourceIds.Id.listView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("code", matches.get(position).getCode());
				data.putExtra("name", matches.get(position).getName());
				data.putExtra("searchType", getIntent().getIntExtra("searchType", 0));
				setResult(RESULT_OK, data);
				finish();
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
				search(s.toString().trim().toUpperCase());
			}
		});
	}

	final void search(String key) {
		matches.clear();
		adapter.clear();
		if (key.length() == 0) {
			return;
		}
		for (SelfStock stock : stocks) {
			if (stock.getCode().toUpperCase().contains(key) || (stock.getName() != null && stock.getName().contains(key))) {
				matches.add(stock);
				adapter.add(stock.getCode() + "  " + stock.getName());
			}
		}
	}
}
