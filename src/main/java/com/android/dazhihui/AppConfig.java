/*
 * Holds the client's runtime settings in one lazily created, synchronized singleton whose public
 * fields other code reads and writes directly. init fills version, device id, channel and screen
 * metrics from the Android context. buildRequest sends those values with the session token as the
 * dispatch request and registers this object as its listener. handleResponse stores the offered
 * version, takes the first market server as the primary host and restarts the main connection
 * through RequestManager; timeouts and network errors only set its needReconnect flag.
 * resetServerList and switchToBackup move between dispatch addresses, and refreshConfig re-reads
 * the stored trade address.
 */
package com.android.dazhihui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 运行期的客户端设置: 客户端信息、调度与服务器地址、界面状态.
 * <p>
 * 调度地址依次取自存储的"dispatch_address"、资源配置的行情服务器列表; 交易地址可由存储的"max911_wt_address"指定.
 */
public final class AppConfig implements ResponseListener {
	/**
	 * Created on the first getInstance call and shared by every caller after that.
	 */
	private static AppConfig instance;

	public String clientVersion = "";
	public String deviceId = "";
	public String channel = "";
	public String clientId = "";
	public int channelId = 0;
	public String userName;
	public String mac = "";

	public boolean encryptPackets = false;
	public boolean sendPacket2602 = false;
	public boolean sendPacket2948 = false;
	public int packet2602FirstValue = 0;
	public int packet2602SecondValue = 0;
	public int packet2948Value = 0;
	public int pendingKick = -1;
	public int kickId = -1;
	public boolean uploadEnabled = false;

	/** 主(行情/推送)服务器, 由调度应答给出 */
	public String primaryHost;
	/**
	 * Stays -1 until a dispatch reply or switchToBackup sets it.
	 */
	public int primaryPort = -1;
	/** 交易服务器 */
	public String delegateHost;
	/**
	 * Stays -1 until setTradePort is called.
	 */
	public int delegatePort = -1;
	/**
	 * Null when "max911_wt_address" is empty; only refreshConfig sets it.
	 */
	public String tradeHostOverride;
	public String tradeExtra;
	/** 交易调度服务器 */
	public String backupHost;
	/**
	 * Stays -1 until resetServerList finds a dispatch address.
	 */
	public int backupPort = -1;

	public int screenWidth;
	public int screenHeight;
	public float density = 1.0f;
	/** 换肤, 存于DatabaseManager的"dzh_look_face"(1 白, 0 黑) */
	public ScreenState screenState = DatabaseManager.getInstance().getInt("dzh_look_face", 1) == 0 ? ScreenState.BLACK : ScreenState.WHITE;
	public String bulletinText;
	public String downloadUrl;
	public String latestVersion;
	/** 升级提示的"不再提示", 存于DatabaseManager的"update_flag"(1 不再提示) */
	public int updateFlag = DatabaseManager.getInstance().getInt("update_flag", 0);
	public boolean hasNewVersion;
	public boolean forceUpdate;
	public String updateDescription;
	public boolean mainScreenStarted;
	public int statusBarHeight;
	public int virtualKeyHeight;
	public int contentHeight;
	public BaseActivity currentActivity;

	/**
	 * Null until getServerAddresses builds it; resetServerList sets it back to null so the next
	 * call rebuilds it.
	 */
	private List<ServerAddress> serverAddresses;

	public static final class ServerAddress {
		public String name;
		/** "host:port" */
		public String address;

		public ServerAddress(String name, String address) {
			this.name = name;
			this.address = address;
		}
	}

	private AppConfig() {
	}

