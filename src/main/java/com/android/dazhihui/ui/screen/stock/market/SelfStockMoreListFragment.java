/*
 * Shows the self-selected stocks as a five-column table of quotes, DDE figures or money flow,
 * chosen by listType. refresh builds one 2955 packet and sends it; the packet holds sub-type 0x6b,
 * a field id chosen by kind(), and every self-stock code. handleResponse accepts only the reply to
 * the latest request and parses one row per stock. Quote rows go to
 * SelfStockHomeFragment.readQuote and the other two kinds go to readFlow, which must read the
 * fields in exact wire order. This page replaces the parent's market list with a TableLayoutGroup.
 */
package com.android.dazhihui.ui.screen.stock.market;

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
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股页(资金流等页的第一页): 自选股的行情(listType 101, 字段33273), DDE(106, 字段34944)或资金流(107,
 * 字段38032), 以2955(0x6b)按自选股代码请求.
 */
public class SelfStockMoreListFragment extends MarketBaseFragment {
    /**
     * One header row per kind(): index 0 for quotes, 1 for DDE, 2 for money flow. Each has five
     * titles, matching the five cells readFlow fills.
     */
    private static final String[][] COLUMNS = { { "名称", "最新", "涨幅", "涨跌", "昨收" }, { "名称", "DDX", "DDY", "DDZ", "最新" },
            { "名称", "净流入", "流入", "流出", "最新" } };
    /**
     * Read only when the header or a request is built, so it must be set before onCreateView for
     * the header to match. 101, or any value other than 106 or 107, means quotes.
     */
    public int listType = 101;
    private TableLayoutGroup table;
    private PacketRequest request;

    @Override
    protected String getGroupName() {
        return "自选";
    }

    private int kind() {
        // Maps listType to a COLUMNS index: 106 gives 1, 107 gives 2, and anything else gives 0.
        return listType == 106 ? 1 : listType == 107 ? 2 : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        table = new TableLayoutGroup(getActivity());
        table.setHeaderColumn(COLUMNS[kind()]);
        refresh();
        return table;
    }

    @Override
    public void refresh() {
        SelfSelectedStockManager manager = SelfSelectedStockManager.getInstance();
        // No request is sent before the table exists or while the self-stock list is empty; in
        // that case the table keeps whatever rows it already shows.
        if (table == null || manager.getSelfStockVectorSize() == 0) {
            return;
        }
        RequestPacket packet = new RequestPacket(2955);
        packet.writeShort(0x6b);
        // The field id follows kind(); for example, listType 107 gives kind 2 and field 38032.
        // handleResponse reads this field back to choose the parser.
        packet.writeShort(kind() == 1 ? 34944 : kind() == 2 ? 38032 : 33273);
        // Passes codes from index 0 through size minus 1, which is the whole self-stock list.
        packet.writeStringVector(manager.getSelfStockCodeVector(0, manager.getSelfStockVectorSize() - 1));
        request = new PacketRequest(packet, PacketRequest.PacketMode.SINGLE);
        registRequestListener(request);
        sendRequest(request);
    }

    @Override
    public void onSetup() {
        // Each setup re-sends the request instead of running the parent's list refresh.
        refresh();
    }

    @Override
    public void handleResponse(Request req, Response response) {
        // request is replaced on every refresh, so replies to older requests are dropped here.
        if (req != request || !(response instanceof PacketResponse) || ((PacketResponse) response).header == null) {
            return;
        }
        ByteReader reader = new ByteReader(((PacketResponse) response).header.data);
        // The reply header is a short that is skipped, the field id, another skipped short, and
        // then the row count.
        reader.readUnsignedShort();
        int field = reader.readUnsignedShort();
        reader.readUnsignedShort();
        int count = reader.readUnsignedShort();
        List<TableLayoutGroup.TableRow2> rows = new ArrayList<TableLayoutGroup.TableRow2>();
        for (int i = 0; i < count; i++) {
            TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
            row.code = reader.readString();
            // The quote field goes to the shared quote parser; 34944 and 38032 both go to
            // readFlow.
            if (field == 33273) {
                com.android.dazhihui.ui.screen.stock.SelfStockHomeFragment.readQuote(reader, field, row);
            } else {
                readFlow(reader, field, row);
            }
            rows.add(row);
        }
        table.refreshData(rows, 0);
    }

    /** 34944: 名称, 小数位, 类型, 昨收, 开盘, 最新, 三个int, 状态, DDX, DDY, DDZ, 5日, 10日, 两个byte; 38032: 名称至最新, 两个int, 成交额, 涨速, 状态, 4个int, 8个流量int; 都以标记byte结尾 */
    private static void readFlow(ByteReader reader, int field, TableLayoutGroup.TableRow2 row) {
        // Five cells per row: the name, three figures that depend on the kind, and the latest
        // price.
        row.values = new String[5];
        row.name = reader.readString();
        row.values[0] = row.name;
        int decimals = reader.readSignedByte();
        row.type = reader.readSignedByte();
        // Yesterday's close, kept only to colour the latest-price cell.
        int close = reader.readInt();
        reader.readInt();
        // The latest price arrives as a scaled int and is formatted with decimals at the end.
        int now = reader.readInt();
        reader.readInt();
        reader.readInt();
        reader.readInt();
        if (field == 34944) {
            reader.readSignedByte();
            // DDX and DDY arrive as shorts and DDZ as an int; all three are formatted by
            // formatDecimal with 3.
            row.values[1] = NumberFormatter.formatDecimal(reader.readShort(), 3);
            row.values[2] = NumberFormatter.formatDecimal(reader.readShort(), 3);
            row.values[3] = NumberFormatter.formatDecimal(reader.readSignedInt(), 3);
            reader.readSignedInt();
            reader.readSignedInt();
            reader.readSignedByte();
            reader.readSignedByte();
        } else {
            reader.readUnsignedShort();
            reader.readSignedByte();
            for (int k = 0; k < 4; k++) {
                reader.readInt();
            }
            // Inflow and outflow are the first two of the eight flow ints, and the net cell is
            // their difference. For example, if toLong yields 500 and 700, the net cell formats
            // -200.
            long in = NumberFormatter.toLong(reader.readInt());
            long out = NumberFormatter.toLong(reader.readInt());
            for (int k = 0; k < 6; k++) {
                reader.readInt();
            }
            row.values[1] = NumberFormatter.formatVolume(in - out);
            row.values[2] = NumberFormatter.formatVolume(in);
            row.values[3] = NumberFormatter.formatVolume(out);
        }
        row.values[4] = NumberFormatter.formatDecimal(now, decimals);
        // Only the latest-price cell gets a colour, from comparing it with the close; the other
        // entries stay 0.
        row.colors = new int[] { 0, 0, 0, 0, NumberFormatter.compareColor(now, close) };
        // The trailing marker byte's lowest bit sets marked.
        row.marked = (reader.readSignedByte() & 1) == 1;
    }
}
