/*
 * Lets the user pick an option by typing a six-digit code and choosing one of two markets, then
 * returns the chosen row's code to the calling activity. Typing and market taps update keyword and
 * selectedMarket and call refresh. buildRequest copies both into each request under "2287" and
 * "2288". A tapped row's "2285" value goes back through setResult before the activity finishes.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

public class StockOptionsSearchFragment extends TradeTableBaseFragment implements View.OnClickListener {
    private LinearLayout shLayout;
    private LinearLayout szLayout;
    private View shIndicator;
    private View szIndicator;
    private TextView shText;
    private TextView szText;
    /**
     * Set only while the field holds exactly six characters and null otherwise; buildRequest sends
     * null as an empty string.
     */
    String keyword;
    EditText codeEdit;
    /**
     * 1 for the lay_sh choice and 2 for lay_sz; because it starts at 1, a first tap on lay_sh does
     * nothing.
     */
    private int selectedMarket = 1;

    @Override
    public void loadInitialData() {
        this.requestData(false);
    }

    @Override
    public TradeResult buildRequest(TradeResult tr) {
        tr.put("2285", "").put("2287", keyword == null ? "" : keyword).put("2288", selectedMarket);
        return tr;
    }

    @Override
    public void setupMiddleView() {
        isOptionMode = true;
    }

    @Override
    public void onRowClicked(TableLayoutGroup.TableRow2 row2, int row, String[] ids, String[] ext) {
        if (row >= 0 && row < this.tableLayout.getDataModel().size()) {
            String code = this.getRowData(row).get("2285");
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            it.putExtras(bundle);
            this.getActivity().setResult(0, it);
            this.getActivity().finish();
        }
    }

    @Override
    public void initViews() {
        LinearLayout view = (LinearLayout) this.inflater.inflate(ResourceIds.Layout.stockoptions_searchfragment, null);
        this.setTopView(view);
        codeEdit = (EditText) view.findViewById(ResourceIds.Id.edit);
        shLayout = (LinearLayout) view.findViewById(ResourceIds.Id.lay_sh);
        szLayout = (LinearLayout) view.findViewById(ResourceIds.Id.lay_sz);
        shIndicator = view.findViewById(ResourceIds.Id.v_sh);
        szIndicator = view.findViewById(ResourceIds.Id.v_sz);
        shText = (TextView) view.findViewById(ResourceIds.Id.tv_sh);
        szText = (TextView) view.findViewById(ResourceIds.Id.tv_sz);
        shLayout.setOnClickListener(this);
        szLayout.setOnClickListener(this);
        // Caps input at six characters, so the length check below matches only a complete code.
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a complete six-character code triggers a search and closes the keyboard.
                // Shortening the text clears keyword without refreshing, so the table keeps the
                // last results until the next refresh.
                if (s.length() == 6) {
                    keyword = s.toString();
                    StockOptionsSearchFragment.this.refresh();
                    ((InputMethodManager) StockOptionsSearchFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(StockOptionsSearchFragment.this.codeEdit.getWindowToken(), 0);
                } else {
                    keyword = null;
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.lay_sh) {
            // Tapping the market that is already selected returns before refresh, so no repeat
            // request is sent.
            if (selectedMarket == 1) {
                return;
            }
            shIndicator.setVisibility(View.VISIBLE);
            szIndicator.setVisibility(View.GONE);
            szText.setTextColor(Color.parseColor("#ff999999"));
            shText.setTextColor(Color.parseColor("#ff508cee"));
            selectedMarket = 1;
        } else if (id == ResourceIds.Id.lay_sz) {
            if (selectedMarket == 2) {
                return;
            }
            shIndicator.setVisibility(View.GONE);
            szIndicator.setVisibility(View.VISIBLE);
            shText.setTextColor(Color.parseColor("#ff999999"));
            szText.setTextColor(Color.parseColor("#ff508cee"));
            selectedMarket = 2;
        }
        // Reached after either market switch, so the new selectedMarket goes out in the next
        // request.
        refresh();
    }

}
