/*
 * parse appends incoming bytes to one static buffer shared by every caller, cuts out each complete
 * packet by the length in header bytes 5–6, and keeps the rest for the next call. clearAll drops
 * those leftover bytes; otherwise they would be placed in front of the next data parsed. The
 * three-argument constructor takes the tag from header byte 0 and marks the response as a push
 * when that tag is 0.
 */
package com.android.dazhihui.network;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 主连接应答包.
 * <p>
 * 应答与请求同格式: 包头 - 功能号(2字节,小尾) - 标志 - 0 - 长度(2字节,小尾) - 数据, 每个数据包前都有包头.
 * 包头为0的应答是服务器推送.
 */
public class PacketResponse implements Response {
	/** 尚未凑成完整数据包的字节, 下次读到的数据接在其后 */
	private static ByteArrayOutputStream partial = new ByteArrayOutputStream();

	public PacketHeader header;
	/**
	 * Set only by the three-argument constructor.
	 */
	public boolean isPush;
	public boolean handled;
	public int index;
	public byte responseTag;

	public static final class PacketHeader {
		public int type;
		public byte[] data;

		public PacketHeader(int type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	public PacketResponse() {
	}

	public PacketResponse(byte tag, int type, byte[] data) {
		this.responseTag = tag;
		this.header = new PacketHeader(type, data);
		this.isPush = tag == 0;
	}

	public final byte getSeqId() {
		return responseTag;
	}

	/**
	 * 解析读到的数据, 返回其中完整的数据包; 不完整的部分留到下次.
	 */
	public static synchronized List<PacketResponse> parse(byte[] data) {
		// Synchronized because the partial buffer is static and shared.
		List<PacketResponse> list = new ArrayList<PacketResponse>();
		// A null argument only re-parses the leftover bytes.
		if (data != null) {
			partial.write(data, 0, data.length);
		}
		byte[] buf = partial.toByteArray();
		int pos = 0;
		// At least 7 bytes are needed before the length can be read.
		while (buf.length - pos >= 7) {
			// Bytes 0x05 and 0x00 give a 5-byte body, so that packet takes 12 bytes.
			int len = (buf[pos + 5] & 0xFF) | (buf[pos + 6] & 0xFF) << 8;
			// The body is incomplete, so parsing stops and the bytes from pos onward are kept.
			if (buf.length - pos - 7 < len) {
				break;
			}
			int type = (buf[pos + 1] & 0xFF) | (buf[pos + 2] & 0xFF) << 8;
			byte[] body = new byte[len];
			System.arraycopy(buf, pos + 7, body, 0, len);
			list.add(new PacketResponse(buf[pos], type, body));
			pos += 7 + len;
		}
		partial.reset();
		// With 20 bytes buffered and one 12-byte packet taken, the remaining 8 bytes are kept for
		// the next call.
		partial.write(buf, pos, buf.length - pos);
		return list;
	}

	public static synchronized void clearAll() {
		partial.reset();
	}
}
