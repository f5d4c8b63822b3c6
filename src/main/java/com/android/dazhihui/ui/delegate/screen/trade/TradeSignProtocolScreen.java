/*
 * Shows a list built from one trade request and opens a detail screen for a tapped row. init sets
 * the layout and header, builds one packet from RequestBuilder.create("12474"), registers the
 * request and sends it. handleResponse accepts only the reply to that request, copies four fields
 * per row into protocolRows, and shows the third field of each row in the list. The item click
 * listener indexes protocolRows by position and passes the whole row to ProtocolDetailScreen. The
 * header's tag-0 button closes the screen.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

import java.lang.reflect.Array;

public class TradeSignProtocolScreen extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
   /**
    * Table of rowCount rows by 4 columns holding fields 1819, 1925, 1956 and 1021 in that order.
    * It stays null until a successful reply with at least one row arrives.
    */
   String[][] protocolRows;
   private String title;
   private DzhHeader header;
   ListView listView;
   /**
    * The request sent from init; handleResponse compares replies against this reference.
    */
   private TradeRequest request;

   @Override
   public final void init(Bundle bundle) {
      super.init(bundle);
      this.setContentView(ResourceIds.Layout.trade_signprotocol);
      // The title must be set before setup, because configureHeader reads it when the header is
      // configured.
      this.title = this.getString(ResourceIds.StringIds2.TradeRightSet);
      this.header = (DzhHeader)this.findViewById(ResourceIds.Id.mainmenu_upbar);
      DzhHeader headerView = this.header;
      headerView.setup(this, this);
      this.listView = (ListView)this.findViewById(ResourceIds.Id.TradeMenu_ListView);
      TradeResult requestData = RequestBuilder.create("12474");
      RequestPacket[] packets = new RequestPacket[1];
      int index = 0 * 1;
      RequestPacket[] packetArray = packets;
      // The request carries exactly one packet, holding the built request data.
      RequestPacket packet = new RequestPacket(requestData.build());
      packetArray[index] = packet;
      TradeRequest tradeRequest = new TradeRequest(packets);
      this.request = tradeRequest;
      TradeRequest registeredRequest = this.request;
      // The listener is registered before the send, so the reply is delivered to handleResponse.
      this.registRequestListener(registeredRequest);
      TradeRequest sentRequest = this.request;
      this.sendRequest(sentRequest, true);
   }

   @Override
   public void handleResponse(Request sourceRequest, Response response) {
      super.handleResponse(sourceRequest, response);
      // The response is cast without a check, so every response arriving here is expected to be a
      // TradePackResponse. A null packet is skipped silently.
      RequestPacket responsePacket = ((TradePackResponse)response).response;
      if(responsePacket != null) {
         TradeResult result = TradeResult.parse(responsePacket.payload);
         TradeRequest ownRequest = this.request;
         // Only the reply to the request built in init is handled; replies to other requests
         // are ignored here.
         if(sourceRequest == ownRequest) {
            if(!result.isSuccess()) {
               // field 21009 carries the error text
               String errorText = result.getString("21009");
               this.showMessage(errorText);
            } else {
               // A successful reply with zero rows shows a fixed message, and the true flag makes
               // the screen finish afterwards.
               int rowCount = result.getRowCount();
               if(rowCount == 0) {
                  boolean finishAfter = true;
                  String message = "无相关可用权限";
                  this.showMessage(message, finishAfter);
               } else {
                  Class elementType = String.class;
                  int rows = rowCount * 1;
                  int columns = 4 * 1;
                  int[] dimensions = new int[]{rows, columns};
                  // Array.newInstance with dimensions {rowCount, 4} gives a String[rowCount][4];
                  // for example, 3 rows give a 3 by 4 table filled with nulls.
                  Object table = Array.newInstance(elementType, dimensions);
                  this.protocolRows = (String[][])table;

                  for(int row = 0; row < rowCount; ++row) {
                     // The third argument is the default, so a field missing from a row is stored
                     // as an empty string rather than null.
                     String value1819 = result.getString(row, "1819", "");
                     this.protocolRows[row][0] = value1819;
                     String value1925 = result.getString(row, "1925", "");
                     this.protocolRows[row][1] = value1925;
                     String value1956 = result.getString(row, "1956", "");
                     this.protocolRows[row][2] = value1956;
                     String value1021 = result.getString(row, "1021", "");
                     this.protocolRows[row][3] = value1021;
                  }

                  // the list shows the third column of each row
                  char nameColumn = 2;
                  String[] names = new String[this.protocolRows.length];

                  int row;
                  // names is filled in the same row order as protocolRows, so a list position maps
                  // straight to the table row of the same index.
                  for(row = 0; row < this.protocolRows.length; ++row) {
                     names[row] = this.protocolRows[row][nameColumn];
                  }

                  StringArrayAdapter namesAdapter = new StringArrayAdapter(this, names);
                  this.listView.setAdapter(namesAdapter);
                  ListView protocolList = this.listView;
                  AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                     @Override
                     public final void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                        // The listener is attached only after protocolRows is filled. A position
                        // from the list therefore always falls inside the table.
                        String[] selectedRow = TradeSignProtocolScreen.this.protocolRows[position];
                        Bundle extras = new Bundle();
                        int keyResId = ResourceIds.StringIds2.TradeRightSet;
                        // The bundle key is the text of the TradeRightSet string, the same text
                        // used as the screen title. The value is the row's four fields.
                        String key = TradeSignProtocolScreen.this.getString(keyResId);
                        extras.putStringArray(key, selectedRow);
                        TradeSignProtocolScreen.this.startScreen(ProtocolDetailScreen.class, extras);
                     }
                  };
                  protocolList.setOnItemClickListener(itemClickListener);
               }
            }

         }
      }
   }

   @Override
   public final boolean onHeaderButtonClick(View view) {
      // Only the button tagged 0 closes the screen. The method returns false for every button.
      if(((Integer)view.getTag()).intValue() == 0) {
         this.finish();
      }

      boolean handled = false;
      return handled;
   }

   @Override
   public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
      config.style = 40;
      String headerTitle = this.title;
      // The title comes from the field set in init, which must therefore be assigned before header
      // setup calls this method.
      config.title = headerTitle;
      config.listener = this;
   }

   @Override
   public final void setHeader(DzhHeader dzhHeader) {
      this.header = dzhHeader;
   }

   @Override
   protected final void onThemeChanged(ScreenState screenState) {
      super.onThemeChanged(screenState);
      // The header is redrawn after the theme changes. It is set in init or via setHeader, so it
      // must exist before any theme change.
      this.header.refresh();
   }
}
