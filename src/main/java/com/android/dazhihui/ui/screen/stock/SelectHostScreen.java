/*
 * Lists the market server addresses, times a connection to each one, and lets the user switch the
 * active host. startSpeedTest starts one SocketClient per address and records each start time.
 * When a client's address callback fires, the elapsed time is stored in speedResults. Network
 * callbacks reach the main thread through the handler: message 1 carries "index,text" for one row,
 * and message 2 re-marks the current host and redraws the list. finishedCount counts the response,
 * timeout and exception callbacks so the loading dialog closes at the end of a round. Tapping
 * another row connects a separate client to that address, and its callback stores the address in
 * ScrectScreen.currentDispatchAddress.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.net.SocketClient;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.LoadingDialog;
import com.android.dazhihui.ui.widget.NoScrollListView;
import com.android.dazhihui.ui.widget.ToastMaker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.List;

public class SelectHostScreen extends BaseActivity implements ResponseListener, DzhHeader.HeaderClickListener {
    private Button testButton;
    com.android.dazhihui.AppConfig dataManager;
    /**
     * Runs on the main thread because it is created on the UI thread. Background callbacks post
     * here instead of touching views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For example, the payload "3,120ms" gives position 3 and speed text "120ms".
                    String[] result = ((String) msg.obj).split(",");
                    int position = Integer.valueOf(result[0]).intValue();
                    String speed = result[1];
                    int first = SelectHostScreen.this.hostListView.getFirstVisiblePosition();
                    int last = SelectHostScreen.this.hostListView.getLastVisiblePosition();
                    // Only visible rows are updated in place. The child index is relative to the
                    // first visible row, so with first=2 and position 5 the code uses child 3.
                    // Rows out of view pick up speedResults in getView when they are drawn.
                    if (position >= first && position <= last) {
                        ((HostViewHolder) SelectHostScreen.this.hostListView.getChildAt(position - first).getTag()).speedText.setText(speed);
                        return;
                    }
                    return;
                case 2:
                    SelectHostScreen.this.markCurrentHost();
                    SelectHostScreen.this.adapter.notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    };
    private DzhHeader header;
    private NoScrollListView hostListView;
    String[] hostAddresses;
    private String[] hostNames;
    private HostListAdapter adapter;
    private boolean networkOk = true;
    private final String noResponseText = "站点未响应";
    /**
     * One client per server address. They are created once, on the first round, and reused in
     * later rounds.
     */
    SocketClient[] speedTesters;
    /**
     * A single client used only for switching host. It is created lazily on the first switch.
     */
    SocketClient speedTester;
    /**
     * Stays at -1 until markCurrentHost finds a matching address. If no address matches,
     * markCurrentHost leaves the earlier value unchanged.
     */
    private int selectedIndex = -1;
    private Dialog loadingDialog;
    /**
     * Tests completed in the current round. A new round starts only at 0. The count resets when it
     * reaches hostAddresses.length.
     */
    private int finishedCount;
    /**
     * startTimes and speedResults share their indices with speedTesters, and both are reallocated
     * at the start of each round.
     */
    long[] startTimes;
    String[] speedResults;

    private final class HostViewHolder {
        TextView hostName;
        TextView speedText;
        ImageView selectedIcon;

        private HostViewHolder() {
        }
    }

    /**
     * Builds the rows from the screen's arrays by position. getItem and getItemId return no
     * per-row data.
     */
    private final class HostListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public HostListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return SelectHostScreen.this.hostAddresses.length;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View v, ViewGroup parent) {
            HostViewHolder holder;
            // Inflates a row only when no recycled view is supplied. Otherwise it reuses the
            // holder stored in the view's tag.
            if (v == null) {
                holder = new HostViewHolder();
                v = this.inflater.inflate(ResourceIds.Layout.select_host_item, null);
                holder.hostName = (TextView) v.findViewById(ResourceIds.Id.tv_host);
                holder.speedText = (TextView) v.findViewById(ResourceIds.Id.tv_speed);
                holder.selectedIcon = (ImageView) v.findViewById(ResourceIds.Id.img_state);
                v.setTag(holder);
            } else {
                holder = (HostViewHolder) v.getTag();
            }
            // Server names are used only when their count equals the address count. Otherwise each
            // row gets a numbered label starting at 1, so position 0 shows "主站1".
            if (SelectHostScreen.this.hostNames == null || SelectHostScreen.this.hostNames.length != SelectHostScreen.this.hostAddresses.length) {
                holder.hostName.setText("主站" + (position + 1));
            } else {
                holder.hostName.setText(SelectHostScreen.this.hostNames[position].trim());
            }
            // When the network was unavailable at the last test, every row shows the no-response
            // text in place of any measured value.
            if (SelectHostScreen.this.networkOk) {
                if (SelectHostScreen.this.speedResults != null && SelectHostScreen.this.speedResults.length > 0) {
                    holder.speedText.setText(SelectHostScreen.this.speedResults[position]);
                }
            } else {
                holder.speedText.setText("站点未响应");
            }
            if (position == SelectHostScreen.this.selectedIndex) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            return v;
        }
    }

    // Marks the speed tester whose "host:port" matches the request tag as not responding.
    private void markNoResponse(Request request) {
        // The tag has the form "host:port". For example, "h:80" splits into "h" and port 80, and
        // only the first tester whose server matches both parts is marked.
        String[] tag = request.getTag().toString().split(":");
        for (int i = 0; i < this.speedTesters.length; i++) {
            SocketClient poter = this.speedTesters[i];
            if (poter.server.address.equals(tag[0]) && poter.server.port == Integer.valueOf(tag[1]).intValue()) {
                this.speedResults[i] = "站点未响应";
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = i + "," + this.speedResults[i];
                this.handler.sendMessage(msg);
                return;
            }
        }
    }

    @Override
    protected final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.select_host_activity);
        this.testButton = (Button) findViewById(ResourceIds.Id.btn_test);
        this.hostListView = (NoScrollListView) findViewById(ResourceIds.Id.listView);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.customHeader);
        this.header.setup(this, this);
        this.testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SelectHostScreen.this.startSpeedTest();
            }
        });
        this.hostAddresses = AppConfig.getMarketServerAddresses();
        this.hostNames = AppConfig.getMarketServerNames();
        this.loadingDialog = LoadingDialog.create(this, LoadingDialog.Style.COMMON_PROGRESS);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        markCurrentHost();
        this.adapter = new HostListAdapter(this);
        this.hostListView.setAdapter(this.adapter);
        this.dataManager = com.android.dazhihui.AppConfig.getInstance();
        startSpeedTest();
        this.hostListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Acts only when the network is available and a row other than the current host is
                // tapped. Tapping the current row does nothing.
                if (RequestManager.getInstance().networkAvailable) {
                    PacketRequest packetRequest;
                    if (SelectHostScreen.this.selectedIndex != position) {
                        // A logged-in trade session first needs confirmation. On confirm, the
                        // trade login state is cleared before the new host is contacted.
                        if (RequestBuilder.isLoggedIn()) {
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setTitle(SelectHostScreen.this.getString(ResourceIds.StringIds2.warn));
                            dialog.message = "您已登录交易，切换站点会退出交易，确认切换站点？";
                            dialog.setPositiveButton(SelectHostScreen.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public final void onListener() {
                                    RequestBuilder.reset();
                                    TradeLoginManager.getInstance().clearState();
                                    com.android.dazhihui.AppConfig.resetServerList();
                                    // The switch request has a delayed message 0 scheduled at its
                                    // own timeout and is tagged "change_host". No response
                                    // listener is set on it, so it does not advance finishedCount.
                                    PacketRequest packetRequest = SelectHostScreen.this.dataManager.buildRequest();
                                    Message msg = Message.obtain();
                                    msg.what = 0;
                                    packetRequest.sendDelayed(msg, packetRequest.getTimeout());
                                    packetRequest.tag = "change_host";
                                    if (SelectHostScreen.this.speedTester == null) {
                                        SelectHostScreen.this.speedTester = new SocketClient(SelectHostScreen.this) {
                                            @Override
                                            public final void onConnected() {
                                            }
                                        };
                                        SelectHostScreen.this.speedTester.addressCallback = new SocketClient.AddressCallback() {
                                            @Override
                                            public final boolean onResult(String ip, int port) {
                                                if (SelectHostScreen.this.isFinishing()) {
                                                    return false;
                                                }
                                                // A successful connection records "ip:port" as the
                                                // current dispatch address. Message 2 then moves the
                                                // check mark to the matching row. The callback
                                                // returns false if the screen is closing.
                                                ScrectScreen.currentDispatchAddress = ip + ":" + port;
                                                Message obtain = Message.obtain();
                                                obtain.what = 2;
                                                SelectHostScreen.this.handler.sendMessage(obtain);
                                                return true;
                                            }
                                        };
                                    }
                                    SelectHostScreen.this.speedTester.setRequest(packetRequest);
                                    // parseHostPort splits the stored address into host and port
                                    // strings. A port that is not numeric makes Integer.parseInt
                                    // throw.
                                    String[] result = StringUtils.parseHostPort(SelectHostScreen.this.hostAddresses[position]);
                                    SelectHostScreen.this.speedTester.setServer(result[0].trim(), Integer.parseInt(result[1].trim()));
                                    SelectHostScreen.this.speedTester.start();
                                }
                            });
                            dialog.setNegativeButton(SelectHostScreen.this.getString(ResourceIds.StringIds2.cancel), null);
                            dialog.show(SelectHostScreen.this);
                            return;
                        }
                        // This is the same connection sequence as the confirmed path, run straight
                        // away because no trade session needs clearing.
                        com.android.dazhihui.AppConfig.resetServerList();
                        packetRequest = SelectHostScreen.this.dataManager.buildRequest();
                        Message msg = Message.obtain();
                        msg.what = 0;
                        packetRequest.sendDelayed(msg, packetRequest.getTimeout());
                        packetRequest.tag = "change_host";
                        if (SelectHostScreen.this.speedTester == null) {
                            SelectHostScreen.this.speedTester = new SocketClient(SelectHostScreen.this) {
                                @Override
                                public final void onConnected() {
                                }
                            };
                            SelectHostScreen.this.speedTester.addressCallback = new SocketClient.AddressCallback() {
                                @Override
                                public final boolean onResult(String ip, int port) {
                                    if (SelectHostScreen.this.isFinishing()) {
                                        return false;
                                    }
                                    ScrectScreen.currentDispatchAddress = ip + ":" + port;
                                    Message obtain = Message.obtain();
                                    obtain.what = 2;
                                    SelectHostScreen.this.handler.sendMessage(obtain);
                                    return true;
                                }
                            };
                        }
                        SelectHostScreen.this.speedTester.setRequest(packetRequest);
                        String[] result = StringUtils.parseHostPort(SelectHostScreen.this.hostAddresses[position]);
                        SelectHostScreen.this.speedTester.setServer(result[0].trim(), Integer.parseInt(result[1].trim()));
                        SelectHostScreen.this.speedTester.start();
                        return;
                    }
                    return;
                }
                ToastMaker.show(SelectHostScreen.this, "请检查您的网络");
            }
        });
    }

    /**
     * With no network, this only sets networkOk to false and redraws, so every row reads as not
     * responding. While a round is in progress (finishedCount is not 0), a new round is not
     * started, so repeated taps on the test button do not overlap.
     */
    private void startSpeedTest() {
        if (RequestManager.getInstance().networkAvailable) {
            markCurrentHost();
            this.networkOk = true;
            if (this.finishedCount == 0) {
                this.loadingDialog.show();
                List<com.android.dazhihui.AppConfig.ServerAddress> addressList = this.dataManager.getServerAddresses();
                this.startTimes = new long[addressList.size()];
                this.speedResults = new String[addressList.size()];
                // The tester array is sized from the first round's address list and is not rebuilt
                // later.
                if (this.speedTesters == null) {
                    this.speedTesters = new SocketClient[addressList.size()];
                    for (int i = 0; i < addressList.size(); i++) {
                        this.speedTesters[i] = new SocketClient(this) {
                            @Override
                            public final void onConnected() {
                            }
                        };
                        this.speedTesters[i].addressCallback = new SocketClient.AddressCallback() {
                            @Override
                            public final boolean onResult(String ip, int port) {
                                if (SelectHostScreen.this.isFinishing()) {
                                    return false;
                                }
                                // The tester is found by matching its server's ip and port.
                                // Latency is the time now minus that tester's start time: a start
                                // at 1000 and a callback at 1120 give "120ms".
                                for (int j = 0; j < SelectHostScreen.this.speedTesters.length; j++) {
                                    SocketClient poter = SelectHostScreen.this.speedTesters[j];
                                    if (poter.server.address.equals(ip) && poter.server.port == port) {
                                        SelectHostScreen.this.speedResults[j] = (System.currentTimeMillis() - SelectHostScreen.this.startTimes[j]) + "ms";
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        msg.obj = j + "," + SelectHostScreen.this.speedResults[j];
                                        SelectHostScreen.this.handler.sendMessage(msg);
                                        return true;
                                    }
                                }
                                return true;
                            }
                        };
                    }
                }
                // Every tester gets a fresh request with this screen as listener. The tag is the
                // trimmed address, which markNoResponse later splits on ':'.
                for (int i = 0; i < addressList.size(); i++) {
                    PacketRequest packetRequest = this.dataManager.buildRequest();
                    packetRequest.setListener(this);
                    packetRequest.tag = addressList.get(i).address.trim();
                    this.speedTesters[i].setRequest(packetRequest);
                }
                for (int i = 0; i < addressList.size(); i++) {
                    String[] result = StringUtils.parseHostPort(addressList.get(i).address);
                    this.speedTesters[i].setServer(result[0].trim(), Integer.parseInt(result[1].trim()));
                    this.speedTesters[i].start();
                    // The start time is taken right after start() returns. The address callback
                    // measures elapsed time against this value.
                    this.startTimes[i] = System.currentTimeMillis();
                }
                return;
            }
            return;
        }
        this.networkOk = false;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Compares the trimmed address at each position with ScrectScreen.currentDispatchAddress and
     * stops at the first match.
     */
    private void markCurrentHost() {
        for (int i = 0; i < this.hostAddresses.length; i++) {
            if (ScrectScreen.currentDispatchAddress != null && ScrectScreen.currentDispatchAddress.equals(this.hostAddresses[i].trim())) {
                this.selectedIndex = i;
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not stay attached to a destroyed activity.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (!isFinishing()) {
            markNoResponse(request);
            onTestFinished();
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (!isFinishing()) {
            onTestFinished();
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        if (!isFinishing()) {
            markNoResponse(request);
            onTestFinished();
        }
    }

    /**
     * With 3 addresses, the third finished test dismisses the dialog and resets the count to 0,
     * which lets startSpeedTest begin another round.
     */
    private void onTestFinished() {
        this.finishedCount++;
        if (this.finishedCount == this.hostAddresses.length) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.finishedCount = 0;
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The style value is passed through unchanged.
        config.style = 4392;
        config.title = "站点选择";
        config.listener = new DzhHeader.HeaderButtonListener() {
            @Override
            public final boolean onHeaderButtonClick(View view) {
                // A header button with tag 0 closes the screen. Every tag is reported as handled.
                switch ((Integer) view.getTag()) {
                    case 0:
                        SelectHostScreen.this.finish();
                        return true;
                    default:
                        return true;
                }
            }
        };
    }

    @Override
    public final void setHeader(DzhHeader header) {
    }

    /**
     * Redraws the header when the theme changes.
     */
    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        this.header.refresh();
    }
}
