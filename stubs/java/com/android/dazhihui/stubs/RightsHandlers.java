package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the broker's trading-right functions. Table "rights" holds the kinds of right
 * (mode 1819, id 1925, name 1956, markets 1021) that 12474 lists; table "right_accounts" holds
 * which shareholder account has which right open (1925, 1019, 1021, state 1043). 12476 tells the
 * state of right 1925 for each account 1019 sent (markets 1021, both comma lists), 12478 opens
 * (1026 "0") or closes ("1") it for one account. 12332 tells the risk text of protocol 1820 (0
 * delisting board, 1 risk-alert board) for the exchange 1021 (3 Shanghai, 2 Shenzhen) with the
 * shareholder market that may sign; 12334 opens that board's right for the accounts 1019. 12764
 * answers the small-micro financing flags 1739: right XWR open, personal client, risk level of 3
 * or more, an assessed risk level, and the right again for its validity. Its questionnaires 12756
 * and 12758 are those of 12184 and 12186: type 1671 "1" assesses the risk level, "2" authorizes
 * the credit, which opens right XWR for the account's shareholder accounts and answers the credit
 * factor 2440 (the risk level in fifths). 12900 opens (1026 "1") or
 * closes ("2") the account at registration institution 6110, a row of table "institutions".
 */
public final class RightsHandlers {
    private static final String[] BOARDS = {"TSZL", "FXJS"};
    private static final String[] NAMES = {"退市整理板块", "风险警示板块"};
    private final QueryMoreHandlers tables;

    private RightsHandlers(QueryMoreHandlers tables) {
        this.tables = tables;
    }

    public static void register(TradeServer server, QueryMoreHandlers tables) {
        RightsHandlers h = new RightsHandlers(tables);
        server.handlers.putIfAbsent("12332", h::protocol);
        server.handlers.putIfAbsent("12334", h::sign);
        server.handlers.putIfAbsent("12476", h::states);
        server.handlers.putIfAbsent("12478", h::toggle);
        server.handlers.putIfAbsent("12764", h::xwr);
        server.handlers.putIfAbsent("12756", server.handlers.get("12184"));
        TradeServer.Handler assess = server.handlers.get("12186");
        server.handlers.putIfAbsent("12758", (session, request) -> "2".equals(request.getString("1671"))
                ? h.authorize(session, request) : assess.handle(session, request));
        server.handlers.putIfAbsent("12900", h::institution);
    }

    private static int type(TradeResult request) {
        int type = request.getInt("1820");
        return type == 0 || type == 1 ? type : -1;
    }

    private static String[] list(String value) {
        return value == null || value.isEmpty() ? new String[0] : value.split(",");
    }

    /** The open state of right id for the account, or null when never opened. */
    private Map<String, String> state(TradeServer.Session session, String id, String account) {
        for (Map<String, String> row : tables.rows(session.account.id, "right_accounts")) {
            if (row.get("1925").equals(id) && row.get("1019").equals(account)) {
                return row;
            }
        }
        return null;
    }

    private void open(TradeServer.Session session, String id, String account, String market, boolean open) {
        Map<String, String> row = state(session, id, account);
        if (row == null) {
            row = new LinkedHashMap<String, String>();
            row.put("1925", id);
            row.put("1019", account);
            row.put("1021", market);
            tables.rows(session.account.id, "right_accounts").add(row);
        }
        row.put("1043", open ? "已开通" : "未开通");
    }

    private static boolean isOpen(Map<String, String> row) {
        return row != null && "已开通".equals(row.get("1043"));
    }

    private TradeResult protocol(TradeServer.Session session, TradeResult request) {
        int type = type(request);
        if (type < 0) {
            return TradeServer.error(request, "协议类型错误");
        }
        String market = "3".equals(request.getString("1021")) ? "1" : "2".equals(request.getString("1021")) ? "2" : null;
        if (market == null) {
            return TradeServer.error(request, "交易所代码错误");
        }
        return TradeServer.reply(request).startRows(1).beginRow(0)
                .put("1208", "您即将签署《" + NAMES[type] + "风险揭示书》，请仔细阅读后确认。")
                .put("1819", "1").put("1021", market).endRow(0).endRows(1);
    }

