/*
 * Batches RequestPacket objects. encode wraps them in extra protocol packets, chosen by mode and
 * by whether RequestManager has recorded activity, then serializes the batch into one framed byte
 * array. pending and total count the replies expected: each packet-setting method resets both to
 * the list size, and each send decrements pending so that responses get an index. Unless
 * keepPackets is set, serializing closes and clears the packet list, so encode consumes its
 * packets.
 */
package com.android.dazhihui.network;

import android.os.Handler;
import android.os.Message;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.ui.server.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求包.
 * 
 * 
 */
public class PacketRequest extends BaseRequest {
	public List<RequestPacket> packets;
	/**
	 * Decremented by onDispatch; hasPending is true while this is above zero.
	 */
	protected int pending;
	protected int total;
	protected int mode;
	/**
	 * Written before every packet in the frame; the default is 123.
	 */
	protected byte header;
	/**
	 * RequestQueue puts only queued requests into its active list. Cancelling an unqueued request
	 * removes it from RequestManager directly.
	 */
	public boolean queued;
	public boolean keepPackets;
	public String note;

	/**
	 * 请求数据包发送方式、模式.
	 * 
	 * 
	 */
	public static final class PacketMode {
		protected PacketMode() {
		}

		/** 独立请求：不附加额外数据包 */
		public static final int SINGLE = 1;
		public static final int SESSION = 2;
		/** 登录请求 */
		public static final int LOGIN = 3;
		/** 登出请求 */
		public static final int LOGOUT = 4;

		@SuppressWarnings("unused")
		private static final int[] VALUES = { SINGLE, SESSION, LOGIN, LOGOUT };
	}

	public PacketRequest() {
		this.packets = new ArrayList<RequestPacket>();
		this.pending = 0;
		this.total = 0;
		this.mode = PacketMode.LOGIN;
		this.header = 123;
		this.queued = true;
		this.keepPackets = false;
		this.note = "";
	}

	public PacketRequest(RequestPacket packet) {
		this();
		packets.add(packet);
		pending = packets.size();
		total = pending;
	}

	public PacketRequest(RequestPacket packet, int mode) {
		this();
		packets.add(packet);
		this.mode = mode;
		pending = packets.size();
		total = pending;
	}

	public PacketRequest(RequestPacket[] newPackets) {
		this();
		// A null array leaves the list empty and both counts at zero.
		addPackets(newPackets);
	}

	public final void addPacket(RequestPacket newPacket) {
		packets.add(newPacket);
		pending = packets.size();
		total = pending;
	}

	public final void setPackets(RequestPacket[] newPackets) {
		clearPackets();
		addPackets(newPackets);
	}

	public final void setPacket(RequestPacket newPacket) {
		clearPackets();
		packets.add(newPacket);
		pending = packets.size();
		total = pending;
	}

	public final void setPacketList(List<RequestPacket> newPakcets) {
		clearPackets();
		for (RequestPacket requestPacket : newPakcets) {
			packets.add(requestPacket);
		}
		pending = packets.size();
		total = pending;
	}

	/**
	 * 添加异步发送的请求包.
	 * 
	 * @param newPackets
	 */
	private void addPackets(RequestPacket[] newPackets) {
		if (newPackets != null) {
			for (RequestPacket requestPacket : newPackets) {
				packets.add(requestPacket);
			}
		}
		pending = packets.size();
		total = pending;
	}

