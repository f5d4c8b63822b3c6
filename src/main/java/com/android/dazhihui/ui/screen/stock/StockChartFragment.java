/*
 * Shows one stock's quote screen and drives its chain of requests. showStock pushes the held
 * StockVo into the header, the chart container and the bottom bar, then requestStatic sends 2939.
 * That reply is decoded into the same StockVo and starts the dynamic bundle (2940, 2942, 2941),
 * the index or fund extra request and, if the K-line is showing, a K-line request. handleResponse
 * routes each reply by its packet type and by which request field it answers, so replies to
 * requests that were replaced are dropped. The current flag, set from setMenuVisibility, decides
 * whether auto refresh runs.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.StockBottomFastWidget;
import com.android.dazhihui.ui.widget.stockchart.StockChartContainer;
import com.android.dazhihui.ui.widget.stockchart.StockChartHeader;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * 一只股票的行情页: 标题栏(名称代码, 最新价, 涨跌), 分时(含五档与成交明细)和日/周/月K线.
 * 先以2939取静态数据, 收到后请求2940(动态与五档, 自动刷新), 2942分时, 2941成交明细, 指数另取2206市值, 基金另取2994指标;
 * K线2944在切到K线时请求.
 * 参数"stock_vo"为要显示的股票.
 */
public class StockChartFragment extends BaseFragment implements View.OnClickListener {
	/** 标题栏的样式 */
	public interface StockType {
		int DEFAULT = 0;
		int COMPACT = 1;
		int COMPACT_ALT = 2;
		int FIXED_ICONS = 3;
	}

	/** 标题栏按钮的id */
	public static final int ID_BACK = 0x00AB0001;
	/**
	 * Header buttons carry these view ids, and onClick compares the clicked view's id against
	 * them.
	 */
	public static final int ID_SEARCH = 0x00AB0002;
	public static final int ID_TRADE = 0x00AB0003;

	private StockVo stockVo;
	private StockChartHeader header;
	private StockChartContainer container;
	/**
	 * handleResponse compares each request field by identity. requestStatic clears the K-line and
	 * extra fields and removes the dynamic one, so late replies to older requests match nothing.
	 */
	private PacketRequest staticRequest;
	private PacketRequest dynamicRequest;
	private PacketRequest klineRequest;
	private StockChartPages pages;
	private StockBottomFastWidget bottomBar;
	private PacketRequest extraRequest;

	/** 只有当前一页自动刷新; 分页器以菜单可见性标出当前页 */
	private boolean current = true;

