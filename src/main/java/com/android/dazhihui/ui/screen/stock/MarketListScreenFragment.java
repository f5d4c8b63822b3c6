/*
 * At view creation, chooses between the base market-group view and a quote table of its own. On
 * the table path, requestList sends one page request and keeps it in request. handleResponse
 * accepts only the answer to that latest request and hands its rows to the table at the start
 * index stored as the tag. Column taps and refreshes restart from index 0. sortColumn and
 * descending are shared between the click handler and the request builder, so a re-sort must
 * update both before requesting.
 */
package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.model.stock.MarketManager;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.market.MarketBaseFragment;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.PageNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The list of one market (argument "market_vo"): a menu market lists the markets under its name; a
 * market with an id of its own lists its stocks (or sectors) from the quote server: 2955 with the
 * market id as mode, field 33273, [sort column u8][descending u8][start u16][count u16], answered
 * like the watchlist table ([mode][field][total u16][count u16] and the rows). A tap on a column
 * head sorts by it, a second tap turns the order. A market passed with id -100 is looked up by name.
 */
public class MarketListScreenFragment extends MarketBaseFragment {
    private static final int FIELD = 33273;
    /**
     * Number of rows asked for per request; the table asks for more from its next start index.
     */
    private static final int PAGE = 50;
    private TableLayoutGroup table;
    private PacketRequest request;
    private int sortColumn;
    private boolean descending = true;
    /**
     * Stays -100 when no MarketVo was passed; any negative value sends the fragment to the base
     * view.
     */
    private int marketId = -100;

    public static MarketListScreenFragment newInstance(Bundle bundle) {
        MarketListScreenFragment fragment = new MarketListScreenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public MarketVo getMarketVo() {
        Bundle args = getArguments();
        return args == null ? null : (MarketVo) args.getParcelable("market_vo");
    }

    @Override
    protected String getGroupName() {
        MarketVo vo = getMarketVo();
        return vo == null ? "沪深" : vo.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MarketVo vo = getMarketVo();
        MarketVo known = vo == null ? null : MarketManager.get().getMarketVoByName(vo.getName());
        // A non-negative id of the market's own wins. Otherwise the id registered under the same
        // name is used, and the negative id stays when no market has that name. Example: a
        // MarketVo with id -100 whose name belongs to a known market with id 5 gives 5.
        marketId = vo == null ? -100 : vo.getId() >= 0 || known == null ? vo.getId() : known.getId();
        // With a negative marketId the right side is never evaluated, which also covers a null
        // MarketVo. A market with child markets uses the base view even with a valid id, and table
        // then stays null.
        if (marketId < 0 || !MarketManager.get().getChildList(vo.getName()).isEmpty()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        table = new TableLayoutGroup(getActivity());
        table.setHeaderColumn(SelfStockHomeFragment.COLUMNS);
        table.setContinuousLoading(true);
        // The name column cannot be clicked, so sorting uses only the four quote columns.
        table.setColumnClickable(new boolean[] {false, true, true, true, true});
        table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
                Vector<StockVo> stocks = new Vector<StockVo>();
                for (TableLayoutGroup.TableRow2 r : table.getDataModel()) {
                    // The whole loaded table is passed to the stock page together with the tapped
                    // position.
                    stocks.add(new StockVo(r.name, r.code, 0, false));
                }
                PageNavigator.openStock(getActivity(), stocks, position, null);
            }

            @Override
            public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }

            @Override
            public void onColumnClick(int column) {
                // A new column starts descending and the same column toggles. Example: with column
                // 1 descending, tapping 2 gives 2 descending, and tapping 2 again gives ascending.
                descending = column != sortColumn || !descending;
                sortColumn = column;
                table.setSortColumn(column, descending);
                requestList(0);
            }
        });
        table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public void onLoadMore(int start) {
                requestList(start);
            }

            @Override
            public void onRefresh() {
                requestList(0);
            }
        });
        requestList(0);
        return table;
    }

    @Override
    public void setTheme(ScreenState theme) {
        super.setTheme(theme);
        // table is null when the base view was chosen, so theming must not assume it.
        if (table != null) {
            table.applyTheme(theme);
        }
    }

    private void requestList(int start) {
        RequestPacket packet = new RequestPacket(2955);
        packet.writeShort(marketId);
        packet.writeShort(FIELD);
        packet.writeByte(sortColumn);
        packet.writeByte(descending ? 1 : 0);
        packet.writeShort(start);
        packet.writeShort(PAGE);
        // A new request object each time makes handleResponse drop answers to any earlier request,
        // such as a late page in the old sort order.
        request = new PacketRequest();
        request.setMode(PacketRequest.PacketMode.SINGLE);
        // The start index travels as the tag so the response knows where its rows belong.
        request.setTag(Integer.valueOf(start));
        request.setPacketList(java.util.Collections.singletonList(packet));
        registRequestListener(request);
        sendRequest(request);
    }

    @Override
    public void handleResponse(Request req, Response response) {
        if (req != request || !(response instanceof PacketResponse)) {
            return;
        }
        PacketResponse.PacketHeader header = ((PacketResponse) response).header;
        if (header == null || header.type != 2955) {
            return;
        }
        ByteReader reader = new ByteReader(header.data);
        // The first short must echo the requested market, otherwise the packet is ignored.
        if (reader.readUnsignedShort() != marketId) {
            return;
        }
        int field = reader.readUnsignedShort();
        int total = reader.readUnsignedShort();
        int count = reader.readUnsignedShort();
        List<TableLayoutGroup.TableRow2> rows = new ArrayList<TableLayoutGroup.TableRow2>();
        for (int i = 0; i < count; i++) {
            TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
            row.code = reader.readString();
            // readQuote must consume exactly one row's bytes after the code, so that the next code
            // is read from the right offset.
            SelfStockHomeFragment.readQuote(reader, field, row);
            rows.add(row);
        }
        int start = ((Integer) req.getTag()).intValue();
        table.refreshData(rows, start);
        // More can be loaded while the rows end before total. Start 0 with 50 of 120 rows leaves
        // more; start 100 with 20 rows ends at 120 and stops loading.
        table.setLoadingDown(start + count < total);
    }
}
