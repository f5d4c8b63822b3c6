/*
 * Shows a seven-column table of integer holdings for one security, fetched from the server as a
 * binary packet of type 2314 that carries the code passed in the fragment arguments. onCreate
 * reads the code and name, onCreateView builds the table on the same layout and table id as the
 * share table but with its own header array, and requestData runs on resume, from onSetup while
 * visible, and from the table's pull-down and load-more callbacks. handleResponse decodes five
 * ints per row, adds two ratio columns and replaces the table contents. When a header has been
 * set, each request starts its refresh indicator, and a reply, network error or timeout stops it.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class FundStructFragment extends BaseFragment implements DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private TableLayoutGroup table;
    private View contentView = null;
    protected String stockCode = null;
    protected String stockName = null;
    /**
     * Each row writes indices 0 to 6, so this resource array needs at least seven entries, or
     * decoding throws and the table keeps its old rows.
     */
    private String[] headerColumns = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment needs an arguments Bundle, since getArguments returns null otherwise;
        // "code" is sent with every request.
        this.stockCode = bundle.getString("code");
        this.stockName = bundle.getString("name");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setTheme paints this view's background, so it relies on this having run first.
        this.contentView = inflater.inflate(R.layout.fundshare_layout, (ViewGroup) null);
        this.table = (TableLayoutGroup) this.contentView.findViewById(R.id.fundshare_table);
        this.headerColumns = getResources().getStringArray(R.array.fund_table_header_5);
        this.table.setContinuousLoading(false);
        this.table.setPullDownLoading(true);
        this.table.setHeaderColumn(this.headerColumns);
        // finishLoading is called as soon as the request is sent, and the reply later replaces the
        // whole table, so load-more and refresh both refetch the full set.
        this.table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onLoadMore(int position) {
                FundStructFragment.this.requestData();
                FundStructFragment.this.table.finishLoading();
            }

            @Override
            public final void onRefresh() {
                FundStructFragment.this.requestData();
                FundStructFragment.this.table.finishLoading();
            }
        });
        return this.contentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        // Only replies whose header type is this same 2314 are decoded in handleResponse.
        RequestPacket rp = new RequestPacket(2314);
        rp.writeString(this.stockCode);
        PacketRequest pk = new PacketRequest(rp);
        registRequestListener(pk);
        sendRequest(pk);
        // Without a header set through setHeader, requests still go out but no indicator is shown.
        if (this.header != null) {
            this.header.setMoreRefresh(true);
            this.header.startRefresh();
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        try {
            PacketResponse pk = (PacketResponse) response;
            if (pk == null) {
                return;
            }
            PacketResponse.PacketHeader header = pk.header;
            if (header != null) {
                if (header.type == 2314) {
                    ByteReader reader = new ByteReader(header.data);
                    // Reply layout: an unsigned 16-bit row count, then five 32-bit ints per row in
                    // column order; a count of zero gives an empty table.
                    int rows = reader.readUnsignedShort();
                    List<TableLayoutGroup.TableRow2> data = new ArrayList<>();
                    for (int r = 0; r < rows; r++) {
                        String[] columns = new String[this.headerColumns.length];
                        int[] columnstyle = new int[this.headerColumns.length];
                        TableLayoutGroup.TableRow2 tableRow = new TableLayoutGroup.TableRow2();
                        int jjfe = reader.readInt();
                        int gyrcg = reader.readInt();
                        int frrcg = reader.readInt();
                        int jg = reader.readInt();
                        int sz = reader.readInt();
                        columns[0] = String.valueOf(jjfe);
                        // Every cell, ratio cells included, gets the same style value, -1.
                        columnstyle[0] = -1;
                        columns[1] = String.valueOf(gyrcg);
                        columnstyle[1] = -1;
                        columns[2] = String.valueOf(frrcg);
                        columnstyle[2] = -1;
                        columns[3] = String.valueOf(jg);
                        columnstyle[3] = -1;
                        // Columns 4 and 6 set jg and sz each against their sum. For example, jg
                        // 300 and sz 700 give 300 of 1000 and 700 of 1000. The sum is int
                        // addition, so it is zero when both are zero and can wrap on large values.
                        columns[4] = NumberFormatter.formatRatio(jg, jg + sz);
                        columnstyle[4] = -1;
                        columns[5] = String.valueOf(sz);
                        columnstyle[5] = -1;
                        columns[6] = NumberFormatter.formatRatio(sz, jg + sz);
                        columnstyle[6] = -1;
                        tableRow.values = columns;
                        tableRow.colors = columnstyle;
                        data.add(tableRow);
                    }
                    // Clearing only after the loop finishes means a reply that fails partway
                    // leaves the previous rows in place, while a complete reply replaces them.
                    this.table.clearData();
                    this.table.refreshData(data, 0);
                    reader.close();
                }
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException for a response that is not a
            // PacketResponse, is only logged.
            e.printStackTrace();
        } finally {
            // This runs on every path, including the early return for a null response, so the
            // indicator always stops once a reply arrives.
            if (this.header != null) {
                this.header.stopRefresh();
            }
        }
    }

    @Override
    public final void onSetup() {
        // A hidden fragment sends nothing from here.
        if (isVisible()) {
            requestData();
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        // Failures stop the indicator after the base handling, since no reply will come to stop
        // it.
        super.netException(request, exception);
        if (this.header != null) {
            this.header.stopRefresh();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (this.header != null) {
            this.header.stopRefresh();
        }
    }

    /**
     * Left empty, so the header gets no settings from this fragment.
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig configsetup) {
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public final void setTheme(ScreenState s) {
        super.setTheme(s);
        // The table is null before onCreateView; themes other than WHITE and BLACK leave the
        // background unchanged.
        if (this.table != null) {
            this.table.applyTheme(s);
        }
        switch (s) {
            case WHITE:
                this.contentView.setBackgroundColor(-789513);
                return;
            case BLACK:
                this.contentView.setBackgroundColor(-15657703);
                return;
            default:
                return;
        }
    }
}
