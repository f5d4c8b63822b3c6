/*
 * Holds one stock's market row: code, name, raw integer price fields, counts, and display strings
 * and colors that callers set. decode fills six fields from a ByteReader in a fixed wire order.
 * The getters turn the raw ints into display text through NumberFormatter, and show "--" when the
 * data is absent. getColor compares zxData with zs to pick a text color. Most other members are
 * plain accessors for fields filled from outside.
 */
package com.android.dazhihui.ui.model.stock.market;

import android.graphics.Color;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.StringUtils;

import java.io.Serializable;

public class MarketStockVo implements Serializable {
    /**
     * ARGB ints returned by getColor: UP_COLOR when zxData is above zs, DOWN_COLOR when below,
     * INIT_COLOR when equal. The two static getters expose the first two.
     */
    public static final int DOWN_COLOR = -11753174;
    public static final int INIT_COLOR = -8616044;
    public static final int UP_COLOR = -1099463;
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -716219271151508055L;
    public int bkColor;
    public String bkZf;
    public String cfgName;
    public String cfgZf;
    public String cfgZx;
    /**
     * Raw value from decode; getCje scales it by 10000 before formatting.
     */
    public int cje;
    public int cjl;
    public int cjl_dw;
    /**
     * Decoded from one signed byte and passed to NumberFormatter together with zxData in getZx and
     * getZd.
     */
    public int decl;
    public int dieCount;
    public int fiveColor;
    public String fiveZf;
    public String fundFlow;
    public int fundFlowColor;
    public int ggss;
    public String hs;
    public int hsColor;
    public String hsl;
    public int hslColor;
    public boolean isLoanable;
    public String je;
    public int jeColor;
    public int liuch;
    public int liuru;
    public String moduleCode;
    public int module_id;
    public int pingCount;
    public String stockCode;
    public String stockName;
    public int type;
    public int zhangCount;
    public int zs;
    public int zxData;

