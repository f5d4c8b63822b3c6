package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's answers to the code, capital, order query, cancel,
 * risk-assessment, questionnaire, suitability, customer-profile and password functions that the
 * trade screens send. Products, cash, assessments and questions come from trade/products.txt on
 * the class path; orders, profiles and changed passwords live in the server's memory.
 */
public final class TradeQueryHandlers {
    final Map<String, String[]> products = new LinkedHashMap<String, String[]>();
    final Map<String, BigDecimal> cash = new HashMap<String, BigDecimal>();
    private final Map<String, String[]> risks = new HashMap<String, String[]>();
    private final Map<String, String> levels = new LinkedHashMap<String, String>();
    private final Map<String, Integer> levelScores = new LinkedHashMap<String, Integer>();
    private final List<String[]> questions = new ArrayList<String[]>();
    /** {title, type, text} of the statements a product above the account's level is confirmed with */
    private final List<String[]> agreements = new ArrayList<String[]>();
    private final Map<String, Map<String, String>> profiles = new HashMap<String, Map<String, String>>();
    private final Map<String, String> fundPasswords = new HashMap<String, String>();
    private final Map<String, List<Map<String, String>>> orders = new HashMap<String, List<Map<String, String>>>();
    int nextOrder = 1;
    /** The stock holdings, valued into the capital. */
    TradeOrderHandlers stocks;
    /** The fund and OTC orders, whose open subscriptions' cash counts into the capital. */
    OtcHandlers otc;

    private TradeQueryHandlers() {
    }

    /** Adds the handlers the table lacks and the column dictionaries of their replies. */
    public static TradeQueryHandlers register(TradeServer server) throws IOException {
        TradeQueryHandlers h = new TradeQueryHandlers();
        h.load(server);
        server.handlers.putIfAbsent("11102", h::security);
        server.handlers.putIfAbsent("11104", h::capital);
        server.handlers.putIfAbsent("11134", h::todayOrders);
        server.handlers.putIfAbsent("11132", h::cancelableOrders);
        server.handlers.putIfAbsent("11114", h::cancel);
        server.handlers.putIfAbsent("12282", h::riskInfo);
        server.handlers.putIfAbsent("22012", h::suitability);
        server.handlers.putIfAbsent("22010", h::confirmMismatch);
        server.handlers.putIfAbsent("11136", h::historyOrders);
        server.handlers.putIfAbsent("12184", h::questions);
        server.handlers.putIfAbsent("12186", h::assess);
        server.handlers.putIfAbsent("12364", h::profile);
        server.handlers.putIfAbsent("12366", h::saveProfile);
        server.handlers.putIfAbsent("13036", h::saveReservedInfo);
        server.handlers.putIfAbsent("11106", h::changeTradePassword);
        server.handlers.putIfAbsent("11108", (session, request) -> h.changePassword(server, session, request));
        return h;
    }

    private void load(TradeServer server) throws IOException {
        InputStream in = TradeQueryHandlers.class.getResourceAsStream("/trade/products.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] p = line.trim().split("\\s+");
            switch (p[0]) {
                case "product":
                    products.put(p[1], new String[]{p[2], p[3], p[4], p[5]});
                    break;
                case "cash":
                    cash.put(p[1], new BigDecimal(p[2]));
                    break;
                case "risk":
                    risks.put(p[1], new String[]{p[2], p[3]});
                    break;
                case "level":
                    levels.put(p[1], p[2]);
                    levelScores.put(p[1], Integer.valueOf(p[3]));
                    break;
                case "question":
                    questions.add(p);
                    break;
                case "agreement":
                    agreements.add(new String[]{p[1], p[2], p[3]});
                    break;
                case "dict":
                    server.dictionaries.add(p[1]);
                    break;
                default:
                    break;
            }
        }
        reader.close();
    }

