/*
 * Shows one block of server-supplied text for a security in a scrolling text view, fetched as a
 * packet of type 2315 that carries the code from the fragment arguments. requestData runs on
 * resume and from onSetup while visible, and handleResponse reads a single string from the reply
 * and shows it after passing it through StringUtils.translate. When a header has been set, each
 * request starts its refresh indicator, and a reply, network error or timeout stops it.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

public class FundTextFragment extends BaseFragment implements DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private TextView textView;
    private View contentView = null;
    protected String stockCode = null;
    protected String stockName = null;
    private ScrollView scrollView = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment needs an arguments Bundle, since getArguments returns null otherwise;
        // "code" is the only value sent.
        this.stockCode = bundle.getString("code");
        this.stockName = bundle.getString("name");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setTheme writes to contentView and textView with no null check, so it relies on this
        // having run first.
        this.contentView = inflater.inflate(R.layout.fundtext_layout, (ViewGroup) null);
        this.scrollView = (ScrollView) this.contentView.findViewById(R.id.fund_ScrollView);
        this.textView = (TextView) this.contentView.findViewById(R.id.fund_TextView);
        return this.contentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        // This request carries only the code string.
        RequestPacket rp = new RequestPacket(2315);
        rp.writeString(this.stockCode);
        PacketRequest pk = new PacketRequest(rp);
        registRequestListener(pk);
        sendRequest(pk);
        // With no header set, the request still goes out without an indicator.
        if (this.header != null) {
            this.header.setMoreRefresh(true);
            this.header.startRefresh();
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        try {
            PacketResponse pk = (PacketResponse) response;
            if (pk == null) {
                return;
            }
            PacketResponse.PacketHeader header = pk.header;
            if (header != null) {
                // Unlike the table fragments, the header type is not checked, so any packet reply
                // delivered here is read as one string.
                ByteReader reader = new ByteReader(header.data);
                String info = reader.readString();
                // The text is replaced on each reply, not appended.
                this.textView.setText(StringUtils.translate(info));
                reader.close();
            }
        } catch (Exception e) {
            // A failed read or a ClassCastException for a response that is not a PacketResponse is
            // only logged, and the previous text stays.
            e.printStackTrace();
        } finally {
            // This runs even on the early return for a null response.
            if (this.header != null) {
                this.header.stopRefresh();
            }
        }
    }

    @Override
    public final void onSetup() {
        // A hidden fragment sends nothing from here.
        if (isVisible()) {
            requestData();
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig configsetup) {
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public void netException(Request request, Exception exception) {
        // The indicator is stopped after the base failure handling, since no reply will arrive to
        // stop it.
        super.netException(request, exception);
        if (this.header != null) {
            this.header.stopRefresh();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (this.header != null) {
            this.header.stopRefresh();
        }
    }

    @Override
    public final void setTheme(ScreenState s) {
        super.setTheme(s);
        // Text colour is switched along with the background so the text stays set against it;
        // other themes change neither.
        switch (s) {
            case WHITE:
                this.contentView.setBackgroundColor(-789513);
                this.textView.setTextColor(-14540254);
                return;
            case BLACK:
                this.contentView.setBackgroundColor(-15657703);
                this.textView.setTextColor(Color.WHITE);
                return;
            default:
                return;
        }
    }
}
