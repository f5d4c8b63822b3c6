/*
 * Turns a JSON quote snapshot into a Snapshot holding one KLineQuery with market cff. Values in
 * the snap array are matched by position to a list of field names, and applySnapField copies each
 * value into the field its name selects. parse then sets changeSign from the last price, previous
 * close and change, and strips the sign from the change rate and the decimals from the amount. It
 * also reformats price fields with precision 3 for type tf and 1 otherwise. Errors are printed and
 * swallowed, so callers may get a Snapshot whose stocks list is unset.
 */
package com.drateto.quote.parse;

import com.drateto.core.KLineQuery;
import com.drateto.quote.fields.QuoteFields;
import com.drateto.core.log.Logger;
import com.drateto.model.Snapshot;
import com.drateto.model2.NumberUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotParser {
	private final String tag=SnapshotParser.class.getSimpleName();
	/**
	 * Null, empty and unparseable text all count as zero, the last after logging. One leading sign
	 * is removed first, so -0.00 and +0 count as zero while 0.01 does not.
	 */
	private static boolean isZero(String value) {
		boolean isZero = true;
		if (null != value && value.length() != 0) {
			String temp = value;
			if (value.indexOf("-") == 0 || value.indexOf("+") == 0) {
				temp = value.substring(1);
			}
			try {
				float f = Float.parseFloat(temp);
				if (f != 0)
					isZero = false;
			} catch (Exception e) {
				Logger.error("源数据有误，该数据不可数字化");
			}
		}
		return isZero;
	}
	@SuppressWarnings("ConstantConditions")
	public static Snapshot parse(String data, String[] fieldList) {
		Snapshot quotes = new Snapshot();
        // With no field list given, snap values are read in the order of QuoteFields.fieldNames.
        if(fieldList==null||fieldList.length==0){
        	fieldList=QuoteFields.fieldNames;
        }
		try {
			JSONObject jsonObject = new JSONObject(data);
			// optJSONArray gives null when snap is missing; length then throws into the outer
			// catch, and the Snapshot is returned without stocks.
			JSONArray jsonArray = jsonObject.optJSONArray("snap");
			int len = jsonArray.length();
			
			ArrayList<KLineQuery> korsStockInfoList = new ArrayList<KLineQuery>();
			KLineQuery ks = new KLineQuery();
			String date = jsonObject.optString("date");
			// datetime joins the date and time strings with no separator; a missing part adds an
			// empty string.
			date = date + jsonObject.optString("time");
			ks.datetime = date;
			ks.market = "cff";
			// Each value pairs with the field name at the same position, and a failure on one
			// value, including snap having more values than names, skips only that value. Fields
			// are applied in order, so type must come before bid and offer for their prices to get
			// precision 3.
			for (int i = 0; i < len; i++) {
				try {
					String name = fieldList[i];
					applySnapField(jsonArray, ks, i, name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Sign rules in priority order: a zero or missing last price gives ! and clears the
			// price and change; otherwise a zero previous close gives = and clears both; otherwise
			// the sign follows change.
			if (true == isZero(ks.lastPrice)) {
				ks.lastPrice = null;
				ks.changeSign = "!";
				ks.change = null;
			} else if (true == isZero(ks.preClosePrice)) {
				ks.preClosePrice = null;
				ks.changeSign = "=";
				ks.change = null;
			} else {
				// change must be present and numeric here; otherwise the exception reaches the
				// outer catch and no stock is added.
				Float change = Float.parseFloat(ks.change);
				if (change.floatValue() == 0) {
					ks.changeSign = "=";
					ks.change = "0";
				} else if (change.floatValue() > 0) {
					ks.changeSign = "+";
				} else {
					ks.changeSign = "-";
				}
				// Only positive changes are reformatted and prefixed with +. Negative changes keep
				// the server text, and a zero change was already set to 0. Example: 0.5 on a
				// non-tf contract becomes + followed by toFixedBuilder of 0.5 with precision 1.
				if(change.floatValue()>0){
					if(ks.type!=null&&ks.type.equalsIgnoreCase("tf")){
						ks.change = "+" + (NumberUtil.toFixedBuilder(ks.change,3).toString());
					}else{
						ks.change = "+" + (NumberUtil.toFixedBuilder(ks.change,1).toString());
					}
				}
			}

			// A non-zero rate loses one leading sign, so -1.25 becomes 1.25; zero rates are kept
			// as received.
			if (!isZero(ks.changeRate)) {
				String chgRate = ks.changeRate;
				if (chgRate.startsWith("+") || chgRate.startsWith("-")) {
					chgRate = chgRate.substring(1, chgRate.length());
				}
				ks.changeRate = chgRate;
			}
			// A non-zero amount keeps only the text before its first dot, so 12345.67 becomes
			// 12345; nothing is rounded.
			if(!isZero(ks.amount)){
				if(ks.amount.contains(".")){
					ks.amount = ks.amount.split("\\.")[0];
				}
			}
			// Precision is 3 for type tf and 1 for any other or missing type. Null fields stay
			// null, including a last price cleared above, and change and changeRate are not
			// touched here.
			if(ks.type!=null&&ks.type.equalsIgnoreCase("tf")){
				ks.preClosePrice = (ks.preClosePrice==null?null:NumberUtil.toFixedBuilder(ks.preClosePrice, 3).toString());
				ks.lastClosePrice = (ks.lastClosePrice==null?null:NumberUtil.toFixedBuilder(ks.lastClosePrice, 3).toString());
				ks.averagePrice = (ks.averagePrice==null?null:NumberUtil.toFixedBuilder(ks.averagePrice, 3).toString());
				ks.lastPrice = (ks.lastPrice==null?null:NumberUtil.toFixedBuilder(ks.lastPrice, 3).toString());
				ks.openPrice = (ks.openPrice==null?null:NumberUtil.toFixedBuilder(ks.openPrice, 3).toString());
				ks.highPrice = (ks.highPrice==null?null:NumberUtil.toFixedBuilder(ks.highPrice, 3).toString());
				ks.lowPrice = (ks.lowPrice==null?null:NumberUtil.toFixedBuilder(ks.lowPrice, 3).toString());
				ks.preSettlement = (ks.preSettlement==null?null:NumberUtil.toFixedBuilder(ks.preSettlement,3).toString());
				ks.closePrice = (ks.closePrice==null?null:NumberUtil.toFixedBuilder(ks.closePrice,3).toString());
				ks.settlement = (ks.settlement==null?null:NumberUtil.toFixedBuilder(ks.settlement,3).toString());
				ks.limitUp = (ks.limitUp==null?null:NumberUtil.toFixedBuilder(ks.limitUp,3).toString());
				ks.limitDown = (ks.limitDown==null?null:NumberUtil.toFixedBuilder(ks.limitDown,3).toString());
				ks.preDelta = (ks.preDelta==null?null:NumberUtil.toFixedBuilder(ks.preDelta, 3).toString());
				ks.currDelta = (ks.currDelta==null?null:NumberUtil.toFixedBuilder(ks.currDelta, 3).toString());
				ks.currDiff = (ks.currDiff==null?null:NumberUtil.toFixedBuilder(ks.currDiff, 3).toString());
			}else{
				ks.preClosePrice = (ks.preClosePrice==null?null:NumberUtil.toFixedBuilder(ks.preClosePrice, 1).toString());
				ks.lastClosePrice = (ks.lastClosePrice==null?null:NumberUtil.toFixedBuilder(ks.lastClosePrice, 1).toString());
				ks.averagePrice = (ks.averagePrice==null?null:NumberUtil.toFixedBuilder(ks.averagePrice, 1).toString());
				ks.lastPrice = (ks.lastPrice==null?null:NumberUtil.toFixedBuilder(ks.lastPrice, 1).toString());
				ks.openPrice = (ks.openPrice==null?null:NumberUtil.toFixedBuilder(ks.openPrice, 1).toString());
				ks.highPrice = (ks.highPrice==null?null:NumberUtil.toFixedBuilder(ks.highPrice, 1).toString());
				ks.lowPrice = (ks.lowPrice==null?null:NumberUtil.toFixedBuilder(ks.lowPrice, 1).toString());
				ks.preSettlement = (ks.preSettlement==null?null:NumberUtil.toFixedBuilder(ks.preSettlement,1).toString());
				ks.closePrice = (ks.closePrice==null?null:NumberUtil.toFixedBuilder(ks.closePrice,1).toString());
				ks.settlement = (ks.settlement==null?null:NumberUtil.toFixedBuilder(ks.settlement,1).toString());
				ks.limitUp = (ks.limitUp==null?null:NumberUtil.toFixedBuilder(ks.limitUp,1).toString());
				ks.limitDown = (ks.limitDown==null?null:NumberUtil.toFixedBuilder(ks.limitDown,1).toString());
				ks.preDelta = (ks.preDelta==null?null:NumberUtil.toFixedBuilder(ks.preDelta, 1).toString());
				ks.currDelta = (ks.currDelta==null?null:NumberUtil.toFixedBuilder(ks.currDelta, 1).toString());
				ks.currDiff = (ks.currDiff==null?null:NumberUtil.toFixedBuilder(ks.currDiff, 1).toString());
			}

			// The list holds exactly this one record.
			korsStockInfoList.add(ks);
			quotes.stocks=korsStockInfoList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return quotes;
	}
	/**
	 * Stores value i of the snap array in the field chosen by name, and names with no case are
	 * ignored. optString gives an empty string for a missing position.
	 */
	private static void applySnapField(JSONArray jsonArray, KLineQuery krl, int i,String name) throws JSONException {
		String key=name;
		  {

            switch (key){
                case "code":
					// The code gains the suffix .cff.
					krl.code = jsonArray.optString(i) + ".cff";
                    break;
                case "name":
					krl.name = jsonArray.optString(i);
					break;
                case "prev_close":
					// prev_close fills both the previous close and the last close with the same
					// text.
					krl.preClosePrice = jsonArray.optString(i);
					krl.lastClosePrice = jsonArray.optString(i);
                    break;
                case "open":
					krl.openPrice = jsonArray.optString(i);
					break;
                case "high":
					krl.highPrice = jsonArray.optString(i);
					break;
                case "low":
					krl.lowPrice = jsonArray.optString(i);
					break;
                case "last":
					krl.lastPrice = jsonArray.optString(i);
                    break;
                case "avg":
					krl.averagePrice = jsonArray.optString(i);
                    break;
                case "change":
					krl.change = jsonArray.optString(i);
                    break;
                case "chg_rate":
					krl.changeRate = jsonArray.optString(i);
                    break;
                case "volume":
					krl.volume = jsonArray.optString(i);
                    break;
                case "amount":
					krl.amount =jsonArray.optString(i);
                    break;
                case "now_vol":
					krl.nowVolume = jsonArray.optString(i);
                    break;
                case "sell_vol":
					krl.sellVolume =jsonArray.optString(i);
                    break;
                case "buy_vol":
					krl.buyVolume = jsonArray.optString(i);
                    break;
                case "tradingDay":
					krl.tradingDay = jsonArray.optString(i);
                    break;
                case "settlementGroupID":
					krl.settlementGroupId = jsonArray.optString(i);
                    break;
                case "settlementID":
					krl.settlementId = jsonArray.optString(i);
                    break;
                case "preSettlement":
					krl.preSettlement = jsonArray.optString(i);
                    break;
                case "preOpenInterest":
					krl.preOpenInterest = jsonArray.optString(i);
                    break;
                case "opt":
					krl.openInterest = jsonArray.optString(i);
                    break;
                case "position_chg":
					krl.positionChange = jsonArray.optString(i);
                    break;
                case "close":
					krl.closePrice = jsonArray.optString(i);
                    break;
                case "settlement":
					krl.settlement = jsonArray.optString(i);
                    break;
                case "upperLimit":
					krl.limitUp = jsonArray.optString(i);
                    break;
                case "downLimit":
					krl.limitDown = jsonArray.optString(i);
                    break;
                case "preDelta":
					krl.preDelta = jsonArray.optString(i);
                    break;
                case "currDelta":
					krl.currDelta = jsonArray.optString(i);
                    break;
                case "updateMillisec":
					krl.updateMillisec = jsonArray.optString(i);
                    break;
                case "bidpx1":
                {
                    // Single-level fields append to a list created on first use, so repeated names
                    // add levels in the order they arrive.
                    if (krl.buyPrices == null) {
                        krl.buyPrices = new ArrayList<String>();
                    }
					krl.buyPrices.add(jsonArray.optString(i));

					break;
                }
                case "bidvol1":
                {
                    if (krl.buyVolumes == null) {
                        krl.buyVolumes = new ArrayList<String>();
                    }
					krl.buyVolumes.add(jsonArray.optString(i));
					break;
                }
                case "askpx1":
                {
                    if (krl.sellPrices == null) {
                        krl.sellPrices = new ArrayList<String>();
                    }
					krl.sellPrices.add(jsonArray.optString(i));
					break;
                }
                case "askvol1":
                {
                    if (krl.sellVolumes == null) {
                        krl.sellVolumes = new ArrayList<String>();
                    }
					krl.sellVolumes.add(jsonArray.optString(i));
					break;
                }
                case "type":
					krl.type = jsonArray.optString(i);
                    break;
                case "underlyingLastPx":
					krl.underlyingLastPrice = jsonArray.optString(i);
                    break;
                case "amp_rate":
					krl.amplitudeRate = jsonArray.optString(i);
                    break;
                case "entrustRatio":
					krl.entrustRatio = jsonArray.optString(i);
					break;
                case "entrustDiff":
					krl.entrustDiff = jsonArray.optString(i);
					break;
                case "posDiff":
					krl.posDiff = jsonArray.optString(i);
					break;
                case "currDiff":
					krl.currDiff = jsonArray.optString(i);
					break;
                case "underlyingType":
					krl.underlyingType = jsonArray.optString(i);
					break;
                case "bid":
                {
                    // bid holds a nested array that alternates price and volume: [10.1, 5, 10.0,
                    // 8] gives prices 10.1, 10.0 and volumes 5, 8. getJSONArray throws
                    // JSONException when the value is not an array, and parse catches it for this
                    // field only.
                    JSONArray bidJsonArray = jsonArray.getJSONArray(i);
                    if (bidJsonArray != null && bidJsonArray.length() > 0) {
                        ArrayList<String> bidpx1List = new ArrayList<String>();
                        ArrayList<String> bidvol1List = new ArrayList<String>();
                        int jsonBidArrayLen = bidJsonArray.length();

                        // 偶数位为价格，奇数位为数量
                        for(int bidpx1Index = 0; bidpx1Index < jsonBidArrayLen; ++bidpx1Index) {
                            String temp = bidJsonArray.optString(bidpx1Index);
                            // Even positions are prices, and they get precision 3 only when type
                            // was already set to tf.
                            if (bidpx1Index % 2 == 0) {
                                if (krl.type != null && krl.type.equalsIgnoreCase("tf")) {
                                    temp = NumberUtil.toFixedBuilder(temp, 3).toString();
                                }

                                bidpx1List.add(temp);
                            } else {
                                bidvol1List.add(temp);
                            }
                        }

						// These lists replace any that bidpx1 or bidvol1 filled earlier; an empty
						// bid array leaves the earlier lists as they were.
						krl.buyPrices = bidpx1List;
						krl.buyVolumes = bidvol1List;
                    }
                    break;
                }
                case "offer":
                {
                    // offer is split the same way into ask prices and volumes, and tf prices are
                    // reformatted with precision 3.
                    JSONArray askJsonArray = jsonArray.getJSONArray(i);
                    if (askJsonArray != null && askJsonArray.length() > 0) {
                        ArrayList<String> askpx1List = new ArrayList<String>();
                        ArrayList<String> askvol1List = new ArrayList<String>();
                        int jsonAskArrayLen = askJsonArray.length();

                        for(int askpx1Index = 0; askpx1Index < jsonAskArrayLen; ++askpx1Index) {
                            String temp = askJsonArray.optString(askpx1Index);
                            if (askpx1Index % 2 == 0) {
                                if (krl.type != null && krl.type.equalsIgnoreCase("tf")) {
                                    temp = NumberUtil.toFixedBuilder(temp, 3).toString();
                                }
                                askpx1List.add(temp);
                            } else {
                                askvol1List.add(temp);
                            }
                        }
                         // These lists replace any that askpx1 or askvol1 set earlier; an empty
                         // offer array leaves them unchanged.
                         krl.sellPrices = askpx1List;
						krl.sellVolumes = askvol1List;
                    }
                    break;
                }
            }
        }
	}
}
