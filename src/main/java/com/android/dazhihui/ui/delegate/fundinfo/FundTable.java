/*
 * Turns one JSON array of table rows into parallel string arrays, one per column, where index i in
 * every array belongs to row i. The static parser reads the array named by a key under the first
 * element's "data" object. Its two lookup methods scan that table for the first matching row and
 * copy its columns into a FundRow. Parsing failures of any kind are swallowed and reported as a
 * null result.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将json格式的表数据转换为javabean
 */
public final class FundTable
{
    // 每行的值
    public String[] values;
    // 每行的标签
    public String[] flags;
    // 每行的信息
    public String[] infos;
    /**
     * lefts, rights and configs hold the lb, rb and config fields; rights and configs stay null
     * for rows without those keys.
     */
    public String[] lefts;
    public String[] rights;
    public String[] configs;
    
    public FundTable()
    {
        
    }
    
    /**
     * Non-static inner class, so the parser builds it as new FundTable().new FundRow() just to
     * have an enclosing instance.
     */
    public final class FundRow
    {
        public String value;
        public String flag;
        public String info;
        public String leftBound;
        public String rightBound;
        public String config;
    }
    
    public FundTable(JSONArray jsonArray)
            throws JSONException
    {
        // All six arrays share the JSON array's length, keeping the columns aligned by row index.
        values = new String[jsonArray.length()];
        flags = new String[values.length];
        infos = new String[values.length];
        lefts = new String[values.length];
        rights = new String[values.length];
        configs = new String[values.length];
        
        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject jo = jsonArray.getJSONObject(i);
            // value, flag, info and lb are required: getString throws JSONException when one is
            // missing, which aborts the whole table.
            values[i] = jo.getString("value");
            flags[i] = jo.getString("flag");
            infos[i] = jo.getString("info");
            lefts[i] = jo.getString("lb");
            if (jo.has("rb"))
            {
                rights[i] = jo.getString("rb");
            }
            if (jo.has("config"))
            {
                configs[i] = jo.getString("config");
            }
        }
    }
    
    public static final class FundTableParser
    {
        
        /**
         * 将json格式的流转换为javabean
         * 
         * @param jsonStr
         *            json数据
         * @param key
         *            需要转换为javabean的那一节
         * @return 返回对象数据
         */
        public static FundTable parseTable(String jsonStr, String key)
        {
            FundTable fundTable = null;
            try
            {
                // Expected shape: [{"data": {key: [row, ...]}}], of which only the first element
                // is read; an empty key, a missing key or malformed JSON gives null.
                JSONArray jsArray = new JSONArray(jsonStr);
                JSONObject object = jsArray.getJSONObject(0).getJSONObject("data");
                if (!"".equals(key))
                {
                    JSONArray ja = object.getJSONArray(key);
                    fundTable = new FundTable(ja);
                }
            }
            catch (Exception e)
            {}
            return fundTable;
        }
        
        /**
         * @param jsonStr
         *            json数据
         * @param key
         *            需要转换为javabean的那一节
         * @param flag
         *            参数标签
         * @param value
         *            需要确定行的值
         * @return 返回对象数据
         */
        public static FundRow findRowByFourKeys(String jsonStr, String key, String flag, String value)
        {
            // Returns the first row whose flag and value both match; when parseTable yields null
            // or nothing matches, the result is null. Example: rows with flags [A, A] and values
            // [1, 2], searched with flag "A" and value "2", select index 1.
            FundRow row = null;
            try
            {
                FundTable table = parseTable(jsonStr, key);
                String[] flags = table.flags;
                String[] values = table.values;
                int index = -1;
                for (int i = 0; i < flags.length; i++)
                {
                    if (flags[i].equals(flag) && values[i].equals(value))
                    {
                        index = i;
                        break;
                    }
                }
                String[] infos = table.infos;
                String[] lbs = table.lefts;
                String[] rbs = table.rights;
                String[] configs = table.configs;
                if (index != -1)
                {
                    row = new FundTable().new FundRow();
                    row.value = values[index];
                    row.flag = flags[index];
                    row.info = infos[index];
                    row.leftBound = lbs[index];
                    row.rightBound = rbs[index];
                    row.config = configs[index];
                }
            }
            catch (Exception e)
            {}
            return row;
        }
        
        /**
         * 
         * @param jsonStr
         *            json数据
         * @param key
         *            需要转换为javabean的那一节
         * @param flag
         *            需要确定行的值
         */
        public static FundRow findRowByKeys(String jsonStr, String key, String flag)
        {
            // Matches only on the value column, held in the local named flags, and the returned
            // row leaves flag and config null. Example: values ["1", "2"] searched with "2" select
            // index 1.
            FundRow row = null;
            try
            {
                FundTable table = parseTable(jsonStr, key);
                String[] flags = table.values;
                int index = -1;
                for (int i = 0; i < flags.length; i++)
                {
                    if (flags[i].equals(flag))
                    {
                        index = i;
                        break;
                    }
                }
                String[] infos = table.infos;
                String[] lbs = table.lefts;
                String[] rbs = table.rights;
                if (index != -1)
                {
                    row = new FundTable().new FundRow();
                    row.value = flags[index];
                    row.info = infos[index];
                    row.leftBound = lbs[index];
                    row.rightBound = rbs[index];
                }
            }
            catch (Exception e)
            {}
            return row;
        }
    }
}