    private TradeResult sign(TradeServer.Session session, TradeResult request) {
        int type = type(request);
        String[] accounts = list(request.getString("1019"));
        String[] markets = list(request.getString("1021"));
        if (type < 0 || accounts.length == 0 || markets.length != accounts.length) {
            return TradeServer.error(request, "请选择签署的股东账号");
        }
        synchronized (tables) {
            for (int i = 0; i < accounts.length; i++) {
                open(session, BOARDS[type], accounts[i], markets[i], true);
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", NAMES[type] + "协议签署成功").endRow(0).endRows(1);
    }

    private TradeResult states(TradeServer.Session session, TradeResult request) {
        String id = request.getString("1925");
        String[] accounts = list(request.getString("1019"));
        String[] markets = list(request.getString("1021"));
        synchronized (tables) {
            TradeResult result = TradeServer.reply(request).startRows(accounts.length);
            for (int i = 0; i < accounts.length; i++) {
                boolean open = isOpen(state(session, id, accounts[i]));
                result.beginRow(i).put("1019", accounts[i]).put("1021", i < markets.length ? markets[i] : "")
                        .put("1043", open ? "已开通" : "未开通").put("1208", open ? "点击取消" : "点击开通")
                        .put("1863", open ? "1" : "0").put("1925", id).endRow(i);
            }
            return result.endRows(accounts.length);
        }
    }

    private TradeResult toggle(TradeServer.Session session, TradeResult request) {
        String account = request.getString("1019");
        if (account == null || account.isEmpty()) {
            return TradeServer.error(request, "股东账号不能为空");
        }
        boolean open = "0".equals(request.getString("1026"));
        synchronized (tables) {
            open(session, request.getString("1925"), account, request.getString("1021"), open);
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", open ? "权限开通成功" : "权限取消成功").endRow(0).endRows(1);
    }

    private TradeResult xwr(TradeServer.Session session, TradeResult request) {
        boolean right = false;
        synchronized (tables) {
            for (Map<String, String> row : tables.rows(session.account.id, "right_accounts")) {
                right |= "XWR".equals(row.get("1925")) && isOpen(row);
            }
        }
        String level = session.account.riskLevel;
        boolean assessed = level != null && !level.isEmpty();
        String flags = (right ? "1" : "0") + "1" + (assessed && Integer.parseInt(level) >= 3 ? "1" : "0")
                + (assessed ? "1" : "0") + (right ? "1" : "0");
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1739", flags).endRow(0).endRows(1);
    }

    private TradeResult authorize(TradeServer.Session session, TradeResult request) {
        String answers = request.getString("1333");
        if (answers == null || answers.isEmpty() || answers.startsWith(";") || answers.contains(";;")) {
            return TradeServer.error(request, "请回答全部题目");
        }
        String level = session.account.riskLevel;
        if (level == null || level.isEmpty()) {
            return TradeServer.error(request, "请先进行风险测评");
        }
        synchronized (tables) {
            for (String[] holder : session.account.holders) {
                open(session, "XWR", holder[1], holder[0], true);
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("2440", factor(session.account)).endRow(0).endRows(1);
    }

    /** The account's credit factor: its risk level in fifths. */
    static String factor(TradeServer.Account account) {
        return new java.math.BigDecimal(account.riskLevel).divide(new java.math.BigDecimal(5), 2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private TradeResult institution(TradeServer.Session session, TradeResult request) {
        String code = request.getString("6110");
        if (code == null || code.isEmpty()) {
            return TradeServer.error(request, "请选择登记机构");
        }
        boolean open = !"2".equals(request.getString("1026"));
        synchronized (tables) {
            Map<String, String> row = tables.find(session.account.id, "institutions", code, "6110");
            if (row == null) {
                row = new LinkedHashMap<String, String>();
                row.put("6110", code);
                row.put("3195", code);
                tables.rows(session.account.id, "institutions").add(row);
            }
            row.put("1043", open ? "已开户" : "已销户");
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", open ? "开户成功" : "销户成功").endRow(0).endRows(1);
    }
}
