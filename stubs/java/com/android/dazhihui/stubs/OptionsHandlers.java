/*
 * Loads contracts, cash, underlying stock and verify passwords from trade/options.txt, then
 * registers each handler with putIfAbsent, so a handler registered earlier for the same function
 * id is kept. The synchronized handlers share the per-account maps, and each accepted order stores
 * an undo closure that cancel later runs.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's stock-option functions (125xx) and the option second verification
 * (12234). Contracts (code 2285, name 2290, underlying 2287) and their quotes, the option
 * accounts' cash, underlying stock and verify passwords come from trade/options.txt. An order takes
 * effect on the cash and positions at once, at its price, and stays open (已报) until 12564 cancels
 * it, which undoes the effect (refused once a later order has closed what it opened); the deal
 * queries list the orders not cancelled. Positions are kept per account by contract and category
 * 2286 ("0" right, "1" obligation, "2" covered); locked underlying stock is kept per account.
 * Business codes 1026:
 * 1 buy open, 2 buy close, 3 sell open, 4 sell close, 5 covered open, 6 covered close, 7 exercise;
 * lock 12582 takes 1 lock, 2 unlock; the quantity query 12570 also takes 8 lockable, 9 unlockable.
 */
public final class OptionsHandlers {
    private static final BigDecimal UNIT = new BigDecimal(10000);
    private static final String[] BUSINESS = {"", "买入开仓", "买入平仓", "卖出开仓", "卖出平仓", "备兑开仓", "备兑平仓", "行权"};

    /** code -> {name, underlying, pre-settlement, latest, bid, ask, market, strike} */
    final Map<String, String[]> contracts = new LinkedHashMap<String, String[]>();
    /** Kept with the other accounts' cash in {@link TradeQueryHandlers}, which bank transfers move. */
    final Map<String, BigDecimal> cash;
    final Map<String, String> stockNames = new HashMap<String, String>();
    final Map<String, String> verifyPasswords = new HashMap<String, String>();
    /** account -> underlying code -> {held, locked} */
    final Map<String, Map<String, long[]>> stocks = new HashMap<String, Map<String, long[]>>();
    /** account -> "code|category" -> quantity */
    final Map<String, Map<String, Long>> positions = new HashMap<String, Map<String, Long>>();
    final Map<String, List<Map<String, String>>> orders = new HashMap<String, List<Map<String, String>>>();
    /** order number -> what undoes it, false when what it opened is closed already */
    private final Map<String, java.util.function.BooleanSupplier> undo = new HashMap<String, java.util.function.BooleanSupplier>();
    private int nextOrder = 1;

    private OptionsHandlers(TradeQueryHandlers query) {
        cash = query.cash;
    }

    public static void register(TradeServer server, TradeQueryHandlers query) throws IOException {
        OptionsHandlers h = new OptionsHandlers(query);
        server.load("trade/options.txt");
        h.load();
        server.handlers.putIfAbsent("12234", h::verify);
        server.handlers.putIfAbsent("12566", h::quote);
        server.handlers.putIfAbsent("12568", h::search);
        server.handlers.putIfAbsent("12570", h::maxCount);
        server.handlers.putIfAbsent("12560", h::order);
        server.handlers.putIfAbsent("12584", h::order);
        server.handlers.putIfAbsent("12562", h::order);
        server.handlers.putIfAbsent("12564", h::cancel);
        server.handlers.putIfAbsent("12572", (s, r) -> h.orderList(s, r, false));
        server.handlers.putIfAbsent("12588", (s, r) -> h.orderList(s, r, false));
        server.handlers.putIfAbsent("12574", (s, r) -> h.orderList(s, r, true));
        server.handlers.putIfAbsent("12576", h::deals);
        server.handlers.putIfAbsent("12590", h::deals);
        server.handlers.putIfAbsent("12578", h::assets);
        server.handlers.putIfAbsent("12580", h::positionList);
        server.handlers.putIfAbsent("12582", h::lock);
        server.handlers.putIfAbsent("12586", h::lockList);
    }

