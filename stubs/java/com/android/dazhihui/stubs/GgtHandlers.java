package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's HK stock connect functions: 12670 looks up the stock of code 1036
 * (name 1037, market 1021: 17 Shanghai, 21 Shenzhen connect) and 12650 takes a buy (1026 "0") or
 * sell (1026 "1") order of shareholder account 1019 at price 1041 for quantity 1040, answering the
 * entrust number 1042, counted on from 1. The order joins the account's hk_orders rows (entrust number
 * 1800) and, till 12652 cancels it, its hk_pending rows, which the connect queries of trade/tables.txt read.
 * 12674 votes on a proposal of the account's hk_vote_items and 12772 declares on (6035 "0"), takes back
 * ("1") or asks about ("2") a corporate action of its hk_behaviors; both answer 1042 and join hk_votes / hk_actions.
 */
public final class GgtHandlers {
    /** code -> {name, connect markets} */
    private final Map<String, String[]> stocks = new HashMap<String, String[]>();
    private int nextNumber = 1;
    private final QueryMoreHandlers tables;

    private GgtHandlers(QueryMoreHandlers tables) {
        this.tables = tables;
        stocks.put("00700", new String[]{"港股示例一", "17,21"});
        stocks.put("00005", new String[]{"港股示例二", "17"});
    }

    public static void register(TradeServer server, QueryMoreHandlers tables) {
        GgtHandlers h = new GgtHandlers(tables);
        server.handlers.putIfAbsent("12670", h::stock);
        server.handlers.putIfAbsent("12650", h::order);
        server.handlers.putIfAbsent("12652", h::cancel);
        server.handlers.putIfAbsent("12674", h::vote);
        server.handlers.putIfAbsent("12772", h::action);
        server.handlers.putIfAbsent("12816", h::behaviors);
        server.handlers.putIfAbsent("12818", h::behaviors);
    }

    private String[] find(TradeResult request) {
        String[] stock = stocks.get(request.getString("1036"));
        return stock != null && ("," + stock[1] + ",").contains("," + request.getString("1021") + ",") ? stock : null;
    }

