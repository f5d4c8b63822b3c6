package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the broker's new-share functions: today's offerings 12924/12938 (and the robot's
 * 18012), the
 * subscription quota 12556/12558, the subscription 12508/12512 (one-key: 18400/18402, one row an
 * offering), the subscriptions of the account
 * 12926/12940, the give-up 12928/12942 (the second id of each pair is the credit account's), and
 * the allotment numbers 11148/12510 and winnings 12024/12522 of the subscriptions: each subscription is given
 * one number a unit (1000 shares in Shanghai, 500 in Shenzhen) counting on from the market's first
 * number, and the numbers ending in 1 win one unit each. 18416/18418 sum each subscription up with
 * its numbers, winnings and the money they need; 18016 names, once the account has signed the
 * robot's agreement (18018; till then 1863 "0" and the agreement in 1208), the offerings not yet subscribed (1208).
 * 18004 takes a robot order into the account's robot_orders (which 18006 of trade/tables.txt reads) and 18008 withdraws one.
 * Offerings, quotas and column dictionaries come from trade/newstock.txt on the class path;
 * subscriptions live in the server's memory.
 */
public final class NewStockHandlers {
    /** code 1036 -> {name 1037, market 1021, price 1116, upper limit 2323} */
    private final Map<String, String[]> offerings = new LinkedHashMap<String, String[]>();
    /** account -> market -> quota */
    private final Map<String, Map<String, Long>> quotas = new HashMap<String, Map<String, Long>>();
    /** market -> the quota kind 12556 names it by */
    private final Map<String, String> quotaKinds = new HashMap<String, String>();
    private final Map<String, List<Map<String, String>>> subscriptions = new HashMap<String, List<Map<String, String>>>();
    private int nextNumber = 1;
    /** market -> next allotment number */
    private final Map<String, Long> nextAllotment = new HashMap<String, Long>();
    /** accounts that signed the robot's agreement */
    private final Set<String> robotSigned = new HashSet<String>();
    private String robotAgreement;
    private QueryMoreHandlers tables;

    private NewStockHandlers() {
    }

    public static NewStockHandlers register(TradeServer server) throws IOException {
        NewStockHandlers h = new NewStockHandlers();
        h.load(server);
        for (String id : new String[]{"12924", "12938", "18012"}) {
            server.handlers.putIfAbsent(id, h::offerings);
        }
        for (String id : new String[]{"12556", "12558"}) {
            server.handlers.putIfAbsent(id, h::quota);
        }
        for (String id : new String[]{"12508", "12512"}) {
            server.handlers.putIfAbsent(id, h::subscribe);
        }
        for (String id : new String[]{"12926", "12940"}) {
            server.handlers.putIfAbsent(id, h::subscriptions);
        }
        for (String id : new String[]{"12928", "12942"}) {
            server.handlers.putIfAbsent(id, h::giveUp);
        }
        for (String id : new String[]{"18400", "18402"}) {
            server.handlers.putIfAbsent(id, h::batch);
        }
        server.handlers.putIfAbsent("11148", h::allotments);
        server.handlers.putIfAbsent("12510", h::allotments);
        server.handlers.putIfAbsent("12522", h::winnings);
        server.handlers.putIfAbsent("18016", h::robot);
        for (String id : new String[]{"18416", "18418"}) {
            server.handlers.putIfAbsent(id, h::overview);
        }
        server.handlers.putIfAbsent("12024", h::winnings);
        server.handlers.putIfAbsent("18018", h::signRobot);
        return h;
    }

    /** Serves the robot orders, which live in the tables' robot_orders. */
    void registerRobotOrders(TradeServer server, QueryMoreHandlers tables) {
        this.tables = tables;
        server.handlers.putIfAbsent("18004", this::robotOrder);
        server.handlers.putIfAbsent("18008", this::robotCancel);
    }

    private void load(TradeServer server) throws IOException {
        InputStream in = NewStockHandlers.class.getResourceAsStream("/trade/newstock.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("ipo")) {
                offerings.put(p[1], new String[]{p[2], p[3], p[4], p[5]});
            } else if (p[0].equals("quota")) {
                quotas.computeIfAbsent(p[1], k -> new LinkedHashMap<String, Long>()).put(p[2], Long.valueOf(p[4]));
                quotaKinds.put(p[2], p[3]);
            } else if (p[0].equals("robotagreement")) {
                robotAgreement = p[1];
            } else if (p[0].equals("dict")) {
                server.dictionaries.add(p[1]);
            }
        }
        reader.close();
    }

    private static TradeResult rows(TradeResult request, List<Map<String, String>> rows) {
        TradeResult result = TradeServer.reply(request).put("1289", rows.size()).startRows(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            result.beginRow(i);
            for (Map.Entry<String, String> field : rows.get(i).entrySet()) {
                result.put(field.getKey(), field.getValue());
            }
            result.endRow(i);
        }
        return result.endRows(rows.size());
    }

    private long quotaOf(TradeServer.Session session, String market) {
        Map<String, Long> byMarket = quotas.get(session.account.id);
        Long quota = byMarket == null ? null : byMarket.get(market);
        return quota == null ? 0 : quota.longValue();
    }

    private List<Map<String, String>> subscriptionsOf(TradeServer.Session session) {
        return subscriptions.computeIfAbsent(session.account.id, k -> new ArrayList<Map<String, String>>());
    }

    /** 12924: today's offerings, or the one of code 1036 when given. */
    private TradeResult offerings(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, String[]> entry : offerings.entrySet()) {
            if (QueryMoreHandlers.empty(code) || code.equals(entry.getKey())) {
                String[] o = entry.getValue();
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("1036", entry.getKey());
                row.put("1037", o[0]);
                row.put("1021", o[1]);
                row.put("1116", o[2]);
                row.put("2323", o[3]);
                row.put("6138", String.valueOf(quotaOf(session, o[1])));
                row.put("1285", QueryMoreHandlers.today());
                rows.add(row);
            }
        }
        return rows(request, rows);
    }

    /** 12556: the quota (1060, 6138) of each market of the account, named by its kind (1021, 1003), with the holder 1019. */
    private TradeResult quota(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        Map<String, Long> byMarket = quotas.get(session.account.id);
        if (byMarket != null) {
            for (Map.Entry<String, Long> entry : byMarket.entrySet()) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                String holder = session.account.holder(entry.getKey());
                if (!holder.isEmpty()) {
                    row.put("1019", holder);
                }
                row.put("1021", quotaKinds.get(entry.getKey()));
                row.put("1003", quotaKinds.get(entry.getKey()));
                row.put("1060", String.valueOf(entry.getValue()));
                row.put("6138", String.valueOf(entry.getValue()));
                rows.add(row);
            }
        }
        return rows(request, rows);
    }

    /** 12508: subscribes quantity 1040 of offering 1036 for holder 1019; the reply carries 1042. */
    private synchronized TradeResult subscribe(TradeServer.Session session, TradeResult request) {
        String[] outcome = place(session, request.getString("1036"), request.getString("1019"),
                request.getString("1040"), request.getString("1041"));
        if (outcome[0].equals("0")) {
            return TradeServer.error(request, outcome[1]);
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("1042", outcome[1]);
        rows.add(row);
        return rows(request, rows);
    }

    /** 18400: subscribes each row; result row i holds 6146 "1" and the number 6147, or "0" and the reason. */
    private synchronized TradeResult batch(TradeServer.Session session, TradeResult request) {
        int n = request.getRowCount();
        TradeResult result = TradeServer.reply(request).startRows(n);
        for (int i = 0; i < n; i++) {
            String[] outcome = place(session, request.getString(i, "1036"), request.getString(i, "1019"),
                    request.getString(i, "1040"), request.getString(i, "1041"));
            result.beginRow(i).put("6146", outcome[0]).put("6147", outcome[1]).endRow(i);
        }
        return result.endRows(n);
    }

    /** Subscribes; answers {"1", number} or {"0", reason}. */
    private String[] place(TradeServer.Session session, String code, String holder, String quantityText, String price) {
        String[] offering = offerings.get(code);
        if (offering == null) {
            return new String[]{"0", "申购代码" + code + "不存在"};
        }
        if (!session.account.holds(offering[1], holder)) {
            return new String[]{"0", "股东账号" + holder + "不能申购该新股"};
        }
        long quantity;
        try {
            quantity = Long.parseLong(quantityText);
        } catch (RuntimeException e) {
            quantity = 0;
        }
        if (quantity <= 0 || quantity > Long.parseLong(offering[3]) || quantity > quotaOf(session, offering[1])) {
            return new String[]{"0", "申购数量超出可申购上限"};
        }
        if (price == null || new BigDecimal(offering[2]).compareTo(new BigDecimal(price)) != 0) {
            return new String[]{"0", "申购价格应为发行价" + offering[2]};
        }
        for (Map<String, String> s : subscriptionsOf(session)) {
            if (code.equals(s.get("1036"))) {
                return new String[]{"0", "同一新股只能申购一次"};
            }
        }
        Map<String, String> subscription = new LinkedHashMap<String, String>();
        subscription.put("1036", code);
        subscription.put("1037", offering[0]);
        subscription.put("1021", offering[1]);
        subscription.put("1019", holder);
        subscription.put("1040", String.valueOf(quantity));
        subscription.put("1041", offering[2]);
        subscription.put("1042", String.valueOf(nextNumber++));
        subscription.put("1800", subscription.get("1042"));
        subscription.put("1285", QueryMoreHandlers.today());
        long unit = "1".equals(offering[1]) ? 1000 : 500;
        Long first = nextAllotment.get(offering[1]);
        first = first != null ? first : "1".equals(offering[1]) ? 10000001L : 100000001L;
        long numbers = Math.max(1, quantity / unit);
        long last = first + numbers - 1;
        subscription.put("1100", String.valueOf(first));
        subscription.put("1101", String.valueOf(numbers));
        subscription.put("1102", String.valueOf(unit * ((last - 1) / 10 - (first - 2) / 10)));
        nextAllotment.put(offering[1], last + 1);
        subscriptionsOf(session).add(subscription);
        return new String[]{"1", subscription.get("1042")};
    }

    /** 12926: the subscriptions of the account. */
    private synchronized TradeResult subscriptions(TradeServer.Session session, TradeResult request) {
        return rows(request, subscriptionsOf(session));
    }

    /** 12928: gives up quantity 1040 of the subscription 1800. */
    private synchronized TradeResult giveUp(TradeServer.Session session, TradeResult request) {
        for (Map<String, String> s : subscriptionsOf(session)) {
            if (s.get("1800").equals(request.getString("1800"))) {
                long held = Long.parseLong(s.get("1040"));
                long quantity;
                try {
                    quantity = Long.parseLong(request.getString("1040"));
                } catch (RuntimeException e) {
                    quantity = 0;
                }
                if (quantity <= 0 || quantity > held) {
                    return TradeServer.error(request, "放弃数量无效");
                }
                s.put("1040", String.valueOf(held - quantity));
                List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("1208", "放弃认购" + quantity + "股成功");
                rows.add(row);
                return rows(request, rows);
            }
        }
        return TradeServer.error(request, "委托" + request.getString("1800") + "不存在");
    }

    /** Rows of the account's subscriptions dated between 1022 and 1023, paged by 1206/1277, with the total 1289. */
    private TradeResult dated(TradeServer.Session session, TradeResult request, boolean won) {
        String from = request.getString("1022");
        String to = request.getString("1023");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> s : subscriptionsOf(session)) {
            String date = s.get("1285");
            if ((QueryMoreHandlers.empty(from) || date.compareTo(from) >= 0) && (QueryMoreHandlers.empty(to) || date.compareTo(to) <= 0)
                    && (!won || Long.parseLong(s.get("1102")) > 0)) {
                rows.add(s);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** 11148: allotment numbers, the first 1100 and the count 1101 of each subscription. */
    private synchronized TradeResult allotments(TradeServer.Session session, TradeResult request) {
        return dated(session, request, false);
    }

    /** 12024: the subscriptions with winning numbers, the shares won 1102 at price 1041. */
    private synchronized TradeResult winnings(TradeServer.Session session, TradeResult request) {
        return dated(session, request, true);
    }

    /** 18416: each subscription with its numbers (1056 date, 1057 first, 1058 count) and winnings (1060, pay 6134). */
    private synchronized TradeResult overview(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> s : subscriptionsOf(session)) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            long won = Long.parseLong(s.get("1102"));
            row.put("1036", s.get("1036"));
            row.put("1037", s.get("1037"));
            row.put("1285", s.get("1285"));
            row.put("1116", s.get("1041"));
            row.put("1047", s.get("1040"));
            row.put("1056", s.get("1285"));
            row.put("1057", s.get("1100"));
            row.put("1058", s.get("1101"));
            row.put("1279", s.get("1285"));
            row.put("1060", String.valueOf(won));
            row.put("6134", TradeQueryHandlers.money(new BigDecimal(s.get("1041")).multiply(new BigDecimal(won))));
            row.put("6196", won > 0 ? "中签待缴款" : "未中签");
            rows.add(row);
        }
        return rows(request, rows);
    }

    /** 18016: the offerings the account has not subscribed yet. */
    private synchronized TradeResult robot(TradeServer.Session session, TradeResult request) {
        if (!robotSigned.contains(session.account.id)) {
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", robotAgreement).put("1863", "0").endRow(0).endRows(1);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String[]> offering : offerings.entrySet()) {
            boolean done = false;
            for (Map<String, String> s : subscriptionsOf(session)) {
                done |= offering.getKey().equals(s.get("1036"));
            }
            if (!done) {
                text.append(text.length() == 0 ? "今日可申购新股：" : "、").append(offering.getValue()[0])
                        .append("(").append(offering.getKey()).append(")");
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0)
                .put("1208", text.length() == 0 ? "今日新股均已申购" : text.toString())
                .put("1863", text.length() == 0 ? "0" : "1").endRow(0).endRows(1);
    }

    /** 18018: the account signs the robot's agreement. */
    private synchronized TradeResult signRobot(TradeServer.Session session, TradeResult request) {
        robotSigned.add(session.account.id);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "打新机器人服务协议签署成功").endRow(0).endRows(1);
    }

    /** 18004: holder 1019 orders 1040 (0: as many as the quota and the upper limit allow) of today's offering 1036, to go in at 6106 6107. */
    private synchronized TradeResult robotOrder(TradeServer.Session session, TradeResult request) {
        String[] offering = offerings.get(request.getString("1036"));
        if (offering == null || !offering[1].equals(request.getString("1021"))) {
            return TradeServer.error(request, "申购代码" + request.getString("1036") + "不存在");
        }
        if (!session.account.holds(offering[1], request.getString("1019"))) {
            return TradeServer.error(request, "股东账号" + request.getString("1019") + "不存在");
        }
        long count;
        try {
            count = Long.parseLong(request.getString("1040"));
        } catch (RuntimeException e) {
            return TradeServer.error(request, "委托数量错误");
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("1003", QueryMoreHandlers.today());
        row.put("1036", request.getString("1036"));
        row.put("1037", offering[0]);
        row.put("1038", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        row.put("1040", String.valueOf(count > 0 ? count : Math.min(quotaOf(session, offering[1]), Long.parseLong(offering[3]))));
        row.put("1041", request.getString("1041"));
        row.put("6106", request.getString("6106"));
        row.put("6107", request.getString("6107"));
        row.put("1043", "已埋单");
        row.put("1800", String.valueOf(nextNumber++));
        tables.rows(session.account.id, "robot_orders").add(row);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", row.get("1800")).endRow(0).endRows(1);
    }

    /** 18008: withdraws the robot order 1800 not yet placed. */
    private synchronized TradeResult robotCancel(TradeServer.Session session, TradeResult request) {
        Map<String, String> row = tables.find(session.account.id, "robot_orders", request.getString("1800"), "1800");
        if (row == null || !"已埋单".equals(row.get("1043"))) {
            return TradeServer.error(request, "该埋单不能撤销");
        }
        row.put("1043", "已撤");
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤销成功").endRow(0).endRows(1);
    }
}
