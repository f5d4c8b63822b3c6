/*
 * Shows a table of holdings for one stock code. A 2312 request carrying the code is sent when the
 * view is created, on pull-down refresh, on load-more and on setup while visible. The reply is a
 * row count followed by two strings and four ints per row, turned into seven display columns. The
 * header's refresh indicator, once setHeader has supplied a header, is started with each request
 * and stopped when the reply is handled, on network error and on timeout.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class FundHoldFragment extends BaseFragment implements DzhHeader.HeaderClickListener {
   protected String stockCode;
   protected String stockName;
   private View rootView;
   private TableLayoutGroup holdTable;
   private String[] headerTitles = null;
   private DzhHeader header;

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      Bundle arguments = this.getArguments();
      this.stockCode = arguments.getString("code");
      this.stockName = arguments.getString("name");
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      this.rootView = inflater.inflate(R.layout.fundshare_layout, null);
      this.holdTable = (TableLayoutGroup)this.rootView.findViewById(R.id.fundshare_table);
      this.headerTitles = this.getResources().getStringArray(R.array.fund_table_header_3);
      // Pull-down refresh is enabled and continuous loading is off; both loading callbacks simply
      // re-request the whole list.
      this.holdTable.setContinuousLoading(false);
      this.holdTable.setPullDownLoading(true);
      this.holdTable.setHeaderColumn(this.headerTitles);
      this.holdTable.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
         @Override
         public final void onLoadMore(int position) {
            FundHoldFragment.this.requestHoldData();
            // The loading state is closed right after sending, not when the reply arrives; the
            // rows are filled later in handleResponse.
            FundHoldFragment.this.holdTable.finishLoading();
         }

         @Override
         public final void onRefresh() {
            FundHoldFragment.this.requestHoldData();
            FundHoldFragment.this.holdTable.finishLoading();
         }
      });
      this.requestHoldData();
      return this.rootView;
   }

   private void requestHoldData() {
      RequestPacket packet = new RequestPacket(2312);
      packet.writeString(this.stockCode);
      PacketRequest request = new PacketRequest(packet);
      // Registering this fragment routes the 2312 reply to handleResponse.
      this.registRequestListener(request);
      this.sendRequest(request);
      // The refresh indicator runs only after setHeader has supplied a header.
      if(this.header != null) {
         this.header.setMoreRefresh(true);
         this.header.startRefresh();
      }

   }

   @Override
   public void handleResponse(Request request, Response response) {
      try {
         PacketResponse packetResponse = (PacketResponse)response;
         if(packetResponse == null) {
            return;
         }

         PacketResponse.PacketHeader packetHeader = packetResponse.header;
         // Other reply types are ignored.
         if(packetHeader != null && packetHeader.type == 2312) {
            ByteReader reader = new ByteReader(packetHeader.data);
            int count = reader.readUnsignedShort();
            List<TableLayoutGroup.TableRow2> rows = new ArrayList<>();

            for(int index = 0; index < count; ++index) {
               // Indices 0 to 6 are filled, so the header array needs at least seven titles; fewer
               // throws, the exception is caught below and the table stays unchanged.
               String[] values = new String[this.headerTitles.length];
               int[] colors = new int[this.headerTitles.length];
               TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
               // Reads must follow the reply layout: string for column 6, string for column 0,
               // then four ints.
               values[6] = reader.readString();
               colors[6] = Color.WHITE;
               values[0] = reader.readString();
               colors[0] = -25600;
               int first = reader.readInt();
               int second = reader.readInt();
               int third = reader.readInt();
               int fourth = reader.readInt();
               values[1] = String.valueOf(second);
               colors[1] = Color.WHITE;
               values[2] = NumberFormatter.formatDecimal(third, 2) + "%";
               colors[2] = Color.WHITE;
               values[3] = NumberFormatter.formatDecimal(fourth, 2) + "%";
               colors[3] = Color.WHITE;
               values[4] = String.valueOf(first);
               colors[4] = Color.WHITE;
               // Column 5 is built from the second and first ints, which are also shown in columns
               // 1 and 4.
               values[5] = NumberFormatter.formatRatio(second, first);
               colors[5] = Color.WHITE;
               row.values = values;
               row.colors = colors;
               // Column 6 is the code of the stock held.
               row.code = values[6];
               rows.add(row);
            }

            // Clearing before refreshing at position 0 replaces the table instead of appending, so
            // load-more shows the same full list again.
            this.holdTable.clearData();
            this.holdTable.refreshData(rows, 0);
            reader.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      } finally {
         // The finally block stops the indicator on every path, including the early return for a
         // null response.
         if(this.header != null) {
            this.header.stopRefresh();
         }

      }

   }

   @Override
   public final void onSetup() {
      // Reloads only while visible.
      if(this.isVisible()) {
         this.requestHoldData();
      }

   }

   @Override
   public void netException(Request request, Exception exception) {
      super.netException(request, exception);
      if(this.header != null) {
         this.header.stopRefresh();
      }

   }

   @Override
   public void handleTimeout(Request request) {
      super.handleTimeout(request);
      if(this.header != null) {
         this.header.stopRefresh();
      }

   }

   /**
    * Left empty, so the header keeps its default configuration.
    */
   @Override
   public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
   }

   @Override
   public final void setHeader(DzhHeader header) {
      this.header = header;
   }

   @Override
   public final void setTheme(ScreenState state) {
      super.setTheme(state);
      // The table theme is applied even before the root view exists; the background needs the root
      // view.
      if(this.holdTable != null) {
         this.holdTable.applyTheme(state);
      }

      if(this.rootView == null) {
         return;
      }

      // Only WHITE and BLACK change the background, each to a fixed packed ARGB color; other
      // states keep the current color.
      switch(state) {
      case WHITE:
         this.rootView.setBackgroundColor(-789513);
         break;
      case BLACK:
         this.rootView.setBackgroundColor(-15657703);
         break;
      default:
         break;
      }
   }
}
