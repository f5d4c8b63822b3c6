/*
 * Shows a six-column table of integer figures for one security, fetched from the server as a
 * binary packet of type 2313 that carries the code passed in the fragment arguments. onCreate
 * reads the code and name, onCreateView builds the table from a header string array, and
 * requestData runs on resume, from onSetup while visible, and from the table's pull-down and
 * load-more callbacks. handleResponse decodes the reply into rows and replaces the table contents.
 * When a header has been supplied through setHeader, each request starts its refresh indicator,
 * and a reply, network error or timeout stops it.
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
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class FundShareFragment extends BaseFragment implements DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private TableLayoutGroup table;
    private View contentView = null;
    protected String stockCode = null;
    protected String stockName = null;
    /**
     * Its length sizes each row's arrays, and each row writes indices 0 to 5, so the resource
     * array needs at least six entries or decoding throws and the table is left as it was.
     */
    private String[] headerColumns = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle, since getArguments returns null
        // otherwise; the "code" value is what every request sends.
        this.stockCode = bundle.getString("code");
        this.stockName = bundle.getString("name");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is kept so that setTheme can paint its background, which relies on this
        // having run first.
        this.contentView = inflater.inflate(R.layout.fundshare_layout, (ViewGroup) null);
        this.table = (TableLayoutGroup) this.contentView.findViewById(R.id.fundshare_table);
        this.headerColumns = getResources().getStringArray(R.array.fund_table_header_4);
        this.table.setContinuousLoading(false);
        this.table.setPullDownLoading(true);
        this.table.setHeaderColumn(this.headerColumns);
        // finishLoading runs right after the request is sent, not when the reply arrives, and the
        // reply later replaces the whole table, so load-more fetches the same full set that
        // refresh does, not a further page.
        this.table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onLoadMore(int position) {
                FundShareFragment.this.requestData();
                FundShareFragment.this.table.finishLoading();
            }

            @Override
            public final void onRefresh() {
                FundShareFragment.this.requestData();
                FundShareFragment.this.table.finishLoading();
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
        // The request carries only the code string, and handleResponse accepts only replies whose
        // header type is the same 2313.
        RequestPacket rp = new RequestPacket(2313);
        rp.writeString(this.stockCode);
        PacketRequest pk = new PacketRequest(rp);
        registRequestListener(pk);
        sendRequest(pk);
        // header stays null until setHeader is called; without it requests still go out, but no
        // indicator is shown.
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
                if (header.type == 2313) {
                    ByteReader reader = new ByteReader(header.data);
                    // Reply layout: an unsigned 16-bit row count (0 to 65535), then four 32-bit
                    // ints per row; a count of zero leaves an empty table after clearData.
                    int rows = reader.readUnsignedShort();
                    List<TableLayoutGroup.TableRow2> data = new ArrayList<>();
                    for (int r = 0; r < rows; r++) {
                        String[] columns = new String[this.headerColumns.length];
                        int[] columnstyle = new int[this.headerColumns.length];
                        TableLayoutGroup.TableRow2 tableRow = new TableLayoutGroup.TableRow2();
                        int jjfe = reader.readInt();
                        int sgfe = reader.readInt();
                        int fhgz = reader.readInt();
                        int fbqjhgz = reader.readInt();
                        // Two columns are derived. For example, sgfe 1000, fhgz 300 and fbqjhgz
                        // 100 give fbqgz 1000 + 300 - 100 = 1200 and fbhgz 300 - 100 = 200; int
                        // arithmetic wraps silently on overflow.
                        int fbqgz = sgfe + fhgz - fbqjhgz;
                        int fbhgz = fhgz - fbqjhgz;
                        columns[0] = String.valueOf(jjfe);
                        // Every cell gets the same style value, -1.
                        columnstyle[0] = -1;
                        columns[1] = String.valueOf(sgfe);
                        columnstyle[1] = -1;
                        columns[2] = String.valueOf(fhgz);
                        columnstyle[2] = -1;
                        columns[3] = String.valueOf(fbqjhgz);
                        columnstyle[3] = -1;
                        columns[4] = String.valueOf(fbqgz);
                        columnstyle[4] = -1;
                        columns[5] = String.valueOf(fbhgz);
                        columnstyle[5] = -1;
                        tableRow.values = columns;
                        tableRow.colors = columnstyle;
                        data.add(tableRow);
                    }
                    // Clearing first makes the reply replace the rows instead of adding to them,
                    // and this only happens once every row has decoded.
                    this.table.clearData();
                    this.table.refreshData(data, 0);
                    reader.close();
                }
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException for a response that is not a
            // PacketResponse, is only logged, and the table keeps its previous rows.
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early return for a null response, so the
            // indicator stops in every path.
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
        // On failure the indicator is stopped after the base handling, so it does not keep
        // spinning with no reply coming.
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
        // The table exists only after onCreateView; for themes other than WHITE and BLACK the
        // background stays as it was.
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
