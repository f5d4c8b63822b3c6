package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the broker's query functions of the menus' further screens (deals, fund flows,
 * statements, cash management, money funds, wealth products, OTC, fixed plans, agreed repurchase,
 * HK Connect, signing states). Each account holds named tables of rows; a query id reads one table:
 * the rows of the logged-in account, narrowed by the date range 1022..1023 (or today, for the ids
 * marked so) on the table's date field and by the code 1036 (or 1090, 6002, else the currency 1028) when given, paged by start 1206 and count 1277, with the
 * total in 1289. An id another handler answers first (a held fund's lookup) reads the table where that one has no answer. Tables, their first rows (a date TODAY is the day the server runs, TODAY-n n days before it), the ids that
 * read them and the column lists come from trade/tables.txt; the action handlers ({@link CashHandlers}, {@link VoteMeetingHandlers}) add and
 * change rows, so the queries show what was done.
 */
public final class QueryMoreHandlers {
    /** account -> table -> rows */
    private final Map<String, Map<String, List<Map<String, String>>>> tables = new HashMap<String, Map<String, List<Map<String, String>>>>();
    /** table -> its date field */
    private final Map<String, String> dateFields = new HashMap<String, String>();

    private QueryMoreHandlers() {
    }

    public static QueryMoreHandlers register(TradeServer server) throws IOException {
        QueryMoreHandlers h = new QueryMoreHandlers();
        InputStream in = QueryMoreHandlers.class.getResourceAsStream("/trade/tables.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("query")) {
                final String table = p[2];
                final boolean today = p.length > 4 && p[4].equals("today");
                final boolean open = p[p.length - 1].equals("open");
                h.dateFields.put(table, p[3]);
                TradeServer.Handler query = (session, request) -> h.query(session, request, table, today, open);
                TradeServer.Handler other = server.handlers.get(p[1]);
                server.handlers.put(p[1], other == null ? query : (session, request) -> {
                    TradeResult answer = other.handle(session, request);
                    return answer.isSuccess() ? answer : query.handle(session, request);
                });
            } else if (p[0].equals("row")) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                for (int i = 3; i < p.length; i++) {
                    int eq = p[i].indexOf('=');
                    String value = p[i].substring(eq + 1);
                    row.put(p[i].substring(0, eq), value.equals("TODAY") ? today() : value.startsWith("TODAY-")
                            ? LocalDate.now().minusDays(Long.parseLong(value.substring(6))).format(DateTimeFormatter.BASIC_ISO_DATE) : value);
                }
                h.rows(p[1], p[2]).add(row);
            } else if (p[0].equals("dict")) {
                server.dictionaries.add(p[1]);
            }
        }
        reader.close();
        return h;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** The amount written in text, or null when it is none. */
    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The rows of one account's table, made on first use. */
    synchronized List<Map<String, String>> rows(String account, String table) {
        Map<String, List<Map<String, String>>> byName = tables.computeIfAbsent(account, k -> new HashMap<String, List<Map<String, String>>>());
        return byName.computeIfAbsent(table, k -> new ArrayList<Map<String, String>>());
    }

    /** The first row of one account's table whose value in one of the fields is code; null when none. */
    Map<String, String> find(String account, String table, String code, String... fields) {
        for (Map<String, String> row : rows(account, table)) {
            for (String field : fields) {
                if (code != null && code.equals(row.get(field))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Rows of the table; a query marked "today" keeps those dated today whatever it is sent, and one marked "open" or sent 1214 "1" those not cancelled. */
    private synchronized TradeResult query(TradeServer.Session session, TradeResult request, String table, boolean today, boolean open) {
        String dateField = dateFields.get(table);
        String from = today ? today() : request.getString("1022");
        String to = today ? today() : request.getString("1023");
        String codeField = !empty(request.getString("1036")) ? "1036" : !empty(request.getString("1090")) ? "1090" : !empty(request.getString("6002")) ? "6002" : "1028";
        String code = request.getString(codeField);
        List<Map<String, String>> selected = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : rows(session.account.id, table)) {
            String date = row.get(dateField);
            if (date != null && (!empty(from) && date.compareTo(from) < 0 || !empty(to) && date.compareTo(to) > 0)) {
                continue;
            }
            if (!empty(code) && row.containsKey(codeField) && !code.equals(row.get(codeField))) {
                continue;
            }
            if ((open || "1".equals(request.getString("1214"))) && "已撤".equals(row.get("1043"))) {
                continue;
            }
            selected.add(row);
        }
        return TradeQueryHandlers.page(request, selected);
    }
}
