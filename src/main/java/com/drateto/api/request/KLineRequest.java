/*
 * Fetches K-line bars for a quote code and hands a Subscription to the caller's Listener. Codes
 * ending in "cff" go through CffKlineRequest, with a path built by ApiUrlBuilder, and
 * KlineJsonParser's result is passed on as it is. For other codes, the period and adjust type pick
 * a path key, and HkMarketHelper resolves market and region. The reply is parsed by period, and a
 * bar built from the query's live quote is folded into the last parsed bar through mergeKLines.
 * For adjust types 0 and 1 on day-or-longer periods, that bar is first price-adjusted with factors
 * fetched through XrStockRequest.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.CacheEntry;
import com.drateto.core.KLineQuery;
import com.drateto.core.ParamKeys;
import com.drateto.core.log.Logger;
import com.drateto.market.hk.HkMarketHelper;
import com.drateto.model.BaseModel;
import com.drateto.model.Group;
import com.drateto.model.Item;
import com.drateto.model.Listener;
import com.drateto.model.Subscription;
import com.drateto.model2.NumberUtil;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;
import com.drateto.quote.parse.AdjustFactorParser;
import com.drateto.quote.parse.KlineJsonParser;
import com.drateto.quote.parse.PeriodKlineParser;
import com.drateto.quote.parse.PriceAdjuster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KLineRequest extends BaseRequest {
  /**
   * The query, its code and the period must be non-empty, and the code must contain a ".";
   * otherwise the listener gets error -4 and nothing is sent. Adjust types 0 and 1 select adjusted
   * data for day-or-longer periods; any other value selects plain data.
   */
  public final void requestKLine(final KLineQuery query, final String p, final int adjustType,
      final Listener l) {

    if ((query == null) || (TextUtils.isEmpty(query.code)) || (TextUtils.isEmpty(p))) {
      l.onError(-4, "参数有误");
      return;
    }

    if (!query.code.contains(".")) {
        l.onError(-4, "参数有误");
        return;
    }
    
    
    // Checked on the raw code; ApiUrlBuilder later strips the ".cff" suffix from the path.
    if (query.code.endsWith("cff")) {
      
      CffKlineRequest request = new CffKlineRequest();
      
      final KlineJsonParser parser = new KlineJsonParser();
      
      try {
        Logger.log("KLineRequestCff", "KLineRequestCff:sendCff: = " + query.code +" " + p);
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      // Parsed cff bars are passed straight through, with no live-quote merge.
      ErrorListener callback = new ErrorListener() {

        @Override
        public void onResponse(HttpResponse res) {
          Subscription sub = parser.parseKline(res.body);
          l.onData(sub);
        }

        @Override
        public void onError(int errorCode, String mssage) {
          l.onError(errorCode, mssage);                   
        }
        
      };

      String urlName = "";
      String gran = "";
      
      // Minute periods map to the /mink service, with the minute count as granularity. The day,
      // week, month and year periods map to /dayk, with a word as granularity. Any other period
      // leaves urlName empty and is rejected below with error -4.
      switch (p) {
        case "m1":
          urlName = "/mink";
          gran = "1";
          break;
        case "m5":
          urlName = "/mink";
          gran = "5";
          break;
        case "m15":
          urlName = "/mink";
          gran = "15";
          break;
        case "m30":
          urlName = "/mink";
          gran = "30";
          break;
        case "m60":
          urlName = "/mink";
          gran = "60";
          break;
        case "m120":
          urlName = "/mink";
          gran = "120";
          break;
        case "dayk ":
          urlName = "/dayk";
          gran = "day";
          break;
        case "weekk":
          urlName = "/dayk";
          gran = "week";
          break;
        case "monthk":
          urlName = "/dayk";
          gran = "month";
          break;
        case "yeark":
          urlName = "/dayk";
          gran = "year";
          break;
        default:
          break;
      }
      
      if(TextUtils.isEmpty(urlName)){
        l.onError(-4, "参数有误");
        return;
      }
      
      StringBuilder sb = new StringBuilder();
      
      String[] fields;
      
      // The select value is KLINE_FIELDS joined by commas, and dropping the last character removes
      // the trailing comma, so the array must hold at least one field.
      fields = parser.KLINE_FIELDS;
      
      for (String string : fields) {
        sb.append(string).append(",");
      }
      
      ApiUrlBuilder api = new ApiUrlBuilder();
      api.service = urlName;
      api.code = query.code;
      api.period = gran;      
      api.select = sb.toString().substring(0, sb.toString().length() - 1);
      
      if (TextUtils.isEmpty(null)) {
        // Fixed window: begin "-301" and end "-1", sent as begin=-301&end=-1.
        api.begin = new StringBuilder().append("-").append("301").toString();
        api.end = "-1";
      }
      else {
        api.begin = "300";
        api.end = null;
      }


      // The region always comes from the "cff" market code, while the common parameters carry the
      // upper-cased selected market as permission.
      String region = HkMarketHelper.getInstance().convertMarketCode("cff");

      request.sendGetVersioned(region, api.toUrl(), ApiUrlBuilder.getCommonParams(), callback, "v1");
      
      
    } else {


      ErrorListener callback = new ErrorListener() {

        @Override
        public void onResponse(HttpResponse res) {
          // Parses the body per period; the returned Subscription is then completed with the live
          // bar before delivery.
          Subscription sub =
              PeriodKlineParser.parseByPeriod(p, res.body, query.market, query.subType);

          // Creates the bar list when the parser gave none, so a live bar can still be appended to
          // it.
          if (sub.listeners == null) {
            sub.listeners = new CopyOnWriteArrayList<CacheEntry>();
          }

          final CopyOnWriteArrayList<CacheEntry> listeners = sub.listeners;

          CacheEntry cache = new CacheEntry();

          // Builds a bar from the query's live quote. datetime must start with yyyyMMdd, and an
          // empty volume becomes "0"; the volume (shares) goes into the bars' unit as the parser's.
          try {
            cache.date = query.datetime.substring(0, 8);
            cache.open = query.openPrice;
            cache.high = query.highPrice;
            cache.low = query.lowPrice;
            cache.close = query.lastPrice;
            cache.volume = query.volume.equals("") ? "0" : NumberUtil.formatRatio(query.volume, query.market, query.subType);
            cache.amount = query.amount;

            // When high or low is "0", a copy of the last response bar stands in, relabelled
            // with the quote's date and with no volume or amount; the bar in the list keeps its
            // own date.
            if ((cache.high.equals("0") || cache.low.equals("0"))) {
              // 若listeners有值，拿listeners里面的最后一笔当基准值
              if (listeners != null && listeners.size() > 0) {

                cache = copyEntry(listeners.get(listeners.size() - 1));
                cache.date = query.datetime.substring(0, 8);
                cache.volume = "0";
                cache.amount = "0";
              }
            }
         } catch (Exception e) {
           // If building the bar throws, for example when datetime is shorter than eight
           // characters, the last parsed bar itself is used, not a copy. With no parsed bars, the
           // bar is null and nothing is merged.
           if(listeners.size()>0){
             cache = listeners.get(listeners.size() - 1);
           }else{
             cache = null; 
           }           
          }
          
         // Adjusted day-or-longer requests fetch adjust factors first and deliver only from that
         // callback. When cache is null, the parsed response is delivered as it is.
         if(((adjustType == 0)||(adjustType == 1))&&(p.equals("dayk ")||p.equals("weekk")||p.equals("monthk")||p.equals("yeark"))){
           
           // Final copy so the adjust callback can read the bar.
           final CacheEntry cache2 = cache;

           if(cache == null){
             l.onData(sub);
           }
           
           if(cache != null){
             
             // Code and subType are captured for the volume rule applied after adjustment.
             String code = query.code;
             String market = query.subType;
             
             XrStockRequest xrRequest = new XrStockRequest();
             
             // Receives the parsed adjust factors, adjusts a copy of the live bar, merges it and
             // delivers the Subscription; a failed factor fetch reaches the caller as an error
             // with no data.
             Listener InnerLsn = new Listener() {  
               
               @Override
               public void onError(int errorCode, String mssage) {
                 l.onError(errorCode, mssage);             
               }
               
               @Override
               public void onData(BaseModel m) {
                 CacheEntry target = null;
                 // The factor reply must arrive as a Group, and each entry's code holds the factor
                 // date read through normalizeDate.
                 Group group = (Group) m;
                 CacheEntry blank = new CacheEntry();
              
                 if(adjustType == 0){

                   // Adjust type 0 walks the factors in list order and applies adjustBackward to
                   // open, high, low and close for each factor dated on or after the bar's date. A
                   // factor later than the bar therefore changes it, and an earlier one does not.
                   // Both dates must parse as longs.
                   CacheEntry source = cache2;
                   List<Item> items = group.entries;
                   
                   if (source == null || source.date == null) {
                      target=null;
                   }else{
                     target = copyEntry(source);
                   
                     for (int i = 0; i < items.size(); i++) {
                       Item item =  items.get(i);
                       String date = PriceAdjuster.normalizeDate(item.code);
                       
                       if (Long.valueOf(target.date) <= Long.valueOf(date)) {
                         target.open = PriceAdjuster.adjustBackward(target.open, item);
                         target.high = PriceAdjuster.adjustBackward(target.high, item);
                         target.low = PriceAdjuster.adjustBackward(target.low, item);
                         target.close = PriceAdjuster.adjustBackward(target.close, item);
                       }                     
                     }
                   }
                   
                 }else if(adjustType == 1){
                   
                   // Adjust type 1 walks the factors in reverse list order and applies
                   // adjustForward for each factor dated on or before the bar's date.
                   CacheEntry source = cache2;
                   List<Item> items = group.entries;
                   
                   if (source == null || source.date == null) {
                      target=null;
                   }else{
                     target = copyEntry(source);
                
                     for (int i = items.size() - 1; i >= 0; i--) {
                       Item item =  items.get(i);
                       String date = PriceAdjuster.normalizeDate(item.code);
                       
                       if (Long.valueOf(target.date) >= Long.valueOf(date)) {
                         target.open = PriceAdjuster.adjustForward(target.open, item);
                         target.high = PriceAdjuster.adjustForward(target.high, item);
                         target.low = PriceAdjuster.adjustForward(target.low, item);
                         target.close = PriceAdjuster.adjustForward(target.close, item);
                       }                     
                     }
                   }
                 }else{
                   target = blank;
                 }
                 
            
                 // hk 代码且类型为 1400 时成交量置 0
                 if (code != null && code.contains("hk") && market != null && !market.equals("") && market.equals("1400")) {
                   // Only the merged bar's volume is zeroed here, while the unadjusted path zeroes
                   // every bar.
                   if(target!=null){
                     target.volume = "0";
                   }
                 }
                 
                 // A null target, from a bar without a date, leaves the parsed list unchanged.
                 sub.listeners = mergeKLines(sub.listeners, p.toString(), query, target);
                 
                 l.onData(sub);

                 
               }
             };
             
             // Parses the factor body with AdjustFactorParser and hands the Group to InnerLsn;
             // transport errors go to InnerLsn.onError.
             ErrorListener cb = new ErrorListener() {              
   
               @Override
               public void onResponse(HttpResponse res) {
                 if (res.body != null) {
                   final Group group = AdjustFactorParser.parseAdjustFactors(res.body);
                   InnerLsn.onData(group);
                 }          
               }
   
               @Override
               public void onError(int errorCode, String mssage) {
                 InnerLsn.onError(errorCode, mssage);
               }
             };
             
             // The factor request sends only the token and the code, with no permission key, to
             // the "pb" region's /service/xrStock path.
             String[][] params = new String[][] {
                 {ParamKeys.tokenKey, AppInfo.clientSecret},
                 {ParamKeys.symbolKey, code} 
             };
             
             xrRequest.sendGet("pb", "/service/xrStock", params, cb);              
            
             
           }        
           
         }else{
           // Minute periods, and day-or-longer periods with an adjust type other than 0 or 1,
           // merge the unadjusted bar here and deliver at once.
           sub.listeners = mergeKLines(sub.listeners, p.toString(), query, cache);
           
           
           String code = query.code;
           String market = query.subType;
           
           // hk 代码且类型为 1400 时成交量置 0
           if (code != null && code.contains("hk") && market != null && !market.equals("") && market.equals("1400")) {

              // Zeroes the volume of every bar in the list, the merged live bar included.
              if (sub != null && sub.listeners != null && sub.listeners.size() > 0) {
                for (int i = 0; i < sub.listeners.size(); i++) {
                  sub.listeners.get(i).volume = "0";
                }
              }

           }
           l.onData(sub);           
         }
        }

        @Override
        public void onError(int errorCode, String mssage) {
          l.onError(errorCode, mssage);          

        }

      };
      
      
      // Picks the path key. Adjust type 0 gives the day, week, month or year key with "fk", type 1
      // with "bk", and any other type the plain key. Minute periods are checked afterwards and
      // take their own key whatever the adjust type.
      String marketKey = null;

      if (adjustType == 0) {

        if (p.equals("dayk ")) {
          marketKey = "dayfk";
        }
        else if (p.equals("weekk")) {
          marketKey = "weekfk";
        }
        else if (p.equals("monthk")) {
          marketKey = "monthfk";
        }        
        else if (p.equals("yeark")) {
          marketKey = "yearfk";
        }

      }
      else if (adjustType == 1) {

        if (p.equals("dayk ")) {
          marketKey = "daybk";
        }
        else if (p.equals("weekk")) {
          marketKey = "weekbk";
        }
        else if (p.equals("monthk")) {
          marketKey = "monthbk";
        }
        else if (p.equals("yeark")) {
          marketKey = "yearbk";
        }

      }
      else if (p.equals("dayk ")) {
        marketKey = "dayk";
      }
      else if (p.equals("weekk")) {
        marketKey = "weekk";
      }
      else if (p.equals("monthk")) {
        marketKey = "monthk";
      }
      else if (p.equals("yeark")) {
        marketKey = "yeark";
      }


      if (p.equals("m1")) {
        marketKey = "m1";
      }
      else if (p.equals("m5")) {
        marketKey = "m5";
      }
      else if (p.equals("m15")) {
        marketKey = "m15";
      }
      else if (p.equals("m30")) {
        marketKey = "m30";
      }
      else if (p.equals("m60")) {
        marketKey = "m60";
      }
      else if (p.equals("m120")) {
        marketKey = "m120";
      }

      String market;
      String region;
      
      try {
        // A null market code ends with error -6, and any exception while resolving ends with error
        // -4; neither sends a request.
        market = HkMarketHelper.getInstance().getMarketCode(query.code);
        
        if (market == null) {
          l.onError(-6, "抱歉,您无该股票类型权限");
          return;
        }
        
        // Markets starting with "sh" or "sz" go to the "pb" region; others use the region
        // HkMarketHelper maps the market to.
        if(market.startsWith("sh")||market.startsWith("sz")){
          region = "pb";
        }else{
          region = HkMarketHelper.getInstance().convertMarketCode(market);
        }
        
      }
      catch (Exception e) {
        e.printStackTrace();
        l.onError(-4, "参数有误");
        return;        
      }

      
      // The resolved market code is sent as the permission value, and the request uses API version
      // "v3".
      String[][] params = new String[][] {
          {ParamKeys.tokenKey, AppInfo.clientSecret},
          {ParamKeys.symbolKey, query.code}, 
          {ParamKeys.permisKey, market} 
      };
      sendGetVersioned(region, "/" + marketKey, params, callback, "v3");

    }
  }




  /**
   * Folds the live bar cache into the list of parsed bars and returns the same list, changed in
   * place. A null query, empty code, null datetime or null list returns the list untouched, and a
   * null bar or bar date leaves it unchanged. An empty list just gets the bar appended. Otherwise
   * the bar's yyyyMMdd date is compared with the last bar's date, and both must parse as longs.
   * Minute periods match no branch below, so the list stays unchanged.
   */
  static CopyOnWriteArrayList<CacheEntry> mergeKLines(CopyOnWriteArrayList<CacheEntry> socketEntries,
      String p, KLineQuery query, CacheEntry cache) {

    if (query == null)
      return socketEntries;

    if (query.code == null || query.code.length() == 0)
      return socketEntries;

    if (query.datetime == null)
      return socketEntries;


    if (socketEntries == null)
      return socketEntries;

    if ((cache == null) || (cache.date == null)) // 沒有Cache資料
    {
      // 不塞入，原格式回傳
    }
    else // 有Cache資料
    {
      CacheEntry socketEntry;
      if (socketEntries.size() > 0) {
        socketEntry = socketEntries.get(socketEntries.size() - 1);
        long time1 = Long.parseLong(cache.date);
        long time2 = Long.parseLong(socketEntry.date);

        if (p.equals("dayk ")) {
          // Day period: a bar on the same date replaces the last bar only when both volumes are
          // set, neither is the "一" marker, and the new volume is larger. The replacement keeps
          // the last bar's open, the wider high and low, and the new bar's close, volume and
          // amount. A later date appends; an earlier date changes nothing.
          if ((time1 == time2) && (cache.volume != null) && (socketEntry.volume != null)
              && (!cache.volume.equalsIgnoreCase("一")) && (!socketEntry.volume.equalsIgnoreCase("一"))
              && (Float.parseFloat(cache.volume) > Float.parseFloat(socketEntry.volume))) {
            cache = mergeBar(cache, socketEntry, false);
            socketEntries.set(socketEntries.size() - 1, cache);
          } else if (time1 > time2)
            socketEntries.add(cache);
        }
        else if (p.equals("weekk")) {
          // Week period: a later date in the same Calendar week folds in with volume and amount
          // summed. A date in a later week appends.
          if (time1 > time2) {
            try {
              long weekStart1 = weekStart(time1);
              long weekStart2 = weekStart(time2);
              if (weekStart1 == weekStart2) {
                cache = mergeBar(cache, socketEntry, true);
                socketEntries.set(socketEntries.size() - 1, cache);
              } else if (weekStart1 > weekStart2) {
                socketEntries.add(cache);
              }
            } catch (ParseException e) {
              e.printStackTrace();
            }
          }
        }
        else if (p.equals("monthk")) {
          if (time1 > time2) {
            // Month is taken as yyyyMM by dropping dd from yyyyMMdd, so the year is compared too.
            long month1 = time1 / 100;
            long month2 = time2 / 100;
            if (month1 == month2) {
              cache = mergeBar(cache, socketEntry, true);
              socketEntries.set(socketEntries.size() - 1, cache);
            }
            else if (month1 > month2) {
              socketEntries.add(cache);
            }
          }
        }
        else if (p.equals("yeark")) {
          if (time1 > time2) {
            // The year is taken as the last two digits of yyyy, read from yyyyMMdd.
            long year1 = (time1 / 10000) % 100;
            long year2 = (time2 / 10000) % 100;
            if (year1 == year2) {
              cache = mergeBar(cache, socketEntry, true);
              socketEntries.set(socketEntries.size() - 1, cache);
            }
            else if (year1 > year2) {
              socketEntries.add(cache);
            }
          }
        }
      } else
        socketEntries.add(cache);
    }

    return socketEntries;
  }


  /**
   * Merges the newer bar cache into the older socketEntry and returns cache. The open comes from
   * the older bar, the high is the larger and the low the smaller (compared as floats), and the
   * close stays the newer bar's. When accumulating, volume is summed as floats and amount as
   * longs: volume "100" plus "50" gives "150.0", and amount "2000" plus "500" gives "2500". A
   * non-integer amount throws NumberFormatException.
   */
  private static CacheEntry mergeBar(CacheEntry cache, CacheEntry socketEntry,
      boolean isKlineAccumulated) {
    cache.open = socketEntry.open;
    if (Float.parseFloat(socketEntry.high) > Float.parseFloat(cache.high))
      cache.high = socketEntry.high;
    if (Float.parseFloat(socketEntry.low) < Float.parseFloat(cache.low))
      cache.low = socketEntry.low;

    if (isKlineAccumulated) {
      cache.volume = (Float.parseFloat(socketEntry.volume) + Float.parseFloat(cache.volume)) + "";
      cache.amount = (Long.parseLong(socketEntry.amount) + Long.parseLong(cache.amount)) + "";
    }


    return cache;
  }


  private static int weekOfYear(long time) throws ParseException {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    Date date = format.parse(Long.toString(time));
    Calendar cal = Calendar.getInstance(Locale.CHINA);
    cal.setTime(date);
    return cal.get(Calendar.WEEK_OF_YEAR);
  }


  /**
   * Returns the time of the first day of the week of a yyyyMMdd value under a China-locale
   * Calendar. An unparsable value throws ParseException.
   */
  private static long weekStart(long time) throws ParseException {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    Date date = format.parse(Long.toString(time));
    Calendar cal = Calendar.getInstance(Locale.CHINA);
    cal.setTime(date);
    // Counts the days back to the week's first day. With DAY_OF_WEEK 4 and first day 1, the offset
    // is (4 - 1 + 7) % 7 = 3. The added 7 keeps the offset non-negative, so day 1 with first day 2
    // gives 6.
    int offset = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
    cal.add(Calendar.DAY_OF_MONTH, -offset);
    return cal.getTimeInMillis();
  }


  /**
   * Returns a new bar with the same values as the given one.
   */
  private static CacheEntry copyEntry(CacheEntry source) {
    CacheEntry target = new CacheEntry();
    target.open = source.open;
    target.high = source.high;
    target.low = source.low;
    target.close = source.close;
    target.date = source.date;
    target.volume = source.volume;
    target.averagePrice = source.averagePrice;
    target.referencePrice = source.referencePrice;
    target.openInterest = source.openInterest;
    target.settlementPrice = source.settlementPrice;
    target.amount = source.amount;
    target.changeRate = source.changeRate;
    return target;
  }


}