    private TradeResult stock(TradeServer.Session session, TradeResult request) {
        String[] stock = find(request);
        if (stock == null) {
            return TradeServer.error(request, "证券代码不存在");
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1036", request.getString("1036"))
                .put("1037", stock[0]).put("1021", request.getString("1021")).endRow(0).endRows(1);
    }

    private synchronized TradeResult order(TradeServer.Session session, TradeResult request) {
        String market = request.getString("1021");
        String holder = request.getString("1019");
        if (!session.account.holds(market, holder)) {
            return TradeServer.error(request, "股东账号" + holder + "不存在");
        }
        if (find(request) == null) {
            return TradeServer.error(request, "证券代码不存在");
        }
        String side = request.getString("1026");
        if (!"0".equals(side) && !"1".equals(side)) {
            return TradeServer.error(request, "买卖方向错误");
        }
        try {
            if (new BigDecimal(request.getString("1041")).signum() <= 0 || Long.parseLong(request.getString("1040")) <= 0) {
                return TradeServer.error(request, "委托价格或数量错误");
            }
        } catch (RuntimeException e) {
            return TradeServer.error(request, "委托价格或数量错误");
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("1003", QueryMoreHandlers.today());
        row.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
        row.put("1036", request.getString("1036"));
        row.put("1037", find(request)[0]);
        row.put("1038", "0".equals(side) ? "买入" : "卖出");
        row.put("1040", request.getString("1040"));
        row.put("1043", "已报");
        row.put("1800", String.valueOf(nextNumber++));
        tables.rows(session.account.id, "hk_orders").add(row);
        tables.rows(session.account.id, "hk_pending").add(row);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", row.get("1800")).endRow(0).endRows(1);
    }

    /** 12652: cancels the pending order of entrust number 1800. */
    private synchronized TradeResult cancel(TradeServer.Session session, TradeResult request) {
        Map<String, String> row = tables.find(session.account.id, "hk_pending", request.getString("1800"), "1800");
        if (row == null) {
            return TradeServer.error(request, "委托不存在或不能撤单");
        }
        row.put("1043", "已撤");
        tables.rows(session.account.id, "hk_pending").remove(row);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤单请求已提交，委托编号" + row.get("1800"))
                .endRow(0).endRows(1);
    }

    /** The first row of the account's table whose fields all equal the request's; null when none or holder 1019 is not the account's. */
    private Map<String, String> match(TradeServer.Session session, String table, TradeResult request, String... fields) {
        if (!session.account.holds(request.getString("1021"), request.getString("1019"))) {
            return null;
        }
        for (Map<String, String> row : tables.rows(session.account.id, table)) {
            boolean same = true;
            for (String field : fields) {
                same &= String.valueOf(row.get(field)).equals(request.getString(field));
            }
            if (same) {
                return row;
            }
        }
        return null;
    }

    /** 12674: holder 1019 votes 6017 for, 6018 against, 6019 abstaining on proposal 6020 of announcement 6021. */
    private synchronized TradeResult vote(TradeServer.Session session, TradeResult request) {
        Map<String, String> item = match(session, "hk_vote_items", request, "1036", "6021", "6020");
        if (item == null) {
            return TradeServer.error(request, "股东账号、公告编号或议案编号不符");
        }
        return record(session, request, "hk_votes", item, "1043",
                "赞成" + request.getString("6017") + " 反对" + request.getString("6018") + " 弃权" + request.getString("6019"));
    }

    /** Adds a row of today on the stock and entry (1739) of source, with the fields given, to the account's table and answers its entrust number 1042. */
    private TradeResult record(TradeServer.Session session, TradeResult request, String table, Map<String, String> source, String... fields) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("1003", QueryMoreHandlers.today());
        row.put("1036", source.get("1036"));
        row.put("1037", source.get("1037"));
        row.put("1038", source.get("1739"));
        for (int i = 0; i < fields.length; i += 2) {
            row.put(fields[i], fields[i + 1]);
        }
        row.put("1800", String.valueOf(nextNumber++));
        tables.rows(session.account.id, table).add(row);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", row.get("1800")).endRow(0).endRows(1);
    }

    /** 12772: a declaration of quantity 6036 on action 6034 (business type 1738); its take-back names entrust number 1800 or the action. */
    private synchronized TradeResult action(TradeServer.Session session, TradeResult request) {
        Map<String, String> action = match(session, "hk_behaviors", request, "1036", "6034", "1738");
        if (action == null) {
            return TradeServer.error(request, "股东账号或公司行为代码不符");
        }
        Map<String, String> declared = null;
        for (Map<String, String> row : tables.rows(session.account.id, "hk_actions")) {
            if ("已申报".equals(row.get("1043")) && row.get("6034").equals(request.getString("6034"))
                    && (QueryMoreHandlers.empty(request.getString("1800")) || row.get("1800").equals(request.getString("1800")))) {
                declared = row;
            }
        }
        if ("2".equals(request.getString("6035"))) {
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", declared == null ? "行为代码" + action.get("6034") + "未申报"
                    : "行为代码" + action.get("6034") + "已申报数量" + declared.get("6036")).endRow(0).endRows(1);
        }
        if ("1".equals(request.getString("6035"))) {
            if (declared == null) {
                return TradeServer.error(request, "没有可撤销的申报");
            }
            declared.put("1043", "已撤");
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "撤销成功，委托编号" + declared.get("1800")).endRow(0).endRows(1);
        }
        try {
            if (Long.parseLong(request.getString("6036")) <= 0) {
                return TradeServer.error(request, "申报数量错误");
            }
        } catch (RuntimeException e) {
            return TradeServer.error(request, "申报数量错误");
        }
        return record(session, request, "hk_actions", action, "1043", "已申报", "1738", action.get("1738"), "6034", action.get("6034"),
                "6036", request.getString("6036"));
    }

    /** 12816 (takeovers, H63) and 12818 (business type 1738): the account's hk_behaviors, narrowed by code 1036 when given. */
    private synchronized TradeResult behaviors(TradeServer.Session session, TradeResult request) {
        String type = QueryMoreHandlers.empty(request.getString("1738")) ? "H63" : request.getString("1738");
        String code = request.getString("1036");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : tables.rows(session.account.id, "hk_behaviors")) {
            if (type.equals(row.get("1738")) && (QueryMoreHandlers.empty(code) || code.equals(row.get("1036")))) {
                rows.add(row);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }
}
