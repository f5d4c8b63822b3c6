/*
 * Requests a quote for one index at a time and passes it, formatted, to a single receiver.
 * startRefresh runs refreshTask at once, and the task reposts itself every PERIOD ms on the main
 * looper while refreshing is true. stopRefresh clears that flag and removes any pending post. Each
 * request replaces the request field, so handleResponse ignores replies to older requests and
 * reads only the name, decimals, close and latest price. Timeouts and network errors are ignored.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.ui.widget.stockchart.ChartFormat;

/**
 * 大盘指数的分时小窗. 其中的量图(MinuteDealsView)把触摸交给DpTouchListener, 收到指数数据时通知DpIndexDataReceiverListener.
 * 上证指数, 深证成指, 创业板指轮流显示(switchIndex), 在startRefresh与stopRefresh之间每5秒以2955取一次当前指数的行情.
 */
public class DpIndexFrameWidget extends FrameLayout implements ResponseListener {
	/** 量图触摸的接收者 */
	public interface DpTouchListener {
	}

	/** 指数数据的接收者: 名称, 最新, 涨跌, 涨幅, 颜色 */
	public interface DpIndexDataReceiverListener {
		void updateIndex(String name, String value, String change, String rate, int color);
	}

	/**
	 * Cycled in this order by switchIndex; position starts at 0, which is the first code.
	 */
	private static final String[] INDEX_CODES = { "SH000001", "SZ399001", "SZ399006" };
	private static final long PERIOD = 5000;

	private DpIndexDataReceiverListener receiver;
	private int position;
	private boolean refreshing;
	private PacketRequest request;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			if (refreshing) {
				requestIndex();
				// Reposts itself only while refreshing is true, so clearing the flag ends the
				// chain even if a post is already queued.
				handler.postDelayed(this, PERIOD);
			}
		}
	};

	public DpIndexFrameWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDpIndexDataReceiverListener(DpIndexDataReceiverListener receiver) {
		this.receiver = receiver;
	}

	public void startRefresh() {
		// Removing queued posts first keeps a repeated startRefresh from running two chains of
		// posts.
		handler.removeCallbacks(refreshTask);
		refreshing = true;
		refreshTask.run();
	}

	public void stopRefresh() {
		refreshing = false;
		handler.removeCallbacks(refreshTask);
	}

	/** 换下一个指数并立即取它的行情 */
	public void switchIndex() {
		// Wraps after the last code, so the positions go 0, 1, 2, 0. The timed refresh keeps
		// running and continues with the new position.
		position = (position + 1) % INDEX_CODES.length;
		requestIndex();
	}

	private void requestIndex() {
		RequestPacket packet = new RequestPacket(2955);
		packet.writeShort(0x6b);
		packet.writeShort(33273);
		packet.writeStringArray(new String[] { INDEX_CODES[position] });
		// Replacing request makes any reply still in flight for the previous index stale.
		request = new PacketRequest(packet);
		request.setListener(this);
		RequestManager.getInstance().sendRequest(request);
	}

	@Override
	public void handleResponse(Request req, Response response) {
		if (req != request || !(response instanceof PacketResponse)) {
			return;
		}
		PacketResponse.PacketHeader header = ((PacketResponse) response).header;
		// Only 2955 replies that carry data are parsed.
		if (header == null || header.type != 2955 || header.data == null) {
			return;
		}
		ByteReader reader = new ByteReader(header.data);
		reader.readUnsignedShort();
		reader.readUnsignedShort();
		reader.readUnsignedShort();
		// A row count of 0 means the reply holds no stock, so nothing is updated.
		if (reader.readUnsignedShort() == 0) {
			return;
		}
		// Skips the code string, then reads the name.
		reader.readString();
		String name = reader.readString();
		int decimals = reader.readSignedByte();
		reader.readSignedByte();
		int close = reader.readInt();
		reader.readInt();
		int now = reader.readInt();
		reader.close();
		if (receiver != null) {
			String change = ChartFormat.formatPriceChange(now, close, decimals);
			// Only a rise gets an explicit '+'; an equal or lower value uses formatPriceChange's
			// text as it is.
			receiver.updateIndex(name, ChartFormat.formatPrice(now, decimals), now > close ? "+" + change : change,
					ChartFormat.formatChangeRate(now, close) + "%", ChartFormat.getPriceColor(now, close));
		}
	}

	@Override
	public void handleTimeout(Request req) {
	}

	@Override
	public void netException(Request req, Exception e) {
	}
}
