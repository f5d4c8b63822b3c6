/*
 * Registration loads trade/margin.txt into Credit records keyed by account id, the marginable
 * targets and the credit cash kept in the shared query state. It then wraps each handler so credit
 * accounts reach it, other accounts keep any handler the id had, and all runs under the query
 * object's lock. 12026 applies an order at once and collects its undo steps, which record files
 * under the order number and cancel replays last first, restoring shares, cash, contracts,
 * lendable shares and debt-flow rows; cash-flow rows stay, and cancel adds an offsetting one. A
 * contract counts as open while its quantity or amount is above zero.
 */
package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import static com.android.dazhihui.stubs.TradeQueryHandlers.money;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's margin-trading (融资融券) functions. Its credit accounts, their cash,
 * credit limits, collateral holdings and open contracts, and the marginable stocks come from
 * trade/margin.txt on the class path; prices and names are those of {@link TradeQueryHandlers}, which
 * also keeps the cash, so the fund transfers of {@link CashHandlers} reach it. 22016 and 22018
 * answer the special-financing holdings and assets as 12130 and 12132 do; deals and statements
 * come from the rows of trade/tables.txt.
 * 12026 takes orders and repayments by kind 1026 (0/1 collateral buy/sell, 2 financing buy,
 * 3 short sell, 4 buy to return shares, 6 sell to repay, 5 cash repayment, 7 interest, 8 return of
 * held shares, 9/10 collateral in/out); each takes effect on the holdings, cash and contracts at
 * once and is listed in the order queries until 12136/12182 cancels it, which undoes the effect.
 */
public final class MarginHandlers {
    private static final String[] KIND_NAMES = {"担保品买入", "担保品卖出", "融资买入", "融券卖出", "买券还券",
            "直接还款", "卖券还款", "偿还利息", "直接还券", "担保品划入", "担保品划出"};

    /** One credit account. */
    static final class Credit {
        String id;
        BigDecimal financeLimit;
        BigDecimal shortLimit;
        BigDecimal financeRate;
        BigDecimal shortRate;
        BigDecimal interestPaid = BigDecimal.ZERO;
        /** {holder 1019, code 1036, quantity 1060, available 1061, cost 1062} */
        final List<String[]> holdings = new ArrayList<String[]>();
        final List<Contract> contracts = new ArrayList<Contract>();
        final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
        final Map<String, Runnable> undo = new HashMap<String, Runnable>();
        final List<String[]> flows = new ArrayList<String[]>();
        final List<String[]> debtFlows = new ArrayList<String[]>();
    }

    /** A financing (kind 0) or short (kind 1) contract: quantity and amount still owed. */
    static final class Contract {
        String kind;
        String no;
        String serial;
        String code;
        long quantity;
        BigDecimal amount;
        String opened;
        String due;
    }

    private final TradeServer server;
    private final TradeQueryHandlers query;
    private final Map<String, Credit> credits = new HashMap<String, Credit>();
    /** code -> {financing margin ratio, short margin ratio, collateral rate, shares to lend} */
    private final Map<String, String[]> targets = new LinkedHashMap<String, String[]>();
    private int nextSerial = 1;

    private MarginHandlers(TradeServer server, TradeQueryHandlers query) {
        this.server = server;
        this.query = query;
    }

