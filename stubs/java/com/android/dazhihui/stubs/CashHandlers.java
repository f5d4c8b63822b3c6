package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's fund-account transfers and cash-management (现金宝) actions. The fund
 * accounts of a customer are the rows of table "bank": the main one (1415 "1", the customer's own
 * number) holds the cash of {@link TradeQueryHandlers}, the others their balance 1078. 12092 lists
 * them with their balances, 12094 moves amount 1192 from account 1405 to 1406, 12100 gathers every
 * other account of currency 1028 into 1406; each move is a row of table "flows", read by 12098
 * (today's) and 12096 (dates 1022..1023). 现金宝: 12296 signs product 1090 (a row of
 * "cashbao_products") with the reserved amount 1737 into table "cashbao_contracts" (so does the
 * one-key signing 12962), 12304 changes its amount or state (12308 its amount), 12306 ends it, 12312
 * books (or, with 1026 "2", cancels; so does 12316) a withdrawal of 1192 on date 1287 into table
 * "cashbao_reserves", 22030 buys amount 1044 of product 6002 out of the cash into table
 * "cashbao_orders" (a signed product's shares 1448 grow by it), 12492 redeems shares of it (12008
 * cancels that) and 12888 takes shares out into the cash at once; 12796 tells whether
 * signing needs a fund account or an e-signature (neither, once the product is known) and whether
 * the product and the agreements are signed. 12378/12380/12384 sign the agreement 1864 (or the
 * product 1090's contract, as 12386 signs one of table "esign_plans") into table "esign". 12298
 * lists the frozen shares (table "cashbao_frozen"), or, asked with 1552, whether the account takes
 * part in daily earning (1011 "1" once it has signed a product).
 */
public final class CashHandlers {
    private final TradeQueryHandlers query;
    private final QueryMoreHandlers tables;
    private int nextFlow = 1;

    private CashHandlers(TradeQueryHandlers query, QueryMoreHandlers tables) {
        this.query = query;
        this.tables = tables;
    }

    public static void register(TradeServer server, TradeQueryHandlers query, QueryMoreHandlers tables) {
        CashHandlers h = new CashHandlers(query, tables);
        server.handlers.putIfAbsent("12092", h::accounts);
        server.handlers.putIfAbsent("12094", h::transfer);
        server.handlers.putIfAbsent("12100", h::merge);
        server.handlers.putIfAbsent("12098", (session, request) -> h.flows(session, request, true));
        server.handlers.putIfAbsent("12096", (session, request) -> h.flows(session, request, false));
        server.handlers.putIfAbsent("12296", h::sign);
        server.handlers.putIfAbsent("12962", h::sign);
        server.handlers.putIfAbsent("22030", h::purchase);
        server.handlers.putIfAbsent("12304", h::change);
        server.handlers.putIfAbsent("12308", h::change);
        server.handlers.putIfAbsent("12306", h::end);
        server.handlers.putIfAbsent("12796", h::agreement);
        server.handlers.putIfAbsent("12312", h::reserve);
        server.handlers.putIfAbsent("12316", h::reserve);
        server.handlers.putIfAbsent("12492", (session, request) -> h.redeem(session, request, "1092", "赎回"));
        server.handlers.putIfAbsent("12888", (session, request) -> h.redeem(session, request, "1040", "快速取现"));
        server.handlers.putIfAbsent("12008", h::cancel);
        server.handlers.putIfAbsent("12298", h::frozen);
        server.handlers.putIfAbsent("12378", h::esign);
        server.handlers.putIfAbsent("12380", h::esign);
        server.handlers.putIfAbsent("12384", h::esign);
        server.handlers.putIfAbsent("12386", h::esign);
    }

    private boolean isMain(TradeServer.Session session, Map<String, String> account) {
        return session.account.id.equals(account.get("1017"));
    }

    private BigDecimal balance(TradeServer.Session session, Map<String, String> account) {
        return isMain(session, account) ? query.balance(session) : new BigDecimal(account.get("1078"));
    }

    private void setBalance(TradeServer.Session session, Map<String, String> account, BigDecimal money) {
        if (isMain(session, account)) {
            query.cash.put(session.account.id, money);
        } else {
            account.put("1078", TradeQueryHandlers.money(money));
        }
    }

    private Map<String, String> account(TradeServer.Session session, String id) {
        for (Map<String, String> account : tables.rows(session.account.id, "bank")) {
            if (account.get("1017").equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** 12092: the fund accounts, with balance 1077, available 1078 and withdrawable 1079. */
    private TradeResult accounts(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Map<String, String> account : tables.rows(session.account.id, "bank")) {
                Map<String, String> row = new LinkedHashMap<String, String>(account);
                String money = TradeQueryHandlers.money(balance(session, account));
                row.put("1077", money);
                row.put("1078", money);
                row.put("1079", money);
                rows.add(row);
            }
            return TradeQueryHandlers.page(request, rows);
        }
    }

    private void flow(TradeServer.Session session, String from, String to, String currency, BigDecimal money, String kind) {
        Map<String, String> flow = new LinkedHashMap<String, String>();
        flow.put("1003", QueryMoreHandlers.today());
        flow.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
        flow.put("1042", String.valueOf(nextFlow++));
        flow.put("1405", from);
        flow.put("1406", to);
        flow.put("1028", currency);
        flow.put("1192", TradeQueryHandlers.money(money));
        flow.put("1038", kind);
        flow.put("1043", "成功");
        tables.rows(session.account.id, "flows").add(flow);
    }

    private static TradeResult message(TradeResult request, String text) {
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", text).endRow(0).endRows(1);
    }

    /** 12094: moves 1192 from 1405 to 1406. */
    private TradeResult transfer(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            Map<String, String> from = account(session, request.getString("1405"));
            Map<String, String> to = account(session, request.getString("1406"));
            BigDecimal money = QueryMoreHandlers.amount(request.getString("1192"));
            if (from == null || to == null) {
                return TradeServer.error(request, "资金账号不存在");
            }
            if (from == to) {
                return TradeServer.error(request, "转出与转入账号不能相同");
            }
            if (money == null || money.signum() <= 0) {
                return TradeServer.error(request, "转出金额无效");
            }
            if (money.compareTo(balance(session, from)) > 0) {
                return TradeServer.error(request, "转出账号可用资金不足");
            }
            setBalance(session, from, balance(session, from).subtract(money));
            setBalance(session, to, balance(session, to).add(money));
            flow(session, from.get("1017"), to.get("1017"), request.getString("1028"), money, "资金调拨");
            return message(request, "资金调拨成功，流水号" + (nextFlow - 1));
        }
    }

    /** 12100: gathers the other accounts of currency 1028 into 1406. */
    private TradeResult merge(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            Map<String, String> to = account(session, request.getString("1406"));
            if (to == null) {
                return TradeServer.error(request, "资金账号不存在");
            }
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, String> from : tables.rows(session.account.id, "bank")) {
                BigDecimal money = balance(session, from);
                if (from != to && from.get("1028").equals(request.getString("1028")) && money.signum() > 0) {
                    setBalance(session, from, BigDecimal.ZERO);
                    setBalance(session, to, balance(session, to).add(money));
                    flow(session, from.get("1017"), to.get("1017"), request.getString("1028"), money, "资金归集");
                    total = total.add(money);
                }
            }
            if (total.signum() == 0) {
                return TradeServer.error(request, "没有可归集的资金");
            }
            return message(request, "资金归集成功，归集金额" + TradeQueryHandlers.money(total));
        }
    }

    /** 12098 today's flows, 12096 those dated 1022..1023. */
    private TradeResult flows(TradeServer.Session session, TradeResult request, boolean today) {
        synchronized (query) {
            String from = today ? QueryMoreHandlers.today() : request.getString("1022");
            String to = today ? QueryMoreHandlers.today() : request.getString("1023");
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Map<String, String> flow : tables.rows(session.account.id, "flows")) {
                String date = flow.get("1003");
                if ((QueryMoreHandlers.empty(from) || date.compareTo(from) >= 0)
                        && (QueryMoreHandlers.empty(to) || date.compareTo(to) <= 0)) {
                    rows.add(flow);
                }
            }
            return TradeQueryHandlers.page(request, rows);
        }
    }

    private Map<String, String> find(TradeServer.Session session, String table, String code) {
        return tables.find(session.account.id, table, code, "1090");
    }

    /** 12296: signs product 1090 keeping 1737 in cash. */
    private TradeResult sign(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            Map<String, String> product = find(session, "cashbao_products", request.getString("1090"));
            BigDecimal reserve = QueryMoreHandlers.amount(request.getString("1737"));
            if (product == null) {
                return TradeServer.error(request, "产品代码" + request.getString("1090") + "不存在");
            }
            if (reserve == null || reserve.signum() < 0) {
                return TradeServer.error(request, "保留额度无效");
            }
            if (find(session, "cashbao_contracts", product.get("1090")) != null) {
                return TradeServer.error(request, "该产品已签约");
            }
            Map<String, String> contract = new LinkedHashMap<String, String>();
            contract.put("1042", "XJB" + nextFlow++);
            contract.put("1090", product.get("1090"));
            contract.put("1091", product.get("1091"));
            contract.put("1089", product.get("1089"));
            contract.put("1115", product.get("1115"));
            contract.put("1098", TradeQueryHandlers.money(reserve));
            contract.put("1026", "0");
            contract.put("1043", "正常");
            contract.put("1448", "0.00");
            contract.put("1287", QueryMoreHandlers.today());
            tables.rows(session.account.id, "cashbao_contracts").add(contract);
            return message(request, "现金宝签约成功，协议号" + contract.get("1042"));
        }
    }

    /** 12304/12308: changes the reserved amount 1737 and (when sent) the state 1026 of the contract of product 1090. */
    private TradeResult change(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            Map<String, String> contract = find(session, "cashbao_contracts", request.getString("1090"));
            BigDecimal reserve = QueryMoreHandlers.amount(request.getString("1737"));
            String state = request.getString("1026");
            if (contract == null) {
                return TradeServer.error(request, "该产品未签约");
            }
            if (reserve == null ? state == null : reserve.signum() < 0) {
                return TradeServer.error(request, "保留额度无效");
            }
            if (reserve != null) {
                contract.put("1098", TradeQueryHandlers.money(reserve));
            }
            if (state != null) {
                contract.put("1026", state);
                contract.put("1043", "1".equals(state) ? "暂停" : "正常");
            }
            return message(request, "现金宝设置修改成功");
        }
    }

    /** 12306: ends the contract of the product (sent in 1800). */
    private TradeResult end(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            Iterator<Map<String, String>> it = tables.rows(session.account.id, "cashbao_contracts").iterator();
            while (it.hasNext()) {
                Map<String, String> contract = it.next();
                if (contract.get("1090").equals(request.getString("1800")) || contract.get("1090").equals(request.getString("1090"))) {
                    it.remove();
                    return message(request, "现金宝解约成功");
                }
            }
            return TradeServer.error(request, "该产品未签约");
        }
    }

    /**
     * 12796: the registrar 1115 of product 1090 (when none is sent, of the account's signed product,
     * else its first); fund account 6041 and e-signature 6154 are in place ("1"); 1863 and 6156 tell
     * whether the product is signed, 1946 whether every agreement of table "esign_docs" is.
     */
    private TradeResult agreement(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            String code = request.getString("1090");
            if (QueryMoreHandlers.empty(code)) {
                List<Map<String, String>> signed = tables.rows(session.account.id, "cashbao_contracts");
                List<Map<String, String>> all = tables.rows(session.account.id, "cashbao_products");
                code = !signed.isEmpty() ? signed.get(0).get("1090") : all.isEmpty() ? null : all.get(0).get("1090");
            }
            Map<String, String> product = find(session, "cashbao_products", code);
            if (product == null) {
                return TradeServer.error(request, "产品代码" + code + "不存在");
            }
            String signed = find(session, "cashbao_contracts", code) == null ? "0" : "1";
            String agreed = "1";
            for (Map<String, String> doc : tables.rows(session.account.id, "esign_docs")) {
                agreed = "1".equals(doc.get("1863")) ? agreed : "0";
            }
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1090", code).put("1115", product.get("1115"))
                    .put("1800", code).put("1863", signed).put("6040", "1").put("6041", "1").put("6154", "1")
                    .put("6156", signed).put("1946", agreed).endRow(0).endRows(1);
        }
    }

    /** 22030: buys amount 1044 of product 6002 out of the cash. */
    private TradeResult purchase(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            synchronized (tables) {
                Map<String, String> product = find(session, "cashbao_products", request.getString("6002"));
                BigDecimal money = QueryMoreHandlers.amount(request.getString("1044"));
                if (product == null) {
                    return TradeServer.error(request, "产品代码" + request.getString("6002") + "不存在");
                }
                if (money == null || money.signum() <= 0) {
                    return TradeServer.error(request, "申购金额无效");
                }
                if (!query.pay(session, money)) {
                    return TradeServer.error(request, "可用资金不足");
                }
                Map<String, String> contract = find(session, "cashbao_contracts", product.get("1090"));
                if (contract != null) {
                    contract.put("1448", TradeQueryHandlers.money(new BigDecimal(contract.get("1448")).add(money)));
                }
                return message(request, "现金宝申购成功，申购金额" + order(session, product, "申购", money, "已成交").get("1192"));
            }
        }
    }

    private Map<String, String> order(TradeServer.Session session, Map<String, String> product, String kind, BigDecimal money, String state) {
        Map<String, String> order = new LinkedHashMap<String, String>();
        order.put("1003", QueryMoreHandlers.today());
        order.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
        order.put("1800", "WT" + nextFlow++);
        order.put("1090", product.get("1090"));
        order.put("1091", product.get("1091"));
        order.put("1038", kind);
        order.put("1192", TradeQueryHandlers.money(money));
        order.put("1043", state);
        tables.rows(session.account.id, "cashbao_orders").add(order);
        return order;
    }

    /**
     * 12492 redeems the shares 1092 (1583 "1" carries a large redemption over) of the signed product
     * 1090, booked until 12008 cancels it; 12888 takes the shares 1040 out into the cash at once.
     */
    private TradeResult redeem(TradeServer.Session session, TradeResult request, String field, String kind) {
        synchronized (query) {
            synchronized (tables) {
                Map<String, String> contract = find(session, "cashbao_contracts", request.getString("1090"));
                BigDecimal shares = QueryMoreHandlers.amount(request.getString(field));
                if (contract == null) {
                    return TradeServer.error(request, "该产品未签约");
                }
                if (shares == null || shares.signum() <= 0) {
                    return TradeServer.error(request, kind + "份额无效");
                }
                BigDecimal held = new BigDecimal(contract.get("1448"));
                if (shares.compareTo(held) > 0) {
                    return TradeServer.error(request, "可" + kind + "份额不足");
                }
                contract.put("1448", TradeQueryHandlers.money(held.subtract(shares)));
                boolean quick = field.equals("1040");
                Map<String, String> order = order(session, contract, kind, shares, quick ? "已成交" : "已报");
                order.put("1111", order.get("1192"));
                order.put("1027", "1".equals(request.getString("1583")) ? "巨额顺延" : "巨额取消");
                if (quick) {
                    query.cash.put(session.account.id, query.balance(session).add(shares));
                }
                return message(request, "现金宝" + kind + "成功，委托号" + order.get("1800"));
            }
        }
    }

    /** 12008: cancels the booked redemption 1800, giving its shares back to the contract. */
    private TradeResult cancel(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            Map<String, String> order = tables.find(session.account.id, "cashbao_orders", request.getString("1800"), "1800");
            Map<String, String> contract = order == null ? null : find(session, "cashbao_contracts", order.get("1090"));
            if (contract == null || !"已报".equals(order.get("1043"))) {
                return TradeServer.error(request, "该委托不可撤");
            }
            contract.put("1448", TradeQueryHandlers.money(new BigDecimal(contract.get("1448")).add(new BigDecimal(order.get("1192")))));
            order.put("1043", "已撤");
            return message(request, "赎回撤单成功");
        }
    }

    /**
     * 12312: books a withdrawal of 1192 from product 1090 (when none is sent, the account's signed
     * product) on 1287, or cancels it (1026 "2"; 12316 the one numbered 1800).
     */
    private TradeResult reserve(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            List<Map<String, String>> reserves = tables.rows(session.account.id, "cashbao_reserves");
            if ("2".equals(request.getString("1026")) || "12316".equals(request.functionId)) {
                Iterator<Map<String, String>> it = reserves.iterator();
                while (it.hasNext()) {
                    Map<String, String> r = it.next();
                    if (r.get("1090").equals(request.getString("1090"))
                            && (r.get("1287").equals(request.getString("1287")) || r.get("1800").equals(request.getString("1800")))) {
                        it.remove();
                        return message(request, "预约取款已撤销");
                    }
                }
                return TradeServer.error(request, "预约取款不存在");
            }
            List<Map<String, String>> signed = tables.rows(session.account.id, "cashbao_contracts");
            Map<String, String> contract = !QueryMoreHandlers.empty(request.getString("1090")) ? find(session, "cashbao_contracts", request.getString("1090"))
                    : signed.isEmpty() ? null : signed.get(0);
            if (contract == null) {
                return TradeServer.error(request, "该产品未签约");
            }
            BigDecimal money = QueryMoreHandlers.amount(request.getString("1192"));
            if (money == null || money.signum() <= 0) {
                return TradeServer.error(request, "预约取款金额无效");
            }
            if (QueryMoreHandlers.empty(request.getString("1287"))) {
                return TradeServer.error(request, "取款日期不能为空");
            }
            Map<String, String> r = new LinkedHashMap<String, String>();
            r.put("1287", request.getString("1287"));
            r.put("1090", contract.get("1090"));
            r.put("1192", TradeQueryHandlers.money(money));
            r.put("1043", "已预约");
            r.put("1800", "YY" + nextFlow++);
            reserves.add(r);
            return message(request, "预约取款成功");
        }
    }

    /** 12378/12380/12384/12386: signs agreement 1864 (or product 1090's contract). */
    private TradeResult esign(TradeServer.Session session, TradeResult request) {
        String code = QueryMoreHandlers.empty(request.getString("1864")) ? request.getString("1090") : request.getString("1864");
        if (QueryMoreHandlers.empty(code)) {
            return TradeServer.error(request, "协议代码不能为空");
        }
        synchronized (tables) {
            String name = code;
            for (String table : new String[]{"esign_docs", "esign_plans"}) {
                for (Map<String, String> doc : tables.rows(session.account.id, table)) {
                    if (code.equals(doc.get("1090"))) {
                        doc.put("1043", "已签署");
                        doc.put("1863", "1");
                        doc.put("1003", QueryMoreHandlers.today());
                        name = doc.get("1091");
                    }
                }
            }
            Map<String, String> signed = new LinkedHashMap<String, String>();
            signed.put("1090", code);
            signed.put("1091", name);
            signed.put("1003", QueryMoreHandlers.today());
            signed.put("1043", "已签署");
            tables.rows(session.account.id, "esign").add(signed);
            return message(request, "签署成功");
        }
    }

    /** 12298: frozen shares, or with 1552 the daily-earning state 1011. */
    private TradeResult frozen(TradeServer.Session session, TradeResult request) {
        synchronized (tables) {
            if (request.getString("1552") == null) {
                return TradeQueryHandlers.page(request, tables.rows(session.account.id, "cashbao_frozen"));
            }
            boolean joined = !tables.rows(session.account.id, "cashbao_contracts").isEmpty();
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1011", joined ? "1" : "0").endRow(0).endRows(1);
        }
    }
}
