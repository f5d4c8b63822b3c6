/*
 * Parses quote responses into KLineQuery records and returns them in a Snapshot or a Table.
 * parseRealtime and parseSnapshot send "v3" bodies to ResponseParser. Other bodies go to
 * parseQuoteSections or parseFullSections, which split the body into sections using the Separators
 * constants. Section 0 goes through parseQuoteList, which maps each positional field onto a
 * KLineQuery and then runs trimHkDepth, computeDerived and formatFields in that order; later
 * sections attach tick rows, name and code fields, order items and HK entry lists to the first
 * record. Both snapshot methods end in filterHkResult, while parseTickJson builds a six-column
 * Table from JSON tick records on its own.
 */
package com.drateto.quote.parse;

import android.text.TextUtils;

import com.drateto.core.ItemEntry;
import com.drateto.core.KLineQuery;
import com.drateto.core.OrderItem;
import com.drateto.core.SymbolConfig;
import com.drateto.core.SymbolInfo;
import com.drateto.model2.NumberUtil;
import com.drateto.model2.PriceFormatter;
import com.drateto.core.log.Logger;
import com.drateto.market.hk.HkMarketHelper;
import com.drateto.model.Snapshot;
import com.drateto.model.Table;
import com.drateto.util.Base93;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class TickIndexParser
{
	/**
	 * Position k of a record's sepStx-split fields is routed by fieldNames[k] in parseQuoteList.
	 * Inserting or reordering entries therefore shifts which KLineQuery member each position
	 * fills. Position 29 is named "PE", and the array holds 62 names, so later positions are
	 * dropped.
	 */
	public static final String fieldNames[] = new String[] {
			"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
			"15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "PE", "30", "31", "32",
			"33", "34", "35", "36", "37", "38", "contractID", "objectID", "stockSymble", "stockType", "stockUnit",
			"exePrice", "startDate", "endDate", "exeDate", "delDate", "expDate", "version", "presetPrice", "setPrice",
			"stockClose", "stockLast", "isLimit", "marginUnit", "roundLot", "inVal", "timeVal", "preInterest",
			"openInterest" };
	public final static String quotaFieldNames[] = new String[] {
		"shInitialQuota", "shRemainQuota", "shStatus",
		"szInitialQuota", "szRemainQuota", "szStatus"
	};
	public final static int[] indexSequence = { 0, 1, 2, 3, 4, 5, 6, 7, 8,
			9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
			26, 27, 28, 29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49 };

	/**
	 * Builds one new KLineQuery per sepEtx record and appends them to aList in input order. Most
	 * numeric positions are decoded with Base93.getDecodeNumber. Others are stored as received,
	 * such as positions 0-2, 4-6, 19, 21, 28, 38, setPrice and the contract text fields.
	 */
	private static void parseQuoteList(ArrayList<KLineQuery> aList, String s1)
	{
		final String sepStx = Separators.sepStx;
		final String sepEtx = Separators.sepEtx;
		KLineQuery rs = null;
		String aRecord[] = null;

		// String.split drops trailing empty strings, so a trailing sepEtx adds no empty record. An
		// empty s1 still yields one record built from a single empty field.
		aRecord = s1.split(sepEtx);
		int lr = aRecord.length;
		if (lr > 0)
		{
			for (int i = 0; i < lr; ++i)
			{
				rs = new KLineQuery();

				// Trailing empty fields are dropped by split as well. A record that ends in empty
				// positions leaves those members at whatever KLineQuery starts them with.
				String aFieldValusSet[] = aRecord[i].split(sepStx);

				for (int k = 0; k < aFieldValusSet.length; ++k)
				{
					// Fields past the last fieldNames entry are ignored.
					if (k < fieldNames.length)
					{
						String fieldName = fieldNames[k];
						String v = aFieldValusSet[k];

						if (fieldName.equals("0"))
						{
							rs.tag0 = v;
						}
						else if (fieldName.equals("1"))
						{
							rs.code = v;
						}
						else if (fieldName.equals("2"))
						{
							rs.tag2 = v;
						}
						else if (fieldName.equals("3"))
						{
							v = Base93.getDecodeNumber(v);
							rs.tag3 = v;
						}
						else if (fieldName.equals("4"))
						{
							rs.tag4 = v;
						}
						else if (fieldName.equals("5"))
						{
							rs.market = v;
						}
						else if (fieldName.equals("6"))
						{
							rs.subType = v;
						}
						else if (fieldName.equals("7"))
						{
							v = Base93.getDecodeNumber(v);
							rs.lastPrice = v;
						}
						else if (fieldName.equals("8"))
						{
							v = Base93.getDecodeNumber(v);
							rs.highPrice = v;
						}
						else if (fieldName.equals("9"))
						{
							v = Base93.getDecodeNumber(v);
							rs.lowPrice = v;
						}
						else if (fieldName.equals("10"))
						{
							v = Base93.getDecodeNumber(v);
							rs.tag10 = v;
						}
						else if (fieldName.equals("11"))
						{
							// preClosePrice is later cleared by computeDerived when zero and
							// reformatted by formatFields, so rawPreClosePrice is the copy that
							// keeps the decoded value.
							v = Base93.getDecodeNumber(v);
							rs.preClosePrice = v;

							// 保留未格式化的原值
							rs.rawPreClosePrice = v;
						}
						else if (fieldName.equals("12"))
						{
							v = Base93.getDecodeNumber(v);
							if (v == null)
								rs.changeRate = v;
							else	
								rs.tag12 = v;
						}
						else if (fieldName.equals("13"))
						{
							v = Base93.getDecodeNumber(v);
							rs.volume = v;
						}
						else if (fieldName.equals("14"))
						{
							rs.tag14 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("15"))
						{
							// Whatever is stored in turnoverRate here is replaced by
							// computeDerived, which recomputes it from volume and
							// circulatingShares.
							rs.turnoverRate = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("16"))
						{
							rs.tag16 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("17"))
						{
							rs.tag17 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("18"))
						{
							rs.tag18 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("19"))
						{
							rs.change = v;
						}
						else if (fieldName.equals("20"))
						{
							rs.tag20 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("21"))
						{
							rs.tag21 = v;
						}
						else if (fieldName.equals("22"))
						{
							rs.tag22 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("23"))
						{
							rs.tag23 = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("24"))
						{
							rs.tag24 = Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("25")){
                      	  	rs.tag25=Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("26")){
                      	  	// totalMarketValue and, below, circulatingMarketValue are likewise
                      	  	// recomputed in computeDerived from lastPrice and the share counts.
                      	  	rs.totalMarketValue=Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("27"))
						{
							rs.circulatingMarketValue = Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("28")){
                      	  rs.netAssetPerShare=v;
						}
						else if(fieldName.equals("PE")){
                      	  // pe, and pb below, are recomputed in computeDerived from lastPrice with
                      	  // eps and netAssetPerShare, so these decoded values do not survive
                      	  // parsing.
                      	  rs.pe=Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("30")){
                      	  	rs.pb=Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("31")){
                      	  	rs.totalShares=Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("32")){
                      	  	rs.circulatingShares=Base93.getDecodeNumber(v);
						}
						else if(fieldName.equals("33")){
							// Buy prices arrive as one comma-separated value. Each element is
							// trimmed and decoded in place. An empty value leaves buyPrices null,
							// so trimHkDepth, computeDerived and formatFields skip it.
							if(v!=null&&v.length()>0){
								rs.buyPrices = new ArrayList<String>();
								String[] temp_arr = v.split(",");
								for(int j=0;j<temp_arr.length;j++){ 
									temp_arr[j]=temp_arr[j].trim();
									temp_arr[j]=Base93.getDecodeNumber(temp_arr[j]) ;
								}
								Collections.addAll(rs.buyPrices, temp_arr);
							}
						}
						else if(fieldName.equals("34")){
							// Each element has the form volume|count and is split at the first "|"
							// only. Both arrays are sized to the element count, so indexes stay
							// aligned with buyPrices. An element without "|" throws on
							// anTmpStr[1], which is caught and printed, leaving that volume set
							// and its count null.
							if(v!=null&&v.length()>0){
								rs.buyVolumes = new ArrayList<String>();
								rs.buyCounts = new ArrayList<String>();
								String[] temp_arr = v.split(",");
								String[] tempArray0=new String[temp_arr==null?0:temp_arr.length];
								String[] tempArray1=new String[temp_arr==null?0:temp_arr.length];
								for(int j=0;j<tempArray0.length;j++){ 
									try
									{
										temp_arr[j]=temp_arr[j].trim();
										String[] anTmpStr=temp_arr[j].split("[|]", 2);
										anTmpStr[0]=Base93.getDecodeNumber(anTmpStr[0]) ;
										tempArray0[j]=anTmpStr[0];
										anTmpStr[1]=Base93.getDecodeNumber(anTmpStr[1]) ;
										tempArray1[j]=anTmpStr[1];
									} catch (Exception e)
									{
										e.printStackTrace();
									}
								}
								Collections.addAll(rs.buyVolumes, tempArray0);
								Collections.addAll(rs.buyCounts, tempArray1);
							}
						}
						else if (fieldName.equals("35")){
							// Sell prices use the same comma-separated, decode-per-element
							// handling as buy prices.
							if(v!=null&&v.length()>0){
								rs.sellPrices = new ArrayList<String>();
								String[] temp_arr = v.split(",");
								for(int j=0;j<temp_arr.length;j++){ 
									temp_arr[j]=temp_arr[j].trim();
									temp_arr[j]=Base93.getDecodeNumber(temp_arr[j]) ;
								}
								Collections.addAll(rs.sellPrices, temp_arr);
							}
						}
						else if (fieldName.equals("36")){
							// Sell volumes and counts mirror the buy-side volume|count parsing,
							// including the null count left for an element without "|".
							if(v!=null&&v.length()>0){
								rs.sellVolumes = new ArrayList<String>();
								rs.sellCounts = new ArrayList<String>();
								String[] temp_arr = v.split(",");
								String[] tempArray0=new String[temp_arr==null?0:temp_arr.length];
								String[] tempArray1=new String[temp_arr==null?0:temp_arr.length];
								for(int j=0;j<tempArray0.length;j++){ 
									try
									{
										temp_arr[j]=temp_arr[j].trim();
										String[] anTmpStr=temp_arr[j].split("[|]", 2);
										anTmpStr[0]=Base93.getDecodeNumber(anTmpStr[0]) ;
										tempArray0[j]=anTmpStr[0];
										anTmpStr[1]=Base93.getDecodeNumber(anTmpStr[1]) ;
										tempArray1[j]=anTmpStr[1];
									} catch (Exception e)
									{
										e.printStackTrace();
									}
								}
								Collections.addAll(rs.sellVolumes, tempArray0);
								Collections.addAll(rs.sellCounts, tempArray1);
							}
						}
						else if(fieldName.equals("29"))
						{
							
							if(rs.code!=null && (!rs.code.endsWith("bj")) &&v!=null&&v.length()>0)
							{
								try
								{
									JSONObject jSaleNt = new JSONObject(v);
									if (jSaleNt.has("zh"))
									{
										rs.zh = jSaleNt.getString("zh");
									}
									else
									{
										rs.zh = "";
									}
									if (jSaleNt.has("hh"))
									{
										rs.hh = jSaleNt.getString("hh");
									}
									else
									{
										rs.hh = "";
									}
									if (jSaleNt.has("st"))
									{
										rs.st = jSaleNt.getString("st");
									}
									else
									{
										rs.st = "";
									}
									if (jSaleNt.has("bu"))
									{
										rs.bu = jSaleNt.getString("bu");
									}
									else
									{
										rs.bu = "";
									}
									if (jSaleNt.has("su"))
									{
										rs.su = jSaleNt.getString("su");
									}
									else
									{
										rs.su = "";
									}
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
							}
							
						}
						else if(fieldName.equals("37")){
							// The amplitude stored here is recomputed in computeDerived from high,
							// low and previous close.
							v = Base93.getDecodeNumber(v);
							rs.amplitude=v;
						}
						else if(fieldName.equals("38")){
							// eps is kept as received. computeDerived parses it with
							// Double.parseDouble to derive pe.
							rs.eps=v;
						}
						else if (fieldName.equals("contractID"))
						{
							rs.contractId = v;
						}
						else if (fieldName.equals("objectID"))
						{
							rs.objectId = v;
						}
						else if (fieldName.equals("stockSymble"))
						{
							rs.stockSymbol = v;
						}
						else if (fieldName.equals("stockType"))
						{
							rs.stockType = v;
						}
						else if (fieldName.equals("stockUnit"))
						{
							rs.stockUnit = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("exePrice"))
						{
							rs.exePrice = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("startDate"))
						{
							rs.startDate = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("endDate"))
						{
							rs.endDate = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("exeDate"))
						{
							rs.exeDate = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("delDate"))
						{
							rs.delDate = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("expDate"))
						{
							rs.expDate = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("version"))
						{
							rs.version = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("presetPrice"))
						{
							rs.presetPrice = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("setPrice"))
						{
							rs.setPrice = v;
						}
						else if (fieldName.equals("stockClose"))
						{
							rs.stockClose = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("stockLast"))
						{
							rs.stockLast = Base93.getDecodeNumber(v);
						}
						else if (fieldName.equals("isLimit"))
						{
							rs.isLimit = v;
						}
						else if(fieldName.equals("marginUnit"))
						{
							rs.marginUnit = v;
						}
						else if(fieldName.equals("roundLot"))
						{
							rs.roundLot = v;
						}
						else if(fieldName.equals("inVal"))
						{
							rs.inVal = v;
						}
						else if(fieldName.equals("timeVal"))
						{
							rs.timeVal = v;
						}
						else if(fieldName.equals("preInterest"))
						{
							rs.preInterest = v;
						}
						else if(fieldName.equals("openInterest"))
						{
							rs.openInterest = v;
						} 

					}
				}
					

				// Order matters here. trimHkDepth cuts HK depth lists before computeDerived sums
				// buyVolumes and sellVolumes for orderRatio. computeDerived's Long.parseLong and
				// Double.parseDouble calls see the decoded values rather than the ones
				// formatFields rewrites through NumberUtil.formatAmount.
				trimHkDepth(rs);

				computeDerived(rs);

				formatFields(rs);

				// Runs after formatting. Records whose code contains "hk" and whose subType is
				// "1400" get an empty volume; code and subType come from positions 1 and 6.
				if (rs.code != null && rs.code.contains("hk") && rs.subType != null && rs.subType.equals("1400"))
				{
					rs.volume = "";
				}

				aList.add(rs);
			}
		}
	}

	/**
	 * Returns an empty Snapshot when aBody is null or empty; otherwise aVersion must be non-null
	 * because equals is called on it. "v3" bodies go to ResponseParser.parseRealtimeV3, and quotes
	 * are built from entryIndexs only when stocks is non-empty. Other versions fill only stocks
	 * through parseQuoteSections, and both paths pass through filterHkResult.
	 */
	public static Snapshot parseRealtime(final int[] upHandIndex,final int[] entryIndexs, String aBody, String aVersion)
	{
		Snapshot k = new Snapshot();
		if (aBody != null && aBody.length() > 0)
		{
			if( aVersion.equals("v3") )
			{
				k = ResponseParser.parseRealtimeV3(upHandIndex,aBody);
				if (k.stocks != null && k.stocks.size() > 0)
				{
					k.quotes = ResponseParser.buildEntries(entryIndexs,k.stocks);
				}
			}
			else
			{
				k.stocks=new ArrayList<KLineQuery>();
				parseQuoteSections( k.stocks, aBody);
			}
		}
		return filterHkResult(k);
	}

	/**
	 * Uses the same version split and empty-body behaviour as parseRealtime. The legacy path
	 * additionally fills order and entry lists from the extra sections that parseFullSections
	 * reads.
	 */
	public static Snapshot parseSnapshot(final int[] upHandIndex,final int[] entryIndexs, String aBody,String  aVersion) {

		Snapshot k = new Snapshot();
		if (aBody != null && aBody.length() > 0) {
			if( aVersion.equals("v3") == true )
			{			
				k = ResponseParser.parseSnapshotV3(upHandIndex,aBody);
				if (k.stocks != null && k.stocks.size() > 0)
				{
					k.quotes = ResponseParser.buildEntries(entryIndexs,k.stocks);
				}
			}
			else
			{
				k.stocks = new ArrayList<KLineQuery>();
				k.orders = new ArrayList<>();
				k.deals = new ArrayList<>();
				k.trades = new ArrayList<>();
				k.notices = new ArrayList<>();
				k.alerts = new ArrayList<>();
				// The argument order assigns the lists as follows: orders receives every order
				// item, trades the first ten, deals the rest, notices the HK entries from section
				// 4 and alerts the HK entries from section 5.
				parseFullSections(k.stocks, k.orders, k.notices, k.alerts, k.deals, k.trades, aBody);
			}
		}
		return filterHkResult(k);
	}

	/**
	 * 港股的市場代碼不以 10 結尾時，清空委託與明細列表
	 * 
	 * @param paramSnapshot
	 * @return
	 */
	private static Snapshot filterHkResult(Snapshot paramSnapshot) {
		try {
            // Only the first stock decides whether anything is cleared. stocks and quotes are
            // never touched, and any exception is printed, after which the snapshot is returned as
            // is.
            if (paramSnapshot != null && paramSnapshot.stocks != null && !paramSnapshot.stocks.isEmpty()) {
                KLineQuery kLineQuery = paramSnapshot.stocks.get(0);
                // Requires a non-empty market and code and a market equal to "hk" ignoring case;
                // any other record leaves all lists intact.
                if (kLineQuery != null && !TextUtils.isEmpty(kLineQuery.market) && !TextUtils.isEmpty(kLineQuery.code) && kLineQuery.market.equalsIgnoreCase("hk")) {
                    try {
                        String marketCode = HkMarketHelper.getInstance().getMarketCode(kLineQuery.code);
                        if (!marketCode.endsWith("10")) {
                            if (paramSnapshot.trades != null) {
                                // removeAll called with the list itself empties it in place, so
                                // the snapshot keeps the same, now empty, list object.
                                paramSnapshot.trades.removeAll(paramSnapshot.trades);
                            }
                            if (paramSnapshot.orders != null) {
                                paramSnapshot.orders.removeAll(paramSnapshot.orders);
                            }
                            if (paramSnapshot.deals != null) {
                                paramSnapshot.deals.removeAll(paramSnapshot.deals);
                            }
                            if (paramSnapshot.alerts != null) {
                                paramSnapshot.alerts.removeAll(paramSnapshot.alerts);
                            }
                            if (paramSnapshot.notices != null) {
                                paramSnapshot.notices.removeAll(paramSnapshot.notices);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return paramSnapshot;
	}

	// 港股依市場代碼結尾 (5、1，其餘為 10) 決定保留的檔數
	public static KLineQuery trimHkDepth(KLineQuery data) {
		try {
            // Records that are not HK, or that lack a market or code, are returned untouched. A
            // null data throws a NullPointerException here, which the catch prints, and null is
            // returned.
            if (TextUtils.isEmpty(data.market) || TextUtils.isEmpty(data.code) || !data.market.equalsIgnoreCase("hk")) {
                return data;
            }
			String str = HkMarketHelper.getInstance().getMarketCode(data.code);
			int value;
            if (str.endsWith("5")) {
                value = 5;
            } else {
                value = 10;
                if (str.endsWith("1")) {
                    value = 1;
                }
            }

			// data.buyPrices 多的資料會被裁切掉
            if (data.buyPrices != null) {
                // Buy lists drop entries from the front, while sell lists drop them from position
                // value onward. With value 5 and ten entries each, buy lists keep their last five
                // and sell lists their first five. Prices, volumes and counts on one side are cut
                // the same way, which keeps them aligned.
                while (data.buyPrices.size() > value) {
                    data.buyPrices.remove(0);
                }
            }

            // data.sellPrices 多的資料會被裁切掉
            if (data.sellPrices != null) {
                while (data.sellPrices.size() > value) {
                    data.sellPrices.remove(value);
                }
            }

            // data.buyVolumes 多的資料會被裁切掉
            if (data.buyVolumes != null) {
                while (data.buyVolumes.size() > value) {
                    data.buyVolumes.remove(0);
                }
            }

            // data.sellVolumes 多的資料會被裁切掉
            if (data.sellVolumes != null) {
                while (data.sellVolumes.size() > value) {
                    data.sellVolumes.remove(value);
                }
            }

            // data.buyCounts 多的資料會被裁切掉
            if (data.buyCounts != null) {
                while (data.buyCounts.size() > value) {
                    data.buyCounts.remove(0);
                }
            }

            // data.sellCounts 多的資料會被裁切掉
            if (data.sellCounts == null) {
                // A null sellCounts returns here, after every other list has already been trimmed.
                return data;
            }
			while (data.sellCounts.size() > value) {
			    data.sellCounts.remove(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Legacy realtime format: bBody is split on sepEot, and sections after index 4 are ignored.
	 * Sections 1 to 4 all write onto aList.get(0), so they rely on section 0 having added a record
	 * first; callers pass a new list, so this is the first parsed quote.
	 */
	static void parseQuoteSections(ArrayList<KLineQuery> aList, String bBody)
	{
		final String sepEot = Separators.sepEot;
		final String sepStx = Separators.sepStx;
		final String sepEtx = Separators.sepEtx;
		KLineQuery rs = null;
		// split drops trailing empty sections, so a body with fewer sections simply skips the
		// later branches.
		String aSecions[] = bBody.split(sepEot);
		int lm = aSecions.length;
		for (int h = 0; h < lm; ++h)
		{
			if (h == 0)
			{
				parseQuoteList( aList, aSecions[0]);
			}
			else if (h == 1)
			{
				String subSec[] = aSecions[h].split(sepEtx);
				String tmpBuffer[] = null;
				int ln = subSec.length;
				if (ln > 0)
				{
					rs = aList.get(0);
					// Each tick row becomes a five-slot array. A row with fewer than five fields
					// leaves the later slots null, and fields past the fifth are ignored.
					rs.tickDetails = new String[ln][];
					for (int j = 0; j < ln; ++j)
					{
						tmpBuffer = subSec[j].split(sepStx);
						rs.tickDetails[j] = new String[5];
						int lo = tmpBuffer.length > 5 ? 5 : tmpBuffer.length;
						for (int k = 0; k < lo; ++k)
						{
							// Column 3 is decoded and then formatted with formatAmount, using the
							// market and subType that section 0 set on the first quote.
							if (k == 3)
							{
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								rs.tickDetails[j][k] = tmpBuffer[k] = NumberUtil.formatAmount(tmpBuffer[k], rs.market , rs.subType);

							}
							else if (k == 1)
							{ // 轉成 8 位 ex:00090048
								// Column 1 is decoded and zero-padded to eight digits, so a
								// decoded 90048 becomes "00090048". Long.parseLong is not guarded,
								// so a non-integer result throws out of the whole parse.
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								tmpBuffer[k] = String.format("%08d", Long.parseLong(tmpBuffer[k]));
								rs.tickDetails[j][k] = tmpBuffer[k];

							}
							else if (k == 4)
							{
								// Column 4 is decoded and passed through
								// PriceFormatter.formatPrice. Column 0 is kept raw, and column 2
								// is only decoded.
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								rs.tickDetails[j][k] = PriceFormatter.formatPrice(tmpBuffer[k]);
							}                              
							else if (k == 0 )
							{
								rs.tickDetails[j][k] = tmpBuffer[k];
							}                              
							else
							{
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								rs.tickDetails[j][k] = tmpBuffer[k];
							}                              
						}
					}
				}
			}
			else if (h == 2)
			{
                // Whitespace-only sections are skipped. setNameField ignores fields past index 2,
                // and setCodeField ignores those past index 26.
                if (aSecions[h].trim().length() > 0) {
                    String[] nameFieldValues = aSecions[h].split(sepStx);
                    rs = aList.get(0);
                    for (int k = 0; k < nameFieldValues.length; ++k) {
                        setNameField(k, rs, nameFieldValues[k]);
                    }
                }
			} else if (h == 3) {
                if (aSecions[h].trim().length() > 0) {
                    String[] codeFieldValues = aSecions[h].split(sepStx);
                    rs = aList.get(0);
                    for (int k = 0; k < codeFieldValues.length; ++k) {
                        setCodeField(k, rs, codeFieldValues[k]);
                    }
                }
			}
			else if ( h == 4 )
			{
				rs = aList.get(0);
				// Section 4 is stored without decoding.
				rs.trailingSection = aSecions[h];
			}
		}
	}

	/**
	 * Handles sections 0 to 3 exactly like parseQuoteSections. The layout of sections 4 to 7
	 * depends on the first quote's market. For "hk", sections 4 and 5 are entry lists and section
	 * 6 holds the volume totals; otherwise section 4 holds key=value order items, section 5 the
	 * totals and section 6 raw text. Sections 4 to 6 are skipped when the market is empty, and
	 * section 7 is always stored as trailingSection, replacing a non-HK section 6.
	 */
	static void parseFullSections(ArrayList<KLineQuery> aList, ArrayList<OrderItem> bList, ArrayList<ItemEntry> innerList, ArrayList<ItemEntry> outerList,
                                          ArrayList<OrderItem> oItemGT10, ArrayList<OrderItem> oItemLE10, String bBody)
	{
		final String sepEot = Separators.sepEot;
		final String sepStx = Separators.sepStx;
		final String sepEtx = Separators.sepEtx;
		KLineQuery rs = null;
		String aSecions[] = bBody.split(sepEot);
		int lm = aSecions.length;
		for (int h = 0; h < lm; ++h)
		{
			if (h == 0)
			{
				parseQuoteList( aList, aSecions[0]);
			}
			else if (h == 1)
			{
				String subSec[] = aSecions[h].split(sepEtx);
				String tmpBuffer[] = null;
				int ln = subSec.length;
				if (ln > 0)
				{
					rs = aList.get(0);
					rs.tickDetails = new String[ln][];
					for (int j = 0; j < ln; ++j)
					{
						tmpBuffer = subSec[j].split(sepStx);
						rs.tickDetails[j] = new String[5];
						int lo = tmpBuffer.length > 5 ? 5 : tmpBuffer.length;
						for (int k = 0; k < lo; ++k)
						{
							if (k == 3)
							{
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								rs.tickDetails[j][k] = tmpBuffer[k]=NumberUtil.formatAmount(tmpBuffer[k], rs.market , rs.subType);

							}
							else if (k == 1)
							{ // 轉成 8 位 ex:00090048
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								tmpBuffer[k] = String.format("%08d", Long.parseLong(tmpBuffer[k]));
								rs.tickDetails[j][k] = tmpBuffer[k];

							}
							else if (k == 4)
							{
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								rs.tickDetails[j][k] = PriceFormatter.formatPrice(tmpBuffer[k]);
							}                              
							else if (k == 0 )
							{
								rs.tickDetails[j][k] = tmpBuffer[k];
							}                              
							else
							{
								tmpBuffer[k] = Base93.getDecodeNumber(tmpBuffer[k]);
								rs.tickDetails[j][k] = tmpBuffer[k];
							}                              
						}
					}
				}
			}
			else if (h == 2)
			{
                if (aSecions[h].trim().length() > 0) {
                    String[] nameFieldValues = aSecions[h].split(sepStx);
                    rs = aList.get(0);
                    for (int k = 0; k < nameFieldValues.length; ++k) {
                        setNameField(k, rs, nameFieldValues[k]);
                    }
                }
			}
			else if (h == 3)
			{
                if (aSecions[h].trim().length() > 0) {
                    String[] codeFieldValues = aSecions[h].split(sepStx);
                    rs = aList.get(0);
                    for (int k = 0; k < codeFieldValues.length; ++k) {
                        setCodeField(k, rs, codeFieldValues[k]);
                    }
                }
			}
			else if (h == 4)
			{
				if (aSecions[h] == null && aSecions[h].length() <= 0)
				{
					return;
				}

				KLineQuery data = aList.get(0);
				String market = data.market;
				if (TextUtils.isEmpty(market))
				{
					continue;
				}
				if (market.equalsIgnoreCase("hk"))
				{
					parseEntries(innerList, aSecions[4]);
				}
				else
				{
					// Each sepEtx record becomes one OrderItem. Fields that are empty, or that
					// have no text after "=", are skipped, so an item may end with empty key and
					// value lists yet is still appended to bList.
					String[] arr = aSecions[4].split(sepEtx);
					if (arr.length > 0)
					{
						for (String str2 : arr)
						{
							String[] arr2 = str2.split(sepStx);

							final OrderItem nodeItem = new OrderItem();
							nodeItem.keys = new ArrayList(arr2.length);
							nodeItem.values = new ArrayList(arr2.length);
							for (int j = 0; j < arr2.length; ++j)
							{
								if (!arr2[j].equals(""))
								{
									String[] arr3 = arr2[j].split("=");
									if (arr3.length > 1 && arr3[1] != null)
									{
										// Keys and values are appended together, so each
										// key stays paired with its value. For "a=b=c" only "b" is
										// kept.
										nodeItem.keys.add(arr3[0]);
										nodeItem.values.add(arr3[1]);
									}
								}
							}
							bList.add(nodeItem);
						}
						// Iterates over all of bList. Indexes 0 to 9 go to oItemLE10 and the rest
						// to oItemGT10, so 13 items split into 10 and 3. Both target lists share
						// the same OrderItem objects with bList.
						if(bList.size()>0){
							for(int k=0;k<bList.size();k++){
								if(k<10)oItemLE10.add(bList.get(k));
								else oItemGT10.add(bList.get(k));
							}
						}
					}
				}
			}
			else if (h == 5)
			{
				if (aSecions[h] == null && aSecions[h].length() <= 0)
				{
					return;
				}

				KLineQuery data = aList.get(0);
				String market = data.market;
				if (TextUtils.isEmpty(market))
				{
					continue;
				}
				if (market.equalsIgnoreCase("hk"))
				{
					parseEntries(outerList, aSecions[5]);
				}
				else
				{
					// Up to four numbers are read here. The first two are formatted with
					// formatRatio and the last two with formatAmount, and any further fields are
					// ignored.
					String[] arr = aSecions[5].split(sepStx);
					for (int j = 0; j < arr.length; ++j)
					{
						if (j == 0)
						{
							data.innerVolume = Base93.getDecodeNumber(arr[j]);
							data.innerVolume = NumberUtil.formatRatio(data.innerVolume, data.market, data.subType);
						}
						else if (j == 1)
						{
							data.outerVolume = Base93.getDecodeNumber(arr[j]);
							data.outerVolume = NumberUtil.formatRatio(data.outerVolume, data.market, data.subType);
						}
						else if (j == 2)
						{
							data.totalBidVolume = Base93.getDecodeNumber(arr[j]);
							data.totalBidVolume = NumberUtil.formatAmount(data.totalBidVolume, data.market, data.subType);
						}
						else if (j == 3)
						{
							data.totalAskVolume = Base93.getDecodeNumber(arr[j]);
							data.totalAskVolume = NumberUtil.formatAmount(data.totalAskVolume, data.market, data.subType);
						}
					}
				}
			}
			else if (h == 6)
			{
				KLineQuery data = aList.get(0);
				String market = data.market;
				if (TextUtils.isEmpty(market))
				{
					continue;
				}
				if (market.equalsIgnoreCase("hk"))
				{
					// HK records carry the same four totals in section 6, because their sections 4
					// and 5 are entry lists.
					String[] arr = aSecions[6].split(sepStx);
					for (int j = 0; j < arr.length; ++j)
					{
						if (j == 0)
						{
							data.innerVolume = Base93.getDecodeNumber(arr[j]);
							data.innerVolume = NumberUtil.formatRatio(data.innerVolume, data.market, data.subType);
						}
						else if (j == 1)
						{
							data.outerVolume = Base93.getDecodeNumber(arr[j]);
							data.outerVolume = NumberUtil.formatRatio(data.outerVolume, data.market, data.subType);
						}
						else if (j == 2)
						{
							data.totalBidVolume = Base93.getDecodeNumber(arr[j]);
							data.totalBidVolume = NumberUtil.formatAmount(data.totalBidVolume, data.market, data.subType);
						}
						else if (j == 3)
						{
							data.totalAskVolume = Base93.getDecodeNumber(arr[j]);
							data.totalAskVolume = NumberUtil.formatAmount(data.totalAskVolume, data.market, data.subType);
						}
					}
				}
				else
				{
					data.trailingSection = aSecions[h];
				}

			}
			else if (h == 7)
			{
				KLineQuery data = aList.get(0);
				data.trailingSection = aSecions[h];
			}

		}
	}

	/**
	 * Splits bBody into sections on sepEot, records on sepEtx and fields on sepStx, and appends
	 * one ItemEntry per record with sectionIndex set to the section position. A three-field record
	 * fills key, price and volume as received, without decoding. Any other non-zero count keeps
	 * only the first field, and a record that splits into no fields is still appended with nothing
	 * set.
	 */
	private static void parseEntries(ArrayList<ItemEntry> aList,
			String bBody) {
		final String sepEot = Separators.sepEot;
		final String sepStx = Separators.sepStx;
		final String sepEtx = Separators.sepEtx;

		String aSecions[] = bBody.split(sepEot);

		int lm = aSecions.length;
		for (int h = 0; h < lm; ++h) {
			String[] arr = aSecions[h].split(sepEtx);
			for (String entry : arr) {
				String[] kv = entry.split(sepStx);
				ItemEntry nodeItem = new ItemEntry();
				if (kv.length == 3) {
					nodeItem.key = kv[0];
					nodeItem.price = kv[1];
					nodeItem.volume = kv[2];
					nodeItem.sectionIndex = h;
				} else if (kv.length > 0) {
					nodeItem.key = kv[0];
					nodeItem.sectionIndex = h;
				}
				aList.add(nodeItem);
			}

		}
	}

	/**
	 * Indexes 0 to 2 fill nameField0 to nameField2; higher indexes are ignored.
	 */
	private static void setNameField(int idx, KLineQuery rs, String v)
	{
		if (idx == 0)
		{
			rs.nameField0 = v;
		}
		else if (idx == 1)
		{
			rs.nameField1 = v;
		}
		else if (idx == 2)
		{
			rs.nameField2 = v;
		}
	}

	/**
	 * Follows the same order as the contract names in fieldNames, but setPrice is decoded here
	 * while parseQuoteList keeps it raw. Indexes 4 to 15 are decoded, 0 to 3 and 16 to 26 are
	 * stored as received, and anything above 26 is ignored.
	 */
	private static void setCodeField(int idx, KLineQuery rs, String v)
	{
		if (idx == 0)
		{
			rs.contractId = v;
		}
		else if (idx == 1)
		{
			rs.objectId = v;
		}
		else if (idx == 2)
		{
			rs.stockSymbol = v;
		}
		else if (idx == 3)
		{
			rs.stockType = v;
		}
		else if (idx == 4)
		{
			rs.stockUnit = Base93.getDecodeNumber(v);
		}
		else if (idx == 5)
		{
			rs.exePrice = Base93.getDecodeNumber(v);
		}
		else if (idx == 6)
		{
			rs.startDate = Base93.getDecodeNumber(v);
		}
		else if (idx == 7)
		{
			rs.endDate = Base93.getDecodeNumber(v);
		}
		else if (idx == 8)
		{
			rs.exeDate = Base93.getDecodeNumber(v);
		}
		else if (idx == 9)
		{
			rs.delDate = Base93.getDecodeNumber(v);
		}
		else if (idx == 10)
		{
			rs.expDate = Base93.getDecodeNumber(v);
		}
		else if (idx == 11)
		{
			rs.version = Base93.getDecodeNumber(v);
		}
		else if (idx == 12)
		{
			rs.presetPrice = Base93.getDecodeNumber(v);
		}
		else if (idx == 13)
		{
			rs.setPrice = Base93.getDecodeNumber(v);
		}
		else if (idx == 14)
		{
			rs.stockClose = Base93.getDecodeNumber(v);
		}
		else if (idx == 15)
		{
			rs.stockLast = Base93.getDecodeNumber(v);
		}
		else if (idx == 16)
		{
			rs.isLimit = v;
		}
		else if (idx == 17)
		{
			rs.marginUnit = v;
		}
		else if (idx == 18)
		{
			rs.roundLot = v;
		}
		else if (idx == 19)
		{
			rs.inVal = v;
		}
		else if (idx == 20)
		{
			rs.timeVal = v;
		}
		else if (idx == 21)
		{
			rs.preInterest = v;
		}
		else if (idx == 22)
		{
			rs.openInterest = v;
		}
		else if (idx == 23)
		{
			rs.codeField23 = v;
		}
		else if (idx == 24)
		{
			rs.codeField24 = v;
		}
		else if (idx == 25)
		{
			rs.codeField25 = v;
		}
		else if (idx == 26)
		{
			rs.codeField26 = v;
		}
	}

	/**
	 * Overwrites change, changeSign, changeRate, turnoverRate, pe, pb, both market values,
	 * amplitude and orderRatio using the decoded fields. Long.parseLong requires lastPrice,
	 * preClosePrice, totalShares and circulatingShares to be integer strings whenever they are
	 * non-zero.
	 */
	private static void computeDerived(KLineQuery kline)
	{
		// A zero or missing last price gives changeSign "!", and a zero previous close gives "=".
		// In the first case lastPrice becomes null, so pe, pb and both market values below come
		// out null and changeRate becomes "0.00".
		if( true == isZero(kline.lastPrice) )
		{
			kline.lastPrice = null;
			kline.changeSign = "!";
			kline.change = null;
		}
		else if( true == isZero(kline.preClosePrice) )
		{
			kline.preClosePrice = null;
			kline.changeSign = "=";
			kline.change = null;
		}
		else
		{
			// With lastPrice "1050" and preClosePrice "1000", diff is 50, changeSign is "+" and
			// change is "+50". With lastPrice "950", diff is -50 and change is "-50", since
			// Long.toString already carries the minus.
			long diff = Long.parseLong(kline.lastPrice)
						-Long.parseLong(kline.preClosePrice);
			if( 0 == diff )
			{ // 當漲跌為0,則使用=號顯示
				kline.changeSign = "=";
				kline.change = "0";
			}
			else
			{
				if( diff > 0)
				{
					kline.changeSign = "+";
				}
				else
				{
					kline.changeSign = "-";
				}
				kline.change = Long.toString(diff);

				if( diff > 0)
				{
					kline.change = "+" + kline.change;
				}
			}
		}

		// changeRate is an absolute percentage, and the direction lives in changeSign only. For
		// example, "+50" over "1000" gives 5.0, and "-50" gives -5.0, which is flipped to 5.0;
		// both are passed to padToTwoDecimals as "5.0".
		if( true == isZero(kline.change) || true == isZero(kline.preClosePrice) )
		{
			kline.changeRate = "0.00";
		}
		else
		{
			// 漲跌幅度 = ( 漲跌 / 昨收 ) * 100，取絕對值
			double changeRate = (Double.parseDouble(kline.change)
        		     			/ Double.parseDouble(kline.preClosePrice)) * 100;
			if( changeRate < 0 )
			{
				changeRate *= -1;
			}
			kline.changeRate = NumberUtil.padToTwoDecimals(Double.toString(changeRate) );
		}

		// Turnover is volume divided by circulatingShares times 100. For example, 500 over 100000
		// gives 0.5, which is passed as "0.5".
		if( true == isZero(kline.volume) || true == isZero(kline.circulatingShares) )
		{
			kline.turnoverRate = null;
		}
		else
		{
			double icebarChartRate =(Double.parseDouble(kline.volume)
        		     					/ Double.parseDouble(kline.circulatingShares)) * 100;
			kline.turnoverRate =NumberUtil.padToTwoDecimals(Double.toString(icebarChartRate) );

		}

		// 本益比
		if( true == isZero(kline.lastPrice) || true == isZero(kline.eps) )
		{
			kline.pe = null;
		}
		else
		{
			// 本益比 = 現價/eps
			double peRatio = Double.parseDouble(kline.lastPrice)
					/ Double.parseDouble(kline.eps)
					/ getDecimalPlaces(kline.market, kline.subType);
			// lastPrice is still in unscaled integer units, so peRatio also divides by
			// getDecimalPlaces. With a price power of 2, lastPrice 1050 and eps 2 give 1050 / 2 /
			// 100 = 5.25.
			kline.pe =NumberUtil.padToTwoDecimals(Double.toString(peRatio) );

		}

		if( true == isZero(kline.lastPrice) || true == isZero(kline.netAssetPerShare) )
		{
			kline.pb = null;
		}
		else
		{
			// Uses the same scaling as pe. With lastPrice 1050, netAssetPerShare 5 and a price
			// power of 2, the result is 2.1.
			double psRatio = Double.parseDouble(kline.lastPrice)
					/ Double.parseDouble(kline.netAssetPerShare)
					/ getDecimalPlaces(kline.market, kline.subType);
			kline.pb =NumberUtil.padToTwoDecimals(Double.toString(psRatio) );

		}

		if( true == isZero(kline.lastPrice) || true == isZero(kline.totalShares) )
		{
			kline.totalMarketValue = null;
		}
		else
		{
			// Computed in long arithmetic, so the division truncates. With lastPrice 1050,
			// totalShares 3 and a scale of 100, the result is 3150 / 100 = 31.
			long bigOrder = Long.parseLong(kline.lastPrice)
					* Long.parseLong(kline.totalShares)
					/ getDecimalPlaces(kline.market, kline.subType);
			kline.totalMarketValue = Long.toString(bigOrder);
		}

		if( true == isZero(kline.lastPrice) || true == isZero(kline.circulatingShares) )
		{
			kline.circulatingMarketValue = null;
		}
		else
		{
			// Uses the same truncating long formula as above, with circulatingShares in place of
			// totalShares.
			long smallOrderCount =Long.parseLong(kline.lastPrice)
					* Long.parseLong(kline.circulatingShares)
					/ getDecimalPlaces(kline.market, kline.subType);
			kline.circulatingMarketValue = Long.toString(smallOrderCount);
		}

		// Amplitude requires a non-zero previous close and both a high and a low price.
		if( true == isZero(kline.preClosePrice) || null == kline.highPrice
			|| null == kline.lowPrice || null == kline.preClosePrice )
		{
			kline.amplitude = null;
		}
		else
		{
			// |最高 - 最低| / 昨收 * 100
			float high = Float.parseFloat(kline.highPrice);
			float low = Float.parseFloat(kline.lowPrice);
			float preClose = Float.parseFloat(kline.preClosePrice);

			// Computed in float as |high - low| / preClose * 100, so high 1100, low 1000 and
			// preClose 1000 give 10.0. An equal high and low gives null rather than 0.
			if( (high - low) != 0 )
			{
				float tmpAmplitude = Math.abs(high - low) / preClose * 100;
				kline.amplitude = NumberUtil.padToTwoDecimals(Double.toString(tmpAmplitude) );
			}
			else
			{
				kline.amplitude = null;
			}
		}

		// orderRatio is null only when both volume lists are null; a single list is summed against
		// zero.
		if( null == kline.buyVolumes && null == kline.sellVolumes  )
		{
			kline.orderRatio = null;
		}
		else
		{
			double b1 = 0;
			double s1 = 0;
			if( kline.buyVolumes != null )
			{
				for( int i = 0; i < kline.buyVolumes.size(); i++ )
				{
					b1 += Double.parseDouble( kline.buyVolumes.get(i) );
				}
			}
			if( kline.sellVolumes != null )
			{
				for( int i = 0; i < kline.sellVolumes.size(); i++ )
				{
					s1 += Double.parseDouble( kline.sellVolumes.get(i) );
				}
			}

			// 總量為 0 時無法計算
			if (( b1 + s1 ) == 0.0) {
				kline.orderRatio = null;
				// Returning here skips nothing, because orderRatio is the last value this method
				// computes.
				return  ;
			}

			// For non-negative volumes the ratio lies between -100 and 100. For example, a buy
			// total of 300 and a sell total of 100 give 50.0, which is passed to toFixedBuilder
			// with 2 digits.
			double a1 = (b1 - s1)	/ (b1 + s1) * 100;

			kline.orderRatio = "" + NumberUtil.toFixedBuilder(Double.toString(a1), 2);

		}

	}

	/**
	 * Formats change, the price fields, several tag fields and every depth price with
	 * NumberUtil.formatAmount, using the record's market and subType. Depth volumes and counts are
	 * left as decoded. netAssetPerShare is padded only after computeDerived has used it for pb.
	 */
	private static void formatFields(KLineQuery kline)
	{
		kline.change = NumberUtil.formatAmount(kline.change, kline.market, kline.subType);
		 kline.lastPrice = NumberUtil.formatAmount(kline.lastPrice, kline.market, kline.subType);
		 kline.highPrice = NumberUtil.formatAmount(kline.highPrice, kline.market, kline.subType);
		 kline.lowPrice = NumberUtil.formatAmount(kline.lowPrice, kline.market, kline.subType);
		 kline.tag10 = NumberUtil.formatAmount(kline.tag10, kline.market, kline.subType);
		 kline.preClosePrice = NumberUtil.formatAmount(kline.preClosePrice, kline.market, kline.subType);

		kline.tag16 = NumberUtil.formatAmount(kline.tag16, kline.market, kline.subType);
		kline.tag17 = NumberUtil.formatAmount(kline.tag17, kline.market, kline.subType);
		kline.tag18 = NumberUtil.formatAmount(kline.tag18, kline.market, kline.subType);
		kline.tag22 = NumberUtil.formatAmount(kline.tag22, kline.market, kline.subType);
		kline.tag23 = NumberUtil.formatAmount(kline.tag23, kline.market, kline.subType);

		if (kline.buyPrices != null && kline.buyPrices.size() > 0) {
			for( int i = 0; i < kline.buyPrices.size(); i++ )
			{
				kline.buyPrices.set(i , NumberUtil.formatAmount( kline.buyPrices.get(i), kline.market, kline.subType ) );
			}
		}

		if (kline.sellPrices != null && kline.sellPrices.size() > 0) {
			for( int i = 0; i < kline.sellPrices.size(); i++ )
			{
				kline.sellPrices.set(i , NumberUtil.formatAmount( kline.sellPrices.get(i), kline.market,kline.subType ) );
			}
		}

		kline.netAssetPerShare = NumberUtil.padToTwoDecimals(kline.netAssetPerShare );

	}

	// 回傳 10 的小數位數次方
	private static int getDecimalPlaces(String market, String stockType)
	{
		// The market's pricePower is the default. A market+stockType entry overrides it only when
		// its own pricePower is non-zero. For example, market 2 with combined 3 gives 1000, market
		// 2 with combined 0 stays 100, and when neither entry is found the result is 1.
		int decimalPots = 0;
		SymbolInfo info;

		info = SymbolConfig.getSymbol(market);

	    if (info != null)
	    {
	        decimalPots = info.pricePower;
	    }

	    info = SymbolConfig.getSymbol(market + stockType);

	    if (info != null)
	    {
	        if (info.pricePower != 0)
	        {
	        	decimalPots = info.pricePower;
	        }
	    }

		return (int)Math.pow(10, decimalPots);
	}

	// 空值、無法轉成數字或數值為 0 時回傳 true
	private static boolean isZero(String mValue)
	{
		// One leading "-" or "+" is removed before parsing, so "-0" and "+0.00" count as zero
		// while "+12" does not. Unparseable text is logged and reported as zero, so callers treat
		// it like a missing value.
		if( null == mValue || 0 == mValue.length() )
		{
			return true;
		}
		String mNewValue=mValue;
		int iaem=mValue.indexOf("-");
		int iap=mValue.indexOf("+");
		if(iaem==0||iap==0){
			mNewValue=mValue.substring(1);
		}
		try
		{
			float mTempData = Float.parseFloat(mNewValue);
			if( 0 == mTempData )
			{
				return true;
			}
		}
		catch( Exception ex )
		{
			Logger.error("源数据有误，该数据不可数字化");
			return true;
		}
		return false;
	}

	
	
	/**
	 * @param bBody
	 * @param symbol
	 * @param type
	 * @return
	 */
	public static Table parseTickJson(String bBody,String symbol,String type)
	{
		// Splits bBody on sepEtx and reads each record as a JSON object, turning it into one
		// six-column row of tb.cells. A null or empty bBody returns a Table whose cells are never
		// allocated.
		Table tb = new Table();
		
		if (bBody != null && bBody.length() > 0)
		{
			final String recordTrans = Separators.sepEtx;
			
			String aRecordTrans[] = null;
			aRecordTrans = bBody.split(recordTrans);
			
			if (aRecordTrans != null) {
				
				int l = aRecordTrans.length;
				if (l > 0) {
					// Rows are allocated for every record before parsing begins, so a failed
					// record still occupies its slot.
					tb.cells = new String[l][6];
						for (int i = 0; i < l; ++i) {		

							try {
								JSONObject json = new JSONObject(aRecordTrans[i]);
								String[] anExchangeCount = new String[6];
								// The number of columns filled is the smaller of 6 and the
								// object's key count, whichever keys those are. A four-key record
								// fills only columns 0 to 3, and optString reads absent keys as
								// "".
								int lo = json.length() > 6 ? 6 : json.length();
								
								for (int m = 0; m < lo; ++m) {
									// 欄位 i 以 | 分成兩段數值
									String info = json.optString("i");
									String tra = "0";
									String vr;
									// An "i" of "12|34" sets column 4 to "12" and column 5 to
									// "34". "12|" splits to a single element, so reading index 1
									// throws and column 5 becomes "0". Without "|", both columns
									// are "0", and parsing through Long turns "007" into "7".
									if (!TextUtils.isEmpty(info) && info.contains("|")) {
										String[] traArray = info.split("\\|");
										try {
											tra = ""+Long.parseLong(traArray[0]);
										} catch (Exception e) {
											e.printStackTrace();
										}
										try {
											vr = ""+Long.parseLong(traArray[1]);
										} catch (Exception e) {
											e.printStackTrace();
											vr = "0";
										}
									}
									else {
										vr = "0";
									}

									if (m == 3) {
										// Column 3 is decoded from "p" and formatted with
										// formatAmount, using the symbol and type parameters
										// rather than a record's own fields.
										anExchangeCount[m] = Base93.getDecodeNumber(json.optString("p"));
										tb.cells[i][m] = NumberUtil.formatAmount(anExchangeCount[m],symbol,type);

									} else if (m == 1) { // 轉成 8 位 ex:00090048
										// Column 1 is decoded from "t" and zero-padded to eight
										// digits, the same way tick rows are handled in the
										// section parsers.
										anExchangeCount[m] = Base93
												.getDecodeNumber(json
														.optString("t"));
										anExchangeCount[m] = String.format(
												"%08d",
												Long
														.parseLong(anExchangeCount[m]));
										tb.cells[i][m] = anExchangeCount[m];

									} else if (m == 0) {
										tb.cells[i][m] = json.optString("f");

									} else if (m == 5) {
										tb.cells[i][m] = vr;

									} else if (m == 2) {
										// Column 2 is decoded from "q" and formatted with
										// formatRatio.
										anExchangeCount[m] = Base93.getDecodeNumber(json.optString("q"));
										tb.cells[i][m] = NumberUtil.formatRatio(anExchangeCount[m],symbol,type);

									} else if (m == 4) {
										tb.cells[i][m] = tra;
									}
								}	
								
							} catch (JSONException e) {
								// A record that is not valid JSON leaves its row null-filled, and
								// the remaining records are still parsed.
								e.printStackTrace();
							} 

						}
				}
			}
	
		}		

		return tb;
	}	
	
}