    public static void register(TradeServer server, TradeQueryHandlers query) throws IOException {
        MarginHandlers h = new MarginHandlers(server, query);
        h.load();
        h.put("12026", (h::entrust));
        h.put("12130", (h::holdings));
        h.put("12972", (h::holdings));
        h.put("12974", (h::holdings));
        h.put("12132", (h::assets));
        h.put("22016", (h::holdings));
        h.put("22018", (h::assets));
        h.put("12126", ((c, r) -> h.contracts(c, r, "0", true)));
        h.put("12028", ((c, r) -> h.contracts(c, r, "1", true)));
        h.put("12322", ((c, r) -> h.contracts(c, r, "0", false)));
        h.put("12324", ((c, r) -> h.contracts(c, r, "1", false)));
        h.put("12368", ((c, r) -> h.contracts(c, r, "0", true)));
        h.put("12370", ((c, r) -> h.contracts(c, r, "1", true)));
        h.put("12416", ((c, r) -> h.contracts(c, r, "0", true)));
        h.put("12952", ((c, r) -> h.contracts(c, r, "0", true)));
        h.put("12138", ((c, r) -> h.orders(c, r, false)));
        h.put("12144", ((c, r) -> h.orders(c, r, false)));
        h.put("12140", ((c, r) -> h.orders(c, r, true)));
        h.put("12180", ((c, r) -> h.orders(c, r, true)));
        h.put("12136", (h::cancel));
        h.put("12182", (h::cancel));
        h.put("12148", ((c, r) -> rows(r, c.flows, "1003", "1038", "1051", "1078")));
        h.put("12320", ((c, r) -> rows(r, c.debtFlows, "1003", "1911", "1037", "1038", "1051")));
        h.put("12152", ((c, r) -> h.targets(r, 2)));
        h.put("12252", ((c, r) -> h.targets(r, 0)));
        h.put("12154", ((c, r) -> h.targets(r, 3)));
        h.put("12254", ((c, r) -> h.targets(r, 3)));
        h.put("12352", (h::creditLimit));
        h.put("12326", (h::creditLimit));
        h.put("12420", (h::changeLimit));
        h.put("12124", (h::repayable));
        h.put("12472", (h::interest));
        h.put("12240", (c, r) -> h.contracts(c, r, null, true));
        h.put("12242", (h::agreement));
        h.put("18404", (h::extend));
        for (String id : new String[]{"12422", "12958", "12892"}) {
            h.put(id, (c, r) -> TradeServer.reply(r).put("1289", 0).startRows(0).endRows(0));
        }
        h.put("11110", h::available);
    }

    private interface CreditHandler {
        TradeResult handle(Credit credit, TradeResult request);
    }

    /** Answers id for credit accounts; other accounts keep the handler the id had, if any. */
    private void put(String id, CreditHandler handler) {
        final TradeServer.Handler other = server.handlers.get(id);
        final TradeServer.Handler margin = locked(handler);
        server.handlers.put(id, (session, request) -> other == null || session.account != null
                && credits.containsKey(session.account.id) ? margin.handle(session, request) : other.handle(session, request));
    }

    /** Runs the handler on the session's credit account, under the query state's lock. */
    private TradeServer.Handler locked(CreditHandler handler) {
        return (session, request) -> {
            synchronized (query) {
                Credit credit = session.account == null ? null : credits.get(session.account.id);
                if (credit == null) {
                    return TradeServer.error(request, "非信用账户，不能办理融资融券业务");
                }
                return handler.handle(credit, request);
            }
        };
    }

