package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's small-micro financing (小微融) functions. Table "xwr_products" holds
 * the products (code 1878, name 1879, days 1880, rates 1683 at term and 1684 early, kind 2427) that
 * 12730 lists (the one of 1878 when sent, taken up today 2432 with the credit factor 2440);
 * "xwr_securities" the securities that may be pledged (1036, rate 2428), which 12732 lists with
 * name, market and last price 2444; "xwr_quota" the account's credit line 2441, which 12728 shows
 * with the amount used 2442, left 1730 and the factor. 12750 computes: 1026 "1" the least quantity
 * 1040 of 1036 pledged for amount 1730 (market value × rate × credit factor), "2" the quantity 1040 that may be pledged, "3" the most
 * 1730 that may be financed, "4" the amount 2397 that buys contract 1800 back on day 1887. 12748
 * finances 1730 against quantity 2431 of 1036 (product 1878): the shares are frozen, the cash
 * paid in, and contract 1800 (agreement 1771, state 1955 "1") entered in "xwr_contracts" with its
 * pledge in "xwr_pledges"; 12746 pledges quantity 2431 of 1036 more for contract 1800; 12744 buys
 * contract 1800 back out of the cash, frees its shares and closes it (1955 "3", day 1003).
 * 12738 lists the contracts of state 1955 (closed ones by 1003 between 1022 and 1023), 12742 the
 * open ones, 12770 the holdings.
 */
public final class XwrHandlers {
    private final TradeQueryHandlers query;
    private final QueryMoreHandlers tables;
    private int nextContract = 1;

    private XwrHandlers(TradeQueryHandlers query, QueryMoreHandlers tables) {
        this.query = query;
        this.tables = tables;
    }

    public static void register(TradeServer server, TradeQueryHandlers query, QueryMoreHandlers tables) {
        XwrHandlers h = new XwrHandlers(query, tables);
        server.handlers.putIfAbsent("12728", h::quota);
        server.handlers.putIfAbsent("12730", h::products);
        server.handlers.putIfAbsent("12732", h::securities);
        server.handlers.putIfAbsent("12738", (session, request) -> h.contracts(session, request, request.getString("1955")));
        server.handlers.putIfAbsent("12742", (session, request) -> h.contracts(session, request, "1"));
        server.handlers.putIfAbsent("12750", h::compute);
        server.handlers.putIfAbsent("12748", h::finance);
        server.handlers.putIfAbsent("12746", h::topUp);
        server.handlers.putIfAbsent("12744", h::buyBack);
        server.handlers.putIfAbsent("12770", server.handlers.get("11146"));
    }

    private static BigDecimal number(String text) {
        BigDecimal value = QueryMoreHandlers.amount(text);
        return value == null ? BigDecimal.ZERO : value;
    }

    private BigDecimal used(TradeServer.Session session) {
        BigDecimal used = BigDecimal.ZERO;
        for (Map<String, String> contract : tables.rows(session.account.id, "xwr_contracts")) {
            used = "1".equals(contract.get("1955")) ? used.add(number(contract.get("1730"))) : used;
        }
        return used;
    }

    private BigDecimal limit(TradeServer.Session session) {
        List<Map<String, String>> quota = tables.rows(session.account.id, "xwr_quota");
        return quota.isEmpty() ? BigDecimal.ZERO : number(quota.get(0).get("2441"));
    }

    private synchronized TradeResult quota(TradeServer.Session session, TradeResult request) {
        BigDecimal used = used(session);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("2441", TradeQueryHandlers.money(limit(session)))
                .put("2442", TradeQueryHandlers.money(used)).put("1730", TradeQueryHandlers.money(limit(session).subtract(used)))
                .put("2440", RightsHandlers.factor(session.account)).endRow(0).endRows(1);
    }