    /** 11102: name (1037) and market (1021) of code 1036. */
    private TradeResult security(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        String[] product = products.get(code);
        if (product == null) {
            return TradeServer.error(request, "证券代码" + code + "不存在");
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1036", code).put("1037", product[0])
                .put("1021", product[1]).put("3801", "2").endRow(0).endRows(1);
    }

    /**
     * 11104: the account's renminbi capital: cash, the holdings' value 1065 and profit 1064, and the
     * total 1087 of them and the cash held by open buy orders, open repo lendings and open fund, quoted-repo or OTC subscriptions.
     */
    private synchronized TradeResult capital(TradeServer.Session session, TradeResult request) {
        String money = money(balance(session));
        BigDecimal[] held = stocks.value(session.account.id);
        BigDecimal total = balance(session).add(held[0]).add(otc.frozen(session.account.id));
        for (Map<String, String> order : ordersOf(session)) {
            if (!"已撤".equals(order.get("1043")) && ("买入".equals(order.get("1038")) || order.get("1038").endsWith("购"))) {
                BigDecimal amount = new BigDecimal(order.get("1040"));
                total = total.add("买入".equals(order.get("1038")) ? new BigDecimal(order.get("1041")).multiply(amount) : amount);
            } else if ("融券".equals(order.get("1038")) && !"已撤".equals(order.get("1043"))) {
                total = total.add(new BigDecimal(order.get("1040")).multiply(new BigDecimal(RepoHandlers.UNIT)));
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1028", "0").put("1415", "1")
                .put("1078", money).put("1079", money).put("1087", money(total))
                .put("1065", held[0].toPlainString()).put("1064", held[1].toPlainString()).endRow(0).endRows(1);
    }

    /** An amount of money as text, rounded to the cent. */
    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    BigDecimal balance(TradeServer.Session session) {
        return balance(session.account.id);
    }

    BigDecimal balance(String account) {
        BigDecimal money = cash.get(account);
        return money == null ? BigDecimal.ZERO : money;
    }

    List<Map<String, String>> ordersOf(TradeServer.Session session) {
        return orders.computeIfAbsent(session.account.id, k -> new ArrayList<Map<String, String>>());
    }

    /** Takes amount out of the session's cash; false, taking nothing, when the cash is short of it. */
    boolean pay(TradeServer.Session session, BigDecimal amount) {
        if (amount.compareTo(balance(session)) > 0) {
            return false;
        }
        cash.put(session.account.id, balance(session).subtract(amount));
        return true;
    }

    /**
     * Enters an order in the account's book: number 1042 (also 1800), the fields given as key, value
     * pairs, time 1039 and state 1043 已报; the reply carries the number.
     */
    TradeResult book(TradeServer.Session session, TradeResult request, String... fields) {
        Map<String, String> order = new HashMap<String, String>();
        order.put("1042", String.valueOf(nextOrder++));
        for (int i = 0; i < fields.length; i += 2) {
            order.put(fields[i], fields[i + 1]);
        }
        order.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
        order.put("1043", "已报");
        order.put("1800", order.get("1042"));
        ordersOf(session).add(order);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", order.get("1042")).endRow(0).endRows(1);
    }

    /** 11134: today's orders, paged by start 1206 and count 1277, with the total in 1289. */
    private synchronized TradeResult todayOrders(TradeServer.Session session, TradeResult request) {
        return page(request, ordersOf(session));
    }

    /** 11132: the orders that can still be cancelled. */
    private synchronized TradeResult cancelableOrders(TradeServer.Session session, TradeResult request) {
        List<Map<String, String>> open = new ArrayList<Map<String, String>>();
        for (Map<String, String> order : ordersOf(session)) {
            if (!"已撤".equals(order.get("1043"))) {
                open.add(order);
            }
        }
        return page(request, open);
    }

    /** Answers every row with the total in 1289, each row's fields from index first on under the keys. */
    static TradeResult table(TradeResult request, List<String[]> rows, int first, String... keys) {
        TradeResult result = TradeServer.reply(request).put("1289", String.valueOf(rows.size())).startRows(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            result.beginRow(i);
            for (int k = 0; k < keys.length; k++) {
                result.put(keys[k], rows.get(i)[first + k]);
            }
            result.endRow(i);
        }
        return result.endRows(rows.size());
    }

    /** Answers rows as a table paged by start 1206 and count 1277, with the total in 1289. */
    static TradeResult page(TradeResult request, List<Map<String, String>> list) {
        int start = Math.max(0, request.getInt("1206"));
        int count = request.getInt("1277");
        int end = count <= 0 ? list.size() : Math.min(list.size(), start + count);
        TradeResult result = TradeServer.reply(request).put("1289", list.size());
        int n = Math.max(0, end - start);
        result.startRows(n);
        for (int i = 0; i < n; i++) {
            result.beginRow(i);
            for (Map.Entry<String, String> field : list.get(start + i).entrySet()) {
                result.put(field.getKey(), field.getValue());
            }
            result.endRow(i);
        }
        return result.endRows(n);
    }

    /** 11114: cancels order 1042, giving back the cash of a purchase. */
    private synchronized TradeResult cancel(TradeServer.Session session, TradeResult request) {
        for (Map<String, String> order : ordersOf(session)) {
            if (order.get("1042").equals(request.getString("1042"))) {
                if ("已撤".equals(order.get("1043"))) {
                    return TradeServer.error(request, "该委托已撤销");
                }
                order.put("1043", "已撤");
                if ("申购".equals(order.get("1038"))) {
                    cash.put(session.account.id, balance(session).add(new BigDecimal(order.get("1040"))));
                }
                return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤单请求已提交，合同号" + order.get("1042"))
                        .endRow(0).endRows(1);
            }
        }
        return TradeServer.error(request, "委托不存在");
    }

    /**
     * 12282: the account's risk level (1336 name, 1322 level), score 1393, assessment date 1351
     * and its expiry 1337 two years later; 6228 lists every level name.
     */
    private synchronized TradeResult riskInfo(TradeServer.Session session, TradeResult request) {
        TradeResult result = TradeServer.reply(request).startRows(1).beginRow(0).put("1580", "0");
        String[] risk = risks.get(session.account.id);
        String level = session.account.riskLevel;
        if (risk != null && levels.containsKey(level)) {
            Calendar expiry = Calendar.getInstance();
            try {
                expiry.setTime(new SimpleDateFormat("yyyyMMdd").parse(risk[0]));
            } catch (java.text.ParseException e) {
                return TradeServer.error(request, "测评日期无效");
            }
            expiry.add(Calendar.YEAR, 2);
            result.put("1336", levels.get(level)).put("1322", level).put("1393", risk[1])
                    .put("1351", risk[0]).put("1337", new SimpleDateFormat("yyyyMMdd").format(expiry.getTime()));
        }
        StringBuilder names = new StringBuilder();
        for (String name : levels.values()) {
            names.append(names.length() == 0 ? "" : "|").append(name);
        }
        return result.put("6228", names.toString()).endRow(0).endRows(1);
    }

    /**
     * 22012: suitability of product 1036 for the account. It passes (next step 1796 "3", business
     * flag 6226 "1", match 6040 "1") when the account's risk level reaches the product's; otherwise
     * it answers result code 6040 "2" (risk above the account's) with both levels and the statements
     * to read and accept (titles 6219, types 6224, texts 6220) before going on (1796 "2"). An unknown product is not open for trading (6226 "0");
     * a flow without a product (risk test, agreement signing) passes.
     */
    private synchronized TradeResult suitability(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        String[] product = products.get(code);
        String level = session.account.riskLevel;
        TradeResult result = TradeServer.reply(request).startRows(1).beginRow(0).put("1018", session.account.name)
                .put("1017", session.account.id).put("1336", levels.get(level)).put("1010", "0");
        if (code == null || code.isEmpty()) {
            result.put("1796", "3").put("6221", "0").put("6226", "1");
        } else if (product == null) {
            result.put("1796", "3").put("6221", "0").put("6226", "0");
        } else if (Integer.parseInt(level) >= Integer.parseInt(product[3])) {
            result.put("1796", "3").put("6221", "0").put("6226", "1").put("6040", "1");
        } else {
            StringBuilder[] items = {new StringBuilder(), new StringBuilder(), new StringBuilder()};
            for (String[] agreement : agreements) {
                for (int i = 0; i < 3; i++) {
                    items[i].append(items[i].length() == 0 ? "" : "\u0002").append(agreement[i]);
                }
            }
            result.put("1796", "2").put("6226", "1").put("6040", "2").put("2363", product[0]).put("6002", code)
                    .put("6213", levels.get(product[3])).put("1208", "您的风险承受能力低于该产品的风险等级")
                    .put("6219", items[0].toString()).put("6224", items[1].toString()).put("6220", items[2].toString());
        }
        return result.endRow(0).endRows(1);
    }

    /**
     * 22010 flow 1026 "8": the account signs the risk-mismatch statement for the risk levels it
     * ticked (1864, one digit a level); the other flows of 22010 are not served.
     */
    private TradeResult confirmMismatch(TradeServer.Session session, TradeResult request) {
        if (!"8".equals(request.getString("1026"))) {
            return TradeServer.error(request, "功能号22010暂不支持");
        }
        String chosen = String.join("、", request.getString("1864").split(""));
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "风险不匹配确认书已签署：资金账号"
                + session.account.id + "，确认风险等级" + chosen).endRow(0).endRows(1);
    }

    /** 11136: orders placed between 1022 and 1023 (yyyyMMdd). */
    private synchronized TradeResult historyOrders(TradeServer.Session session, TradeResult request) {
        String from = request.getString("1022");
        String to = request.getString("1023");
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> order : ordersOf(session)) {
            String date = order.get("1003");
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                list.add(order);
            }
        }
        return page(request, list);
    }

