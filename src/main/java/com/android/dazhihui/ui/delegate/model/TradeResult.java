package com.android.dazhihui.ui.delegate.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The text of one trade request or reply: the function id, then fields "key=value", each ended by
 * \u0001. A table starts with 21000=n, holds rows between 21002=i and 21003=i, and ends with
 * 21001=n. A reply with an error carries its text in header field 21009.
 */
public final class TradeResult {
    public static final char SEPARATOR = '\u0001';

    public String functionId;
    /** Header fields, in the order they were put. Null when a reply could not be read. */
    public LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
    public Hashtable<String, String>[] rows;
    /** Table text that follows the header fields of a request. */
    public String content;
    public String[][] infoTable;
    private boolean inRow;

    @SuppressWarnings("unchecked")
    public TradeResult(String functionId) {
        this.functionId = functionId;
        this.rows = new Hashtable[0];
    }

    /** Sets a header field, or adds the field to the row being built. */
    public TradeResult put(String key, String value) {
        if (value == null) {
            value = "";
        }
        if (inRow) {
            appendContent(key, value);
        } else {
            fields.put(key, value);
        }
        return this;
    }

    public TradeResult put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    private void appendContent(String key, Object value) {
        content = (content == null ? "" : content) + key + "=" + value + SEPARATOR;
    }

    public TradeResult startRows(int count) {
        appendContent("21000", count);
        return this;
    }

    public TradeResult beginRow(int index) {
        appendContent("21002", index);
        inRow = true;
        return this;
    }

    public TradeResult endRow(int index) {
        appendContent("21003", index);
        inRow = false;
        return this;
    }

    public TradeResult endRows(int count) {
        appendContent("21001", count);
        return this;
    }

    public byte[] build() {
        StringBuilder text = new StringBuilder();
        if (functionId != null) {
            text.append(functionId).append(SEPARATOR);
        }
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append(SEPARATOR);
        }
        if (content != null) {
            text.append(content);
        }
        return DelegateCodec.encode(text.toString());
    }

    public static TradeResult parse(byte[] data) {
        return parse(DelegateCodec.decode(data));
    }

    @SuppressWarnings("unchecked")
    public static TradeResult parse(String text) {
        TradeResult result = new TradeResult(null);
        if (text == null) {
            result.fields = null;
            return result;
        }
        List<Hashtable<String, String>> list = new ArrayList<Hashtable<String, String>>();
        Hashtable<String, String> row = null;
        for (String token : text.split(String.valueOf(SEPARATOR))) {
            int eq = token.indexOf('=');
            if (eq < 0) {
                if (token.length() > 0 && result.functionId == null && result.fields.isEmpty()) {
                    result.functionId = token;
                }
                continue;
            }
            String key = token.substring(0, eq);
            String value = token.substring(eq + 1);
            if (key.equals("21002")) {
                row = new Hashtable<String, String>();
                list.add(row);
            } else if (key.equals("21003")) {
                row = null;
            } else if (!key.equals("21000") && !key.equals("21001")) {
                if (row != null) {
                    row.put(key, value);
                } else {
                    result.fields.put(key, value);
                }
            }
        }
        result.rows = list.toArray(new Hashtable[list.size()]);
        return result;
    }

    /** Reads one field from the text of a reply without parsing it. */
    public static String extractField(String text, String key) {
        String marker = SEPARATOR + key + "=";
        int start = text.indexOf(marker);
        if (start == -1) {
            return null;
        }
        start += marker.length();
        int end = text.indexOf(SEPARATOR, start);
        return end == -1 ? text.substring(start) : text.substring(start, end);
    }

    public boolean isSuccess() {
        if (fields == null) {
            return false;
        }
        String error = fields.get("21009");
        return error == null || error.length() == 0;
    }

    public int getRowCount() {
        return rows.length;
    }

    public String getString(String key) {
        return fields == null ? null : fields.get(key);
    }

    public String getString(int row, String key) {
        if (row < 0 || row >= rows.length) {
            return null;
        }
        return rows[row].get(key);
    }

    public String getString(int row, String key, String defaultValue) {
        String value = getString(row, key);
        return value == null ? defaultValue : value;
    }

    public int getInt(String key) {
        return toInt(getString(key));
    }

    public int getInt(int row, String key) {
        return toInt(getString(row, key));
    }

    private static int toInt(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Keeps the reply's rows by position: row i at start + i; a start of 0 or less begins a new table. */
    public static void storeRows(Map<Integer, Hashtable<String, String>> table, TradeResult result, int start) {
        if (start <= 0) {
            table.clear();
            start = 0;
        }
        if (result == null || result.rows == null) {
            return;
        }
        for (int i = 0; i < result.rows.length; i++) {
            if (result.rows[i] != null) {
                table.put(Integer.valueOf(start + i), result.rows[i]);
            }
        }
    }
}
