/*
 * Holds the stock a quote page opened and turns each binary quote reply into fields. Each
 * decodeXxx method reads one reply body in wire order and replaces its own arrays or object as a
 * whole, while the getters return raw ints or build display strings from them. 2939 should be
 * decoded first: 2940 and 2941 colour prices against cp, and all formatting depends on mDecimalLen
 * and the settlement slot that 2939 fills. Until 2939 arrives the string getters return "" or "--"
 * instead of formatting zeros. Only name, code, type and loanable go through the Parcel; quote
 * data is not carried and must be fetched again.
 */
package com.android.dazhihui.ui.model.stock;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.stockchart.ChartFormat;
import com.android.dazhihui.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情页打开的股票: 名称, 带市场前缀的代码(SH600000), 类型, 是否融资融券标的;
 * 及行情页收到的数据: 2939静态, 2940动态与五档, 2942分时, 2941成交明细, 2944 K线, 2206指数市值, 2994基金指标.
 */
public class StockVo implements Parcelable {
	private String name;
	private String code;
	private int type;
	private boolean loanable;
	/** 2939: 类型, 小数位, 市场, 昨收, 涨停, 跌停, 流通股本(压缩), 昨结算 */
	private int[] mData2939;
	/**
	 * Decimal places used by every price formatter here; it stays 2 until decode2939 replaces it.
	 */
	private int mDecimalLen = 2;
	private int marketType;
	private int cp;
	private int zxj;
	private int mOp, mUp, mDp, mVol, mTotalAmount, mNpVol, mXsVol, mJj, mLb, mJs, mCc, mZc;
	/** 2940 五档(价, 量)对: 卖五..卖一, 买一..买五 */
	private int[] data2940;
	private int[][] minFiveRange;
	/** 分时: 每分钟 {时间, 价格, 均价, 累计成交量} */
	private int[][] minData;
	private int[] minTradeVolum;
	/**
	 * Expected number of minute points for the day; the 241 default holds until decodeMinute reads
	 * the real total.
	 */
	private int minTotalPoint = 241;
	private int minLength;
	/** 成交明细: {时间, 价格, 量, 价格颜色, 量颜色} */
	private List<int[]> minDealData;
	/** K线: {日期, 开, 高, 低, 收, 量(万股), 额(百万元)}; 量(股)另存于kVolData */
	private int[][] kData;
	private long[] kVolData;
	/**
	 * Scroll position into kData kept for the chart; each decodeKline resets it to 0.
	 */
	private int kLineOffset;
	/**
	 * Created up front so getApi2206Data and getApi2994Data never return null before their reply
	 * arrives; the 2994 strings show "--" until then.
	 */
	private Api2206Data api2206Data = new Api2206Data();
	private Api2994Data api2994Data = new Api2994Data();

	/** 指数的总市值与流通市值(亿元, 2206) */
	public static class Api2206Data {
		public int sumValue;
		public int sumCirculationValue;
	}

	/** 基金的隐含收益, 溢价率, 价格杠杆(2994) */
	public static class Api2994Data {
		public String hideProfit = "--";
		public String premiumPrice = "--";
		public String priceLeverage = "--";
	}

