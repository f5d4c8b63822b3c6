package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's trading-right functions: 12332 tells the risk text of protocol 1820 (0
 * delisting board, 1 risk-alert board) for the exchange 1021 (3 Shanghai, 2 Shenzhen) and which of
 * the account's shareholder markets may sign it; 12334 signs it for the accounts 1019 (comma list)
 * into table "rights", which 12474 lists (type 1819, account 1925, name 1956, market 1021); 12764
 * answers the small-micro financing flags 1739 from the account: a right of that name, personal
 * client, risk level of 3 or more, an assessed risk level, and the right again for its validity.
 */
public final class RightsHandlers {
    private static final String[] NAMES = {"退市整理板块", "风险警示板块"};
    private final QueryMoreHandlers tables;

    private RightsHandlers(QueryMoreHandlers tables) {
        this.tables = tables;
    }

    public static void register(TradeServer server, QueryMoreHandlers tables) {
        RightsHandlers h = new RightsHandlers(tables);
        server.handlers.putIfAbsent("12332", h::protocol);
        server.handlers.putIfAbsent("12334", h::sign);
        server.handlers.putIfAbsent("12764", h::xwr);
    }

    private static int type(TradeResult request) {
        int type = request.getInt("1820");
        return type == 0 || type == 1 ? type : -1;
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
        String[] accounts = request.getString("1019") == null ? new String[0] : request.getString("1019").split(",");
        String[] markets = request.getString("1021") == null ? new String[0] : request.getString("1021").split(",");
        if (type < 0 || accounts.length == 0 || accounts[0].isEmpty() || markets.length != accounts.length) {
            return TradeServer.error(request, "请选择签署的股东账号");
        }
        synchronized (tables) {
            List<Map<String, String>> rights = tables.rows(session.account.id, "rights");
            for (int i = 0; i < accounts.length; i++) {
                boolean signed = false;
                for (Map<String, String> right : rights) {
                    signed |= right.get("1925").equals(accounts[i]) && right.get("1956").equals(NAMES[type]);
                }
                if (!signed) {
                    Map<String, String> right = new LinkedHashMap<String, String>();
                    right.put("1819", String.valueOf(type));
                    right.put("1925", accounts[i]);
                    right.put("1956", NAMES[type]);
                    right.put("1021", markets[i]);
                    rights.add(right);
                }
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", NAMES[type] + "协议签署成功").endRow(0).endRows(1);
    }

    private TradeResult xwr(TradeServer.Session session, TradeResult request) {
        boolean right = false;
        synchronized (tables) {
            for (Map<String, String> row : tables.rows(session.account.id, "rights")) {
                right |= "小微融".equals(row.get("1956"));
            }
        }
        String level = session.account.riskLevel;
        boolean assessed = level != null && !level.isEmpty();
        String flags = (right ? "1" : "0") + "1" + (assessed && Integer.parseInt(level) >= 3 ? "1" : "0")
                + (assessed ? "1" : "0") + (right ? "1" : "0");
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1739", flags).endRow(0).endRows(1);
    }
}
