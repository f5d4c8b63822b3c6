/*
 * One instance is built by register, which reads trade/more.txt once into its lists and the
 * server's dictionaries and then adds its methods only under function ids no other handler has
 * taken. The contracts' remaining amounts, the dividend modes and the order-number counter shared
 * by 12200 and 12868/11914 change in memory only, so each restart begins again from the file. The
 * handlers that read or change them are synchronized on the instance.
 */
package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the broker's quoted-repo early repurchase: 12198 lists the account's repo
 * contracts, 12200 repurchases one (named by 1036 and contract 1038) in part (amount 1040) or, for
 * an amount of "0", in full, and answers the order number 1042. Structured-fund queries list the
 * account's records: 12912 today's orders, 12914 today's trades, 12916 deliveries, 12918 all
 * orders, 12920 all trades; 18010 names the family (mother 6111, A 6112, B 6113, names 1091, 6122,
 * 6123, net values 6119-6121) of the fund 1090. Contracts, records and the column dictionaries come from
 * trade/more.txt on the class path; what is left to repurchase lives in the server's memory.
 * Fund dividend modes: 11916 (code 1090, name 1091, serial 6003) looks a held fund up, 12868 and
 * 11914 change its mode 1096; modes live in the server's memory.
 * Phone functions sent in the clear (type 15) before the handshake (13028, the key, is the
 * server's own): 13016 checks phone 2002 and password 2007, 13048
 * names the one-key registration's SMS gateways (2007) and 13050 polls the registration of the
 * gateway number 1208, which no SMS reaches here.
 */
public final class TradeMoreHandlers {
    /** {account, 1036, 1037, 1021, 1019, 1038, 1042, 1684, 1045, 1044, 1800} */
    private final List<String[]> repos = new ArrayList<String[]>();
    /** {account, kind, date, 1036, 1037, 1026, 1040, 1041, 1042, 1027} */
    private final List<String[]> fundRecords = new ArrayList<String[]>();
    /** {mother, name, value, A, name, value, B, name, value} */
    private final List<String[]> families = new ArrayList<String[]>();
    /** {account, fund code, name, mode} */
    private final List<String[]> dividends = new ArrayList<String[]>();
    private String gateways = "";
    private TradeServer server;
    private int nextNumber = 1;

    private TradeMoreHandlers() {
    }

    public static void register(TradeServer server) throws IOException {
        TradeMoreHandlers h = new TradeMoreHandlers();
        h.server = server;
        h.load(server);
        server.handlers.putIfAbsent("13016", h::phoneLogin);
        server.handlers.putIfAbsent("13048", h::gateways);
        server.handlers.putIfAbsent("13050", h::registration);
        server.handlers.putIfAbsent("12198", h::repos);
        server.handlers.putIfAbsent("12200", h::repurchase);
        server.handlers.putIfAbsent("11916", h::dividendFund);
        server.handlers.putIfAbsent("12868", h::dividendMode);
        server.handlers.putIfAbsent("11914", h::dividendMode);
        server.handlers.putIfAbsent("18010", h::family);
        for (String id : new String[]{"12912", "12914", "12916", "12918", "12920"}) {
            server.handlers.putIfAbsent(id, h::fundRecords);
        }
    }

    private void load(TradeServer server) throws IOException {
        InputStream in = TradeMoreHandlers.class.getResourceAsStream("/trade/more.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("repo")) {
                String[] repo = new String[p.length - 1];
                System.arraycopy(p, 1, repo, 0, repo.length);
                repos.add(repo);
            } else if (p[0].equals("sfund")) {
                String[] record = new String[p.length - 1];
                System.arraycopy(p, 1, record, 0, record.length);
                if (record[2].equals("today")) {
                    record[2] = QueryMoreHandlers.today();
                }
                fundRecords.add(record);
            } else if (p[0].equals("sfamily")) {
                families.add(java.util.Arrays.copyOfRange(p, 1, 10));
            } else if (p[0].equals("gateway")) {
                gateways = p[1];
            } else if (p[0].equals("dividend")) {
                dividends.add(new String[]{p[1], p[2], p[3], p[4]});
            } else if (p[0].equals("dict")) {
                server.dictionaries.add(p[1]);
            }
        }
        reader.close();
    }

    private synchronized TradeResult repos(TradeServer.Session session, TradeResult request) {
        List<String[]> own = new ArrayList<String[]>();
        for (String[] repo : repos) {
            if (repo[0].equals(session.account.id) && new BigDecimal(repo[9]).signum() > 0) {
                own.add(repo);
            }
        }
        return TradeQueryHandlers.table(request, own, 1, "1036", "1037", "1021", "1019", "1038", "1042", "1684", "1045",
                "1044", "1800");
    }

    private synchronized TradeResult repurchase(TradeServer.Session session, TradeResult request) {
        String[] repo = null;
        for (String[] r : repos) {
            if (r[0].equals(session.account.id) && r[1].equals(request.getString("1036"))
                    && r[5].equals(request.getString("1038"))) {
                repo = r;
            }
        }
        if (repo == null) {
            return TradeServer.error(request, "没有对应的报价回购合约");
        }
        BigDecimal left = new BigDecimal(repo[9]);
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.getString("1040"));
        } catch (RuntimeException e) {
            return TradeServer.error(request, "提前购回金额不正确");
        }
        if (amount.signum() == 0) {
            amount = left;
        }
        if (amount.signum() < 0 || amount.compareTo(left) > 0) {
            return TradeServer.error(request, "提前购回金额超过可划转数量");
        }
        repo[9] = left.subtract(amount).toPlainString();
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1042", String.valueOf(nextNumber++))
                .endRow(0).endRows(1);
    }

    private synchronized TradeResult fundRecords(TradeServer.Session session, TradeResult request) {
        String id = request.functionId;
        String kind = id.equals("12912") || id.equals("12918") ? "order" : id.equals("12916") ? "delivery" : "trade";
        String today = id.equals("12912") || id.equals("12914") ? QueryMoreHandlers.today() : null;
        List<String[]> list = new ArrayList<String[]>();
        for (String[] r : fundRecords) {
            if (r[0].equals(session.account.id) && r[1].equals(kind) && (today == null || today.equals(r[2]))) {
                list.add(r);
            }
        }
        return TradeQueryHandlers.table(request, list, 2, "1003", "1036", "1037", "1026", "1040", "1041", "1042", "1027");
    }

    private TradeResult family(TradeServer.Session session, TradeResult request) {
        String code = request.getString("1090");
        for (String[] f : families) {
            if (f[0].equals(code) || f[3].equals(code) || f[6].equals(code)) {
                return TradeServer.reply(request).startRows(1).beginRow(0).put("6111", f[0]).put("1091", f[1])
                        .put("6119", f[2]).put("6112", f[3]).put("6122", f[4]).put("6120", f[5]).put("6113", f[6])
                        .put("6123", f[7]).put("6121", f[8]).endRow(0).endRows(1);
            }
        }
        return TradeServer.error(request, "基金" + code + "不是分级基金");
    }

    private String[] dividend(TradeServer.Session session, TradeResult request) {
        String code = request.getString(request.getString("6002") != null ? "6002" : "1090");
        for (String[] d : dividends) {
            if (d[0].equals(session.account.id) && d[1].equals(code)) {
                return d;
            }
        }
        return null;
    }

    private synchronized TradeResult dividendFund(TradeServer.Session session, TradeResult request) {
        String[] fund = dividend(session, request);
        if (fund == null) {
            return TradeServer.error(request, "未持有该基金");
        }
        return TradeServer.reply(request).startRows(1).beginRow(0).put("2363", fund[2]).put("1091", fund[2])
                .put("6003", fund[1]).put("1096", fund[3]).endRow(0).endRows(1);
    }

    private synchronized TradeResult dividendMode(TradeServer.Session session, TradeResult request) {
        String[] fund = dividend(session, request);
        if (fund == null) {
            return TradeServer.error(request, "未持有该基金");
        }
        fund[3] = request.getString("1096");
        return TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "分红方式修改成功")
                .put("1042", String.valueOf(nextNumber++)).endRow(0).endRows(1);
    }

    private TradeResult phoneLogin(TradeServer.Session session, TradeResult request) {
        if (!server.knowsPhone(request)) {
            return TradeServer.error(request, "手机号或通信密码错误");
        }
        return TradeServer.reply(request).put("2002", request.getString("2002"));
    }

    private synchronized TradeResult gateways(TradeServer.Session session, TradeResult request) {
        return TradeServer.reply(request).put("1208", gateways.split(",")[1]).put("2007", gateways);
    }

    private TradeResult registration(TradeServer.Session session, TradeResult request) {
        return TradeServer.error(request, "尚未收到注册短信");
    }
}