	public static StockChartFragment newInstance(StockVo stock) {
		StockChartFragment fragment = new StockChartFragment();
		Bundle args = new Bundle();
		args.putParcelable("stock_vo", stock);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Only name, code, type and loanable carry over into the copy. The decode calls that
		// follow write quote data into this fragment's own object rather than into the argument.
		stockVo = copyOf((StockVo) getArguments().getParcelable("stock_vo"));
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		// 黑色皮肤的图表用浅色的字和线, 底色随皮肤
		if (AppConfig.getInstance().screenState == ScreenState.BLACK) {
			root.setBackgroundResource(ResourceIds.Color2.minute_default_bg);
		}
		header = new StockChartHeader(getActivity());
		header.setOnClickListener(this);
		root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip48)));
		container = new StockChartContainer(getActivity());
		container.setHolder(this);
		// Height 0 with weight 1 lets the chart take whatever space the header, the 200dip pages
		// and the bottom bar leave.
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		pages = new StockChartPages(this);
		root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200 * getResources().getDimensionPixelSize(ResourceIds.DimenRes.dip1)));
		bottomBar = new StockBottomFastWidget(getActivity());
		bottomBar.colorStyle = AppConfig.getInstance().screenState;
		bottomBar.applyThemeColors();
		bottomBar.setTradeViewShowState(new StockBottomFastWidget.TradeViewListener() {
			@Override
			public void onTradeViewVisible(boolean visible) {
				pages.setVisibility(visible ? View.GONE : View.VISIBLE);
			}
		});
		root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 点五档中的价格填入下单价格
		container.getMinChartContainer().getSwitchView().setTradeFestOnClickedPriceListener(bottomBar);
		// The views show the copied name and code at once, and requestStatic then starts the reply
		// chain that fills in the rest.
		showStock();
		requestStatic();
		return root;
	}

	@Override
	public void onPause() {
		if (bottomBar != null) {
			bottomBar.dismissPopups();
		}
		super.onPause();
	}

	public StockBottomFastWidget getBottomBar() {
		return bottomBar;
	}

	public StockChartPages getPages() {
		return pages;
	}

	private static StockVo copyOf(StockVo vo) {
		return new StockVo(vo.getName(), vo.getCode(), vo.getType(), vo.getLoanable());
	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		// current records whether the pager shows this page. requestDynamic reads it, so a page
		// built off screen does not keep refreshing.
		current = visible;
		if (visible) {
			resumeAutoRequest();
		} else {
			stopAutoRequest();
		}
	}

	/** 从指标设置等页面回来时按新的均线周期重画K线 */
	@Override
	public void onResume() {
		super.onResume();
		if (!current) {
			stopAutoRequest();
		}
		// container is null before onCreateView runs. bottomBar is created in the same call, so it
		// is taken as set too.
		if (container != null) {
			container.refreshKline();
			bottomBar.onShow();
		}
	}

	/** 换一只股票显示, 参数同"stock_vo" */
	public void updateStock(Bundle bundle) {
		StockVo vo = bundle.getParcelable("stock_vo");
		// A bundle without "stock_vo" leaves the current stock and its requests untouched.
		if (vo == null) {
			return;
		}
		stockVo = copyOf(vo);
		showStock();
		requestStatic();
	}

	public StockVo getStockVo() {
		return stockVo;
	}

	private void showStock() {
		header.setArguments(stockVo);
		container.setDataModel(stockVo);
		if (bottomBar != null) {
			bottomBar.setStockVo(stockVo);
		}
	}

	private void requestStatic() {
		// Once these references are dropped and the dynamic request is removed, a reply still
		// arriving for them fails the identity checks. The K-line is asked for again after 2939
		// answers, if it is showing.
		klineRequest = null;
		extraRequest = null;
		if (dynamicRequest != null) {
			removeRequest(dynamicRequest);
			dynamicRequest = null;
		}
		RequestPacket packet = new RequestPacket(2939);
		packet.writeString(stockVo.getCode());
		staticRequest = new PacketRequest(packet);
		registRequestListener(staticRequest);
		sendRequest(staticRequest);
	}

	/** 动态行情与五档自动刷新; 分时与成交明细随之取一次 */
	private void requestDynamic() {
		RequestPacket quote = new RequestPacket(2940);
		quote.writeString(stockVo.getCode());
		RequestPacket minute = new RequestPacket(2942);
		minute.writeString(stockVo.getCode());
		minute.writeShort(0);
		RequestPacket deals = new RequestPacket(2941);
		deals.writeString(stockVo.getCode());
		deals.writeShort(20);
		// All three packets travel as one PacketRequest, so every reply matches dynamicRequest and
		// is split by packet type.
		dynamicRequest = new PacketRequest(new RequestPacket[] { quote, minute, deals });
		registRequestListener(dynamicRequest);
		// The request is registered for auto refresh first and stopped at once when the page is
		// not current. It is then sent regardless, so a hidden page still gets one snapshot.
		setAutoRequest(dynamicRequest);
		if (!current) {
			stopAutoRequest();
		}
		sendRequest(dynamicRequest);
	}

	/** 指数的总市值与流通市值(2206), 基金的隐含收益, 溢价率与价格杠杆(2994) */
	private void requestExtra() {
		// The index check comes first, so a type that counts as both index and fund asks for 2206.
		// Any other type gets id 0 and no request, and extraRequest stays null.
		int id = StringUtils.isIndex(stockVo.getType(), stockVo.getMarketType()) ? 2206 : StringUtils.isFund(stockVo.getType()) ? 2994 : 0;
		if (id == 0) {
			return;
		}
		RequestPacket packet = new RequestPacket(id);
		packet.writeString(stockVo.getCode());
		extraRequest = new PacketRequest(packet);
		registRequestListener(extraRequest);
		sendRequest(extraRequest);
	}

	/** K线: 代码, 周期(7日 8周 9月), 起始0, 150根 */
	public void requestKline(int period) {
		RequestPacket packet = new RequestPacket(2944);
		packet.writeString(stockVo.getCode());
		packet.writeByte(period);
		packet.writeInt(0);
		packet.writeShort(150);
		// Once klineRequest is replaced, a reply to an earlier period's request no longer matches
		// and is ignored.
		klineRequest = new PacketRequest(packet);
		registRequestListener(klineRequest);
		sendRequest(klineRequest);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		if (!(response instanceof PacketResponse)) {
			return;
		}
		PacketResponse.PacketHeader h = ((PacketResponse) response).header;
		// A reply with no header or an empty body changes nothing.
		if (h == null || h.data == null || h.data.length == 0) {
			return;
		}
		try {
			// 2939 counts only when it answers the latest static request. It refreshes the header
			// and the bottom-bar menu for the real stock type, then fans out to the follow-up
			// requests.
			if (h.type == 2939 && request == staticRequest) {
				stockVo.decode2939(h.data);
				header.setArguments(stockVo);
				if (bottomBar != null) {
					bottomBar.updateMenuByStockType();
				}
				requestDynamic();
				requestExtra();
				if (container.isKLineShown()) {
					requestKline(container.getKLinePeriod());
				}
			} else if (request == dynamicRequest && h.type == 2940) {
				// Quote, deals and extra data all feed the quote panel, so each one calls
				// refreshQuote, and only 2940 also updates the title bar.
				stockVo.decode2940(h.data);
				header.setArguments(stockVo);
				container.refreshQuote();
			} else if (request == dynamicRequest && h.type == 2942) {
				stockVo.decodeMinute(h.data);
				container.refreshMinute();
			} else if (request == dynamicRequest && h.type == 2941) {
				stockVo.decodeDeals(h.data);
				container.refreshQuote();
			} else if (request == extraRequest && h.type == 2206) {
				stockVo.decode2206(h.data);
				container.refreshQuote();
			} else if (request == extraRequest && h.type == 2994) {
				stockVo.decode2994(h.data);
				container.refreshQuote();
			} else if (request == klineRequest && h.type == 2944) {
				stockVo.decodeKline(h.data);
				container.refreshKline();
			}
		} catch (RuntimeException e) {
			// a reply that ends early leaves what was shown
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ID_BACK) {
			getActivity().finish();
		} else if (id == ID_SEARCH) {
			startActivity(new Intent(getActivity(), SearchStockScreen.class));
		} else if (id == ID_TRADE) {
			// For types that isRefreshableType accepts, this button reruns requestStatic and
			// restarts the whole chain. For other types it opens the trade view.
			if (StringUtils.isRefreshableType(stockVo.getType(), stockVo.getMarketType())) {
				requestStatic();
			} else {
				openTradeView();
			}
		}
	}

	/** 交易: 主页的交易页 */
	public void openTradeView() {
		RequestBuilder.backToLogin(getActivity());
	}

	/** 本股的预警设置 */
	public void openWarningSetting() {
		bottomBar.openWarning();
	}
}