	/**
	 * Synchronized so two threads calling at once cannot create two instances.
	 */
	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/**
	 * 读取客户端信息, 由DzhService.init调用.
	 */
	public final void init(Context context) {
		// If the package lookup fails, clientVersion keeps its previous value, which is "" on a
		// fresh instance.
		try {
			clientVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		channel = com.android.dazhihui.util.AppConfig.getSoftAlias();
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		density = context.getResources().getDisplayMetrics().density;
		// Copied so that code reading GlobalData sees the same screen size.
		GlobalData.getInstance().screenWidth = screenWidth;
		GlobalData.getInstance().screenHeight = screenHeight;
	}

	/**
	 * 重新读取调度地址.
	 */
	public static void resetServerList() {
		AppConfig config = getInstance();
		config.serverAddresses = null;
		List<ServerAddress> list = config.getDispatchAddresses();
		// With an empty list the backup host and port keep their previous values; Integer.parseInt
		// throws NumberFormatException if the port part is not a number.
		if (list.size() > 0) {
			String[] hp = StringUtils.parseHostPort(list.get(0).address);
			config.backupHost = hp[0];
			config.backupPort = Integer.parseInt(hp[1]);
		}
		// The trade address override is re-read on every reset.
		config.refreshConfig();
	}

	public final synchronized List<ServerAddress> getServerAddresses() {
		if (serverAddresses == null) {
			serverAddresses = new ArrayList<ServerAddress>();
			String[] addresses = com.android.dazhihui.util.AppConfig.getMarketServerAddresses();
			String[] names = com.android.dazhihui.util.AppConfig.getMarketServerNames();
			// Blank entries are skipped but the index still advances, so each name stays paired
			// with its original position: addresses {"a:1", " ", "b:2"} with names {"A", "B"} give
			// "a:1" named A and "b:2" named by its own address, because index 2 is past the end of
			// names.
			for (int i = 0; i < addresses.length; i++) {
				if (!TextUtils.isEmpty(addresses[i].trim())) {
					serverAddresses.add(new ServerAddress(i < names.length ? names[i] : addresses[i], addresses[i].trim()));
				}
			}
		}
		return serverAddresses;
	}

	/**
	 * 连接的调度地址: 存储的"dispatch_address", 没有时为站点列表(getServerAddresses, 与站点选择的各行一一对应).
	 */
	private List<ServerAddress> getDispatchAddresses() {
		String stored = DatabaseManager.getInstance().getString("dispatch_address");
		// Returns the cached list itself, not a copy.
		return TextUtils.isEmpty(stored) ? getServerAddresses() : Collections.singletonList(new ServerAddress(stored, stored));
	}

	/**
	 * 调度请求: 应答给出行情和交易服务器列表. tag为调度地址列表.
	 */
	public final PacketRequest buildRequest() {
		// Uses function number 10001 or 1000; handleResponse accepts either.
		RequestPacket packet = new RequestPacket(com.android.dazhihui.util.AppConfig.isSupportNewTradeFlag() ? 10001 : 1000);
		packet.writeString(clientVersion);
		packet.writeString(deviceId);
		packet.writeString(channel);
		packet.writeString(UserSession.getInstance().token);
		PacketRequest request = new PacketRequest(packet, PacketRequest.PacketMode.SINGLE);
		request.setListener(this);
		// The list is read now, so changing the stored dispatch address later does not alter this
		// request's tag.
		request.tag = getDispatchAddresses();
		return request;
	}

	/**
	 * 调度应答: 第一个行情服务器成为主连接的服务器, 交易服务器列表由ServerListManager取作交易地址. 交易服务器列表之后是服务器提供的新版本:
	 * 版本号(没有新版本时为空)、下载地址、更新说明.
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		PacketResponse.PacketHeader header = ((PacketResponse) response).header;
		// Replies without data or with another function number are ignored, and ServerListManager
		// never sees them.
		if (header == null || header.data == null || (header.type != 1000 && header.type != 10001)) {
			return;
		}
		// Runs before this method reads the same data with its own reader.
		ServerListManager.getInstance().handleResponse(request, response);
		ByteReader reader = new ByteReader(header.data);
		String[] servers = reader.readStringArray();
		// The second string array is skipped here.
		reader.readStringArray();
		latestVersion = reader.readString();
		downloadUrl = reader.readString();
		updateDescription = reader.readString();
		// A null or empty version string means no update is offered.
		hasNewVersion = !TextUtils.isEmpty(latestVersion);
		reader.close();
		// The version fields are kept even when the reply lists no market server; in that case the
		// primary host stays and no reconnection starts.
		if (servers.length == 0) {
			return;
		}
		String[] hp = StringUtils.parseHostPort(servers[0]);
		primaryHost = hp[0];
		primaryPort = Integer.parseInt(hp[1]);
		RequestManager manager = RequestManager.getInstance();
		// The main connection state is reset before connecting to the new primary host.
		manager.resetMain();
		manager.useMainServer = false;
		manager.startMainConnection();
	}

	@Override
	public void handleTimeout(Request request) {
		// Only flags a reconnect; nothing is retried here.
		RequestManager.getInstance().needReconnect = true;
	}

	@Override
	public void netException(Request request, Exception e) {
		// Handled the same way as a timeout.
		RequestManager.getInstance().needReconnect = true;
	}

	/**
	 * 重新读取存储的交易服务器地址.
	 */
	public final void refreshConfig() {
		String trade = DatabaseManager.getInstance().getString("max911_wt_address");
		// An empty value is normalized to null, so callers can test tradeHostOverride against
		// null.
		tradeHostOverride = TextUtils.isEmpty(trade) ? null : trade;
	}

	/**
	 * 只用调度服务器时, 直接把交易调度服务器作为主服务器连接.
	 */
	public final void switchToBackup() {
		// If resetServerList never found an address, the port copied here is -1.
		primaryHost = backupHost;
		primaryPort = backupPort;
		RequestManager manager = RequestManager.getInstance();
		manager.useMainServer = false;
		manager.startMainConnection();
	}

	public final void setTradeHost(String host) {
		delegateHost = host;
	}

	public final void setTradePort(int port) {
		delegatePort = port;
	}

	public final void setMainScreenStarted(boolean started) {
		mainScreenStarted = started;
	}

	public final void setUpdateFlag(int flag) {
		updateFlag = flag;
		// Unlike the other setters, this one also persists the value immediately.
		DatabaseManager.getInstance().putInt("update_flag", flag);
	}

	public final void setCurrentActivity(BaseActivity activity) {
		currentActivity = activity;
	}
}
