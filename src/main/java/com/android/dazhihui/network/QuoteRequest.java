/*
 * A request that carries a list of QuotePack entries and serializes them into one buffer. The
 * constructor copies the packs, sets pending to their count, LOGOUT mode and a 15-second timeout.
 * encode writes the header byte, then for each pack its id, a zero int, its data length and its
 * data.
 */
package com.android.dazhihui.network;

import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.QuotePack;

import java.util.ArrayList;
import java.util.List;

public final class QuoteRequest extends PacketRequest {
    public List<QuotePack> quotePacks = new ArrayList<>();

    public QuoteRequest(QuotePack[] packs) {
        for (int i = 0; i < packs.length; i++) {
            QuotePack p = packs[i];
            this.quotePacks.add(p);
        }
        this.pending = this.quotePacks.size();
        this.mode = PacketMode.LOGOUT;
        this.timeout = 15000L;
    }

    @Override
    public final byte[] encode() {
        DelegateCodec codec = new DelegateCodec();
        codec.writeByte(this.header);
        for (int i = 0; i < this.quotePacks.size(); i++) {
            QuotePack p = this.quotePacks.get(i);
            codec.writeInt(p.id);
            codec.writeInt(0);
            codec.writeInt(p.data.length);
            codec.writeBytes(p.data);
            // The header byte goes between packs but not after the last one, so three packs give
            // header, pack, header, pack, header, pack.
            if (i < this.quotePacks.size() - 1) {
                codec.writeByte(this.header);
            }
            new StringBuilder().append(p.id).append(" QuotePack");
        }
        return codec.toByteArray();
    }
}
