/*
 * Builds fund-related web addresses. Pages under the configured base URL carry the current trade
 * account as a query parameter, and the fund-market page carries the trade session id.
 * requestToken passes its result to the callback straight away, on the calling thread.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.net.Uri;

import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.util.AppConfig;

/**
 * 基金与对账单的网页地址: 由券商业务办理网址加上当前交易账号组成; 基金超市页(sdxUrl)凭交易会话令牌进入.
 */
public final class FundWebHelper {

	/** 基金超市页, 地址后接 ?ENCRYTP_TOKEN= 令牌. */
	public static final String sdxUrl = "203.0.113.125:8411/sdx/index.html";

	public interface TokenCallback {
		public void onToken(String url);
	}

	private FundWebHelper() {
	}

	private static String withAccount(String page) {
		// A null account becomes an empty string, so the address ends in "?account=". For example,
		// "fund/index.html" gives the base URL plus "fund/index.html?account=" plus the encoded
		// account.
		return AppConfig.getWptBaseUrl() + page + "?account=" + Uri.encode(TradeConstants.account == null ? "" : TradeConstants.account);
	}

	/** 基金首页. */
	public static String buildHomepageUrl() {
		return withAccount("fund/index.html");
	}

	/** 对账单. */
	public static String buildStatementUrl() {
		return withAccount("statement/index.html");
	}

	/** 带当前交易会话令牌的基金超市地址; 未登录交易时为null. */
	public static void requestToken(TokenCallback callback) {
		String token = TradeConstants.sessionId;
		// The session id is URL-encoded before it is appended; with no session, the callback gets
		// null instead of an address.
		callback.onToken(token == null ? null : "https://" + sdxUrl + "?ENCRYTP_TOKEN=" + Uri.encode(token));
	}
}
