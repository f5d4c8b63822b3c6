package com.drateto.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the market-data SDK's HTTP API (ping, echo auth, server list, quote detail,
 * K-lines with adjust factors, time lines, tick index, log upload). Parameters come as request
 * headers; replies are JSON or STX/ETX/EOT-separated text with base-93 numbers. It answers from
 * drateto/market.txt on the class path.
 */
public final class MarketDataServer {
    static final String STX = "\u0002";
    static final String ETX = "\u0003";
    static final String EOT = "\u0004";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String url;

    private String listVersion;
    private String[] poolKeys;
    private String exchange;
    private final Map<String, Integer> powers = new LinkedHashMap<>();
    private final Map<String, String[]> quotes = new LinkedHashMap<>();
    private final Map<String, String[]> books = new LinkedHashMap<>();
    private final List<String[]> days = new ArrayList<>();
    private final List<String[]> factors = new ArrayList<>();
    private final List<String[]> minutes = new ArrayList<>();
    private final List<String[]> ticks = new ArrayList<>();

    /** Log batches received, one JSON body each. */
    public final List<String> uploadedLogs = new CopyOnWriteArrayList<>();
    /** Last "Param" header seen per path. */
    public final Map<String, String> lastParam = new ConcurrentHashMap<>();

    public MarketDataServer(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
                ex.close();
            }
        });
        server.setExecutor(executor);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String getUrl() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        MarketDataServer server = new MarketDataServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("market data stand-in at " + server.getUrl());
    }

    private void load() throws IOException {
        InputStream in = MarketDataServer.class.getResourceAsStream("/drateto/market.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "servers": listVersion = f[1]; poolKeys = f[2].split(","); break;
                case "exchange": exchange = f[1]; break;
                case "market": powers.put(f[1], Integer.parseInt(f[2])); break;
                case "quote": quotes.put(f[1], f); break;
                case "book": books.put(f[1], f); break;
                case "day": days.add(f); break;
                case "xr": factors.add(f); break;
                case "min": minutes.add(f); break;
                case "tick": ticks.add(f); break;
                default: break;
            }
        }
        reader.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String symbol = ex.getRequestHeaders().getFirst("Symbol");
        String param = ex.getRequestHeaders().getFirst("Param");
        if (param != null) {
            lastParam.put(path, param);
        }
        String code = symbol == null ? null : symbol.split(",")[0];
        String body;
        if (path.equals("/v1/service/ping")) {
            body = "";
        } else if (path.equals("/v1/service/echo")) {
            ex.getResponseHeaders().add("ex", exchange);
            ex.getResponseHeaders().add("t", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            body = "";
        } else if (path.equals("/v1/service/getAppServerIP")) {
            ex.getResponseHeaders().add("t", listVersion);
            body = serverList();
        } else if (path.startsWith("/v1/logs/") && "POST".equals(ex.getRequestMethod())) {
            uploadedLogs.add(readBody(ex));
            body = "{}";
        } else if (code != null && !quotes.containsKey(code)) {
            body = null;
        } else if (path.equals("/v1/service/xrStock")) {
            body = factorJson(code);
        } else if (path.equals("/v3/quotentrd5") || path.equals("/v3/quotentrd10")) {
            body = quoteDetail(symbol.split(","), path.endsWith("10") ? 10 : 5);
        } else if (path.equals("/v2/line")) {
            body = timeLine(code, 1, param, ex);
        } else if (path.equals("/v2/line5d")) {
            body = timeLine(code, 5, param, ex);
        } else if (path.equals("/v2/tickindex_l2")) {
            body = tickIndex(code, param, ex);
        } else if (path.startsWith("/v3/") && code != null) {
            body = kLine(code, path.substring(4));
        } else {
            body = null;
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        }
        ex.close();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Base-93 digits: 0x21 to 0x7F without ',' and '|', most significant first. */
    static String b93(long n) {
        StringBuilder digits = new StringBuilder();
        for (char c = 0x21; c <= 0x7F; c++) {
            if (c != ',' && c != '|') {
                digits.append(c);
            }
        }
        StringBuilder sb = new StringBuilder();
        do {
            sb.insert(0, digits.charAt((int) (n % 93)));
            n /= 93;
        } while (n > 0);
        return sb.toString();
    }

    static String b93(String n) {
        return b93(Long.parseLong(n));
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\u007f", "\\u007f") + "\"";
    }

    private String serverList() {
        StringBuilder sb = new StringBuilder("{\"quote\":{");
        for (int i = 0; i < poolKeys.length; i++) {
            sb.append(i > 0 ? "," : "").append(json(poolKeys[i])).append(":[{\"ip\":").append(json(url)).append("}]");
        }
        return sb.append("}}").toString();
    }

    private String factorJson(String code) {
        StringBuilder sb = new StringBuilder("{\"s\":").append(json(code)).append(",\"fq\":[");
        String sep = "";
        for (String[] f : factors) {
            if (f[1].equals(code)) {
                sb.append(sep).append("{\"a\":").append(json(f[2])).append(",\"b\":").append(json(f[3]))
                        .append(",\"c\":").append(json(f[4])).append(",\"d\":").append(json(f[5]))
                        .append(",\"e\":").append(json(f[6])).append("}");
                sep = ",";
            }
        }
        return sb.append("]}").toString();
    }

    /**
     * Sections: 0 quote records by field position (3 time, 7 last, 8 high, 9 low, 10 open, 11
     * previous close, 13 volume, 14 amount, 28 net asset and 38 earnings per share in yuan), 1
     * ticks of the first symbol, 2 names, 3 option codes (none), 4 order queue as key=value items
     * (price in yuan, as the SDK passes it on), 5 inner/outer/total bid/total ask volumes.
     */
    private String quoteDetail(String[] symbols, int levels) {
        StringBuilder records = new StringBuilder();
        for (String symbol : symbols) {
            String[] q = quotes.get(symbol);
            if (q == null) {
                continue;
            }
            String[] f = new String[39];
            java.util.Arrays.fill(f, b93(0));
            f[0] = "0";
            f[1] = q[1];
            f[2] = "";
            f[4] = "";
            f[5] = q[3];
            f[3] = b93(q[16]);
            f[6] = q[4];
            f[7] = b93(q[9]);
            f[8] = b93(q[7]);
            f[9] = b93(q[8]);
            f[10] = b93(q[6]);
            f[11] = b93(q[5]);
            f[13] = b93(q[10]);
            f[14] = b93(q[11]);
            f[19] = "";
            f[21] = "";
            f[28] = String.valueOf(Long.parseLong(q[15]) / (double) pow10(q[3]));
            f[31] = b93(q[12]);
            f[32] = b93(q[13]);
            f[38] = String.valueOf(Long.parseLong(q[14]) / (double) pow10(q[3]));
            String[] book = books.get(symbol);
            if (book != null) {
                f[33] = depth(book[2], levels, true);
                f[34] = depth(book[2], levels, false);
                f[35] = depth(book[3], levels, true);
                f[36] = depth(book[3], levels, false);
            }
            records.append(records.length() > 0 ? ETX : "").append(String.join(STX, f));
        }
        String first = symbols[0];
        StringBuilder tickRows = new StringBuilder();
        long inner = 0;
        long outer = 0;
        for (String[] t : ticksOf(first)) {
            long price = Long.parseLong(t[4]);
            long volume = Long.parseLong(t[5]);
            if (t[8].equals("B")) {
                outer += volume;
            } else {
                inner += volume;
            }
            long amount = price * volume / pow10(quotes.get(first)[3]);
            tickRows.append(tickRows.length() > 0 ? ETX : "").append(t[2]).append(STX).append(b93(t[3]))
                    .append(STX).append(b93(volume)).append(STX).append(b93(price)).append(STX).append(b93(amount));
        }
        StringBuilder orders = new StringBuilder();
        long totalBid = 0;
        long totalAsk = 0;
        String[] book = books.get(first);
        if (book != null) {
            for (int side = 2; side <= 3; side++) {
                for (String level : book[side].split(",")) {
                    String[] pvc = level.split(":");
                    if (side == 2) {
                        totalBid += Long.parseLong(pvc[1]);
                    } else {
                        totalAsk += Long.parseLong(pvc[1]);
                    }
                    orders.append(orders.length() > 0 ? ETX : "").append("side=").append(side == 2 ? "B" : "S")
                            .append(STX).append("price=").append(java.math.BigDecimal.valueOf(Long.parseLong(pvc[0]),
                                    powers.get(quotes.get(first)[3])).toPlainString())
                            .append(STX).append("volume=").append(pvc[1]);
                }
            }
        }
        String volumes = b93(inner) + STX + b93(outer) + STX + b93(totalBid) + STX + b93(totalAsk);
        return records + EOT + tickRows + EOT + quotes.get(first)[2] + EOT + EOT + orders + EOT + volumes;
    }

    /**
     * The code's ticks, each with its side appended: "B" when it trades above the price before it
     * (the previous close for the first tick), else "S".
     */
    private List<String[]> ticksOf(String code) {
        List<String[]> out = new ArrayList<>();
        long before = Long.parseLong(quotes.get(code)[5]);
        for (String[] t : ticks) {
            if (t[1].equals(code)) {
                long price = Long.parseLong(t[4]);
                String[] row = java.util.Arrays.copyOf(t, 9);
                row[8] = price > before ? "B" : "S";
                out.add(row);
                before = price;
            }
        }
        return out;
    }

    private static String depth(String side, int levels, boolean prices) {
        StringBuilder sb = new StringBuilder();
        String[] items = side.split(",");
        for (int i = 0; i < items.length && i < levels; i++) {
            String[] pvc = items[i].split(":");
            sb.append(i > 0 ? "," : "").append(prices ? b93(pvc[0]) : b93(pvc[1]) + "|" + b93(pvc[2]));
        }
        return sb.toString();
    }

    private long pow10(String market) {
        Integer power = powers.get(market);
        return (long) Math.pow(10, power == null ? 0 : power);
    }

    /** Rows close, volume, yyyyMMddHHmm, average; with Param only the minutes from that one on. */
    private String timeLine(String code, int dayCount, String from, HttpExchange ex) {
        List<String> dates = new ArrayList<>();
        for (String[] m : minutes) {
            if (m[1].equals(code) && !dates.contains(m[2].substring(0, 8))) {
                dates.add(m[2].substring(0, 8));
            }
        }
        List<String> kept = dates.subList(Math.max(0, dates.size() - dayCount), dates.size());
        StringBuilder sb = new StringBuilder();
        String last = null;
        for (String[] m : minutes) {
            if (m[1].equals(code) && kept.contains(m[2].substring(0, 8))) {
                last = m[2];
                if (from == null || from.isEmpty() || m[2].compareTo(from) >= 0) {
                    sb.append(sb.length() > 0 ? ETX : "").append(b93(m[3])).append(STX).append(b93(m[4]))
                            .append(STX).append(b93(m[2])).append(STX).append(b93(m[5]));
                }
            }
        }
        if (last != null) {
            ex.getResponseHeaders().add("it", b93(last + "00"));
        }
        return sb.toString();
    }

    /** Ticks after the sequence number in Param, as ETX-separated JSON objects. */
    private String tickIndex(String code, String after, HttpExchange ex) {
        long from = after == null || after.isEmpty() ? 0 : Long.parseLong(after);
        StringBuilder sb = new StringBuilder();
        String last = after;
        for (String[] t : ticksOf(code)) {
            if (Long.parseLong(t[2]) > from) {
                sb.append(sb.length() > 0 ? ETX : "").append("{\"f\":").append(json(t[2]))
                        .append(",\"t\":").append(json(b93(t[3]))).append(",\"q\":").append(json(b93(t[5])))
                        .append(",\"p\":").append(json(b93(t[4]))).append(",\"i\":").append(json(t[6] + "|" + t[7]))
                        .append(",\"s\":").append(json(t[8])).append("}");
                last = t[2];
            }
        }
        if (last != null) {
            ex.getResponseHeaders().add("params", last);
        }
        return sb.toString();
    }

    /**
     * Bars date, time, open, high, low, close, volume, reference price, amount. Keys: dayk,
     * weekk, monthk, yeark, with "f" (forward) or "b" (backward adjusted) before the "k", and
     * m1 to m120 from the minute rows, each session's spans counted from its open (09:30, 13:00).
     */
    private String kLine(String code, String key) {
        String market = quotes.get(code)[3];
        List<long[]> bars = new ArrayList<>();
        if (key.matches("m\\d+")) {
            int span = Integer.parseInt(key.substring(1));
            for (String[] m : minutes) {
                if (m[1].equals(code)) {
                    long price = Long.parseLong(m[3]);
                    long date = Long.parseLong(m[2].substring(0, 8));
                    int minute = Integer.parseInt(m[2].substring(8, 10)) * 60 + Integer.parseInt(m[2].substring(10));
                    int open = minute < 13 * 60 ? 9 * 60 + 30 : 13 * 60;
                    bars.add(new long[]{date, open + (minute - open) / span * span, price, price, price, price,
                            Long.parseLong(m[4]), 0, Long.parseLong(m[4]) * price / pow10(market)});
                }
            }
            bars = merge(bars, 1);
            for (long[] bar : bars) {
                bar[1] = (bar[1] / 60 * 100 + bar[1] % 60) * 100;
            }
        } else {
            for (String[] d : days) {
                if (d[1].equals(code)) {
                    bars.add(new long[]{Long.parseLong(d[2]), 150000, Long.parseLong(d[3]), Long.parseLong(d[4]),
                            Long.parseLong(d[5]), Long.parseLong(d[6]), Long.parseLong(d[7]), 0, Long.parseLong(d[8])});
                }
            }
            if (key.endsWith("fk") || key.endsWith("bk")) {
                adjust(code, bars, key.endsWith("fk"), pow10(market));
            }
            bars = merge(bars, key.startsWith("week") ? 2 : key.startsWith("month") ? 3 : key.startsWith("year") ? 4 : 0);
        }
        StringBuilder sb = new StringBuilder();
        long reference = 0;
        for (long[] bar : bars) {
            bar[7] = reference == 0 ? bar[2] : reference;
            reference = bar[5];
            sb.append(sb.length() > 0 ? ETX : "");
            for (int i = 0; i < bar.length; i++) {
                sb.append(i > 0 ? STX : "").append(b93(bar[i]));
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Forward: bars up to a factor's date get (p - (cash - allotPrice * allotRatio)) / (1 + bonus
     * + allotRatio). Backward: bars after it get the inverse.
     */
    private void adjust(String code, List<long[]> bars, boolean forward, long scale) {
        for (String[] f : factors) {
            if (!f[1].equals(code)) {
                continue;
            }
            long date = Long.parseLong(f[2].replace("-", ""));
            double cash = Double.parseDouble(f[3]);
            double bonus = Double.parseDouble(f[4]);
            double allotPrice = Double.parseDouble(f[5]);
            double allotRatio = Double.parseDouble(f[6]);
            for (long[] bar : bars) {
                if (forward ? bar[0] <= date : bar[0] > date) {
                    for (int i = 2; i <= 5; i++) {
                        double p = (double) bar[i] / scale;
                        p = forward ? (p - (cash - allotPrice * allotRatio)) / (1 + bonus + allotRatio)
                                : p * (1 + bonus + allotRatio) + (cash - allotPrice * allotRatio);
                        bar[i] = Math.round(p * scale);
                    }
                }
            }
        }
    }

    /**
     * Folds consecutive bars of one group: mode 0 none, 1 same date and time, 2 same week, 3 same
     * month, 4 same year. The folded bar keeps the first time and the last date.
     */
    private static List<long[]> merge(List<long[]> bars, int mode) {
        List<long[]> out = new ArrayList<>();
        long lastGroup = -1;
        for (long[] bar : bars) {
            long group;
            if (mode == 1) {
                group = bar[0] * 10000 + bar[1];
            } else if (mode == 2) {
                Calendar cal = Calendar.getInstance();
                cal.set((int) (bar[0] / 10000), (int) (bar[0] / 100 % 100) - 1, (int) (bar[0] % 100));
                group = cal.get(Calendar.YEAR) * 100L + cal.get(Calendar.WEEK_OF_YEAR);
            } else if (mode == 3) {
                group = bar[0] / 100;
            } else if (mode == 4) {
                group = bar[0] / 10000;
            } else {
                group = -2 - out.size();
            }
            if (group == lastGroup) {
                long[] prev = out.get(out.size() - 1);
                prev[0] = bar[0];
                prev[3] = Math.max(prev[3], bar[3]);
                prev[4] = Math.min(prev[4], bar[4]);
                prev[5] = bar[5];
                prev[6] += bar[6];
                prev[8] += bar[8];
            } else {
                out.add(bar.clone());
            }
            lastGroup = group;
        }
        return out;
    }
}
