/*
 * Maps a security code to the quote market code to request, based on the Hong Kong market
 * permissions granted through addPermission. Granted codes are stored as indexes into marketCodes.
 * defaultIndexes, shIndexes and szIndexes list, in priority order, which codes apply to an unknown
 * security, a Shanghai-link security or a Shenzhen-link security. getMarketCode picks the first
 * granted code from the fitting list, and resolveCode may step down from hk10 to a later granted
 * code when the stored notice flag is not y. Codes outside Hong Kong are mapped by app level, and
 * convertMarketCode maps a market type back to a lowercase market name.
 */
package com.drateto.market.hk;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.data.PreferenceStore;
import com.drateto.data.SecurityLookup;
import com.drateto.quote.db.entity.SecurityInfo;
import com.drateto.http.message.PermissionException;

import java.util.List;

/**
 * 港股市场行情  处理
 */

public class HkMarketHelper {
	
	private final String tag=HkMarketHelper.class.getSimpleName();
	private static HkMarketHelper instance;
	
	private HkMarketHelper(){
	}
	/**
	 * Creates one instance on first use, so permissions added by any caller affect every later
	 * lookup.
	 */
	public static HkMarketHelper getInstance(){
		if(instance==null){
			synchronized (HkMarketHelper.class){
				if(instance==null){
					instance=new HkMarketHelper();
				}
			}	
		}
		return instance;	
	}
	
	
	/*
	 * 行情市场 代号 
	 * 默认港股 10档 	  hk10 
	 * 港股通沪股 5档  	  hk5
	 * 港股通深股 5档  	  szhk5   
	 * 无行情权限时默认    hka1
	 * 港股资讯板块行情   hkd1
	 * 港股 1档 	      hk1
	 * 港股通深股1档       szhk1
	 */
	
	 private final String[] marketCodes={"hk10","hk5","szhk5","hka1","hkd1","hk1","szhk1"};
	 private final Integer[] defaultIndexes = {0,3,4};//{"hk10","hka1","hkd1"}
	 /**
	  * shIndexes stands for hk10, hk5, hka1, hkd1, hk1 and szIndexes for hk10, szhk5, hka1, hkd1,
	  * szhk1, each in that priority order.
	  */
	 private final Integer[] shIndexes = {0,1,3,4,5};
	 private final Integer[] szIndexes = {0,2,3,4,6};
	 
	 IntegerList<Integer> permissions = new IntegerList<Integer>();
	 
	 public String selectedMarket;
	 
	 /**
	  * Only an exact, case-sensitive entry of marketCodes is accepted, so HK10 or an empty string
	  * throws PermissionException. Adding a code twice stores its index twice, and returning this
	  * allows chained calls.
	  */
	 public final HkMarketHelper addPermission(String per) {
		 if (TextUtils.isEmpty(per)) throw new PermissionException("权限参数不能为空");
        int index = indexOfCode(per, -1);
		 if (index==-1) throw new PermissionException("港股权限参数有误,请从Permissions中取值");
		 permissions.add(index);
		 return this;
	 }
	 
	 /**
	 * 解析代码
	 * @param code 代码
	 * @param preindex  当前的index，从其后一位开始查找
	 * @param codes  要处理的 权限列表
	 * @return 返回代码
	 */
	private String resolveCode(String code, int preindex, Integer[] codes) {
		// Only a non-empty hk10 with a non-empty priority list is ever changed; any other code,
		// and hk10 when the notice flag is y, is returned as given.
		if (!TextUtils.isEmpty(code) && codes != null && codes.length != 0) {
			if (code != null && "hk10".equals(code)) {
				PreferenceStore.getInstance();
				if (!"y".equals(PreferenceStore.getNoticeFlag())) {
					try {
						if (codes.length > preindex + 1) {
							// Searches the list after preindex for the next granted code. Example:
							// codes {0,3,4}, preindex 0, permissions {0,4}: index 3 is not granted
							// but 4 is, so hkd1 is returned.
							for (int i = preindex + 1; i < codes.length; i++) {
								if (permissions.contains(codes[i])) {
									code = marketCodes[codes[i]];
									return code;
								}
							}
						}
	                    // With no later granted code, hk10 resolves to null rather than being
	                    // kept.
	                    code = null;
					} catch (Exception exc) {
						exc.printStackTrace();
	                    code = null;
					}
					return code;
				}
			}
		}
		return code;
	}
	 