    public int getModule_id() {
        return this.module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    /**
     * The parameter liuchu is stored in the field liuch.
     */
    public void setLiuInfo(int liuru, int liuchu) {
        this.liuru = liuru;
        this.liuch = liuchu;
    }

    public int getFiveColor() {
        return this.fiveColor;
    }

    public void setFiveColor(int color) {
        this.fiveColor = color;
    }

    public String getFiveZf() {
        return this.fiveZf;
    }

    public void setFiveZf(String fiveZf) {
        this.fiveZf = fiveZf;
    }

    public int getHslColor() {
        return this.hslColor;
    }

    public void setHslColor(int color) {
        this.hslColor = color;
    }

    public String getHsl() {
        return this.hsl;
    }

    public void setHsl(String hsl) {
        this.hsl = hsl;
    }

    public int getHsColor() {
        return this.hsColor;
    }

    public void setHsColor(int color) {
        this.hsColor = color;
    }

    public String getHs() {
        return this.hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public int getFundFlowColor() {
        return this.fundFlowColor;
    }

    public void setFundFlowColor(int color) {
        this.fundFlowColor = color;
    }

    public String getFundFlow() {
        return this.fundFlow;
    }

    public void setFundFlow(String fundFlow) {
        this.fundFlow = fundFlow;
    }

    public int getJeColor() {
        return this.jeColor;
    }

    public void setJeColor(int color) {
        this.jeColor = color;
    }

    public String getJe() {
        return this.je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public boolean isLoanable() {
        return this.isLoanable;
    }

    public void setLoanable(boolean loanable) {
        this.isLoanable = loanable;
    }

    public String getCfgZx() {
        return this.cfgZx;
    }

    public void setCfgZx(String cfgZx) {
        this.cfgZx = cfgZx;
    }

    public String getCfgZf() {
        return this.cfgZf;
    }

    public void setCfgZf(String cfgZf) {
        this.cfgZf = cfgZf;
    }

    public String getCfgName() {
        return this.cfgName;
    }

    public void setCfgName(String cfgName) {
        this.cfgName = cfgName;
    }

    public int getBkColor() {
        return this.bkColor;
    }

    public void setBkColor(int color) {
        this.bkColor = color;
    }

    public String getBkZf() {
        return this.bkZf;
    }

    public void setBkZf(String bkZf) {
        this.bkZf = bkZf;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public String getStockName() {
        return this.stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getZx() {
        // Only zxData and zs both zero counts as "no data". A zero zxData with a non-zero zs is
        // still formatted. The same test guards getZd, getColor and getZf.
        if (this.zxData == 0 && this.zs == 0) {
            return "--";
        }
        return NumberFormatter.formatDecimal(this.zxData, this.decl);
    }

    public String getZd() {
        if (this.zxData == 0 && this.zs == 0) {
            return "--";
        }
        return NumberFormatter.formatChange(this.zxData, this.zs, this.decl);
    }

    public int getColor() {
        if (this.zxData == 0 && this.zs == 0) {
            // This no-data color is none of the three class constants, so no-data rows look
            // different from unchanged rows.
            return -7829368;
        }
        // With zs = 1000: zxData 1050 gives UP_COLOR, 950 gives DOWN_COLOR, and 1000 falls through
        // to INIT_COLOR.
        if (this.zxData > this.zs) {
            return UP_COLOR;
        }
        if (this.zxData < this.zs) {
            return DOWN_COLOR;
        }
        return INIT_COLOR;
    }

    public String getZf() {
        String zfStr;
        if (this.zxData == 0 && this.zs == 0) {
            return "--";
        }
        zfStr = NumberFormatter.formatPercent(this.zxData, this.zs);
        // A "+" is added only when the text has no minus sign and is not exactly "0.00%". For
        // example, "1.25%" becomes "+1.25%", while "-0.80%" and "0.00%" are returned unchanged.
        if (!zfStr.contains("-") && !zfStr.equals("0.00%")) {
            return "+" + zfStr;
        }
        return zfStr;
    }

    public void setZhangCount(int zhangCount) {
        this.zhangCount = zhangCount;
    }

    public void setDieCount(int dieCount) {
        this.dieCount = dieCount;
    }

    public void setPingCount(int pingCount) {
        this.pingCount = pingCount;
    }

    public int getZhangCount() {
        return this.zhangCount;
    }

    public int getDieCount() {
        return this.dieCount;
    }

    /**
     * pingCount has no getter of its own and is read only through this sum.
     */
    public int getAllCount() {
        return (this.zhangCount + this.dieCount) + this.pingCount;
    }

    public static int getUpColor() {
        return UP_COLOR;
    }

    public static int getDownColor() {
        return DOWN_COLOR;
    }

    public void setZs(int zs) {
        this.zs = zs;
    }

    public void setDecl(int decl) {
        this.decl = decl;
    }

    public void setZxData(int Zx) {
        this.zxData = Zx;
    }

    public String getStockCode() {
        // A null code gives "" and anything else is trimmed, so callers need no null check. The
        // stored field keeps its untrimmed value.
        return this.stockCode == null ? "" : this.stockCode.trim();
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setCjl(int cjl) {
        this.cjl = cjl;
    }

    public void setCjl_dw(int cjl_dw) {
        this.cjl_dw = cjl_dw;
    }

    public String getCjl() {
        // Zero volume shows "--". Otherwise the int is widened to long before formatVolume.
        if (this.cjl == 0) {
            return "--";
        }
        return NumberFormatter.formatVolume(NumberFormatter.toLong(this.cjl));
    }

    /**
     * Only the WHITE theme gets a different color. Every other theme, including null, gets white.
     */
    public int getCjlColor(ScreenState theme) {
        if (theme == ScreenState.WHITE) {
            return Color.BLACK;
        }
        return Color.WHITE;
    }

    public String getCje() {
        if (this.cje == 0) {
            return "--";
        }
        // The multiplication runs in long arithmetic, so large values do not wrap. For example,
        // cje 500000 becomes 5,000,000,000, which is beyond int range, before it reaches
        // formatAmount.
        return NumberFormatter.formatAmount(NumberFormatter.toLong(this.cje) * 10000L);
    }

    public void setCje(int cje) {
        this.cje = cje;
    }

    /**
     * Sets only the quote fields. Every other field keeps its Java default (0, null or false)
     * until a setter or decode runs.
     */
    public MarketStockVo(String stockCode, String stockName, int zs, int decl, int zxData) {
        this.ggss = 0;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.zs = zs;
        this.decl = decl;
        this.zxData = zxData;
    }

    public MarketStockVo() {
        this.ggss = 0;
    }

    /**
     * Reads must follow the stream layout: two strings, two signed bytes, then six ints. Only
     * stockCode, stockName, decl, zs, zxData and cje are overwritten, so colors and strings set
     * earlier through setters are kept.
     */
    public void decode(ByteReader byteArrayReader) {
        String stockCode = byteArrayReader.readString();
        String stockName = byteArrayReader.readString();
        int decl = byteArrayReader.readSignedByte();
        // This byte is read only to advance the reader past it.
        byteArrayReader.readSignedByte();
        int zs = byteArrayReader.readInt();
        // The discarded ints here and below keep the reader aligned. Dropping any one of them
        // shifts zxData and cje onto the wrong values.
        byteArrayReader.readInt();
        int zxData = byteArrayReader.readInt();
        byteArrayReader.readInt();
        byteArrayReader.readInt();
        int cje = byteArrayReader.readInt();
        // Fields are assigned only after every read has finished.
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.decl = decl;
        this.zs = zs;
        this.zxData = zxData;
        this.cje = cje;
    }
}
