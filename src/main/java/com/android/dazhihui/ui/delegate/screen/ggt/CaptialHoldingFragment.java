/*
 * Shows one account's capital summary as a grid of title/value pairs, with three currency tabs
 * that switch the summary. initViews builds the grid from a column dictionary chosen by the "type"
 * argument. loadInitialData and each tab click call requestHolding, and handleResponse fills the
 * value cells from the reply row picked by field 1415. After the first summary reply, success or
 * failure, refreshWhenReady starts one table load through requestData. Tapping a table row opens a
 * confirmation whose positive button starts GgtEntrust with that row's code, account and market
 * flag.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

@SuppressLint("ValidFragment")
public class CaptialHoldingFragment extends TradeTableBaseFragment {
    Button dollarButton;
    ImageView dollarIndicator;
    Button hkButton;
    ImageView hkIndicator;
    Button rmbButton;
    ImageView rmbIndicator;
    private TableLayout tableLayout2;
    TextView[] leftValues;
    TextView[] rightValues;
    /**
     * Keys passed with the last row click; onRowClicked uses them as the labels in the dialog
     * text, paired by index with the row's values.
     */
    private String[] requestKeys;
    private String[] detailNames;
    /**
     * Position of the last clicked row; the confirm listener reads it when the user presses the
     * button, not when the dialog opens.
     */
    int rowPosition;
    private TableLayoutGroup.TableRow2 clickedRow2;
    int normalTextColor;
    int selectedTextColor;
    private LinearLayout leftTitle;
    private String[] columnTitles2;
    /**
     * 0 or 1 from the "type" argument; it picks the column dictionary in initViews, the function
     * number in requestHolding and the value of field 1026 in buildRequest.
     */
    private int holdingType;
    private String[] columnKeys;
    protected boolean autoRefresh = true;
    protected int recordCount = 0;
    protected int pageIndex2 = 0;
    protected int sortIndex = 0;
    /**
     * Currency tab index sent as field 1028: 0 for the first tab, which is selected at start, and
     * 1 and 2 for the other two.
     */
    int currencyType = 0;
    /**
     * Last summary request sent; handleResponse compares by identity, so replies to older summary
     * requests after a tab switch are ignored.
     */
    private TradeRequest holdingRequest = null;
    private boolean firstLoadDone = false;
    /**
     * Set after each handled summary reply and cleared by refreshWhenReady once it has acted.
     */
    private boolean dataReady = false;
    /**
     * Counts table loads started by refreshWhenReady; once it reaches 1, no later reply starts
     * another.
     */
    private int refreshCount = 0;

    public CaptialHoldingFragment() {
    }

    @Override
    public final void initViews() {
        // Arguments are optional; without them holdingType stays 0 and the "12667" dictionary is
        // used.
        Bundle args = this.getArguments();
        if(args != null) {
            this.holdingType = args.getInt("type", 0);
        }

        RelativeLayout content = (RelativeLayout)this.inflater.inflate(ResourceIds.Layout.trade_ggtstock_fragment, null);
        this.setTopView(content);
        this.rmbButton = (Button)content.findViewById(ResourceIds.Id.funkstock_rmb_button);
        this.rmbIndicator = (ImageView)content.findViewById(ResourceIds.Id.funkstock_rmb_indicator);
        this.dollarButton = (Button)content.findViewById(ResourceIds.Id.funkstock_doller_button);
        this.dollarIndicator = (ImageView)content.findViewById(ResourceIds.Id.funkstock_doller_indicator);
        this.hkButton = (Button)content.findViewById(ResourceIds.Id.funkstock_hk_button);
        this.hkIndicator = (ImageView)content.findViewById(ResourceIds.Id.funkstock_hk_indicator);
        this.leftTitle = (LinearLayout)content.findViewById(ResourceIds.Id.funkstock_left_title);
        this.leftTitle.setVisibility(View.GONE);
        Resources res = this.getResources();
        this.selectedTextColor = res.getColor(ResourceIds.Color2.sub_title_text_selected_color);
        this.normalTextColor = res.getColor(ResourceIds.Color2.sub_title_text_color);
        // The initial highlight marks the first tab, matching currencyType's default of 0.
        this.rmbButton.setTextColor(this.selectedTextColor);
        this.dollarButton.setTextColor(this.normalTextColor);
        this.hkButton.setTextColor(this.normalTextColor);
        this.rmbIndicator.setBackgroundResource(ResourceIds.Drawable2.text_bg_selected_title);
        this.dollarIndicator.setBackgroundColor(Color.WHITE);
        this.hkIndicator.setBackgroundColor(Color.WHITE);
        this.tableLayout2 = (TableLayout)content.findViewById(ResourceIds.Id.auto_table);
        String[][] data = null;
        // Row 0 of the dictionary holds the titles and row 1 the reply keys, both aligned by index
        // with leftValues and rightValues.
        if(this.holdingType == 0) {
            data = DictionaryLoader.loadDictionary("12667");
        } else if(this.holdingType == 1) {
            data = DictionaryLoader.loadDictionary("12995");
        }

        this.columnTitles2 = data[0];
        this.columnKeys = data[1];
        int counts = this.columnKeys.length;
        this.rightValues = new TextView[counts];
        this.leftValues = new TextView[counts];

        // Creates one title view and one value view per column key, styled the same way.
        for(int index = 0; index < counts; ++index) {
            TextView leftView = new TextView(this.getActivity());
            leftView.setTextColor(Color.BLACK);
            leftView.setTextSize(14.0F);
            leftView.setGravity(Gravity.LEFT);
            leftView.setPadding(10, 5, 10, 5);
            this.leftValues[index] = leftView;
            TextView rightView = new TextView(this.getActivity());
            rightView.setTextColor(Color.BLACK);
            rightView.setTextSize(14.0F);
            rightView.setGravity(Gravity.LEFT);
            rightView.setPadding(10, 5, 10, 5);
            this.rightValues[index] = rightView;
        }

        // Two title/value pairs per table row
        int rows;
        // Rounds up so an odd count still gets its own row: 5 columns give rows = 3, and the last
        // row holds only the pair for index 4.
        if(counts % 2 == 0) {
            rows = counts / 2;
        } else {
            rows = counts / 2 + 1;
        }

        TableRow[] tableRows = new TableRow[rows];

        for(int rowIndex = 0; rowIndex < rows; ++rowIndex) {
            tableRows[rowIndex] = new TableRow(this.getActivity());

            for(int i = 0; i < 2; ++i) {
                // Skips the empty second slot of the last row when counts is odd, for example
                // index 5 when counts is 5.
                if(rowIndex * 2 + i < counts) {
                    TextView left = this.leftValues[rowIndex * 2 + i];
                    TextView right = this.rightValues[rowIndex * 2 + i];
                    if(left != null) {
                        tableRows[rowIndex].addView(left);
                        left.setText(this.columnTitles2[rowIndex * 2 + i]);
                    }

                    if(right != null) {
                        tableRows[rowIndex].addView(right);
                        // "--" is a placeholder until a reply arrives; handleResponse puts it back
                        // on failure or on an empty result.
                        right.setText("--");
                    }
                }
            }
        }

        for(int rowIndex = 0; rowIndex < rows; ++rowIndex) {
            this.tableLayout2.addView(tableRows[rowIndex]);
        }

        // Each tab listener sets currencyType before calling requestHolding, so the new request
        // carries the chosen tab. It then moves the selected text color and indicator drawable to
        // that tab and resets the other two.
        this.rmbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptialHoldingFragment.this.currencyType = 0;
                CaptialHoldingFragment.this.requestHolding();
                CaptialHoldingFragment.this.rmbButton.setTextColor(CaptialHoldingFragment.this.selectedTextColor);
                CaptialHoldingFragment.this.rmbIndicator.setBackgroundResource(ResourceIds.Drawable2.text_bg_selected_title);
                CaptialHoldingFragment.this.dollarButton.setTextColor(CaptialHoldingFragment.this.normalTextColor);
                CaptialHoldingFragment.this.dollarIndicator.setBackgroundColor(Color.WHITE);
                CaptialHoldingFragment.this.hkButton.setTextColor(CaptialHoldingFragment.this.normalTextColor);
                CaptialHoldingFragment.this.hkIndicator.setBackgroundColor(Color.WHITE);
            }
        });
        this.dollarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptialHoldingFragment.this.currencyType = 1;
                CaptialHoldingFragment.this.requestHolding();
                CaptialHoldingFragment.this.dollarButton.setTextColor(CaptialHoldingFragment.this.selectedTextColor);
                CaptialHoldingFragment.this.rmbButton.setTextColor(CaptialHoldingFragment.this.normalTextColor);
                CaptialHoldingFragment.this.hkButton.setTextColor(CaptialHoldingFragment.this.normalTextColor);
                CaptialHoldingFragment.this.rmbIndicator.setBackgroundColor(Color.WHITE);
                CaptialHoldingFragment.this.dollarIndicator.setBackgroundResource(ResourceIds.Drawable2.text_bg_selected_title);
                CaptialHoldingFragment.this.hkIndicator.setBackgroundColor(Color.WHITE);
            }
        });
        this.hkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaptialHoldingFragment.this.currencyType = 2;
                CaptialHoldingFragment.this.requestHolding();
                CaptialHoldingFragment.this.hkButton.setTextColor(CaptialHoldingFragment.this.selectedTextColor);
                CaptialHoldingFragment.this.rmbButton.setTextColor(CaptialHoldingFragment.this.normalTextColor);
                CaptialHoldingFragment.this.dollarButton.setTextColor(CaptialHoldingFragment.this.normalTextColor);
                CaptialHoldingFragment.this.rmbIndicator.setBackgroundColor(Color.WHITE);
                CaptialHoldingFragment.this.dollarIndicator.setBackgroundColor(Color.WHITE);
                CaptialHoldingFragment.this.hkIndicator.setBackgroundResource(ResourceIds.Drawable2.text_bg_selected_title);
            }
        });
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 row, int rowPosition, String[] keys, String[] titles) {
        // Stores the row and its metadata in fields so the confirm listener, which runs later, can
        // read them.
        this.clickedRow2 = row;
        this.rowPosition = rowPosition;
        this.requestKeys = keys;
        this.detailNames = titles;
        String[] values = this.clickedRow2.values;
        StringBuffer sb = new StringBuffer();

        // Builds one "\nkey: value" line per row value; null values are shown as "-".
        for(int index = 0; index < values.length; ++index) {
            String v = values[index];
            if(v == null) {
                v = "-";
            }

            sb.append("\n").append(this.requestKeys[index]).append(": ").append(v);
        }

        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onListener() {
                CaptialHoldingFragment fragment = CaptialHoldingFragment.this;
                Bundle bundle = new Bundle();
                // Hands field 1036, field 1019 and a market flag from the clicked row to
                // GgtEntrust under screen id 16387 with type 1; sh_sz_type is 1 when field 1021
                // equals "21" and 0 otherwise.
                bundle.putInt("screenId", 16387);
                bundle.putInt("type", 1);
                bundle.putString("codes", fragment.getRowData(fragment.rowPosition).get("1036"));
                bundle.putString("saccount", fragment.getRowData(fragment.rowPosition).get("1019"));
                bundle.putInt("sh_sz_type", fragment.getRowData(fragment.rowPosition).get("1021").equals("21") ? 1 : 0);
                fragment.startScreen(GgtEntrust.class, bundle);
            }
        };
        // Only the positive button carries a listener; the cancel button just closes the dialog.
        this.showDialog("提示信息", sb.toString(), "卖出", "取消", listener, null);
    }

    @Override
    public final void loadInitialData() {
        this.requestHolding();
    }

    /**
     * Does nothing when not logged in, so no reply arrives and refreshWhenReady does not start the
     * table load. Uses function "12994" for holdingType 1 and "12666" otherwise, and keeps the
     * request in holdingRequest so the reply can be matched.
     */
    public final void requestHolding() {
        if(RequestBuilder.isLoggedIn()) {
            String functionNo = null;
            if(this.holdingType == 1) {
                functionNo = "12994";
            } else {
                functionNo = "12666";
            }

            TradeResult builder = RequestBuilder.create(functionNo);
            builder.put("1028", "" + this.currencyType);
            builder.put("2315", "3");
            RequestPacket[] packets = new RequestPacket[]{new RequestPacket(builder.build())};
            this.holdingRequest = new TradeRequest(packets);
            this.registRequestListener(this.holdingRequest);
            this.sendRequestWithProgress(this.holdingRequest, true);
        }
    }

    @Override
    public final TradeResult buildRequest(TradeResult builder) {
        // Adds summary-specific fields to the builder passed in: 1026 is 4 for holdingType 1 and 1
        // otherwise, plus 2315 set to "3".
        builder.put("1026", this.holdingType == 1 ? 4 : 1);
        builder.put("2315", "3");
        return builder;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        TradePackResponse tradeResponse = (TradePackResponse)response;
        RequestPacket packet = tradeResponse.response;
        // Replies to other requests, or packets that fail checkConnected, leave dataReady
        // unchanged, so they never start the table load.
        if(RequestPacket.checkConnected(packet, this.getActivity()) && request == this.holdingRequest) {
            TradeResult result = TradeResult.parse(packet.payload);
            if(!result.isSuccess()) {
                // On failure the server message from field 21009 is shown and every value cell is
                // reset to "--".
                String errorMessage = result.getString("21009");
                this.showMessage(errorMessage);
                for (TextView rightValue : this.rightValues) {
                    rightValue.setText("--");
                }

                this.dataReady = true;
                this.refreshWhenReady();
            } else {
                this.recordCount = result.getRowCount();
                if(this.recordCount > 0) {
                    // Show the row flagged with 1415 == "1", otherwise the first one
                    int selectedRow = 0;
                    // Example: for three rows whose 1415 values are null, "1" and "1", row 1 is
                    // shown; if no row has "1", row 0 is shown.
                    for(int row = 0; row < this.recordCount; ++row) {
                        String flag = result.getString(row, "1415");
                        if(flag != null && flag.equals("1")) {
                            selectedRow = row;
                            break;
                        }
                    }

                    int columns = this.columnKeys.length;

                    for(int column = 0; column < columns; ++column) {
                        String key = this.columnKeys[column];
                        // Each value is formatted by its key and written in black into the cell
                        // with the same index as its title.
                        String value = RequestBuilder.formatValue(key, result.getString(selectedRow, key));
                        this.rightValues[column].setTextColor(Color.BLACK);
                        this.rightValues[column].setText(value);
                    }
                } else {
                    // A successful reply with no rows counts as ready as well, so the table load
                    // still starts.
                    this.showMessage("没有资金显示");

                    for (TextView rightValue2 : this.rightValues) {
                        rightValue2.setText("--");
                    }
                }

                this.dataReady = true;
                this.refreshWhenReady();
            }
        }
    }

    /**
     * Acts only on the first ready reply: it sets refreshCount to 1, so later tab switches refresh
     * only the summary. The counter goes up even when logged out, so no later reply tries the
     * table load again.
     */
    private void refreshWhenReady() {
        if(this.refreshCount == 0 && this.dataReady) {
            if(RequestBuilder.isLoggedIn()) {
                this.requestData(true);
            }

            this.dataReady = false;
            ++this.refreshCount;
        }

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(ResourceIds.StringIds.capitalbletable_menu, menu);
    }

    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        // Prompts only when this fragment's activity is the one PushManager holds, so screens in
        // the background stay silent; code 9 is used for network exceptions and 1 for timeouts.
        if(this.getActivity() == PushManager.getInstance().activity) {
            promptError(9);
        }

    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if(this.getActivity() == PushManager.getInstance().activity) {
            promptError(1);
        }

    }
}
