/*
 * Shows two lists of contribution items for the stock whose code and name arrive in the fragment
 * bundle. They are fetched as a pair of binary packets of type 2929 that differ only in one flag
 * byte. requestContributes sends both packets with tags 0 and 1, and handleResponse decodes each
 * reply into ContributeView as its min list (tag 0) or its max list (any other tag). The data is
 * fetched again on resume, on setup and on each automatic refresh, and tapping an item switches
 * the host StockChartScreen's chart fragment to that stock.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.ui.model.stock.ContributeItem;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.ContributeView;
import com.android.dazhihui.util.NumberFormatter;
import com.app.resources.ResourceIds;

import java.util.List;
import java.util.Vector;

public class ContributeFragment extends BaseFragment implements ResponseListener {
	/**
	 * Only its first two characters are sent, so it must hold at least two, or substring throws in
	 * requestContributes.
	 */
	private String code;
	private String name;
	/**
	 * The host activity, cast in onCreate; hosting this fragment in any activity other than
	 * StockChartScreen throws ClassCastException.
	 */
	private StockChartScreen chartScreen;
	private View rootView;
	private ScrollView scrollView;
	private ContributeView contributeView;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getBundle();
		code = bundle.getString("code");
		name = bundle.getString("name");
		chartScreen = (StockChartScreen) getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceIds.Layout.contribute_layout, null);
		scrollView = (ScrollView) rootView.findViewById(ResourceIds.Id.contribute_scrollview);
		contributeView = (ContributeView) rootView.findViewById(ResourceIds.Id.tline_contr);
		contributeView.setOnClickListener(new ContributeView.ContributeListener() {
			public void onClick(String code, String name) {
				// The shared stock list is reduced to the tapped stock at index 0, then the first
				// StockChartFragment found is updated; if none is present, only the shared list
				// changes.
				Vector<StockVo> stockVoList = AppState.getInstance().stockList;
				stockVoList.clear();
				AppState.getInstance().stockIndex = 0;
				StockVo stockVo = new StockVo(name, code, 1, false);
				stockVoList.add(stockVo);
				Bundle bundle = new Bundle();
				bundle.putParcelable("stock_vo", stockVo);
				List<Fragment> list = chartScreen.getFragments();
				for (Fragment fragment : list) {
					if (fragment instanceof StockChartFragment) {
						((StockChartFragment) fragment).updateStock(bundle);
						break;
					}
				}
			}
		});
		return rootView;
	}

	@Override
	public final View getContentView() {
		return scrollView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The root background and the chart colors follow the current ScreenState before the data
		// is fetched again.
		if (AppConfig.getInstance().screenState == ScreenState.WHITE) {
			rootView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
		} else {
			rootView.setBackgroundColor(0xFF111519);
		}
		// Apply the theme colors to the contribution chart
		ContributeView view = contributeView;
		if (AppConfig.getInstance().screenState == ScreenState.BLACK) {
			view.textColor = view.getResources().getColor(ResourceIds.Color2.white);
			view.bgColor = 0xFF41464E;
			view.lineColor = 0xFF676767;
		} else {
			view.textColor = view.getResources().getColor(ResourceIds.Color2.black);
			view.bgColor = view.getResources().getColor(ResourceIds.Color2.white);
			view.lineColor = 0xFFD6D6D6;
		}
		requestContributes();
	}

	@Override
	public final void onSetup() {
		requestContributes();
	}

	@Override
	public final void resumeAutoRequest() {
		requestContributes();
	}

	private void requestContributes() {
		RequestPacket packet = new RequestPacket();
		packet = new RequestPacket(2929);
		// Each packet starts with the first two characters of code as bytes (default charset),
		// then a flag byte (0 here, 1 in the second packet) and two shorts, 0 and 20.
		byte[] codeBytes = code.substring(0, 2).getBytes();
		packet.writeByte(codeBytes[0]);
		packet.writeByte(codeBytes[1]);
		packet.writeByte(0);
		packet.writeShort(0);
		packet.writeShort(20);
		PacketRequest minRequest = new PacketRequest(packet);
		// The tag, not the order in which replies arrive, later decides which list a reply fills.
		minRequest.tag = 0;
		minRequest.setListener(this);
		RequestManager.getInstance().sendRequest(minRequest);
		packet = new RequestPacket(2929);
		codeBytes = code.substring(0, 2).getBytes();
		packet.writeByte(codeBytes[0]);
		packet.writeByte(codeBytes[1]);
		packet.writeByte(1);
		packet.writeShort(0);
		packet.writeShort(20);
		PacketRequest maxRequest = new PacketRequest(packet);
		maxRequest.tag = 1;
		maxRequest.setListener(this);
		RequestManager.getInstance().sendRequest(maxRequest);

	}

	@Override
	public void handleResponse(Request request, Response response) {
		PacketResponse packetResponse = ((PacketResponse) response);
		PacketResponse.PacketHeader header = packetResponse.header;
		byte[] body = header.data;
		if (body != null && header.type == 2929) {
			// A reply holds an unsigned short count, then that many records of two strings, an int
			// and a signed short. Replies of another type, or with no body, are ignored.
			ByteReader reader = new ByteReader(body);
			int count = reader.readUnsignedShort();
			Vector<ContributeItem> items = new Vector<ContributeItem>();
			for (int i = 0; i < count; i++) {
				String one = reader.readString();
				String two = reader.readString();
				int three = reader.readInt();
				// The cast makes the value signed; for example, a read value of 65336 becomes
				// -200.
				short four = (short) reader.readShort();
				String trasNumber = NumberFormatter.formatDecimal(three, 2);
				// The short is an offset from 10000. For example, four = 250 gives
				// 2.50 (per cent), and four = -300 gives -3.00.
				String ratio = NumberFormatter.formatRatio(four, 100);
				ContributeItem item = new ContributeItem(one, two, ratio, trasNumber);
				items.add(item);
			}
			// Tag 0 fills the min list, and 1 or any other value fills the max list.
			int tag = ((Integer) request.getTag()).intValue();
			if (tag != 0)
				contributeView.setMaxContrs(items);
			else
				contributeView.setMinContrs(items);
			// The reader is closed only on the path that parsed a reply.
			reader.close();
		}
	}

	@Override
	public void netException(Request request, Exception e) {

	}

	@Override
	public void handleTimeout(Request request) {

	}
}
