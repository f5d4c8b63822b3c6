package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's stock order functions that the entrust, holdings and cancel screens
 * send: holdings 11146, the buyable quantity 11110, the trading unit 22028, limit orders 11116,
 * market orders 12014, the warrant exercise 12020, and the cancel 11114 of such an order. Holdings
 * come from trade/holdings.txt on the class path; cash, products and the order book are those of
 * {@link TradeQueryHandlers}, so stock orders show in its order queries and cancel list. A buy
 * takes its amount out of the cash and a sell or an exercise locks its shares until the order is
 * cancelled; orders are not filled.
 */
public final class TradeOrderHandlers {
    /** One position: {holder 1019, code 1036, quantity 1060, available 1061, cost 1062}. */
    private final Map<String, List<String[]>> holdings = new HashMap<String, List<String[]>>();
    private final TradeQueryHandlers query;

    private TradeOrderHandlers(TradeQueryHandlers query) {
        this.query = query;
    }

    public static void register(TradeServer server, TradeQueryHandlers query) throws IOException {
        TradeOrderHandlers h = new TradeOrderHandlers(query);
        h.load();
        query.stocks = h;
        server.handlers.putIfAbsent("11146", h::holdings);
        server.handlers.putIfAbsent("11110", h::buyable);
        server.handlers.putIfAbsent("22028", h::unit);
        server.handlers.putIfAbsent("11116", h::order);
        server.handlers.putIfAbsent("12014", h::order);
        server.handlers.putIfAbsent("12020", h::order);
        TradeServer.Handler cancel = server.handlers.get("11114");
        server.handlers.put("11114", (session, request) -> h.cancel(cancel, session, request));
    }

