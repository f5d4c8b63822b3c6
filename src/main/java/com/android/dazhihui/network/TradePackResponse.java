/*
 * Splits a raw response buffer into trade packet responses. decodePackets comes from the
 * delegate-model RequestPacket, not the network RequestPacket, and yields the packets. Each packet
 * becomes one response tagged with its sequence id cut to a byte. For packets whose type is not
 * 13, the payload is also decoded into a TradeResult, with any failure ignored. Both static
 * methods are synchronized on the class, so parsing and clearCache never run at once.
 */
package com.android.dazhihui.network;

import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.util.ArrayList;
import java.util.List;

public final class TradePackResponse extends PacketResponse {
    public RequestPacket response;
    public int tag;

    private TradePackResponse(RequestPacket r, byte tagByte) {
        this.response = r;
        // The same byte goes into the inherited responseTag and the public tag field.
        this.responseTag = tagByte;
        this.tag = tagByte;
    }

    public static synchronized List<PacketResponse> parseResponses(byte[] data) {
        List<PacketResponse> list = new ArrayList<>();
        RequestPacket[] responses = RequestPacket.decodePackets(data);
        // A null decode result gives an empty list.
        if (responses != null) {
            for (RequestPacket resp : responses) {
                // seqId is cast to byte first, so 300 becomes 44 and 200 becomes -56.
                list.add(new TradePackResponse(resp, (byte) resp.seqId));
                new StringBuilder("response tradepack tag: ").append(resp.seqId).append("   ");
                if (resp.type != 13) {
                    try {
                        TradeResult _data = TradeResult.parse(DelegateCodec.decode(resp.payload));
                        if (_data != null) {
                            new StringBuilder("response tradepack protocol: ").append(_data.functionId).append("   ");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return list;
    }

    public static synchronized void clearCache() {
        // Delegates to the delegate-model RequestPacket's clearPending while holding the class
        // lock.
        RequestPacket.clearPending();
    }
}