    private synchronized TradeResult products(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1878");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> product : tables.rows(session.account.id, "xwr_products")) {
            if (QueryMoreHandlers.empty(code) || code.equals(product.get("1878"))) {
                Map<String, String> row = new LinkedHashMap<String, String>(product);
                row.put("2432", QueryMoreHandlers.today());
                row.put("2440", RightsHandlers.factor(session.account));
                rows.add(row);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    private synchronized TradeResult securities(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1036");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> security : tables.rows(session.account.id, "xwr_securities")) {
            String[] product = query.products.get(security.get("1036"));
            if (QueryMoreHandlers.empty(code) || code.equals(security.get("1036"))) {
                Map<String, String> row = new LinkedHashMap<String, String>(security);
                row.put("1037", product[0]);
                row.put("1021", product[1]);
                row.put("2444", product[2]);
                rows.add(row);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    private synchronized TradeResult contracts(TradeServer.Session session, TradeResult request, String state) {
        String from = request.getString("1022");
        String to = request.getString("1023");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> contract : tables.rows(session.account.id, "xwr_contracts")) {
            String day = contract.get("1003");
            if (contract.get("1955").equals(state) && (day == null || (QueryMoreHandlers.empty(from) || day.compareTo(from) >= 0)
                    && (QueryMoreHandlers.empty(to) || day.compareTo(to) <= 0))) {
                rows.add(contract);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** The pledge rate of 1036, or null when it may not be pledged. */
    private BigDecimal rate(TradeServer.Session session, String code) {
        Map<String, String> security = tables.find(session.account.id, "xwr_securities", code, "1036");
        return security == null ? null : number(security.get("2428"));
    }

    /** The shares of 1036 the account may pledge: the available ones of its position in the code's market. */
    private String[] position(TradeServer.Session session, String code) {
        String[] product = query.products.get(code);
        return product == null ? null : query.stocks.position(session, session.account.holder(product[1]), code);
    }

    private BigDecimal pledgeValue(TradeServer.Session session, String code, BigDecimal quantity) {
        return quantity.multiply(new BigDecimal(query.products.get(code)[2])).multiply(rate(session, code))
                .multiply(new BigDecimal(RightsHandlers.factor(session.account)));
    }

    /** The amount that buys the contract back on day (yyyyMMdd): the rate at term, or early before the buy-back day, for the days held. */
    private static BigDecimal repayment(Map<String, String> contract, String day) {
        DateTimeFormatter format = DateTimeFormatter.BASIC_ISO_DATE;
        long days = Math.max(1, ChronoUnit.DAYS.between(LocalDate.parse(contract.get("2432"), format), LocalDate.parse(day, format)));
        BigDecimal rate = number(contract.get(day.compareTo(contract.get("2434")) < 0 ? "1684" : "1683"));
        BigDecimal amount = number(contract.get("1730"));
        return amount.add(amount.multiply(rate).multiply(new BigDecimal(days)).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP));
    }

    private synchronized TradeResult compute(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String code = request.getString("1036");
            String kind = request.getString("1026");
            if ("4".equals(kind)) {
                Map<String, String> contract = tables.find(session.account.id, "xwr_contracts", request.getString("1800"), "1800");
                if (contract == null || !request.getString("1887").matches("\\d{8}")) {
                    return TradeServer.error(request, "合约不存在");
                }
                return TradeServer.reply(request).startRows(1).beginRow(0)
                        .put("2397", TradeQueryHandlers.money(repayment(contract, request.getString("1887")))).endRow(0).endRows(1);
            }
            if (rate(session, code) == null) {
                return TradeServer.error(request, "证券" + code + "不在标的证券范围内");
            }
            String[] position = position(session, code);
            BigDecimal available = new BigDecimal(position == null ? "0" : position[3]);
            TradeResult result = TradeServer.reply(request).startRows(1).beginRow(0);
            if ("1".equals(kind)) {
                BigDecimal lot = pledgeValue(session, code, new BigDecimal(100));
                BigDecimal lots = number(request.getString("1730")).divide(lot, 0, RoundingMode.UP);
                result.put("1040", lots.multiply(new BigDecimal(100)).toPlainString());
            } else if ("2".equals(kind)) {
                result.put("1040", available.toPlainString());
            } else {
                BigDecimal most = pledgeValue(session, code, available).min(limit(session).subtract(used(session)));
                result.put("1730", TradeQueryHandlers.money(most.max(BigDecimal.ZERO)));
            }
            return result.endRow(0).endRows(1);
        }
    }

    /** Freezes quantity of the position; false, freezing nothing, when it has fewer available. */
    private static boolean freeze(String[] position, long quantity) {
        if (position == null || quantity <= 0 || Long.parseLong(position[3]) < quantity) {
            return false;
        }
        position[3] = String.valueOf(Long.parseLong(position[3]) - quantity);
        return true;
    }

    private void pledge(TradeServer.Session session, Map<String, String> contract, String holder, String code, long quantity, String kind) {
        Map<String, String> pledge = new LinkedHashMap<String, String>();
        pledge.put("1003", QueryMoreHandlers.today());
        pledge.put("1771", contract.get("1771"));
        pledge.put("1019", holder);
        pledge.put("1036", code);
        pledge.put("1037", query.products.get(code)[0]);
        pledge.put("2431", String.valueOf(quantity));
        pledge.put("1038", kind);
        pledge.put("1043", "已质押");
        tables.rows(session.account.id, "xwr_pledges").add(pledge);
    }

    private synchronized TradeResult finance(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            String code = request.getString("1036");
            Map<String, String> product = tables.find(session.account.id, "xwr_products", request.getString("1878"), "1878");
            if (product == null) {
                return TradeServer.error(request, "融资品种不存在");
            }
            if (rate(session, code) == null || !session.account.holds(query.products.get(code)[1], request.getString("1019"))) {
                return TradeServer.error(request, "证券" + code + "不能质押");
            }
            BigDecimal amount = number(request.getString("1730"));
            long quantity = number(request.getString("2431")).longValue();
            if (amount.signum() <= 0 || amount.compareTo(limit(session).subtract(used(session))) > 0) {
                return TradeServer.error(request, "融资金额超出可用额度");
            }
            if (pledgeValue(session, code, new BigDecimal(quantity)).compareTo(amount) < 0) {
                return TradeServer.error(request, "质押数量不足");
            }
            if (!freeze(query.stocks.position(session, request.getString("1019"), code), quantity)) {
                return TradeServer.error(request, "可质押数量不足");
            }
            String number = String.valueOf(nextContract++);
            Map<String, String> contract = new LinkedHashMap<String, String>();
            contract.put("1771", "XWR" + QueryMoreHandlers.today() + number);
            contract.put("1800", number);
            contract.put("1878", product.get("1878"));
            contract.put("1879", product.get("1879"));
            contract.put("1021", request.getString("1021"));
            contract.put("1019", request.getString("1019"));
            contract.put("1036", code);
            contract.put("1037", query.products.get(code)[0]);
            contract.put("1730", TradeQueryHandlers.money(amount));
            contract.put("2431", String.valueOf(quantity));
            contract.put("2432", QueryMoreHandlers.today());
            contract.put("2434", LocalDate.now().plusDays(Long.parseLong(product.get("1880"))).format(DateTimeFormatter.BASIC_ISO_DATE));
            contract.put("1683", product.get("1683"));
            contract.put("1684", product.get("1684"));
            contract.put("1955", "1");
            contract.put("1043", "未了结");
            tables.rows(session.account.id, "xwr_contracts").add(contract);
            pledge(session, contract, request.getString("1019"), code, quantity, "初始质押");
            query.cash.put(session.account.id, query.balance(session).add(amount));
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", number).endRow(0).endRows(1);
        }
    }

    private Map<String, String> open(TradeServer.Session session, String number) {
        Map<String, String> contract = tables.find(session.account.id, "xwr_contracts", number, "1800");
        return contract != null && "1".equals(contract.get("1955")) ? contract : null;
    }

    private synchronized TradeResult topUp(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            Map<String, String> contract = open(session, request.getString("1800"));
            String code = request.getString("1036");
            if (contract == null) {
                return TradeServer.error(request, "合约不存在或已了结");
            }
            long quantity = number(request.getString("2431")).longValue();
            if (rate(session, code) == null || !freeze(query.stocks.position(session, request.getString("1019"), code), quantity)) {
                return TradeServer.error(request, "可质押数量不足");
            }
            pledge(session, contract, request.getString("1019"), code, quantity, "补充质押");
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", contract.get("1800")).endRow(0).endRows(1);
        }
    }

    private synchronized TradeResult buyBack(TradeServer.Session session, TradeResult request) {
        synchronized (query) {
            Map<String, String> contract = open(session, request.getString("1800"));
            if (contract == null) {
                return TradeServer.error(request, "合约不存在或已了结");
            }
            String day = request.getString("1887");
            BigDecimal amount = repayment(contract, day != null && day.matches("\\d{8}") ? day : QueryMoreHandlers.today());
            if (!query.pay(session, amount)) {
                return TradeServer.error(request, "可用资金不足");
            }
            for (Map<String, String> pledge : tables.rows(session.account.id, "xwr_pledges")) {
                if (pledge.get("1771").equals(contract.get("1771"))) {
                    String[] position = query.stocks.position(session, pledge.get("1019"), pledge.get("1036"));
                    position[3] = String.valueOf(Long.parseLong(position[3]) + Long.parseLong(pledge.get("2431")));
                    pledge.put("1043", "已解押");
                }
            }
            contract.put("1955", "3");
            contract.put("1043", "已了结");
            contract.put("1003", QueryMoreHandlers.today());
            contract.put("2397", TradeQueryHandlers.money(amount));
            return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", contract.get("1800")).endRow(0).endRows(1);
        }
    }
}
