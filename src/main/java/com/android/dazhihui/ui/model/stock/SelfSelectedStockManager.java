/*
 * Keeps the watch list and the recently browsed list in memory. The singleton constructor loads
 * both from the database. Each change goes to memory and to the database within one synchronized
 * method, so the lists and the table stay in step. Uploading the watch list through request 3003
 * is a separate, unsynchronized step: its listener only shows a toast with the result and resets
 * mSelfActionFlag.
 */
package com.android.dazhihui.ui.model.stock;

import android.content.Context;
import android.widget.Toast;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.storage.database.DatabaseHelper;

import java.util.Vector;

/**
 * 自选股与浏览记录, 存于数据库self_stock表: self_type 0 为自选股, 1 为最近浏览. 自选股以3003与
 * 服务器同步: [类型 u8, 2 为上传(服务器以所传为准)][手机号][密码][代码表]; 应答 [类型][结果 u8, 0 成功][服务器上的代码表].
 */
public class SelfSelectedStockManager {
	/**
	 * The self_type values used to split rows between the watch list and the browse list.
	 */
	private static final String TYPE_SELF = "0";
	private static final String TYPE_BROWSE = "1";
	private static SelfSelectedStockManager instance;

	/** 最近一次自选股操作, 1 为编辑后上传, 应答后回到0 */
	public static int mSelfActionFlag;
	/**
	 * Byte 1 of the reply is the result byte. A value of 0 shows the success toast; any other
	 * value, or a reply shorter than two bytes, shows the sync error. Timeouts and network errors
	 * do nothing, so mSelfActionFlag keeps its value in those cases.
	 */
	private final ResponseListener syncListener = new ResponseListener() {
		@Override
		public void handleResponse(Request request, Response response) {
			mSelfActionFlag = 0;
			byte[] data = ((PacketResponse) response).header.data;
			Toast.makeText(DzhApplication.getInstance(), data.length > 1 && data[1] == 0 ? R.string.upload_successfully : R.string.sync_self_stock_error2, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void handleTimeout(Request request) {
		}

		@Override
		public void netException(Request request, Exception e) {
		}
	};

	private Vector<SelfStock> selfStocks;
	private Vector<SelfStock> browseStocks;

	/**
	 * Created lazily under the class lock. The first call reads both lists from the database on
	 * the calling thread.
	 */
	public static synchronized SelfSelectedStockManager getInstance() {
		if (instance == null) {
			instance = new SelfSelectedStockManager();
		}
		return instance;
	}

	private SelfSelectedStockManager() {
		DatabaseManager db = DatabaseManager.getInstance();
		selfStocks = db.loadStocks(TYPE_SELF);
		browseStocks = db.loadStocks(TYPE_BROWSE);
	}

	/**
	 * Reads and writes a flag in the named SharedPreferences. setBoolean writes through commit,
	 * which blocks until the value is stored.
	 */
	public static boolean getBoolean(String prefsName, Context context, String key, boolean defValue) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}

	public static void setBoolean(String prefsName, Context context, String key, boolean value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	/**
	 * Returns the live vector, not a copy. Changes made through it skip the database, and a later
	 * setLocalSelfStockVector swaps in a new vector, so a held reference goes stale.
	 */
	public synchronized Vector<SelfStock> getSelfStockVector() {
		return selfStocks;
	}

	public synchronized int getSelfStockVectorSize() {
		return selfStocks.size();
	}

	/** 第from到第to只(含)自选股的代码, to超出时截到末尾 */
	public synchronized Vector<String> getSelfStockCodeVector(int from, int to) {
		Vector<String> codes = new Vector<String>();
		// With four stocks, from 2 and to 5 gives the codes at 2 and 3. When from is greater than
		// to, or past the end, the result is empty.
		for (int i = from; i <= to && i < selfStocks.size(); i++) {
			codes.add(selfStocks.get(i).getCode());
		}
		return codes;
	}

	/**
	 * The copies are shallow: the SelfStock objects are shared, so setPingTop on one changes the
	 * manager's entry too.
	 */
	public synchronized Vector<SelfStock> getSelfStockVectorByShallowCopy() {
		return new Vector<SelfStock>(selfStocks);
	}

	public synchronized Vector<SelfStock> getBrowserStockVectorByShallowCopy() {
		return new Vector<SelfStock>(browseStocks);
	}

	public synchronized boolean exitSelfStock(String code) {
		// An exact match on the code string.
		return indexOf(selfStocks, code) >= 0;
	}

	/** 加入自选股, 已有时返回false */
	public synchronized boolean addSelfStock(String code, String name) {
		if (indexOf(selfStocks, code) >= 0) {
			return false;
		}
		// A new entry has zero prices, volumes and flags, and selfType 0. It goes to the front in
		// memory while its row is inserted last, which matches loadStocks returning rows in
		// reverse.
		SelfStock stock = new SelfStock(name, code, 0, 0, 0, 0, false, 0, 0, 0, 0, false);
		selfStocks.add(0, stock);
		DatabaseManager.getInstance().insertStock(stock);
		return true;
	}

	public synchronized boolean removeSelfStock(String code) {
		int index = indexOf(selfStocks, code);
		if (index < 0) {
			return false;
		}
		selfStocks.remove(index);
		// Deletes only rows of type 0, so a browse-history row with the same code stays.
		DatabaseManager.getInstance().deleteStock(code, TYPE_SELF);
		return true;
	}

	/** 按编辑后的顺序重写自选股 */
	public synchronized void setLocalSelfStockVector(Vector<SelfStock> stocks) {
		// The caller's vector is copied, so editing it afterwards does not touch the stored list.
		// write then replaces every row of this type.
		selfStocks = new Vector<SelfStock>(stocks);
		write(selfStocks, TYPE_SELF);
	}

	public synchronized void setBrowseStockVector(Vector<SelfStock> stocks) {
		browseStocks = new Vector<SelfStock>(stocks);
		write(browseStocks, TYPE_BROWSE);
	}

	/** 以3003把自选股代码发给服务器(type 2 上传), 带手机号登录的账号. */
	public void syncSelectedStks_3003_Upload(int type, Vector<String> codes) {
		// By the layout above, element 0 is the phone number and element 1 the password. A missing
		// element is sent as the empty string, so the packet keeps its field count.
		String[] login = DatabaseHelper.loginInfo;
		RequestPacket packet = new RequestPacket(3003);
		packet.writeByte(type);
		packet.writeString(login != null && login.length > 0 ? login[0] : "");
		packet.writeString(login != null && login.length > 1 ? login[1] : "");
		packet.writeStringVector(codes);
		PacketRequest request = new PacketRequest(packet, PacketRequest.PacketMode.SINGLE);
		request.setListener(syncListener);
		// The request is sent without holding the manager's lock. The reply comes back later in
		// syncListener.
		RequestManager.getInstance().sendRequest(request);
	}

	/**
	 * Deletes every row of the given type, then inserts a copy of each stock with selfType taken
	 * from type. A stock that came from the other list is therefore stored under the right
	 * self_type.
	 */
	private static void write(Vector<SelfStock> stocks, String type) {
		DatabaseManager db = DatabaseManager.getInstance();
		db.deleteStocksByType(type);
		// loadStocks gives the rows back in reverse, so they are stored last first
		for (int i = stocks.size() - 1; i >= 0; i--) {
			SelfStock s = stocks.get(i);
			// Integer.parseInt turns "0" into 0 and "1" into 1, the values in TYPE_SELF and
			// TYPE_BROWSE.
			db.insertStock(new SelfStock(s.getName(), s.getCode(), s.getType(), s.getDecLen(), s.getClosePrice(),
					s.getLatestPrice(), s.isLoan(), s.getBulletin(), Integer.parseInt(type), s.getTradeVolumn(),
					s.getTradeNumbers(), s.getPingTop()));
		}
	}

	/**
	 * A linear scan that returns the index of the first stock whose code equals the given one, or
	 * -1 when none does.
	 */
	private static int indexOf(Vector<SelfStock> stocks, String code) {
		for (int i = 0; i < stocks.size(); i++) {
			if (stocks.get(i).getCode().equals(code)) {
				return i;
			}
		}
		return -1;
	}
}
