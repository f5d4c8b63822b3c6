/*
 * Loads the entries the logged-in user can subscribe to, shows them as a checkable list, and sends
 * the checked ones as one batch subscription. Loading is a chain of two requests. tryLoadData's
 * query fills entrusts from its rows, then queryBondCodes sends every account type and code in one
 * request, and that reply supplies the adapter's quantities. doEntrust collects the checked
 * entries behind a confirm dialog, and sendEntrust sends them and keeps them in pendingEntrusts.
 * handleResponse matches each reply to its request by identity and reports per-row results, after
 * which reset starts the chain again.
 */
package com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.model.StockBatchEntrust;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class ConBondEntrustOneKey extends TradeTabViewBaseFragment {
    /**
     * Set by the owner. It is told through onEntrustsLoaded when a query returns rows and the flag
     * check in handleResponse passes.
     */
    public EntrustCallback callback;
    /**
     * Holds the last batch request sent. handleResponse compares replies to it by identity, so
     * only the reply to the newest batch reaches the result branch.
     */
    TradeRequest entrustRequest;
    private View rootView = null;
    private LinearLayout contentLayout = null;
    private LinearLayout emptyLayout = null;
    private ListView listView = null;
    CheckBox checkAll = null;
    private Button confirmButton = null;
    /**
     * Holds the rows of the latest query in reply order. It is cleared on reset and on each
     * successful query, and the list adapter is constructed from this list.
     */
    ArrayList<StockBatchEntrust> entrusts = new ArrayList<>();
    StockBatchEntrustAdapter adapter = null;
    /**
     * Holds the entries of the last sent batch. Reply row n is reported under the name and code of
     * entry n.
     */
    List<StockBatchEntrust> pendingEntrusts = null;
    /**
     * Replaced on every tryLoadData, so a reply to an earlier query no longer matches it and is
     * ignored.
     */
    private TradeRequest queryRequest;
    private TradeRequest codeRequest = null;

    // Sends one batch subscription request for all given entries.
    private void sendEntrust(List<StockBatchEntrust> list) {
        // The function id depends on tradeType, and tryLoadData uses the same choice of 1 versus
        // any other value for its query.
        TradeResult request = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "18402" : "18400");
        // Writes one row per entry, each opened and closed by its index between startRows and
        // endRows.
        request.startRows(list.size());
        for (int i = 0; i < list.size(); i++) {
            String accountType = list.get(i).getAccountType();
            request.beginRow(i);
            // Field 1021 carries the account type that the query's field 1021 supplied, and 1019
            // carries the holder account for that type. The quantity sent is the entry's num,
            // which starts as the query's available count.
            request.put("1021", accountType).put("1019", RequestBuilder.getHolderAccount(accountType)).put("1036", list.get(i).getCode())
                    .put("1041", list.get(i).getPrice())
                    .put("1040", list.get(i).getNum()).put("2315", "4");
            request.endRow(i);
        }
        request.endRows(list.size());
        // Stored before sending so that reply rows can be named. The entries are the same objects
        // held in entrusts, because doEntrust copies references only.
        this.pendingEntrusts = list;
        RequestPacket[] packets = {new RequestPacket(request.build())};
        this.entrustRequest = new TradeRequest(packets);
        registRequestListener(this.entrustRequest);
        sendRequestWithProgress(this.entrustRequest, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.trade_con_entrust_onekey, null);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.llContent);
        this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_none);
        this.listView = (ListView) this.rootView.findViewById(R.id.listview);
        this.checkAll = (CheckBox) this.rootView.findViewById(R.id.cb_checkAll);
        this.confirmButton = (Button) this.rootView.findViewById(R.id.btn_confirm);
        // Check-all writes the box's new state into every entry the adapter holds and redraws.
        // Until the codes reply creates the adapter, a click changes no entry.
        this.checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ConBondEntrustOneKey.this.adapter != null) {
                    if (ConBondEntrustOneKey.this.checkAll.isChecked()) {
                        StockBatchEntrustAdapter checkedAdapter = ConBondEntrustOneKey.this.adapter;
                        for (StockBatchEntrust entrust : checkedAdapter.entrusts) {
                            entrust.setIschecked(true);
                        }
                        checkedAdapter.notifyDataSetChanged();
                    } else {
                        StockBatchEntrustAdapter checkedAdapter = ConBondEntrustOneKey.this.adapter;
                        for (StockBatchEntrust entrust : checkedAdapter.entrusts) {
                            entrust.setIschecked(false);
                        }
                        checkedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConBondEntrustOneKey.this.doEntrust();
            }
        });
        // The first query starts here, before markViewReady, even though rootView is already set.
        tryLoadData();
        super.markViewReady();
        return this.rootView;
    }

    @Override
    public final void loadData() {
        // loadData and resumeAutoRequest reload only once onCreateView has set rootView. Before
        // that, onCreateView's own tryLoadData does the first load.
        if (this.rootView != null) {
            reset();
        }
    }

    @Override
    public final void resumeAutoRequest() {
        super.resumeAutoRequest();
        if (this.rootView != null) {
            reset();
        }
    }

    /**
     * Clears the list and redraws at once so old rows disappear while the new query runs. The
     * adapter is kept and is refreshed later by the codes reply.
     */
    public final void reset() {
        this.entrusts.clear();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        tryLoadData();
    }

    private void tryLoadData() {
        // Sends nothing when not logged in, so after reset the list stays empty.
        if (RequestBuilder.isLoggedIn()) {
            TradeResult requestBuilder = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12938" : "12924");
            // The filter fields are sent empty, and field 2315 carries 4 here, as in each row
            // sendEntrust writes.
            TradeResult request = requestBuilder.put("1036", "").put("1022", "").put("1023", "").put("1206", "").put("1277", "").put("2315", "4").put("1972", "").put("1026", "2");
            RequestPacket requestPacket = new RequestPacket(request.build());
            RequestPacket[] packets = {requestPacket};
            this.queryRequest = new TradeRequest(packets);
            registRequestListener(this.queryRequest);
            sendRequestWithProgress(this.queryRequest, true);
        }
    }

    /**
     * Joins the account types and codes of all entries into two comma-separated lists in entry
     * order. For example, entries (A, 123) and (B, 456) give "A,B" and "123,456". It is only
     * reached from a query reply that had rows.
     */
    private void queryBondCodes() {
        if (RequestBuilder.isLoggedIn()) {
            String no = "";
            String code = "";
            for (int i = 0; i < this.entrusts.size(); i++) {
                if (i == 0) {
                    no = this.entrusts.get(i).getAccountType();
                    code = this.entrusts.get(i).getCode();
                } else {
                    no = no + "," + this.entrusts.get(i).getAccountType();
                    code = code + "," + this.entrusts.get(i).getCode();
                }
            }
            TradeResult request = RequestBuilder.create("22028").put("1021", no).put("1036", code).put("1026", "1");
            RequestPacket requestPacket = new RequestPacket(request.build());
            RequestPacket[] packets = {requestPacket};
            this.codeRequest = new TradeRequest(packets);
            registRequestListener(this.codeRequest);
            // The reply is handled in the codeRequest branch of handleResponse, which builds or
            // refreshes the adapter.
            sendRequestWithProgress(this.codeRequest, false);
        }
    }

    /**
     * Implemented by the owner to learn that a query returned entries.
     */
    public interface EntrustCallback {
        void onEntrustsLoaded();
    }

    @Override
    public void handleResponse(Request request, final Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            // Every reply is read as a TradePackResponse payload before the branches compare the
            // request.
            TradeResult result = TradeResult.parse(((TradePackResponse) response).response.payload);
            int i = 0;
            // Replies are dispatched by request identity. A reply to a request that a later send
            // has replaced matches no field and is dropped.
            if (request == this.queryRequest) {
                if (result.isSuccess()) {
                    int count = result.getRowCount();
                    // Cleared on every successful reply so that rows never pile up across queries.
                    this.entrusts.clear();
                    if (count == 0) {
                        showEmptyView();
                    } else {
                        // The callback fires only when rows exist and the bond tab's
                        // badge of this login was not seen yet.
                        if (callback != null && RequestBuilder.getFlagValue("" + RequestBuilder.timestamp, TradeConstants.badgeFunctionId) == 1) {
                            callback.onEntrustsLoaded();
                        }
                        this.contentLayout.setVisibility(View.VISIBLE);
                        this.emptyLayout.setVisibility(View.GONE);
                        // Each row becomes an entry, with nulls turned into empty strings. The
                        // quantity starts at the available count and every entry starts checked,
                        // which matches the check-all box being set after the codes reply.
                        while (i < count) {
                            StockBatchEntrust stockBatchEntrust = new StockBatchEntrust();
                            stockBatchEntrust.setName(StringUtils.nullToEmpty(result.getString(i, "1037")));
                            stockBatchEntrust.setCode(StringUtils.nullToEmpty(result.getString(i, "1036")));
                            stockBatchEntrust.setPrice(StringUtils.nullToEmpty(result.getString(i, "1116")));
                            stockBatchEntrust.setAccountType(StringUtils.nullToEmpty(result.getString(i, "1021")));
                            stockBatchEntrust.setAvanum(StringUtils.nullToEmpty(result.getString(i, "2323")));
                            stockBatchEntrust.setUpperLimit(StringUtils.nullToEmpty(result.getString(i, "2420")));
                            stockBatchEntrust.setLowerLimit(StringUtils.nullToEmpty(result.getString(i, "2418")));
                            stockBatchEntrust.setNum(stockBatchEntrust.getAvanum());
                            stockBatchEntrust.setIschecked(true);
                            this.entrusts.add(stockBatchEntrust);
                            i++;
                        }
                        // Chained here so that the codes request only carries entries that already
                        // exist.
                        queryBondCodes();
                    }
                } else {
                    // On failure the message in field 21009 is shown and the list is replaced by
                    // the empty view.
                    showToast(result.getString("21009"));
                    showEmptyView();
                }
            } else if (request == this.codeRequest) {
                // Splits field 6203 of row 0 by commas. A missing value becomes "" and splits to
                // one empty element. queryBondCodes sent its entries in entrusts order.
                final String[] split = StringUtils.nullToEmpty(result.getString(0, "6203")).split(",");
                if (this.adapter == null) {
                    // Created once over the entrusts list. Later replies only swap the quantities
                    // and refresh.
                    StockBatchEntrustAdapter stockBatchEntrustAdapter = new StockBatchEntrustAdapter(this.entrusts, getActivity());
                    this.adapter = stockBatchEntrustAdapter;
                    // The adapter reports whether all rows are checked, which keeps the check-all
                    // box in step with single-row changes.
                    this.adapter.allCheckedListener = new StockBatchEntrustAdapter.AllCheckedListener() {
                        @Override
                        public final void onAllChecked(boolean isAllChecked) {
                            ConBondEntrustOneKey.this.checkAll.setChecked(isAllChecked);
                        }
                    };
                    stockBatchEntrustAdapter.quantities = split;
                    this.listView.setAdapter(this.adapter);
                } else {
                    this.adapter.quantities = split;
                    this.adapter.notifyDataSetChanged();
                }
                // Every entry was loaded checked, so the box starts checked.
                this.checkAll.setChecked(true);
            } else if (request == this.entrustRequest) {
                String content = "";
                if (result.isSuccess()) {
                    int resultCount = result.getRowCount();
                    // A successful reply with no rows shows no dialog and does not reload.
                    if (resultCount != 0) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder("");
                        // Reply row n is paired with pendingEntrusts entry n. Status 0 adds a
                        // failure line with the reason from field 6147, and status 1 adds a
                        // success line that shows field 6147 as the entrust number. Any other
                        // status adds nothing.
                        for (int row = 0; row < resultCount; row++) {
                            String code = this.pendingEntrusts.get(row).getCode();
                            String name = this.pendingEntrusts.get(row).getName();
                            String status = result.getString(row, "6146");
                            String errortips = result.getString(row, "6147");
                            if (status.equals("0")) {
                                String singleContent = name + "(" + code + ") 申购失败\n原因：" + errortips + "\n";
                                ssb.append(singleContent);
                                // content mirrors the text already appended, so its length gives
                                // the span start.
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), content.length(), content.length() + singleContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                content = content + singleContent;
                            } else if (status.equals("1")) {
                                String successContent = name + "(" + code + ") 申购成功\n委托编号：" + errortips + "\n";
                                ssb.append(successContent);
                                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4691ee")), content.length(), content.length() + successContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                content = content + successContent;
                            }
                        }
                        // All rows appear together in one dialog, and reset then clears the list
                        // and queries again.
                        showResultDialog(ssb);
                        reset();
                    }
                } else {
                    // A failed batch shows the 21009 message as one red span over the whole text,
                    // and the list is not reloaded.
                    String error = result.getString("21009");
                    String errorContent = "" + error;
                    int index = errorContent.indexOf(error);
                    SpannableStringBuilder errorSsb = new SpannableStringBuilder(errorContent);
                    errorSsb.setSpan(new ForegroundColorSpan(Color.RED), index, error.length() + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    showResultDialog(errorSsb);
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, and its only button has no listener.
     */
    private void showResultDialog(SpannableStringBuilder content) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle("申购结果");
        dialog.message = content;
        dialog.setCancelable(false);
        dialog.setPositiveButton("好的", (ConfirmDialog.ConfirmListener) null);
        dialog.show(getActivity());
    }

    /** Whether a quantity field of the list is being edited. */
    public final boolean isKeyboardShowing() {
        return this.listView != null && this.listView.findFocus() instanceof EditText;
    }

    /** Ends the editing of a quantity field and hides its keyboard. */
    public final void clearInput() {
        // Does nothing when there is no list or nothing in it has focus.
        View focus = this.listView == null ? null : this.listView.findFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    private void showEmptyView() {
        this.contentLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    // Collects the checked entries and asks the user to confirm the subscription.
    private void doEntrust() {
        // Takes entries in list order and adds one "name    code    num" line per checked entry to
        // the message.
        final List<StockBatchEntrust> checkedList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.entrusts.size(); i++) {
            if (this.entrusts.get(i).ischecked()) {
                checkedList.add(this.entrusts.get(i));
                builder.append(this.entrusts.get(i).getName()).append("    ").append(this.entrusts.get(i).getCode()).append("    ")
                        .append(this.entrusts.get(i).getNum()).append("\n");
            }
        }
        // With nothing checked, a toast asks the user to tick items and no dialog opens.
        if (checkedList.size() == 0) {
            showToast("请勾选申购项！");
        } else {
            // When the app flag equals 8659, an extra tip string goes between the entry lines and
            // the question.
            if (AppConfig.getAppFlag() == 8659) {
                builder.append("\n").append(getString(R.string.trade_newstock_special_tip)).append("\n");
            }
            String message = builder.append("\n是否确认申购?").toString();
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle("一键购信息确认");
            dialog.message = message;
            // The listener captures checkedList as built now, so check changes made while the
            // dialog is open do not alter what is sent.
            dialog.setPositiveButton("申购", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    ConBondEntrustOneKey.this.sendEntrust(checkedList);
                }
            });
            // Cancel runs an empty listener, so no request is sent.
            dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                }
            });
            dialog.setCancelable(false);
            dialog.show(getActivity());
        }
    }
}