	 /**
	  * 根据权限  获取对应的代码
	  */
	 public final String getMarketCode(String code) {
		 String resultMarket = null;
		 if (!TextUtils.isEmpty(code)) {
			String lowerCode = code.toLowerCase().trim();
			// Takes the text after the first dot, so 00700.HK gives hk; with no dot, indexOf gives
			// -1 and the whole lowered code is used.
			String market = lowerCode.substring(lowerCode.indexOf(".") + 1);
			if ("hk".equals(market)) {  //港股
				if (TextUtils.isEmpty(code) || permissions.isEmpty()) {
					return null;
				}
				//判断是否含有 市场后缀
				if (code.contains(".")) {
					SecurityLookup.getInstance();
					// No match uses the default list, one match picks the Shanghai or Shenzhen
					// list by its market, and several matches start from the first granted
					// permission.
					List<SecurityInfo> list = SecurityLookup.search(code);
					if (list == null || list.isEmpty()) {  //查询不到该 代码
						for (int i = 0; i < defaultIndexes.length; i++) {
							if (permissions.contains(defaultIndexes[i])) {
								// Passing i as preindex makes resolveCode continue after this
								// position. Example: permissions {3,4} stop at i 1 with hka1,
								// which comes back unchanged as HKA1.
								resultMarket = resolveCode(marketCodes[defaultIndexes[i]], i, defaultIndexes);
								break;
							}
						}
					} else if(list.size()==1){  //找到一个 对应的证券
						if ("SHHK".equals(list.get(0).market)) {  //港股沪市 对应的code
							resultMarket = resolveShCode();
						} else {
							resultMarket  = resolveSzCode();
						}
					} else {
						int index = permissions.get(0);
						resultMarket  = resolveCode(marketCodes[index], 0, permissions.toArray(new Integer[]{}));
					}
				} else {
					//没有市场后缀 找到 对应的权限
					int index = permissions.get(0);
                    // hk10 is kept only when resolveCode returns it unchanged; any other outcome
                    // falls through to the named codes or the default list.
                    resultMarket = "hk10".equals(resolveCode(marketCodes[index],0,permissions.toArray(new Integer[]{}))) ? "hk10" : null;
					if (resultMarket == null) {
						if (code.equals("HKUA2301")) {
							resultMarket = resolveShCode();
						} else if (code.equals("SZHK")) {
							resultMarket  = resolveSzCode();
						} else {
							for (int i = 0; i < defaultIndexes.length; i++) {
								if (permissions.contains(defaultIndexes[i])) {
									resultMarket  = resolveCode(marketCodes[defaultIndexes[i]], i, defaultIndexes);
									break;
								}
							}
						}
					}
				}
				
				resultMarket = resultMarket == null ? null : resultMarket.toUpperCase();
			} else if(lowerCode.startsWith("1000") && lowerCode.endsWith(".sh") && lowerCode.length() == 11) { //上证期权
				resultMarket = "shopt";
			} else {  // 非港股
				// At level 2, 600000.sh gives sh, then shl2, returned as SHL2; at levels other
				// than 1 or 2 the result stays null.
				if (AppInfo.getLevel().equals("2")) { //区分 沪深 levelII 行情
					if (market.equalsIgnoreCase("sh") || market.equalsIgnoreCase("sz")) {
						resultMarket = market + "l2";
					} else {
						resultMarket = market;
					}
				} else if (AppInfo.getLevel().equals("1")) {  //区分 沪深 levelI
					if (market.equalsIgnoreCase("sh") || market.equalsIgnoreCase("sz")) {
						resultMarket = market + "l1";
					} else {
						resultMarket = market;
					}
				}
			}
			
			resultMarket =  resultMarket == null ? null : resultMarket.toUpperCase();
		 }
		return resultMarket;
	 }
	 
	 
	 //港股上证 请求code
	 private String resolveShCode() {
		String code = null;
		for (int i = 0; i < shIndexes.length; i++) {
			if (permissions.contains(shIndexes[i])) {
                code = resolveCode(marketCodes[shIndexes[i]], i, shIndexes);
                break;
			}
		}
		 return code;
	 }
	 
	 //港股深证  请求code
	 private String resolveSzCode() {
			String code = null;
		 for (int i = 0; i < szIndexes.length; i++) {
				if (permissions.contains(szIndexes[i])) {
                   code = resolveCode(marketCodes[szIndexes[i]], i, szIndexes);
					break;
				}
			}
			 return code;
		 }


    /**
     * 根据传入的市场类型  获取对应的 market
     * @param codeType 市场类型
     * @return 对应的市场
     */
    public final String convertMarketCode(String codeType) {
        // The result stays lowercase, unlike getMarketCode. Example: SZHK5 lowers to szhk5, drops
        // sz to become hk5, and maps to hk5; an hk type not found in marketCodes gives null.
        String resuleMarket = null;
        if (!TextUtils.isEmpty(codeType)) {
            codeType = codeType.toLowerCase();
            if (codeType.contains("hk")) {       //港股
                    int position = indexOfCode(codeType.replace("sz", ""), -1);
                    if (position != -1) {
                        resuleMarket = marketCodes[position];
                    }
            } else if (codeType.equals("gb") || "l1".equals(codeType)) {
                resuleMarket = "pb";
            } else if (codeType.equals("shopt")) { //上证期权
                    resuleMarket = "sh";
            } else {
                // Strips shszv, then at level 2 adds l2 to sh or sz, and at level 1 removes l1, so
                // shl1 becomes sh.
                resuleMarket = codeType.replace("shszv", "");
                if (AppInfo.getLevel().equals("2")) {
                    if (resuleMarket.equalsIgnoreCase("sh") || resuleMarket.equalsIgnoreCase("sz")) {   //沪深
                        resuleMarket += "l2";
                    }
                } else if (AppInfo.getLevel().equals("1")) {
                    if (resuleMarket.endsWith("l1")) {
                        resuleMarket = resuleMarket.replace("l1", "");
                    }
                }
            }
        }
        return resuleMarket;
    }
    private int indexOfCode(String code, int defaultIndex){
        for (int i = 0; i < marketCodes.length; i++) {
            if(code.equals(marketCodes[i])) {
                return i;
            }
        }
        return defaultIndex;
    }

}