    private void load() throws IOException {
        InputStream in = OptionsHandlers.class.getResourceAsStream("/trade/options.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            switch (p[0]) {
                case "cash":
                    cash.put(p[1], new BigDecimal(p[2]));
                    break;
                case "stock":
                    stockNames.put(p[2], p[3]);
                    stocksOf(p[1]).put(p[2], new long[]{Long.parseLong(p[4]), 0});
                    break;
                case "contract":
                    contracts.put(p[1], new String[]{p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9]});
                    break;
                case "verify":
                    verifyPasswords.put(p[1], p[2]);
                    break;
                default:
                    break;
            }
        }
        reader.close();
    }

    private Map<String, long[]> stocksOf(String account) {
        return stocks.computeIfAbsent(account, k -> new LinkedHashMap<String, long[]>());
    }

    private Map<String, Long> positionsOf(String account) {
        return positions.computeIfAbsent(account, k -> new LinkedHashMap<String, Long>());
    }

    private List<Map<String, String>> ordersOf(String account) {
        return orders.computeIfAbsent(account, k -> new ArrayList<Map<String, String>>());
    }

    private long position(String account, String code, String category) {
        Long qty = positionsOf(account).get(code + "|" + category);
        return qty == null ? 0 : qty;
    }

    private void addPosition(String account, String code, String category, long delta) {
        positionsOf(account).put(code + "|" + category, position(account, code, category) + delta);
    }

    private BigDecimal balance(String account) {
        BigDecimal money = cash.get(account);
        return money == null ? BigDecimal.ZERO : money;
    }

    /** Shares of the underlying already backing covered positions. */
    private long coveredShares(String account, String underlying) {
        long shares = 0;
        for (Map.Entry<String, String[]> c : contracts.entrySet()) {
            if (c.getValue()[1].equals(underlying)) {
                shares += position(account, c.getKey(), "2") * UNIT.longValue();
            }
        }
        return shares;
    }

    /** 12234: checks the option account's verify password 1030; answers its shareholder rows. */
    private TradeResult verify(TradeServer.Session session, TradeResult request) {
        String password = verifyPasswords.get(session.account.id);
        if (password == null || !password.equals(request.getString("1030"))) {
            return TradeServer.error(request, "二次验证密码错误");
        }
        List<String[]> holders = session.account.holders;
        TradeResult result = TradeServer.reply(request).startRows(holders.size());
        for (int i = 0; i < holders.size(); i++) {
            String[] h = holders.get(i);
            result.beginRow(i).put("1020", "期权账户").put("1016", session.account.id).put("1021", h[0])
                    .put("1019", h[1]).put("1394", h[1]).put("1005", "0001").put("1059", i == 0 ? "1" : "0").endRow(i);
        }
        return result.endRows(holders.size());
    }

    /** 12566: the quote of contract 2285, with its strike price 2294. */
    private TradeResult quote(TradeServer.Session session, TradeResult request) {
        String[] c = contracts.get(request.getString("2285"));
        if (c == null) {
            return TradeServer.error(request, "合约代码不存在");
        }
        BigDecimal bid = new BigDecimal(c[4]);
        BigDecimal ask = new BigDecimal(c[5]);
        // The five quote levels come from the one stored bid and ask, stepped by 0.005 each, with
        // fixed sizes of 10 to 50, rather than from a real order book.
        BigDecimal tick = new BigDecimal("0.0050");
        TradeResult result = TradeServer.reply(request).startRows(1).beginRow(0)
                .put("2285", request.getString("2285")).put("1037", c[0]).put("2287", c[1])
                .put("1181", c[2]).put("1178", c[3]).put("2294", c[7]);
        String[] bidKeys = {"1156", "1157", "1158", "1160", "1161"};
        String[] askKeys = {"1167", "1168", "1169", "1170", "1171"};
        for (int i = 0; i < 5; i++) {
            result.put(bidKeys[i], bid.subtract(tick.multiply(new BigDecimal(i))).toPlainString())
                    .put(askKeys[i], ask.add(tick.multiply(new BigDecimal(i))).toPlainString())
                    .put(String.valueOf(1151 + i), String.valueOf(10 * (i + 1)))
                    .put(String.valueOf(1162 + i), String.valueOf(10 * (i + 1)));
        }
        return result.endRow(0).endRows(1);
    }

    /** 12568: contracts of market 2288 whose underlying or code starts with 2287 (all when empty). */
    private TradeResult search(TradeServer.Session session, TradeResult request) {
        String key = request.getString("2287");
        String market = request.getString("2288");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, String[]> c : contracts.entrySet()) {
            boolean inMarket = market == null || market.isEmpty() || market.equals(c.getValue()[6]);
            if (inMarket && (key == null || c.getValue()[1].startsWith(key) || c.getKey().startsWith(key))) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("2285", c.getKey());
                row.put("2290", c.getValue()[0]);
                row.put("2287", c.getValue()[1]);
                row.put("1181", c.getValue()[2]);
                list.add(row);
            }
        }
        return TradeQueryHandlers.page(request, list);
    }

    /** 12570: the most that business 1026 can take now, in 1462. */
    private synchronized TradeResult maxCount(TradeServer.Session session, TradeResult request) {
        String account = session.account.id;
        String business = request.getString("1026");
        long max;
        if ("8".equals(business) || "9".equals(business)) {
            long[] stock = stocksOf(account).get(request.getString("2287"));
            if (stock == null) {
                max = 0;
            } else {
                max = "8".equals(business) ? stock[0] - stock[1] : stock[1] - coveredShares(account, request.getString("2287"));
            }
        } else {
            String code = request.getString("2285");
            String[] c = contracts.get(code);
            if (c == null) {
                return TradeServer.error(request, "合约代码不存在");
            }
            switch (business == null ? "" : business) {
                case "1":
                case "3":
                    BigDecimal price;
                    try {
                        price = new BigDecimal(request.getString("1041"));
                    } catch (RuntimeException e) {
                        price = new BigDecimal(c[5]);
                    }
                    // Sell open (3) is capped by available cash exactly as buy open is, and no
                    // margin is figured; a real option account sizes short opens by margin.
                    max = price.signum() <= 0 ? 0 : balance(account).divide(price.multiply(UNIT), 0, BigDecimal.ROUND_DOWN).longValue();
                    break;
                case "5":
                    long[] stock = stocksOf(account).get(c[1]);
                    max = stock == null ? 0 : (stock[1] - coveredShares(account, c[1])) / UNIT.longValue();
                    break;
                case "2":
                    max = position(account, code, "1");
                    break;
                case "4":
                case "7":
                    max = position(account, code, "0");
                    break;
                case "6":
                    max = position(account, code, "2");
                    break;
                default:
                    return TradeServer.error(request, "业务类别错误");
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1462", String.valueOf(Math.max(0, max)))
                .endRow(0).endRows(1);
    }

    /**
     * 12560 limit order (price 1041), 12584 market order (at the contract's latest price), 12562
     * exercise (at its strike price): contract 2285, business 1026, quantity 1040 in contracts. Takes effect at once.
     */
    private synchronized TradeResult order(TradeServer.Session session, TradeResult request) {
        String account = session.account.id;
        String code = request.getString("2285");
        String[] c = contracts.get(code);
        if (c == null) {
            return TradeServer.error(request, "合约代码不存在");
        }
        String business = "12562".equals(request.functionId) ? "7" : request.getString("1026");
        int kind;
        try {
            kind = Integer.parseInt(business);
        } catch (RuntimeException e) {
            kind = 0;
        }
        if (kind < 1 || kind > 7) {
            return TradeServer.error(request, "业务类别错误");
        }
        long qty;
        BigDecimal price;
        try {
            qty = Long.parseLong(request.getString("1040"));
            price = "12560".equals(request.functionId) ? new BigDecimal(request.getString("1041"))
                    : new BigDecimal(c["12562".equals(request.functionId) ? 7 : 3]);
        } catch (RuntimeException e) {
            return TradeServer.error(request, "委托价格或数量错误");
        }
        if (qty <= 0 || price.signum() <= 0) {
            return TradeServer.error(request, "委托价格或数量错误");
        }
        BigDecimal amount = price.multiply(UNIT).multiply(new BigDecimal(qty));
        final BigDecimal paid;
        final String category;
        final long change;
        switch (kind) {
            case 1:
                if (amount.compareTo(balance(account)) > 0) {
                    return TradeServer.error(request, "可用资金不足");
                }
                paid = amount.negate();
                category = "0";
                change = qty;
                break;
            // Sell open adds its premium to cash and takes no margin deposit, unlike
            // exchange-traded option writing, where margin is required.
            case 3:
            case 5:
                long[] stock = stocksOf(account).get(c[1]);
                if (kind == 5 && (stock == null || stock[1] - coveredShares(account, c[1]) < qty * UNIT.longValue())) {
                    return TradeServer.error(request, "锁定的标的证券不足");
                }
                paid = amount;
                category = kind == 3 ? "1" : "2";
                change = qty;
                break;
            default:
                category = kind == 2 ? "1" : kind == 6 ? "2" : "0";
                if (position(account, code, category) < qty) {
                    return TradeServer.error(request, "可平仓数量不足");
                }
                // Exercise (7) only reduces the right position: no strike cash moves and no
                // underlying is delivered, unlike a real exercise, which settles both.
                paid = kind == 4 ? amount : kind != 7 ? amount.negate() : BigDecimal.ZERO;
                change = -qty;
                break;
        }
        cash.put(account, balance(account).add(paid));
        addPosition(account, code, category, change);
        Map<String, String> order = new LinkedHashMap<String, String>();
        String no = String.valueOf(nextOrder++);
        undo.put(no, () -> {
            if (position(account, code, category) < change) {
                return false;
            }
            cash.put(account, balance(account).subtract(paid));
            addPosition(account, code, category, -change);
            return true;
        });
        order.put("1042", no);
        order.put("1800", no);
        order.put("2285", code);
        order.put("2290", c[0]);
        order.put("1026", BUSINESS[kind]);
        order.put("1041", price.toPlainString());
        order.put("1040", String.valueOf(qty));
        order.put("1048", price.toPlainString());
        order.put("1047", String.valueOf(qty));
        order.put("1043", "已报");
        order.put("1003", QueryMoreHandlers.today());
        ordersOf(account).add(order);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", no).endRow(0).endRows(1);
    }

    /** 12564: cancels open order 1800 and undoes what it did. */
    private synchronized TradeResult cancel(TradeServer.Session session, TradeResult request) {
        for (Map<String, String> order : ordersOf(session.account.id)) {
            if (order.get("1800").equals(request.getString("1800"))) {
                if (!"已报".equals(order.get("1043"))) {
                    return TradeServer.error(request, "委托" + order.get("1800") + order.get("1043") + "，不能撤单");
                }
                if (!undo.get(order.get("1800")).getAsBoolean()) {
                    return TradeServer.error(request, "委托" + order.get("1800") + "已成交，不能撤单");
                }
                undo.remove(order.get("1800"));
                order.put("1043", "已撤");
                return TradeServer.reply(request).startRows(1).beginRow(0)
                        .put("1208", "撤单请求提交成功，委托编号：" + order.get("1800")).endRow(0).endRows(1);
            }
        }
        return TradeServer.error(request, "委托不存在");
    }

    /** 12572/12588 the orders of the day (history = today here); 12574 those still open. */
    private synchronized TradeResult orderList(TradeServer.Session session, TradeResult request, boolean open) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> order : ordersOf(session.account.id)) {
            if (!open || "已报".equals(order.get("1043"))) {
                list.add(order);
            }
        }
        return TradeQueryHandlers.page(request, list);
    }

    /** 12576/12590: the deals, the orders not cancelled. */
    private synchronized TradeResult deals(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> order : ordersOf(session.account.id)) {
            if (!"已撤".equals(order.get("1043"))) {
                list.add(order);
            }
        }
        return TradeQueryHandlers.page(request, list);
    }

    /** The average price of the buy-open orders of the contract not cancelled. */
    private BigDecimal openPrice(String account, String code) {
        BigDecimal paid = BigDecimal.ZERO;
        long bought = 0;
        for (Map<String, String> order : ordersOf(account)) {
            if (order.get("2285").equals(code) && BUSINESS[1].equals(order.get("1026")) && !"已撤".equals(order.get("1043"))) {
                paid = paid.add(new BigDecimal(order.get("1041")).multiply(new BigDecimal(order.get("1040"))));
                bought += Long.parseLong(order.get("1040"));
            }
        }
        return bought == 0 ? BigDecimal.ZERO : paid.divide(new BigDecimal(bought), 8, BigDecimal.ROUND_HALF_UP);
    }

    /** 12578: cash, value of the right positions at the latest price and its gain over their open price, and the total. */
    private synchronized TradeResult assets(TradeServer.Session session, TradeResult request) {
        String account = session.account.id;
        BigDecimal value = BigDecimal.ZERO;
        BigDecimal gain = BigDecimal.ZERO;
        for (Map.Entry<String, Long> p : positionsOf(account).entrySet()) {
            String[] key = p.getKey().split("\\|");
            if ("0".equals(key[1])) {
                BigDecimal latest = new BigDecimal(contracts.get(key[0])[3]);
                BigDecimal held = UNIT.multiply(new BigDecimal(p.getValue()));
                value = value.add(latest.multiply(held));
                gain = gain.add(latest.subtract(openPrice(account, key[0])).multiply(held));
            }
        }
        String money = TradeQueryHandlers.money(balance(account));
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1028", "0").put("1415", "1")
                .put("1078", money).put("1079", money).put("1065", TradeQueryHandlers.money(value))
                .put("1087", TradeQueryHandlers.money(balance(account).add(value)))
                .put("1064", TradeQueryHandlers.money(gain)).endRow(0).endRows(1);
    }

    /** 12580: positions of category 2286 (all when empty); a quantity of 0 is left out. */
    private synchronized TradeResult positionList(TradeServer.Session session, TradeResult request) {
        String category = request.getString("2286");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, Long> p : positionsOf(session.account.id).entrySet()) {
            String[] key = p.getKey().split("\\|");
            if (p.getValue() > 0 && (category == null || category.isEmpty() || category.equals(key[1]))) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("2285", key[0]);
                row.put("2290", contracts.get(key[0])[0]);
                row.put("2286", key[1]);
                row.put("1060", String.valueOf(p.getValue()));
                row.put("1061", String.valueOf(p.getValue()));
                list.add(row);
            }
        }
        return TradeQueryHandlers.page(request, list);
    }

    /** 12582: locks (1026 "1") or unlocks ("2") 1040 shares of underlying 2287. */
    private synchronized TradeResult lock(TradeServer.Session session, TradeResult request) {
        String account = session.account.id;
        String code = request.getString("2287");
        long[] stock = stocksOf(account).get(code);
        if (stock == null) {
            return TradeServer.error(request, "无此标的证券持仓");
        }
        long qty;
        try {
            qty = Long.parseLong(request.getString("1040"));
        } catch (RuntimeException e) {
            return TradeServer.error(request, "委托数量错误");
        }
        boolean lock = "1".equals(request.getString("1026"));
        long max = lock ? stock[0] - stock[1] : stock[1] - coveredShares(account, code);
        if (qty <= 0 || qty > max) {
            return TradeServer.error(request, lock ? "可锁定数量不足" : "可解锁数量不足");
        }
        stock[1] += lock ? qty : -qty;
        // The lock reply draws a number from the same order sequence, but no order record or undo
        // is kept, so the lock cannot be cancelled or listed.
        String no = String.valueOf(nextOrder++);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", no).endRow(0).endRows(1);
    }

    /** 12586: the underlying stock with its lockable (1061) and locked (2306) shares. */
    private synchronized TradeResult lockList(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, long[]> s : stocksOf(session.account.id).entrySet()) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("2287", s.getKey());
            row.put("1037", stockNames.get(s.getKey()));
            row.put("1060", String.valueOf(s.getValue()[0]));
            row.put("1061", String.valueOf(s.getValue()[0] - s.getValue()[1]));
            row.put("2306", String.valueOf(s.getValue()[1]));
            list.add(row);
        }
        return TradeQueryHandlers.page(request, list);
    }
}