    /**
     * 12184: the risk questionnaire, one row a question: number 1673, type 1672, text 1360, option
     * count 1381 and options 1361 onwards.
     */
    private TradeResult questions(TradeServer.Session session, TradeResult request) {
        TradeResult result = TradeServer.reply(request).startRows(questions.size());
        for (int i = 0; i < questions.size(); i++) {
            String[] q = questions.get(i);
            result.beginRow(i).put("1673", q[1]).put("1672", q[2]).put("1360", q[3]).put("1381", q.length - 4);
            for (int k = 4; k < q.length; k++) {
                result.put(String.valueOf(1361 + k - 4), q[k].substring(0, q[k].lastIndexOf(':')));
            }
            result.endRow(i);
        }
        return result.endRows(questions.size());
    }

    /**
     * 12186: scores the answers 1333 ("2,;1,3,;", 1-based options per question), sets the account's
     * risk level to the highest level the score reaches and dates the assessment today.
     */
    private synchronized TradeResult assess(TradeServer.Session session, TradeResult request) {
        String[] answers = request.getString("1333").split(";", -1);
        if (answers.length < questions.size()) {
            return TradeServer.error(request, "请回答全部题目");
        }
        int score = 0;
        for (int i = 0; i < questions.size(); i++) {
            String[] q = questions.get(i);
            if (answers[i].isEmpty()) {
                return TradeServer.error(request, "第" + q[1] + "题未作答");
            }
            for (String option : answers[i].split(",")) {
                String choice = q[3 + Integer.parseInt(option)];
                score += Integer.parseInt(choice.substring(choice.lastIndexOf(':') + 1));
            }
        }
        String level = null;
        for (Map.Entry<String, Integer> entry : levelScores.entrySet()) {
            if (score >= entry.getValue()) {
                level = entry.getKey();
            }
        }
        session.account.riskLevel = level;
        risks.put(session.account.id, new String[]{QueryMoreHandlers.today(), String.valueOf(score)});
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1322", level).put("1336", levels.get(level))
                .put("1393", score).put("1208", "测评完成，您的风险承受能力为" + levels.get(level)).endRow(0).endRows(1);
    }