    private void load() throws IOException {
        server.load("trade/margin.txt");
        InputStream in = MarginHandlers.class.getResourceAsStream("/trade/margin.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            switch (p[0]) {
                case "credit":
                    Credit credit = new Credit();
                    credit.id = p[1];
                    query.cash.put(p[1], new BigDecimal(p[2]));
                    credit.financeLimit = new BigDecimal(p[3]);
                    credit.shortLimit = new BigDecimal(p[4]);
                    credit.financeRate = new BigDecimal(p[5]);
                    credit.shortRate = new BigDecimal(p[6]);
                    credits.put(p[1], credit);
                    break;
                case "hold":
                    credits.get(p[1]).holdings.add(new String[]{p[2], p[3], p[4], p[4], p[5]});
                    break;
                case "contract":
                    Contract contract = new Contract();
                    contract.kind = p[2];
                    contract.no = p[3];
                    contract.serial = String.valueOf(nextSerial++);
                    contract.code = p[4];
                    contract.quantity = Long.parseLong(p[5]);
                    contract.amount = new BigDecimal(p[6]).multiply(new BigDecimal(p[5])).setScale(2, RoundingMode.HALF_UP);
                    contract.opened = p[7];
                    contract.due = p[8];
                    credits.get(p[1]).contracts.add(contract);
                    break;
                case "target":
                    targets.put(p[1], new String[]{p[2], p[3], p[4], p[5]});
                    break;
                default:
                    break;
            }
        }
        reader.close();
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static long count(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String[] position(Credit credit, String code) {
        for (String[] position : credit.holdings) {
            if (position[1].equals(code)) {
                return position;
            }
        }
        return null;
    }

    private static void addShares(String[] position, long quantity, long available) {
        position[2] = String.valueOf(Long.parseLong(position[2]) + quantity);
        position[3] = String.valueOf(Long.parseLong(position[3]) + available);
    }

    /** The credit account's cash, kept with the other accounts' in {@link TradeQueryHandlers}. */
    private BigDecimal cash(Credit credit) {
        return query.balance(credit.id);
    }

    private void setCash(Credit credit, BigDecimal money) {
        query.cash.put(credit.id, money);
    }

    private BigDecimal debt(Credit credit, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Contract contract : credit.contracts) {
            if (contract.kind.equals(kind)) {
                sum = sum.add(contract.amount);
            }
        }
        return sum;
    }

