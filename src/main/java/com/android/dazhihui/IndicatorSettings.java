/*
 * Loads each K-line indicator's parameter array once, when the singleton is first built, from
 * DataStore, and falls back to a clone of the matching DEFAULT_ array when nothing is stored.
 * Every save or set method assigns the given array to its field and commits it under that
 * indicator's key. Every reset method removes the key and assigns a fresh clone, so the next load
 * also falls back to the default. Because a field keeps the caller's array itself, writes made to
 * that array after saving change the in-memory values without storing them.
 */
package com.android.dazhihui;

import com.android.dazhihui.storage.local.DataStore;

/**
 * The K-line indicator parameters that the klineindicator screens edit and the K chart reads. The
 * screens hold the arrays themselves and write into them; save* stores an array under its key and
 * reset* puts back a fresh copy of the defaults.
 */
public class IndicatorSettings {
    /**
     * Arrays declared final can still be changed element by element, which is why each default is
     * cloned before it is handed out.
     */
    public static final String[] DEFAULT_NAMES = {"MA", "VOL", "MACD", "KDJ", "RSI", "BIAS", "CCI", "W&R", "BOLL", "DMA"};
    /**
     * Each default's length is the number of values an indicator gets when nothing is stored, for
     * example three for MA and one for CCI.
     */
    public static final int[] DEFAULT_MA = {5, 10, 20};
    public static final int[] DEFAULT_VOL = {5, 10};
    public static final int[] DEFAULT_MACD = {12, 26, 9};
    public static final int[] DEFAULT_KDJ = {9, 3, 3};
    public static final int[] DEFAULT_RSI = {6, 12, 24};
    public static final int[] DEFAULT_BIAS = {6, 12, 24};
    public static final int[] DEFAULT_CCI = {14};
    public static final int[] DEFAULT_WR = {10, 6};
    public static final int[] DEFAULT_BOLL = {20, 2};
    public static final int[] DEFAULT_DMA = {10, 50, 10};

    private static IndicatorSettings instance;

    public String[] klineIndicatorNames;
    public int[] maParams;
    public int[] volParams;
    public int[] macdParams;
    public int[] kdjPeriods;
    public int[] rsiParams;
    public int[] biasParam;
    public int[] cciParam;
    public int[] wrParams;
    public int[] bollParam;
    public int[] dmaPeriods;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized IndicatorSettings getInstance() {
        if (instance == null) {
            instance = new IndicatorSettings();
        }
        return instance;
    }

    private IndicatorSettings() {
        DataStore store = DataStore.getInstance();
        // Returns null when the key is missing, which selects the defaults.
        String[] names = store.getStrings("KCHART_PARAMS_NAMES");
        // Cloned so that screen edits to the names cannot change DEFAULT_NAMES; this class has no
        // method that stores the names.
        klineIndicatorNames = names != null ? names : DEFAULT_NAMES.clone();
        maParams = load(store, "KCHART_PARAMS_MA", DEFAULT_MA);
        volParams = load(store, "KCHART_PARAMS_VOL", DEFAULT_VOL);
        macdParams = load(store, "KCHART_PARAMS_MACD", DEFAULT_MACD);
        kdjPeriods = load(store, "KCHART_PARAMS_KDJ", DEFAULT_KDJ);
        rsiParams = load(store, "KCHART_PARAMS_RSI", DEFAULT_RSI);
        biasParam = load(store, "KCHART_PARAMS_BIAS", DEFAULT_BIAS);
        cciParam = load(store, "KCHART_PARAMS_CCI", DEFAULT_CCI);
        wrParams = load(store, "KCHART_PARAMS_WR", DEFAULT_WR);
        bollParam = load(store, "KCHART_PARAMS_BOLL", DEFAULT_BOLL);
        dmaPeriods = load(store, "KCHART_PARAMS_DMA", DEFAULT_DMA);
    }

    private static int[] load(DataStore store, String key, int[] defaults) {
        int[] values = store.getInts(key);
        // A stored array is used as it is, and its length is not checked against the default, so a
        // stored array of a different length is kept.
        return values != null ? values : defaults.clone();
    }

    private static void store(String key, int[] values) {
        // Committed on every call, so each save writes at once.
        DataStore.getInstance().put(key, values).commit();
    }

    private static int[] reset(String key, int[] defaults) {
        // The key is removed rather than overwritten with the defaults, so a later load also falls
        // back to the defaults.
        DataStore.getInstance().remove(key).commit();
        return defaults.clone();
    }

    public void saveMaParams(int[] params) {
        // The field now refers to the caller's array, not a copy.
        maParams = params;
        store("KCHART_PARAMS_MA", params);
    }

    public void resetMaParams() {
        // Assigns a new clone, so arrays that screens obtained earlier keep their old values.
        maParams = reset("KCHART_PARAMS_MA", DEFAULT_MA);
    }

    /**
     * Persists in the same way as the save methods.
     */
    public void setVolParams(int[] params) {
        volParams = params;
        store("KCHART_PARAMS_VOL", params);
    }

    public void resetVolParams() {
        volParams = reset("KCHART_PARAMS_VOL", DEFAULT_VOL);
    }

    public void saveMacdParams(int[] params) {
        macdParams = params;
        store("KCHART_PARAMS_MACD", params);
    }

    public void resetMacdParams() {
        macdParams = reset("KCHART_PARAMS_MACD", DEFAULT_MACD);
    }

    public void saveKdj(int[] params) {
        kdjPeriods = params;
        store("KCHART_PARAMS_KDJ", params);
    }

    public void resetKdj() {
        kdjPeriods = reset("KCHART_PARAMS_KDJ", DEFAULT_KDJ);
    }

    public void saveRsiParams(int[] params) {
        rsiParams = params;
        store("KCHART_PARAMS_RSI", params);
    }

    public void resetRsiParams() {
        rsiParams = reset("KCHART_PARAMS_RSI", DEFAULT_RSI);
    }

    public void saveBias(int[] params) {
        biasParam = params;
        store("KCHART_PARAMS_BIAS", params);
    }

    public void resetBias() {
        biasParam = reset("KCHART_PARAMS_BIAS", DEFAULT_BIAS);
    }

    public void saveCci(int[] params) {
        cciParam = params;
        store("KCHART_PARAMS_CCI", params);
    }

    public void resetCci() {
        cciParam = reset("KCHART_PARAMS_CCI", DEFAULT_CCI);
    }

    /**
     * Persists in the same way as the save methods.
     */
    public void setWrParams(int[] params) {
        wrParams = params;
        store("KCHART_PARAMS_WR", params);
    }

    public void resetWrParams() {
        wrParams = reset("KCHART_PARAMS_WR", DEFAULT_WR);
    }

    public void saveBoll(int[] params) {
        bollParam = params;
        store("KCHART_PARAMS_BOLL", params);
    }

    public void resetBoll() {
        bollParam = reset("KCHART_PARAMS_BOLL", DEFAULT_BOLL);
    }

    public void saveDma(int[] params) {
        dmaPeriods = params;
        store("KCHART_PARAMS_DMA", params);
    }

    public void resetDma() {
        dmaPeriods = reset("KCHART_PARAMS_DMA", DEFAULT_DMA);
    }
}