    private void load() throws IOException {
        InputStream in = TradeOrderHandlers.class.getResourceAsStream("/trade/holdings.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("hold")) {
                positionsOf(p[1]).add(new String[]{p[2], p[3], p[4], p[4], p[5]});
            }
        }
        reader.close();
    }

    private List<String[]> positionsOf(String account) {
        return holdings.computeIfAbsent(account, k -> new ArrayList<String[]>());
    }

    /** {market value, floating profit} of the account's positions at the last prices. */
    BigDecimal[] value(String account) {
        BigDecimal value = BigDecimal.ZERO.setScale(2);
        BigDecimal profit = BigDecimal.ZERO.setScale(2);
        for (String[] position : positionsOf(account)) {
            BigDecimal quantity = new BigDecimal(position[2]);
            BigDecimal price = new BigDecimal(query.products.get(position[1])[2]);
            value = value.add(price.multiply(quantity).setScale(2, RoundingMode.HALF_UP));
            profit = profit.add(price.subtract(new BigDecimal(position[4])).multiply(quantity).setScale(2, RoundingMode.HALF_UP));
        }
        return new BigDecimal[]{value, profit};
    }

    /** The row of a position {holder, code, quantity, available, cost} valued at the product's last price. */
    static Map<String, String> row(String[] position, String[] product) {
        BigDecimal quantity = new BigDecimal(position[2]);
        BigDecimal price = new BigDecimal(product[2]);
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("1019", position[0]);
        row.put("1036", position[1]);
        row.put("1037", product[0]);
        row.put("1021", product[1]);
        row.put("1060", position[2]);
        row.put("1061", position[3]);
        row.put("1062", position[4]);
        row.put("1181", product[2]);
        row.put("1065", TradeQueryHandlers.money(price.multiply(quantity)));
        row.put("1064", TradeQueryHandlers.money(price.subtract(new BigDecimal(position[4])).multiply(quantity)));
        return row;
    }

    /**
     * 11146: positions with their profit rate 1320, narrowed by holder 1019 and code 1036 when given, paged by
     * 1206/1277; the total 1289 comes only with a page, so a query for all positions asks no more.
     */
    private TradeResult holdings(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String holder = request.getString("1019");
            String code = request.getString("1036");
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (String[] position : positionsOf(session.account.id)) {
                if ((QueryMoreHandlers.empty(holder) || holder.equals(position[0])) && (QueryMoreHandlers.empty(code) || code.equals(position[1]))) {
                    String[] product = query.products.get(position[1]);
                    BigDecimal cost = new BigDecimal(position[4]);
                    Map<String, String> row = row(position, product);
                    row.put("1320", new BigDecimal(product[2]).subtract(cost).multiply(new BigDecimal(100))
                            .divide(cost, 2, RoundingMode.HALF_UP).toPlainString());
                    rows.add(row);
                }
            }
            TradeResult result = TradeQueryHandlers.page(request, rows);
            if (QueryMoreHandlers.empty(request.getString("1206"))) {
                result.fields.remove("1289");
            }
            return result;
        }
    }

    private BigDecimal priceOf(TradeResult request, String[] product) {
        try {
            return new BigDecimal(request.getString("1041"));
        } catch (RuntimeException e) {
            return new BigDecimal(product[2]);
        }
    }

    /**
     * 11110: whole lots of 100 the cash buys of 1036 at price 1041 (the last price when empty); for
     * an exercise (1026 "12") the warrants 1036 that holder 1019 has available.
     */
    private TradeResult buyable(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String[] product = query.products.get(request.getString("1036"));
            if (product == null) {
                return TradeServer.error(request, "证券代码" + request.getString("1036") + "不存在");
            }
            BigDecimal price = priceOf(request, product);
            long lots = price.signum() <= 0 ? 0
                    : query.balance(session).divide(price.multiply(new BigDecimal(100)), 0, RoundingMode.DOWN).longValue();
            String[] held = position(session, request.getString("1019"), request.getString("1036"));
            String quantity = !"12".equals(request.getString("1026")) ? String.valueOf(lots * 100) : held == null ? "0" : held[3];
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1061", quantity)
                    .endRow(0).endRows(1);
        }
    }

    /** 22028: the unit quantities of 1036 are counted in. */
    private TradeResult unit(TradeServer.Session session, TradeResult request) {
        return TradeServer.reply(request).startRows(1).beginRow(0).put("6203", "股").endRow(0).endRows(1);
    }

    String[] position(TradeServer.Session session, String holder, String code) {
        for (String[] position : positionsOf(session.account.id)) {
            if (position[0].equals(holder) && position[1].equals(code)) {
                return position;
            }
        }
        return null;
    }

    /**
     * 11116 (limit, price 1041) and 12014 (market, price type 1213 at the last price): 1026 "0"
     * buys, "1" sells quantity 1040 of 1036 for holder 1019. The reply carries contract 1042.
     */
    private TradeResult order(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String code = request.getString("1036");
            String holder = request.getString("1019");
            String[] product = query.products.get(code);
            if (product == null) {
                return TradeServer.error(request, "证券代码" + code + "不存在");
            }
            if (!session.account.holds(product[1], holder)) {
                return TradeServer.error(request, "股东账号" + holder + "不能交易该证券");
            }
            boolean market = "12014".equals(request.functionId);
            BigDecimal price = market ? new BigDecimal(product[2]) : priceOf(request, product);
            long quantity;
            try {
                quantity = Long.parseLong(request.getString("1040"));
            } catch (RuntimeException e) {
                quantity = 0;
            }
            boolean exercise = "12020".equals(request.functionId);
            boolean buy = !exercise && "0".equals(request.getString("1026"));
            if (quantity <= 0 || buy && quantity % 100 != 0) {
                return TradeServer.error(request, "委托数量无效");
            }
            if (price.signum() <= 0) {
                return TradeServer.error(request, "委托价格无效");
            }
            BigDecimal amount = price.multiply(new BigDecimal(quantity));
            if (buy) {
                if (!query.pay(session, amount)) {
                    return TradeServer.error(request, "可用资金不足");
                }
            } else {
                String[] position = position(session, holder, code);
                if (position == null || Long.parseLong(position[3]) < quantity) {
                    return TradeServer.error(request, "可卖数量不足");
                }
                position[3] = String.valueOf(Long.parseLong(position[3]) - quantity);
            }
            return query.book(session, request, "1036", code, "1037", product[0], "1021", product[1], "1019", holder,
                    "1026", buy ? "0" : "1", "1038", exercise ? "行权" : buy ? "买入" : "卖出", "1040", String.valueOf(quantity),
                    "1041", price.toPlainString(), "1047", "0", "1003", QueryMoreHandlers.today());
        }
    }

    /** 11114: a stock order gives back the cash of a buy or the shares of a sell, then is cancelled as any order. */
    private TradeResult cancel(TradeServer.Handler cancel, TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            for (Map<String, String> order : query.ordersOf(session)) {
                if (order.get("1042").equals(request.getString("1042")) && !"已撤".equals(order.get("1043"))) {
                    if ("买入".equals(order.get("1038"))) {
                        BigDecimal amount = new BigDecimal(order.get("1041")).multiply(new BigDecimal(order.get("1040")));
                        query.cash.put(session.account.id, query.balance(session).add(amount));
                    } else if ("卖出".equals(order.get("1038")) || "行权".equals(order.get("1038"))) {
                        String[] position = position(session, order.get("1019"), order.get("1036"));
                        position[3] = String.valueOf(Long.parseLong(position[3]) + Long.parseLong(order.get("1040")));
                    }
                }
            }
            return cancel.handle(session, request);
        }
    }
}