    private BigDecimal marketValue(Credit credit) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String[] position : credit.holdings) {
            sum = sum.add(new BigDecimal(query.products.get(position[1])[2]).multiply(new BigDecimal(position[2])));
        }
        return sum;
    }

    /** The credit account's shareholder account for the code's market. */
    private String holder(Credit credit, String code) {
        return server.accounts.get(credit.id).holder(query.products.get(code)[1]);
    }

    /** Open contracts of the kind for the code, the one named 1911 first when given. */
    private List<Contract> open(Credit credit, String kind, String code, String no) {
        List<Contract> list = new ArrayList<Contract>();
        for (Contract contract : credit.contracts) {
            if (contract.kind.equals(kind) && (contract.quantity > 0 || contract.amount.signum() > 0)
                    && (code == null || contract.code.equals(code))) {
                if (contract.no.equals(no)) {
                    list.add(0, contract);
                } else {
                    list.add(contract);
                }
            }
        }
        return list;
    }

    private Contract openContract(Credit credit, String kind, String code, long quantity, BigDecimal amount) {
        Contract contract = new Contract();
        contract.kind = kind;
        contract.serial = String.valueOf(nextSerial++);
        contract.no = (kind.equals("0") ? "R" : "Q") + String.format("%04d", Integer.parseInt(contract.serial));
        contract.code = code;
        contract.quantity = quantity;
        contract.amount = amount;
        contract.opened = QueryMoreHandlers.today();
        contract.due = sixMonthsOn(contract.opened);
        credit.contracts.add(contract);
        return contract;
    }

    /** The yyyyMMdd day six months on: a contract's term, and what an extension adds to it. */
    private static String sixMonthsOn(String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
            day.add(Calendar.MONTH, 6);
            return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /** Pays amount off the contracts in order; returns what it paid and records how to undo it. */
    private BigDecimal repay(Credit credit, String what, List<Contract> contracts, BigDecimal amount, List<Runnable> undo) {
        BigDecimal paid = BigDecimal.ZERO;
        for (final Contract contract : contracts) {
            final BigDecimal part = amount.subtract(paid).min(contract.amount);
            if (part.signum() <= 0) {
                break;
            }
            final long before = contract.quantity;
            contract.amount = contract.amount.subtract(part);
            if (contract.amount.signum() == 0) {
                contract.quantity = 0;
            }
            paid = paid.add(part);
            debtFlow(credit, contract, what, part.negate(), undo);
            undo.add(() -> {
                contract.amount = contract.amount.add(part);
                contract.quantity = before;
            });
        }
        return paid;
    }

    /** Returns shares on short contracts in order; the amount owed falls in proportion. */
    private long returnShares(Credit credit, String what, List<Contract> contracts, long quantity, List<Runnable> undo) {
        long returned = 0;
        for (final Contract contract : contracts) {
            final long part = Math.min(quantity - returned, contract.quantity);
            if (part <= 0) {
                break;
            }
            final BigDecimal before = contract.amount;
            contract.amount = contract.amount.multiply(new BigDecimal(contract.quantity - part))
                    .divide(new BigDecimal(contract.quantity), 2, RoundingMode.HALF_UP);
            contract.quantity -= part;
            returned += part;
            debtFlow(credit, contract, what, contract.amount.subtract(before), undo);
            undo.add(() -> {
                contract.quantity += part;
                contract.amount = before;
            });
        }
        return returned;
    }

    /** Runs the undo steps, the last one first. */
    private static void undoAll(List<Runnable> undo) {
        for (int i = undo.size() - 1; i >= 0; i--) {
            undo.get(i).run();
        }
    }

    private void flow(Credit credit, String what, BigDecimal change) {
        credit.flows.add(new String[]{QueryMoreHandlers.today(), what, money(change), money(cash(credit))});
    }

    /** Lists a change of what the contract owes; the undo of the order takes the row out again. */
    private void debtFlow(Credit credit, Contract contract, String what, BigDecimal change, List<Runnable> undo) {
        final String[] row = {QueryMoreHandlers.today(), contract.no, query.products.get(contract.code)[0], what, money(change)};
        credit.debtFlows.add(row);
        undo.add(() -> credit.debtFlows.remove(row));
    }

    /** 12026: an order or repayment of kind 1026; it takes effect at once (see the class comment). */
    private TradeResult entrust(Credit credit, TradeResult request) {
        final String kind = request.getString("1026");
        int k = (int) count(kind);
        if (kind == null || k < 0 || k >= KIND_NAMES.length) {
            return TradeServer.error(request, "委托类别" + kind + "无效");
        }
        final Credit c = credit;
        List<Runnable> undo = new ArrayList<Runnable>();
        String code = request.getString("1036");
        String[] product = code == null ? null : query.products.get(code);
        long quantity = count(request.getString("1040"));
        BigDecimal price = decimal(request.getString("1041"));
        if (k == 5 || k == 7) {
            // cash repayment of the financing debt, or of the interest
            final BigDecimal amount = price;
            if (amount.signum() <= 0) {
                return TradeServer.error(request, "还款金额无效");
            }
            if (amount.compareTo(cash(c)) > 0) {
                return TradeServer.error(request, "可用资金不足");
            }
            BigDecimal paid = amount;
            if (k == 5) {
                List<Contract> contracts = open(c, "0", null, null);
                String serials = request.getString("1221");
                if (serials != null && !serials.isEmpty()) {
                    List<Contract> chosen = new ArrayList<Contract>();
                    for (Contract contract : contracts) {
                        if (("," + serials + ",").contains("," + contract.serial + ",")) {
                            chosen.add(contract);
                        }
                    }
                    contracts = chosen;
                }
                paid = repay(c, KIND_NAMES[k], contracts, amount, undo);
                if (paid.signum() == 0) {
                    return TradeServer.error(request, "没有需要偿还的融资负债");
                }
            } else {
                c.interestPaid = c.interestPaid.add(amount);
                undo.add(() -> c.interestPaid = c.interestPaid.subtract(amount));
            }
            final BigDecimal spent = paid;
            setCash(c, cash(c).subtract(spent));
            undo.add(() -> setCash(c, cash(c).add(spent)));
            flow(c, KIND_NAMES[k], spent.negate());
            return record(c, request, kind, "", "", "", spent.toPlainString(), "", undo);
        }
        if (product == null) {
            return TradeServer.error(request, "证券代码" + code + "不存在");
        }
        if (quantity <= 0 || (k == 0 || k == 2 || k == 4) && quantity % 100 != 0) {
            return TradeServer.error(request, "委托数量无效");
        }
        if (price.signum() <= 0) {
            price = new BigDecimal(product[2]);
        }
        final BigDecimal amount = price.multiply(new BigDecimal(quantity)).setScale(2, RoundingMode.HALF_UP);
        final long q = quantity;
        String[] position = position(c, code);
        if (position == null && (k == 0 || k == 2 || k == 9)) {
            position = new String[]{holder(c, code), code, "0", "0", price.toPlainString()};
            c.holdings.add(position);
        }
        final String[] pos = position;
        String[] target = targets.get(code);
        switch (k) {
            case 0:
            case 4:
                if (amount.compareTo(cash(c)) > 0) {
                    return TradeServer.error(request, "可用资金不足");
                }
                if (k == 4) {
                    List<Contract> shorts = open(c, "1", code, request.getString("1911"));
                    if (returnShares(c, KIND_NAMES[k], shorts, q, undo) < q) {
                        undoAll(undo);
                        return TradeServer.error(request, "还券数量超过融券负债");
                    }
                } else {
                    addShares(pos, q, 0);
                    undo.add(() -> addShares(pos, -q, 0));
                }
                setCash(c, cash(c).subtract(amount));
                undo.add(() -> setCash(c, cash(c).add(amount)));
                flow(c, KIND_NAMES[k], amount.negate());
                break;
            case 1:
            case 6:
            case 8:
            case 10:
                if (pos == null || Long.parseLong(pos[3]) < q) {
                    return TradeServer.error(request, "可卖数量不足");
                }
                addShares(pos, -q, -q);
                undo.add(() -> addShares(pos, q, q));
                if (k == 8) {
                    if (returnShares(c, KIND_NAMES[k], open(c, "1", code, request.getString("1911")), q, undo) < q) {
                        undoAll(undo);
                        return TradeServer.error(request, "还券数量超过融券负债");
                    }
                } else if (k != 10) {
                    BigDecimal toCash = amount;
                    if (k == 6) {
                        toCash = amount.subtract(repay(c, KIND_NAMES[k], open(c, "0", null, request.getString("1911")), amount, undo));
                    }
                    final BigDecimal got = toCash;
                    setCash(c, cash(c).add(got));
                    undo.add(() -> setCash(c, cash(c).subtract(got)));
                    flow(c, KIND_NAMES[k], got);
                }
                break;
            case 2:
                if (target == null) {
                    return TradeServer.error(request, "该证券不是融资标的");
                }
                if (debt(c, "0").add(amount).compareTo(c.financeLimit) > 0) {
                    return TradeServer.error(request, "融资额度不足");
                }
                final Contract financing = openContract(c, "0", code, q, amount);
                debtFlow(c, financing, KIND_NAMES[k], amount, undo);
                addShares(pos, q, 0);
                undo.add(() -> {
                    addShares(pos, -q, 0);
                    c.contracts.remove(financing);
                });
                break;
            case 3:
                if (target == null || Long.parseLong(target[3]) < q) {
                    return TradeServer.error(request, "可融券数量不足");
                }
                if (debt(c, "1").add(amount).compareTo(c.shortLimit) > 0) {
                    return TradeServer.error(request, "融券额度不足");
                }
                final Contract short_ = openContract(c, "1", code, q, amount);
                debtFlow(c, short_, KIND_NAMES[k], amount, undo);
                final String[] lend = target;
                lend[3] = String.valueOf(Long.parseLong(lend[3]) - q);
                setCash(c, cash(c).add(amount));
                undo.add(() -> {
                    lend[3] = String.valueOf(Long.parseLong(lend[3]) + q);
                    setCash(c, cash(c).subtract(amount));
                    c.contracts.remove(short_);
                });
                flow(c, KIND_NAMES[k], amount);
                break;
            case 9:
                addShares(pos, q, q);
                undo.add(() -> addShares(pos, -q, -q));
                break;
            default:
                return TradeServer.error(request, "委托类别" + kind + "无效");
        }
        return record(c, request, kind, code, product[0], product[1], price.toPlainString(), String.valueOf(q), undo);
    }

    private TradeResult record(Credit credit, TradeResult request, String kind, String code, String name, String market,
                               String price, String quantity, final List<Runnable> undo) {
        Map<String, String> order = new HashMap<String, String>();
        String no = String.valueOf(query.nextOrder++);
        order.put("1042", no);
        order.put("1800", no);
        order.put("1036", code);
        order.put("1037", name);
        order.put("1021", market);
        order.put("1019", code.isEmpty() ? "" : holder(credit, code));
        order.put("1026", kind);
        order.put("1038", KIND_NAMES[Integer.parseInt(kind)]);
        order.put("1040", quantity);
        order.put("1041", price);
        order.put("1047", "0");
        order.put("1003", QueryMoreHandlers.today());
        order.put("1039", new SimpleDateFormat("HHmmss").format(new Date()));
        order.put("1043", "已报");
        credit.orders.add(order);
        credit.undo.put(no, () -> undoAll(undo));
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", no).endRow(0).endRows(1);
    }

    /** 12130, 12972, 12974: the collateral holdings. */
    private TradeResult holdings(Credit credit, TradeResult request) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String[] position : credit.holdings) {
            if (Long.parseLong(position[2]) != 0) {
                rows.add(TradeOrderHandlers.row(position, query.products.get(position[1])));
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** 12132: assets and debts. */
    private TradeResult assets(Credit credit, TradeResult request) {
        BigDecimal value = marketValue(credit);
        BigDecimal total = cash(credit).add(value);
        BigDecimal financing = debt(credit, "0");
        BigDecimal shorts = debt(credit, "1");
        BigDecimal debts = financing.add(shorts);
        String ratio = debts.signum() == 0 ? "--" : total.multiply(new BigDecimal(100)).divide(debts, 2, RoundingMode.HALF_UP) + "%";
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1028", "0").put("1087", money(total))
                .put("1078", money(cash(credit))).put("1079", money(cash(credit))).put("1065", money(value))
                .put("1730", money(financing)).put("1652", money(shorts))
                .put("1532", money(credit.financeLimit.add(credit.shortLimit).subtract(debts))).put("1698", ratio)
                .endRow(0).endRows(1);
    }

    private BigDecimal interestOf(Credit credit, Contract contract) {
        BigDecimal rate = contract.kind.equals("0") ? credit.financeRate : credit.shortRate;
        return contract.amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }

    /** Contracts of the kind (any when null): the open ones, or those paid off. */
    private TradeResult contracts(Credit credit, TradeResult request, String kind, boolean open) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Contract contract : credit.contracts) {
            boolean isOpen = contract.quantity > 0 || contract.amount.signum() > 0;
            if (kind != null && !contract.kind.equals(kind) || isOpen != open) {
                continue;
            }
            String[] product = query.products.get(contract.code);
            BigDecimal interest = interestOf(credit, contract);
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("1911", contract.no);
            row.put("1221", contract.serial);
            row.put("1800", contract.serial);
            row.put("1036", contract.code);
            row.put("1037", product[0]);
            row.put("1021", product[1]);
            row.put("1040", String.valueOf(contract.quantity));
            row.put("1830", money(contract.amount));
            row.put("1921", money(interest));
            row.put("1463", money(contract.amount.add(interest)));
            row.put("1022", contract.opened);
            row.put("1023", contract.due);
            row.put("1026", contract.kind);
            row.put("1972", contract.serial);
            rows.add(row);
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** 12138/12144: the orders; 12140/12180: those still cancellable. */
    private TradeResult orders(Credit credit, TradeResult request, boolean cancellable) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> order : credit.orders) {
            if (!cancellable || "已报".equals(order.get("1043"))) {
                rows.add(order);
            }
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** 12136/12182: cancels order 1042 and undoes what it did; the cash it gives back or takes is a flow row of its own. */
    private TradeResult cancel(Credit credit, TradeResult request) {
        for (Map<String, String> order : credit.orders) {
            if (order.get("1042").equals(request.getString("1042"))) {
                if (!"已报".equals(order.get("1043"))) {
                    return TradeServer.error(request, "该委托不能撤单");
                }
                BigDecimal before = cash(credit);
                credit.undo.remove(order.get("1042")).run();
                if (cash(credit).compareTo(before) != 0) {
                    flow(credit, order.get("1038") + "撤单", cash(credit).subtract(before));
                }
                order.put("1043", "已撤");
                return TradeServer.reply(request).startRows(1).beginRow(0)
                        .put("1208", "撤单请求提交成功，委托编号：" + order.get("1042")).endRow(0).endRows(1);
            }
        }
        return TradeServer.error(request, "委托" + request.getString("1042") + "不存在");
    }

    /** 12148/12320: cash changes of the credit account, or changes of what its contracts owe, as rows of the fields. */
    private static TradeResult rows(TradeResult request, List<String[]> flows, String... fields) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (String[] flow : flows) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], flow[i]);
            }
            rows.add(row);
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** 12152/12252/12154/12254: marginable stocks with one column of their terms (1800 or 1040). */
    private TradeResult targets(TradeResult request, int column) {
        String code = request.getString("1036");
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, String[]> target : targets.entrySet()) {
            if (code != null && !code.isEmpty() && !target.getKey().equals(code)) {
                continue;
            }
            String[] product = query.products.get(target.getKey());
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("1036", target.getKey());
            row.put("1037", product[0]);
            row.put("1021", product[1]);
            row.put("6187", product[1]);
            row.put(column == 3 ? "1040" : "1800", target.getValue()[column]);
            rows.add(row);
        }
        return TradeQueryHandlers.page(request, rows);
    }

    /** 12352/12326: credit limits and their use. */
    private TradeResult creditLimit(Credit credit, TradeResult request) {
        BigDecimal financing = debt(credit, "0");
        BigDecimal shorts = debt(credit, "1");
        BigDecimal limit = credit.financeLimit.add(credit.shortLimit);
        String fl = money(credit.financeLimit);
        String sl = money(credit.shortLimit);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1028", "0")
                .put("1730", money(financing)).put("1652", money(shorts)).put("1776", fl).put("1781", sl)
                .put("1475", fl).put("1485", sl).put("1836", money(financing)).put("1835", money(shorts))
                .put("1542", money(financing)).put("1543", money(shorts))
                .put("1532", money(limit.subtract(financing).subtract(shorts))).put("1705", money(limit))
                .put("1533", money(financing.add(shorts))).put("1476", money(limit)).put("1486", money(limit))
                .put("1713", money(limit)).put("1714", money(limit)).put("1238", money(cash(credit)))
                .endRow(0).endRows(1);
    }

    /** 12420: sets the financing (1475), short (1485) or total (1876, the short part kept) limit asked for. */
    private TradeResult changeLimit(Credit credit, TradeResult request) {
        BigDecimal fund = decimal(text(request.getString("1475")));
        BigDecimal stock = decimal(text(request.getString("1485")));
        BigDecimal total = decimal(text(request.getString("1876")));
        if ("3".equals(request.getString("1026")) && total.signum() > 0) {
            fund = total.subtract(credit.shortLimit);
        }
        if (fund.signum() < 0 || stock.signum() < 0 || fund.signum() == 0 && stock.signum() == 0) {
            return TradeServer.error(request, "申请额度无效");
        }
        fund = fund.signum() > 0 ? fund : credit.financeLimit;
        stock = stock.signum() > 0 ? stock : credit.shortLimit;
        if (fund.compareTo(debt(credit, "0")) < 0 || stock.compareTo(debt(credit, "1")) < 0) {
            return TradeServer.error(request, "申请额度低于已用额度");
        }
        credit.financeLimit = fund;
        credit.shortLimit = stock;
        String no = String.valueOf(query.nextOrder++);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", no).endRow(0).endRows(1);
    }

    private static String text(String text) {
        return text == null ? "" : text;
    }

    /** 12124: what can be repaid (1462, the cash) and what is owed (1568), for contract 1221 when given. */
    private TradeResult repayable(Credit credit, TradeResult request) {
        String serial = request.getString("1221");
        BigDecimal owed = BigDecimal.ZERO;
        for (Contract contract : open(credit, "0", null, null)) {
            if (serial == null || serial.isEmpty() || serial.equals(contract.serial)) {
                owed = owed.add(contract.amount);
            }
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1462", money(cash(credit)))
                .put("1568", money(owed)).endRow(0).endRows(1);
    }

    /** 12472: cash and the interest and fees due on the open contracts. */
    private TradeResult interest(Credit credit, TradeResult request) {
        BigDecimal interest = BigDecimal.ZERO;
        for (Contract contract : credit.contracts) {
            interest = interest.add(interestOf(credit, contract));
        }
        interest = interest.subtract(credit.interestPaid).max(BigDecimal.ZERO);
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1017", credit.id)
                .put("1078", money(cash(credit))).put("1986", money(cash(credit).min(interest)))
                .put("1987", money(interest)).put("1988", "0.00").endRow(0).endRows(1);
    }

    /** 12242: the credit agreement. */
    private TradeResult agreement(Credit credit, TradeResult request) {
        return TradeServer.reply(request).put("1289", 1).startRows(1).beginRow(0).put("1911", "XY0001")
                .put("1475", money(credit.financeLimit)).put("1485", money(credit.shortLimit))
                .put("1023", "20281231").endRow(0).endRows(1);
    }

    /** 18404: extends each contract (row serial 1800) by six months. */
    private TradeResult extend(Credit credit, TradeResult request) {
        int rows = request.getRowCount();
        TradeResult result = TradeServer.reply(request).startRows(rows);
        int done = 0;
        for (int i = 0; i < rows; i++) {
            String serial = request.getString(i, "1800");
            String answer = "1";
            for (Contract contract : credit.contracts) {
                if (contract.serial.equals(serial)) {
                    contract.due = sixMonthsOn(contract.due);
                    answer = "0";
                    done++;
                }
            }
            result.beginRow(i).put("1273", "展期申请已受理" + done + "笔").put("6146", answer)
                    .put("6147", "合约" + serial + (answer.equals("0") ? "已展期" : "不存在")).endRow(i);
        }
        return result.endRows(rows);
    }

    /** 11110 of a credit account: shares the order of kind 1026 can take. */
    private TradeResult available(Credit credit, TradeResult request) {
        String code = request.getString("1036");
        String[] product = query.products.get(code);
        if (product == null) {
            return TradeServer.error(request, "证券代码" + code + "不存在");
        }
        BigDecimal price = decimal(text(request.getString("1041")));
        if (price.signum() <= 0) {
            price = new BigDecimal(product[2]);
        }
        String kind = text(request.getString("1026"));
        long shares;
        String[] position = position(credit, code);
        String[] target = targets.get(code);
        BigDecimal lot = price.multiply(new BigDecimal(100));
        switch (kind) {
            case "0":
            case "4":
                shares = cash(credit).divide(lot, 0, RoundingMode.DOWN).longValue() * 100;
                break;
            case "2":
                shares = target == null ? 0
                        : credit.financeLimit.subtract(debt(credit, "0")).divide(lot, 0, RoundingMode.DOWN).longValue() * 100;
                break;
            case "3":
                shares = target == null ? 0 : Math.min(Long.parseLong(target[3]),
                        credit.shortLimit.subtract(debt(credit, "1")).divide(price, 0, RoundingMode.DOWN).longValue());
                break;
            default:
                shares = position == null ? 0 : Long.parseLong(position[3]);
                break;
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1061", String.valueOf(Math.max(0, shares)))
                .endRow(0).endRows(1);
    }
}