	public StockVo(String name, String code, int type, boolean loanable) {
		this.name = name;
		this.code = code;
		this.type = type;
		this.loanable = loanable;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public int getType() {
		return type;
	}

	public boolean getLoanable() {
		return loanable;
	}

	/** 2939: 代码, 名称, 类型, 小数位, 市场, 昨收, 涨停, 跌停, 流通股本, 昨结算 */
	public void decode2939(byte[] data) {
		ByteReader r = new ByteReader(data);
		// The code string is read only to move past it, so the stock keeps the code it was built
		// with.
		r.readString();
		String n = r.readString();
		// An empty or missing name in the reply leaves the current name in place.
		if (n != null && n.length() > 0) {
			name = n;
		}
		int[] d = new int[8];
		d[0] = r.readSignedByte();
		d[1] = r.readSignedByte();
		d[2] = r.readUnsignedShort();
		for (int i = 3; i < 8; i++) {
			d[i] = r.readInt();
		}
		// The type from the reply replaces the one passed to the constructor.
		type = d[0];
		mDecimalLen = d[1];
		marketType = d[2];
		cp = d[3];
		// Slot 6 stays compressed here and is decoded in getCirculationValue. A non-zero slot 7
		// switches getCCTag and getReference to the settlement-price case.
		mData2939 = d;
	}

	/** 2940: 标志, 最新, 开, 高, 低, 量, 额, 内盘, 现手, 均价 [, 结算, 持仓, 增仓], 0, 档数, (价, 量)对 */
	public void decode2940(byte[] data) {
		ByteReader r = new ByteReader(data);
		int flag = r.readSignedByte();
		zxj = r.readInt();
		mOp = r.readInt();
		mUp = r.readInt();
		mDp = r.readInt();
		mVol = r.readInt();
		mTotalAmount = r.readInt();
		mNpVol = r.readInt();
		mXsVol = r.readInt();
		mJj = r.readInt();
		// Only a flag of 1 adds settlement, open interest and its change to the body; otherwise
		// those fields keep their previous values.
		if (flag == 1) {
			mJs = r.readInt();
			mCc = r.readInt();
			mZc = r.readInt();
		}
		// This short is skipped; the next one is the level count.
		r.readUnsignedShort();
		int count = r.readUnsignedShort();
		// Each level is kept twice: as flat price and volume pairs for get2940DealsData, and as
		// rows of price, volume and colour. With count 5 that is 10 ints and 5 rows.
		int[] pairs = new int[count * 2];
		int[][] range = new int[count][3];
		for (int i = 0; i < count; i++) {
			pairs[i * 2] = r.readInt();
			pairs[i * 2 + 1] = r.readInt();
			range[i][0] = pairs[i * 2];
			range[i][1] = pairs[i * 2 + 1];
			// The colour is relative to cp, so a 2940 decoded before any 2939 is coloured against
			// 0.
			range[i][2] = ChartFormat.getPriceColor(pairs[i * 2], cp);
		}
		data2940 = pairs;
		minFiveRange = range;
	}

	/** 2942: 总点数, 起始位置, 条数, {时间, 价格, 均价, 累计量} */
	public void decodeMinute(byte[] data) {
		ByteReader r = new ByteReader(data);
		minTotalPoint = r.readUnsignedShort();
		// The start position is read and discarded; the rows always replace minData from index 0.
		r.readUnsignedShort();
		int count = r.readUnsignedShort();
		int[][] rows = new int[count][4];
		int[] totals = new int[count];
		for (int i = 0; i < count; i++) {
			for (int k = 0; k < 4; k++) {
				rows[i][k] = r.readInt();
			}
			// Cumulative volume is copied out so that getMinTradeVolum can return just that
			// column.
			totals[i] = rows[i][3];
		}
		minData = rows;
		minTradeVolum = totals;
		minLength = count;
	}

	/** 2941: 条数, {时间, 价格, 量, 方向(1买 -1卖)} */
	public void decodeDeals(byte[] data) {
		ByteReader r = new ByteReader(data);
		int count = r.readUnsignedShort();
		List<int[]> list = new ArrayList<int[]>();
		for (int i = 0; i < count; i++) {
			int[] d = new int[5];
			d[0] = r.readInt();
			d[1] = r.readInt();
			d[2] = r.readInt();
			// The direction byte is not stored; only the colour derived from it goes into slot 4.
			int side = r.readSignedByte();
			d[3] = ChartFormat.getPriceColor(d[1], cp);
			d[4] = ChartFormat.getChangeColor(side);
			list.add(d);
		}
		minDealData = list;
	}

	/** 2944: 标志, 条数, {日期, 开, 高, 低, 收, 量(股, 压缩), 额(万元, 压缩) [, 持仓]} */
	public void decodeKline(byte[] data) {
		ByteReader r = new ByteReader(data);
		int flag = r.readSignedByte();
		int count = r.readUnsignedShort();
		// Rows always have 8 slots. Slot 7 stays 0 unless the flag is 1 and open interest follows
		// each row.
		int[][] rows = new int[count][8];
		long[] vols = new long[count];
		for (int i = 0; i < count; i++) {
			for (int k = 0; k < 5; k++) {
				rows[i][k] = r.readInt();
			}
			// The full share volume is decoded and kept as a long, while the row gets it in units
			// of 10,000, truncated: 1,234,567 shares becomes 123.
			vols[i] = ChartFormat.decodeLong(r.readInt());
			rows[i][5] = (int) (vols[i] / 10000L);
			// The amount arrives in 10,000 yuan and is divided by 100 to give millions, again
			// truncated: 56,789 becomes 567.
			rows[i][6] = (int) (ChartFormat.decodeLong(r.readInt()) / 100L);
			if (flag == 1) {
				rows[i][7] = r.readInt();
			}
		}
		kData = rows;
		kVolData = vols;
		kLineOffset = 0;
	}

	/** 2206: 总市值, 流通市值(亿元) */
	public void decode2206(byte[] data) {
		ByteReader r = new ByteReader(data);
		Api2206Data d = new Api2206Data();
		d.sumValue = r.readInt();
		d.sumCirculationValue = r.readInt();
		// A new object is filled and then swapped in, so a reader sees either the old values or
		// the complete new ones.
		api2206Data = d;
	}

	/** 2994: 隐含收益, 溢价率(不带"%"), 价格杠杆 */
	public void decode2994(byte[] data) {
		ByteReader r = new ByteReader(data);
		Api2994Data d = new Api2994Data();
		d.hideProfit = r.readString();
		d.premiumPrice = r.readString();
		d.priceLeverage = r.readString();
		api2994Data = d;
	}

	public int[] getmData2939() {
		return mData2939;
	}

	public int getmDecimalLen() {
		return mDecimalLen;
	}

	public int getMarketType() {
		return marketType;
	}

	public int getCp() {
		return cp;
	}

	public int getZxj() {
		return zxj;
	}

	public int getmOp() {
		return mOp;
	}

	public int getmUp() {
		return mUp;
	}

	public int getmDp() {
		return mDp;
	}

	public int getmVol() {
		return mVol;
	}

	public int getmTotalAmount() {
		return mTotalAmount;
	}

	public int getmNpVol() {
		return mNpVol;
	}

	public int getmXsVol() {
		return mXsVol;
	}

	public int getmJj() {
		return mJj;
	}

	public int getmLb() {
		return mLb;
	}

	public int getmJs() {
		return mJs;
	}

	public int getmCc() {
		return mCc;
	}

	public int getmZc() {
		return mZc;
	}

	public int[] get2940DealsData() {
		return data2940;
	}

	public int[][] getMinFiveRange() {
		return minFiveRange;
	}

	/** 十档的卖十至卖六, 买六至买十; 本行情只有五档 */
	public int[][] getMinLevel2Range() {
		return null;
	}

	public int[][] getMinData() {
		return minData;
	}

	public int[] getMinTradeVolum() {
		return minTradeVolum;
	}

	public int getMinTotalPoint() {
		return minTotalPoint;
	}

	public int getMinLength() {
		return minLength;
	}

	public List<int[]> getMinDealData() {
		return minDealData;
	}

	public List<int[]> getOptionMinDealData() {
		return null;
	}

	public int[][] getKData() {
		return kData;
	}

	public long[] getKVolData() {
		return kVolData;
	}

	public int getKLineOffset() {
		return kLineOffset;
	}

	public void setKLineOffset(int offset) {
		kLineOffset = offset;
	}

	/** 0 股票类K线, 1 带持仓的期货类 */
	public int getCCTag() {
		// Returns 1 only when a 2939 has arrived with a non-zero settlement price in slot 7;
		// before any 2939 it returns 0.
		return mData2939 != null && mData2939[7] != 0 ? 1 : 0;
	}

	/** 指数的涨跌家数差; 本行情不提供 */
	public int[] getHsZdNum() {
		return null;
	}

	/** 期货的详情页(minute_option_array): 今开, 昨收, 最高, 最低, 成交量, 持仓量, 结算, 增仓 */
	public String[] getDetailData() {
		// Volume is decoded before formatting. The open-interest change is shown as a signed
		// change with 0 decimals, and every price uses mDecimalLen.
		return new String[] {ChartFormat.formatPrice(mOp, mDecimalLen), ChartFormat.formatPrice(cp, mDecimalLen), ChartFormat.formatPrice(mUp, mDecimalLen), ChartFormat.formatPrice(mDp, mDecimalLen),
				NumberFormatter.formatVolume(ChartFormat.decodeLong(mVol)), NumberFormatter.formatVolume(mCc), ChartFormat.formatPrice(mJs, mDecimalLen), NumberFormatter.formatDelta(mZc, 0)};
	}

	/** 价格按涨跌的参考价着色, 量同五档的量(随主题的字色) */
	public int[] getDetailDataColor() {
		int r = getReference();
		// Volume-type entries take a theme colour: EVEN_COLOR on the black theme and a fixed value
		// otherwise. Prices are coloured against getReference.
		int v = AppConfig.getInstance().screenState == ScreenState.BLACK ? ChartFormat.EVEN_COLOR : 0xFF222222;
		return new int[] {ChartFormat.getPriceColor(mOp, r), ChartFormat.getPriceColor(cp, r), ChartFormat.getPriceColor(mUp, r), ChartFormat.getPriceColor(mDp, r), v, v, ChartFormat.getPriceColor(mJs, r), v};
	}

	public String[] getHkDetailData() {
		return null;
	}

	public String[] getMoneyDetailData() {
		return null;
	}

	public Api2206Data getApi2206Data() {
		return api2206Data;
	}

	public Api2994Data getApi2994Data() {
		return api2994Data;
	}

	/** 最新价; 未收到行情时为空 */
	public String getCurrentValue() {
		// A last price of 0 is taken as no trade yet, so the page shows empty text rather than a
		// formatted zero.
		return mData2939 == null || zxj == 0 ? "" : ChartFormat.formatPrice(zxj, mDecimalLen);
	}

	/** 指数点位, 同最新价 */
	public String getZsValue() {
		return getCurrentValue();
	}

	/** 涨跌与涨幅的参考价: 2939带昨结算的(期货)为昨结算, 同期货列表; 否则为昨收 */
	private int getReference() {
		// Example: a settlement of 3500 with a cp of 3480 gives 3500. With no 2939, or with slot 7
		// at 0, it falls back to cp.
		return mData2939 != null && mData2939[7] != 0 ? mData2939[7] : cp;
	}

	/** 涨跌 */
	public String getZfValue() {
		return mData2939 == null || zxj == 0 ? "" : ChartFormat.formatPriceChange(zxj, getReference(), mDecimalLen);
	}

	/** 涨幅 */
	public String getZf() {
		return mData2939 == null || zxj == 0 ? "" : ChartFormat.formatChangeRate(zxj, getReference()) + "%";
	}

	public String getRiseLimit() {
		// The limits come straight from 2939 slots 4 and 5 and do not need a last price.
		return mData2939 == null ? "--" : ChartFormat.formatPrice(mData2939[4], mDecimalLen);
	}

	public String getDownLimit() {
		return mData2939 == null ? "--" : ChartFormat.formatPrice(mData2939[5], mDecimalLen);
	}

	/** 总市值: 流通股本乘最新价 */
	public String getTotalMarketValue() {
		return getCirculationValue();
	}

	public String getCirculationValue() {
		if (mData2939 == null || zxj == 0) {
			return "--";
		}
		// The decoded share count is multiplied by the price with its decimals removed. For
		// example, 1,000,000 shares at a zxj of 1234 with 2 decimals gives 12,340,000, which is
		// truncated to a long before formatAmount.
		double value = ChartFormat.decodeLong(mData2939[6]) * (double) zxj / Math.pow(10, mDecimalLen);
		return ChartFormat.formatAmount((long) value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel: name, code, type, then
		// loanable as 1 or 0.
		dest.writeString(name);
		dest.writeString(code);
		dest.writeInt(type);
		dest.writeInt(loanable ? 1 : 0);
	}

	public static final Parcelable.Creator<StockVo> CREATOR = new Parcelable.Creator<StockVo>() {
		@Override
		public StockVo createFromParcel(Parcel source) {
			// Java evaluates the arguments left to right, so the reads follow the write order in
			// writeToParcel.
			return new StockVo(source.readString(), source.readString(), source.readInt(), source.readInt() == 1);
		}

		@Override
		public StockVo[] newArray(int size) {
			return new StockVo[size];
		}
	};
}
