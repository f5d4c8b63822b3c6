/*
 * Trade request carrying an array of packets at URGENT priority, with pending and total both set
 * to the packet count, or 0 when the array is null; encode passes this request along with the
 * packets, so seqId is available while they are encoded.
 */
package com.android.dazhihui.network;

import com.android.dazhihui.ui.delegate.model.RequestPacket;

/**
 * 交易请求, 经交易连接发送.
 */
public final class TradeRequest extends PacketRequest {
	public RequestPacket[] packets;
	/** 新版/定制交易中与应答标记对应的序号, 编码时写入 */
	public int seqId;

	public TradeRequest(RequestPacket[] packets) {
		this.packets = packets;
		this.type = Priority.URGENT;
		this.pending = packets == null ? 0 : packets.length;
		this.total = this.pending;
	}

	@Override
	public byte[] encode() {
		return RequestPacket.encodePackets(packets, this);
	}
}
