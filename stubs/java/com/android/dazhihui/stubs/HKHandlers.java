/*
 * Reads the hkhold and hkallot lines of trade/more.txt once, at registration, into per-account
 * rows, and serves the 15xxx functions from them and from one order list that every session's
 * orders share. The synchronized handlers lock the same instance, and entrust numbers run H1, H2
 * and on from a counter that starts anew with each registration. A sell is checked against the
 * loaded quantity less the open sells of the code, but never lowers that quantity. In this class
 * an order leaves 未成交 only when 15004 marks it 已撤单.
 */
package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the broker's HK stock trading: 15002 takes a buy (1026 "0") or sell (1026 "1") of
 * HK code 1036 at price 1041 for quantity 1040 (a sell no more than the holding less its open sells)
 * and answers the entrust number 1042; 15004 cancels
 * the pending order 1042; 15014 lists the HK holdings; 15016 today's orders, 15018 new-share
 * allotment numbers, 15020 today's deals (no order fills here, so it lists none unless state says
 * so), 15022 all orders. Holdings, allotments and column dictionaries come from trade/more.txt;
 * orders live in the server's memory.
 */
public final class HKHandlers {
    /** {account, 1036, 1037, 1060, 1062} */
    private final List<String[]> holdings = new ArrayList<String[]>();
    /** {account, 1036, 1037, 1049, 1047, 1003} */
    private final List<String[]> allotments = new ArrayList<String[]>();
    /** {account, 1042, 1003, 1036, 1037, 1026, 1041, 1040, 1043 status, 1038 买入/卖出} */
    public final List<String[]> orders = new ArrayList<String[]>();
    private int nextNumber = 1;

    private HKHandlers() {
    }

    public static void register(TradeServer server) throws IOException {
        HKHandlers h = new HKHandlers();
        h.load(server);
        server.handlers.putIfAbsent("15002", h::entrust);
        server.handlers.putIfAbsent("15004", h::cancel);
        server.handlers.putIfAbsent("15014", h::holdings);
        server.handlers.putIfAbsent("15016", h::orders);
        server.handlers.putIfAbsent("15018", h::allotments);
        server.handlers.putIfAbsent("15020", h::orders);
        server.handlers.putIfAbsent("15022", h::orders);
    }

    private void load(TradeServer server) throws IOException {
        InputStream in = HKHandlers.class.getResourceAsStream("/trade/more.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("hkhold") || p[0].equals("hkallot")) {
                String[] row = new String[p.length - 1];
                System.arraycopy(p, 1, row, 0, row.length);
                (p[0].equals("hkhold") ? holdings : allotments).add(row);
            }
        }
        reader.close();
    }

    private String[] holding(String account, String code) {
        for (String[] h : holdings) {
            if (h[0].equals(account) && h[1].equals(code)) {
                return h;
            }
        }
        return null;
    }

    /** The quantity that open sell orders of the code already offer. */
    private BigDecimal selling(String account, String code) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String[] o : orders) {
            if (o[0].equals(account) && o[3].equals(code) && o[5].equals("1") && o[8].equals("未成交")) {
                sum = sum.add(new BigDecimal(o[7]));
            }
        }
        return sum;
    }

    private synchronized TradeResult entrust(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        String type = request.getString("1026");
        BigDecimal price;
        BigDecimal count;
        try {
            price = new BigDecimal(request.getString("1041"));
            count = new BigDecimal(request.getString("1040"));
        } catch (RuntimeException e) {
            return TradeServer.error(request, "委托价格或数量不正确");
        }
        if (price.signum() <= 0 || count.signum() <= 0) {
            return TradeServer.error(request, "委托价格和数量必须大于零");
        }
        String[] held = holding(session.account.id, code);
        if ("1".equals(type) && (held == null || new BigDecimal(held[3]).subtract(selling(session.account.id, code)).compareTo(count) < 0)) {
            return TradeServer.error(request, "可卖数量不足");
        }
        String number = "H" + nextNumber++;
        orders.add(new String[]{session.account.id, number, QueryMoreHandlers.today(), code, held == null ? code : held[2], type,
                price.toPlainString(), count.toPlainString(), "未成交", "0".equals(type) ? "买入" : "卖出"});
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", number).endRow(0).endRows(1);
    }

    private synchronized TradeResult cancel(TradeServer.Session session, TradeResult request) {
        for (String[] order : orders) {
            if (order[0].equals(session.account.id) && order[1].equals(request.getString("1042"))) {
                if (!order[8].equals("未成交")) {
                    return TradeServer.error(request, "该委托不能撤单");
                }
                order[8] = "已撤单";
                return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", order[1]).endRow(0).endRows(1);
            }
        }
        return TradeServer.error(request, "委托编号不存在");
    }

    private synchronized TradeResult holdings(TradeServer.Session session, TradeResult request) {
        List<String[]> own = new ArrayList<String[]>();
        for (String[] h : holdings) {
            if (h[0].equals(session.account.id)) {
                own.add(h);
            }
        }
        return TradeQueryHandlers.table(request, own, 1, "1036", "1037", "1060", "1062");
    }

    /** 15016 today's pending orders, 15020 today's filled ones, 15022 every order. */
    private synchronized TradeResult orders(TradeServer.Session session, TradeResult request) {
        String id = request.functionId;
        List<String[]> list = new ArrayList<String[]>();
        for (String[] o : orders) {
            boolean own = o[0].equals(session.account.id);
            boolean pick = id.equals("15022") || o[2].equals(QueryMoreHandlers.today())
                    && (id.equals("15016") ? o[8].equals("未成交") : o[8].equals("已成交"));
            if (own && pick) {
                list.add(o);
            }
        }
        return TradeQueryHandlers.table(request, list, 1, "1042", "1003", "1036", "1037", "1026", "1041", "1040", "1043", "1038");
    }

    private synchronized TradeResult allotments(TradeServer.Session session, TradeResult request) {
        List<String[]> own = new ArrayList<String[]>();
        for (String[] a : allotments) {
            if (a[0].equals(session.account.id)) {
                own.add(a);
            }
        }
        return TradeQueryHandlers.table(request, own, 1, "1036", "1037", "1049", "1047", "1003");
    }
}