    private Map<String, String> profileOf(TradeServer.Session session) {
        Map<String, String> profile = profiles.get(session.account.id);
        if (profile == null) {
            profile = new HashMap<String, String>();
            profile.put("1018", session.account.name);
            profile.put("1016", session.account.id);
            profiles.put(session.account.id, profile);
        }
        return profile;
    }

    /** 12364: the customer's contact details. */
    private synchronized TradeResult profile(TradeServer.Session session, TradeResult request) {
        TradeResult result = TradeServer.reply(request).startRows(1).beginRow(0);
        for (Map.Entry<String, String> field : profileOf(session).entrySet()) {
            result.put(field.getKey(), field.getValue());
        }
        return result.endRow(0).endRows(1);
    }

    /** 12366: stores the contact details sent. */
    private synchronized TradeResult saveProfile(TradeServer.Session session, TradeResult request) {
        Map<String, String> profile = profileOf(session);
        for (String key : new String[]{"1185", "1182", "1853", "1024", "3147", "2002", "1025"}) {
            if (request.getString(key) != null) {
                profile.put(key, request.getString(key));
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "客户资料修改成功").endRow(0).endRows(1);
    }

    /** 13036: stores the reserved information 9007 shown to the customer at login. */
    private synchronized TradeResult saveReservedInfo(TradeServer.Session session, TradeResult request) {
        profileOf(session).put("9007", request.getString("9007"));
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "预留信息设置成功").endRow(0).endRows(1);
    }

    /** 11106: new trade password 1032, checked against the session's password 1030. */
    private synchronized TradeResult changeTradePassword(TradeServer.Session session, TradeResult request) {
        if (!session.account.password.equals(request.getString("1030"))) {
            return TradeServer.error(request, "原交易密码错误");
        }
        session.account.password = request.getString("1032");
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "交易密码修改成功").endRow(0).endRows(1);
    }

    /**
     * 11108: new password 1033 for old password 1031; 1349 "0" is the fund password (the trade
     * password until first changed), "2" the communication password of phone 1203.
     */
    private synchronized TradeResult changePassword(TradeServer server, TradeServer.Session session, TradeResult request) {
        boolean comm = "2".equals(request.getString("1349"));
        String phone = request.getString("1203");
        String old = comm ? server.phones.get(phone) : fundPasswords.get(session.account.id);
        if (old == null && !comm) {
            old = session.account.password;
        }
        if (old == null || !old.equals(request.getString("1031"))) {
            return TradeServer.error(request, comm ? "原通信密码错误" : "原资金密码错误");
        }
        if (comm) {
            server.phones.put(phone, request.getString("1033"));
        } else {
            fundPasswords.put(session.account.id, request.getString("1033"));
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "密码修改成功").endRow(0).endRows(1);
    }
}