	public final void resetCounts() {
		pending = packets.size();
		total = pending;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setHeader(byte header) {
		// Forces the header to 0 until a listener is set, so setListener must be called before
		// setHeader for the given byte to take effect.
		if (listener == null) {
			this.header = 0;
		} else {
			this.header = header;
		}
	}

	public final byte getHeader() {
		return header;
	}

	/**
	 * 选择编码方式,构建成一个可用的二进制请求数组.
	 * <p>
	 * 根据模式和最后活动时间，在请求包前后附加2925、2946、2963、2602、2948等数据包.
	 */
	public byte[] encode() {
		// 仅拼接调试信息，结果未使用
		for (RequestPacket packet : packets) {
			new StringBuilder().append(packet.funcId).append(" ").append(packet.note);
		}
		RequestPacket[] packets2 = null;

		// SINGLE and LOGOUT requests send their packets unchanged.
		if (mode == PacketMode.SINGLE || mode == PacketMode.LOGOUT) {
			packets2 = new RequestPacket[packets.size()];
			for (int i = 0; i < packets.size(); i++) {
				packets2[i] = packets.get(i);
			}
		} else if (RequestManager.getInstance().lastActivityTime == 0) {
			// With no recorded activity, LOGIN appends 2946, which carries the AppState value, and
			// an empty 2963. One packet becomes three. Other modes go out unchanged.
			if (mode == PacketMode.LOGIN) {
				packets2 = new RequestPacket[packets.size() + 2];
				int i1 = 0;
				for (int i = 0; i < packets.size(); i++) {
					packets2[i1++] = packets.get(i);
				}
				packets2[i1] = new RequestPacket(2946);
				packets2[i1].writeInt(AppState.getInstance().packet2946Value);
				packets2[i1 + 1] = new RequestPacket(2963);
			} else {
				packets2 = new RequestPacket[packets.size()];
				for (int i = 0; i < packets.size(); i++) {
					packets2[i] = packets.get(i);
				}
			}
		} else if (mode == PacketMode.LOGIN) {
			// With recorded activity, LOGIN puts 2925 first, then adds 2946, 2963 and one optional
			// packet for each enabled AppConfig flag. Example: two packets with both flags on
			// gives 2+3+2 = 7 slots.
			int len = packets.size() + 3;
			if (AppConfig.getInstance().sendPacket2602) {
				len++;
			}
			if (AppConfig.getInstance().sendPacket2948) {
				len++;
			}
			packets2 = new RequestPacket[len];
			int i1 = 0;
			packets2[i1] = new RequestPacket(2925);
			// The post-increment is evaluated as the index first, so writeLong goes to slot 0 and
			// i1 becomes 1.
			packets2[i1++].writeLong(RequestManager.getInstance().lastActivityTime);
			for (int i = 0; i < packets.size(); i++) {
				packets2[i1++] = packets.get(i);
			}
			packets2[i1] = new RequestPacket(2946);
			packets2[i1++].writeInt(AppState.getInstance().packet2946Value);
			packets2[i1++] = new RequestPacket(2963);

			if (AppConfig.getInstance().sendPacket2602) {
				packets2[i1] = new RequestPacket(2602);
				packets2[i1].writeString("SH600859");
				packets2[i1].writeShort(0);
				packets2[i1].writeShort(AppConfig.getInstance().packet2602FirstValue);
				packets2[i1].writeShort(AppConfig.getInstance().packet2602SecondValue);
				i1++;
			}
			if (AppConfig.getInstance().sendPacket2948) {
				packets2[i1] = new RequestPacket(2948);
				packets2[i1].writeByte(2);
				packets2[i1].writeByte(AppConfig.getInstance().packet2948Value);
			}
		} else {
			// Other modes with recorded activity get 2925 first and 2963 last, for n+2 slots.
			packets2 = new RequestPacket[packets.size() + 2];
			int i1 = 0;
			packets2[i1] = new RequestPacket(2925);
			packets2[i1++].writeLong(RequestManager.getInstance().lastActivityTime);
			for (int i = 0; i < packets.size(); i++) {
				packets2[i1++] = packets.get(i);
			}
			packets2[i1] = new RequestPacket(2963);
		}

		return this.serialize(packets2);
	}

	/**
	 * 生成可用的二进制包.
	 * <p>
	 * 每个数据包: 包头 - 功能号(2字节,小尾) - 标志 - 0 - 长度(2字节,小尾) - 数据.
	 * 
	 * @param messages
	 *            请求包数组
	 * @return 编码好的可发送数据2进制数组
	 */
	private byte[] serialize(RequestPacket[] messages) {
		// Frame per packet: header, funcId low byte then high byte, flag, 0, payload length low
		// byte then high byte, payload. Example: 2963 is written as 0x93 0x0B. The header is
		// repeated between packets but not after the last one.
		ByteArrayOutputStream builder = new ByteArrayOutputStream();
		try {
			// Encryption adds 0x40 to each flag: 0x02 becomes 0x42, 0x10 becomes 0x50 and 0x00
			// becomes 0x40.
			boolean isEncrypted = AppConfig.getInstance().encryptPackets;
			builder.write(this.header);
			for (int i = 0; i < messages.length; i++) {
				int messageHead = messages[i].funcId;
				int messageLength = messages[i].buffer.toByteArray().length;
				builder.write(messageHead & 0xFF);
				builder.write(messageHead >>> 8 & 0xFF);
				if (messages[i].funcId == 2942 || messages[i].funcId == 2944 || messages[i].funcId == 2933
						|| messages[i].funcId == 2951) {
					if (isEncrypted) {
						builder.write(0x42);
					} else {
						builder.write(0x02);
					}
				} else if (messages[i].funcId == 3000) {
					// 取数据第1、2字节组成的值，判断是否为3000
					byte[] data = messages[i].buffer.toByteArray();
					// For 3000, payload bytes 1 and 2 are read as a little-endian unsigned value,
					// data[1] + data[2]*256. A payload shorter than three bytes throws, and the
					// catch turns that into a null result.
					int byte1 = (short) data[2];
					int byte2 = (short) data[1];
					// Adding 256 maps a signed byte to its 0–255 value; for example, -24 becomes
					// 232.
					if (byte1 < 0) {
						byte1 += 256;
						byte1 = (short) byte1;
					}
					if (byte2 < 0) {
						byte2 += 256;
						byte2 = (short) byte2;
					}
					int header = ((byte2 << 8) | (byte1 << 16)) >>> 8;
					if (header == 3000) {
						if (isEncrypted) {
							builder.write(0x50);
						} else {
							builder.write(0x10);
						}
					} else {
						if (isEncrypted) {
							builder.write(0x40);
						} else {
							builder.write(0x00);
						}
					}
				} else {
					if (isEncrypted) {
						builder.write(0x40);
					} else {
						builder.write(0x00);
					}
				}
				builder.write(0);
				builder.write(messageLength & 0xFF);
				builder.write(messageLength >>> 8 & 0xFF);
				builder.write(messages[i].buffer.toByteArray());
				if (i < messages.length - 1) {
					builder.write(this.header);
				}
			}
			return builder.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				builder.close();
			} catch (IOException e) {
			}
			if (!keepPackets) {
				this.clearPackets();
			}
		}
		return null;
	}

	public final boolean hasPending() {
		return this.pending > 0;
	}

	@Override
	public final void onDispatch() {
		pending--;
	}

	@Override
	public final void send(Message msg) {
		this.onDispatch();
		Object msgObject = msg.obj;
		if (msgObject != null && msgObject instanceof PacketResponse) {
			// pending is decremented first, so with total 3 successive sends get index 0, 1 and 2.
			int index = total - pending - 1;
			((PacketResponse) msgObject).index = index;
		}
		handler.sendMessage(msg);
	}

	@Override
	protected final void onCancelled() {
		// 未入队列的请求直接从管理器移除
		if (!queued) {
			RequestManager.getInstance().removeRequest(this);
		}
	}

	public final void clearPackets() {
		// Closes each packet's streams and nulls them, so the packet objects themselves are
		// emptied, not just dropped from the list.
		for (RequestPacket messages : packets) {
			if (messages != null) {
				try {
					if (messages.out != null) {
						messages.out.close();
					}
					if (messages.buffer != null) {
						messages.buffer.close();
					}
					messages.out = null;
					messages.buffer = null;
				} catch (IOException e) {
				}
			}
		}
		// pending and total are left unchanged.
		packets.clear();
	}

	public final Handler getHandler() {
		return handler;
	}
}
