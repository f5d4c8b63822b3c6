/*
 * Shows, in a paged table, one of three trade-server lists chosen by the "id_Mark" extra, and in
 * cancel mode lets the user confirm and cancel a selected row. init reads the extras, loads the
 * column labels and field keys, wires the table, header and (for screen 12438 only) the date-range
 * controls, then sends the first page through requestData. handleResponse tells page replies from
 * cancel replies by comparing the request object with pageRequest or cancelRequest, fills table
 * rows, and after a successful cancel clears the table and reloads from row 0. Paging state
 * (startIndex, pageSize, totalCount) and the selected row are shared fields that the listeners
 * write and the request and detail methods read. The requestFinished flag, set by replies, errors
 * and timeouts, gates the query button.
 */
package com.android.dazhihui.ui.delegate.screen.electroncontract;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.TradeText;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as its own header listener and header configurator, so configureHeader and
 * onHeaderButtonClick are both driven by the DzhHeader set up in init.
 */
public class ElectronContractQuiry extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
   EditText etBegin;
   EditText etEnd;
   String pageTitle;
   /**
    * Starts false and becomes true only after a successful page reply, a network exception or a
    * timeout on the page request, so the query button does nothing until the first page has been
    * answered.
    */
   boolean requestFinished;
   /**
    * Written by the row-click listener before any dialog opens, then read later by
    * sendCancelRequest and showDetail.
    */
   int selectedIndex;
   TableLayoutGroup.TableRow2 selectedRow;
   /**
    * Read from the "cancel_Mark" extra, default false; it decides whether a row click opens a
    * cancel confirmation or the detail screen.
    */
   boolean cancelMode;
   private Button btnQuery;
   private LinearLayout dateLayout;
   /**
    * Month fields are zero-based like Calendar and DatePicker; the text fields show them plus one.
    */
   private int startYear;
   private int startMonth;
   private int startDay;
   private int endYear;
   private int endMonth;
   private int endDay;
   private DzhHeader header;
   private int screenId;
   private TradeRequest pageRequest;
   TradeRequest cancelRequest;
   TableLayoutGroup table;
   /**
    * Parallel to fieldKeys: entry i of headers labels the column filled from field key i.
    */
   String[] headers;
   String[] fieldKeys;
   LinearLayout historyLayout;
   String startDate;
   String endDate;
   /**
    * Sent as key 1277 with startIndex as key 1206; refresh resets them to 20 rows from 0,
    * load-more uses 10 rows from the page offset.
    */
   int pageSize = 20;
   int startIndex = 0;
   protected boolean isFirstLoad = true;
   protected int rowCount = 0;
   protected int currentIndex = 0;
   /**
    * Overwritten from key 1289 on each successful page reply; load-more stops once the requested
    * offset reaches it.
    */
   protected int totalCount = 0;
   public String[][] tableData = null;
   public int[][] tableColors = null;
   /**
    * Counts query presses that passed the date checks, even when the press was ignored; init uses
    * zero to mean the default dates should be filled in.
    */
   int queryCount = 0;
   /**
    * Stores the picked date and rewrites the begin field, so the text used by the query button
    * always follows the picker.
    */
   private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public final void onDateSet(DatePicker picker, int year, int month, int day) {
         ElectronContractQuiry.this.startYear = year;
         ElectronContractQuiry.this.startMonth = month;
         ElectronContractQuiry.this.startDay = day;
         ElectronContractQuiry.this.showStartDate();
      }
   };
   private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public final void onDateSet(DatePicker picker, int year, int month, int day) {
         ElectronContractQuiry.this.endYear = year;
         ElectronContractQuiry.this.endMonth = month;
         ElectronContractQuiry.this.endDay = day;
         ElectronContractQuiry.this.showEndDate();
      }
   };

   /**
    * Builds the yyyyMMdd form the query button expects: the year passes through unchanged, a
    * zero-based month of 2 becomes "03", and a day of 5 becomes "05".
    */
   private void showStartDate() {
      this.etBegin.setText(new StringBuilder().append(padTwoDigits(this.startYear)).append(padTwoDigits(this.startMonth + 1)).append(padTwoDigits(this.startDay)));
   }

   private void showEndDate() {
      this.etEnd.setText(new StringBuilder().append(padTwoDigits(this.endYear)).append(padTwoDigits(this.endMonth + 1)).append(padTwoDigits(this.endDay)));
   }

   /**
    * Cancels the row at selectedIndex using the stored row data; it does nothing when not logged
    * in. A missing "1042" or "1800" value is sent as an empty string, so both keys are always in
    * the request.
    */
   private void sendCancelRequest() {
      if(RequestBuilder.isLoggedIn()) {
         Hashtable<String, String> row = this.getRowData(this.selectedIndex);
         String field1042;
         if(row.get("1042") == null) {
            field1042 = "";
         } else {
            field1042 = row.get("1042");
         }

         String field1800;
         if(row.get("1800") == null) {
            field1800 = "";
         } else {
            field1800 = row.get("1800");
         }

         // The cancel function number depends on the app flag
         TradeResult request;
         // Only the two flag values listed pick function 12442; every other flag uses 12348.
         if(AppConfig.getAppFlag() != 8654 && AppConfig.getAppFlag() != 8628) {
            request = RequestBuilder.create("12348");
         } else {
            request = RequestBuilder.create("12442");
         }

         request.put("1042", field1042 == null ? "" : field1042).put("1800", field1800 == null ? "" : field1800);
         RequestPacket[] packets = new RequestPacket[]{new RequestPacket(request.build())};
         // Kept in cancelRequest so handleResponse can recognise the reply by identity; the
         // listener is registered before sending so the reply is delivered here.
         this.cancelRequest = new TradeRequest(packets);
         this.registRequestListener(this.cancelRequest);
         this.sendRequest(this.cancelRequest, true);
      }
   }

   @Override
   public final void init(Bundle bundle) {
      // Requires the intent to carry extras; the id, title and cancel flag must be read before the
      // header is set up, because configureHeader reads pageTitle.
      this.setContentView(ResourceIds.Layout.trade_tianfufund_query);
      Bundle extras = this.getIntent().getExtras();
      this.screenId = extras.getInt("id_Mark");
      this.pageTitle = extras.getString("name_Mark");
      this.cancelMode = extras.getBoolean("cancel_Mark", false);
      // Each screen id loads the dictionary numbered one higher; row 0 gives the column labels and
      // row 1 the matching field keys. Any other id leaves both arrays null.
      switch(this.screenId) {
      case 12436: {
         String[][] dictionary = DictionaryLoader.loadDictionary("12437");
         this.headers = dictionary[0];
         this.fieldKeys = dictionary[1];
         break;
      }
      case 12438: {
         String[][] dictionary = DictionaryLoader.loadDictionary("12439");
         this.headers = dictionary[0];
         this.fieldKeys = dictionary[1];
         break;
      }
      case 12440: {
         String[][] dictionary = DictionaryLoader.loadDictionary("12441");
         this.headers = dictionary[0];
         this.fieldKeys = dictionary[1];
         break;
      }
      default:
         break;
      }

      this.header = (DzhHeader)this.findViewById(ResourceIds.Id.mainmenu_upbar);
      this.header.setup(this, this);
      this.historyLayout = (LinearLayout)this.findViewById(ResourceIds.Id.historysearch_layout01);
      this.table = (TableLayoutGroup)this.findViewById(ResourceIds.Id.entrustable_tableLayout_h);
      // Columns come from headers, so the dictionary must be loaded before this call.
      this.table.setHeaderColumn(this.headers);
      this.table.setPullDownLoading(false);
      this.table.setColumnClickable(null);
      // Continuous loading makes the table call onLoadMore as the user scrolls to the end.
      this.table.setContinuousLoading(true);
      this.table.setHeaderBackgroundColor(this.getResources().getColor(ResourceIds.Color2.white));
      this.table.setDrawHeaderSeparateLine(false);
      this.table.setHeaderTextColor(this.getResources().getColor(ResourceIds.Color2.gray));
      this.table.setHeaderFontSize(this.getResources().getDimension(ResourceIds.DimenRes.font_smaller));
      this.table.setHeaderHeight((int)this.getResources().getDimension(ResourceIds.DimenRes.dip30));
      this.table.setLeftPadding(25);
      this.table.setHeaderDivideDrawable(this.getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
      this.table.setListDivideDrawable(this.getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
      this.table.setStockNameColor(this.getResources().getColor(ResourceIds.Color2.list_header_text_color));
      this.table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
         @Override
         public final void onLoadMore(int page) {
            // The page value is used directly as the start row offset: with totalCount 45 and 40
            // rows shown, 40 < 45, so 10 more rows are asked for from offset 40; at 45 loading
            // simply stops.
            if(page >= ElectronContractQuiry.this.totalCount) {
               ElectronContractQuiry.this.table.finishLoading();
            } else {
               // Both load-more and refresh pass false, so paging never shows the progress
               // indicator.
               ElectronContractQuiry.this.pageSize = 10;
               ElectronContractQuiry.this.startIndex = page;
               ElectronContractQuiry.this.requestData(false);
            }

         }

         @Override
         public final void onRefresh() {
            ElectronContractQuiry.this.pageSize = 20;
            ElectronContractQuiry.this.startIndex = 0;
            ElectronContractQuiry.this.requestData(false);
         }
      });
      this.table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
         @Override
         public final void onColumnClick(int index) {
         }

         @Override
         public final void onRowLongClick(TableLayoutGroup.TableRow2 data) {
         }

         @Override
         public final void onRowClick(TableLayoutGroup.TableRow2 data, int index) {
            // Recorded before branching because the confirm callback and showDetail read these
            // fields later rather than the callback arguments.
            ElectronContractQuiry.this.selectedIndex = index;
            ElectronContractQuiry.this.selectedRow = data;
            if(ElectronContractQuiry.this.cancelMode) {
               // Checked against the table's own row count, so stale indexes after a clear are
               // ignored.
               if(ElectronContractQuiry.this.selectedIndex >= 0 && ElectronContractQuiry.this.selectedIndex <= ElectronContractQuiry.this.table.getDataModel().size() - 1) {
                  String[] values = ElectronContractQuiry.this.selectedRow.values;
                  if(values != null) {
                     StringBuilder builder = new StringBuilder();
                     HashMap<String, String> map = new HashMap<>();
                     // The loop bound is fieldKeys.length, and each row built in handleResponse
                     // has headers.length values, so the two dictionary rows must be the same
                     // length.
                     int length = ElectronContractQuiry.this.fieldKeys.length;

                     for(int i = 0; i < length; ++i) {
                        builder.append(ElectronContractQuiry.this.headers[i]).append(":\t").append(values[i]).append("\n");
                        map.put(ElectronContractQuiry.this.fieldKeys[i], values[i]);
                     }

                     // The confirmation text lists every "label: value" line of the row, then
                     // appends the question.
                     StringBuilder message = builder.append("你确认吗？");
                     ConfirmDialog dialog = new ConfirmDialog();
                     dialog.setTitle(ElectronContractQuiry.this.pageTitle);
                     dialog.message = message.toString();
                     dialog.setCancelable(false);
                     dialog.setPositiveButton(ElectronContractQuiry.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                           // Confirming sends the cancel for the row chosen at click time; the
                           // negative button has no listener and only closes the dialog.
                           ElectronContractQuiry.this.sendCancelRequest();
                        }
                     });
                     dialog.setNegativeButton(ElectronContractQuiry.this.getString(ResourceIds.StringIds2.cancel), null);
                     dialog.show(ElectronContractQuiry.this);
                  }
               }
            } else {
               ElectronContractQuiry.this.showDetail();
            }

         }
      });
      // The date row and historyLayout use the same view id, so both fields refer to that one
      // view.
      this.dateLayout = (LinearLayout)this.findViewById(ResourceIds.Id.historysearch_layout01);
      this.etBegin = (EditText)this.findViewById(ResourceIds.Id.historysearch_et1);
      this.etEnd = (EditText)this.findViewById(ResourceIds.Id.historysearch_et2);
      this.btnQuery = (Button)this.findViewById(ResourceIds.Id.historysearch_button1);
      // Only screen 12438 has a date range; the other screens send no dates.
      if(12438 == this.screenId) {
         this.dateLayout.setVisibility(View.VISIBLE);
         if(this.queryCount == 0) {
            // On the first showing, the range defaults to RequestBuilder's default start date up
            // to the current date.
            this.startDate = RequestBuilder.getDefaultStartDate();
            this.endDate = RequestBuilder.getCurrentDate();
            this.etBegin.setText(this.startDate);
            this.etEnd.setText(this.endDate);
         } else {
            this.startDate = this.etBegin.getText().toString();
            this.endDate = this.etEnd.getText().toString();
         }

         // Dialog ids 0 and 1 are resolved in onCreateDialog to the start and end pickers.
         this.etBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               ElectronContractQuiry.this.showDialog(0);
            }
         });
         this.etEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               ElectronContractQuiry.this.showDialog(1);
            }
         });
         this.btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // Checks run in order: either field empty gives error 0, a length other than 8
               // gives error 1, and a begin later than end gives error 2. The plain string
               // comparison works because fixed-width yyyyMMdd digits order the same way as the
               // dates.
               if(ElectronContractQuiry.this.etBegin.getText().toString().length() != 0 && ElectronContractQuiry.this.etEnd.getText().toString().length() != 0) {
                  if(ElectronContractQuiry.this.etBegin.getText().toString().length() == 8 && ElectronContractQuiry.this.etEnd.getText().toString().length() == 8) {
                     if(ElectronContractQuiry.this.etBegin.getText().toString().compareTo(ElectronContractQuiry.this.etEnd.getText().toString()) > 0) {
                        ElectronContractQuiry.this.showDateError(2);
                     } else {
                        ElectronContractQuiry quiry = ElectronContractQuiry.this;
                        // Only query again once the previous page request has been answered
                        if(quiry.requestFinished) {
                           // Offset reset and table clear make the new range replace the old rows;
                           // requestFinished is set false after sending to block further presses
                           // until this reply or an error arrives.
                           quiry.startIndex = 0;
                           quiry.table.clearData();
                           quiry.startDate = quiry.etBegin.getText().toString();
                           quiry.endDate = quiry.etEnd.getText().toString();
                           quiry.requestData(true);
                           quiry.requestFinished = false;
                        }

                        ElectronContractQuiry.this.queryCount++;
                     }
                  } else {
                     ElectronContractQuiry.this.showDateError(1);
                  }
               } else {
                  ElectronContractQuiry.this.showDateError(0);
               }

            }
         });
         // The start picker is seeded from the 8-digit begin text (month minus 1 for zero-based
         // pickers), while the end picker starts from today's Calendar date rather than the end
         // field.
         this.startYear = Integer.valueOf(this.etBegin.getText().toString().substring(0, 4));
         this.startMonth = Integer.valueOf(this.etBegin.getText().toString().substring(4, 6)).intValue() - 1;
         this.startDay = Integer.valueOf(this.etBegin.getText().toString().substring(6, 8));
         Calendar calendar = Calendar.getInstance();
         this.endYear = calendar.get(Calendar.YEAR);
         this.endMonth = calendar.get(Calendar.MONTH);
         this.endDay = calendar.get(Calendar.DAY_OF_MONTH);
      } else {
         // Hidden for the other screens; their startDate and endDate stay unset and are never
         // sent.
         this.dateLayout.setVisibility(View.GONE);
      }

      // First page: 20 rows from offset 0, with the progress indicator shown.
      this.requestData(true);
   }

   /**
    * Requests a page whose function number equals screenId; every screen sends the offset (1206)
    * and size (1277), and 12438 adds the date range plus two empty fields. Nothing is sent when
    * not logged in.
    */
   final void requestData(boolean showProgress) {
      TradeResult request = null;
      if(RequestBuilder.isLoggedIn()) {
         switch(this.screenId) {
         case 12436:
            request = RequestBuilder.create(String.valueOf(this.screenId));
            request.put("1206", this.startIndex).put("1277", this.pageSize);
            break;
         case 12438:
            request = RequestBuilder.create(String.valueOf(this.screenId));
            request.put("1022", this.startDate).put("1023", this.endDate).put("1206", this.startIndex).put("1277", this.pageSize).put("1090", "").put("1026", "");
            break;
         case 12440:
            request = RequestBuilder.create(String.valueOf(this.screenId));
            request.put("1206", this.startIndex).put("1277", this.pageSize);
            break;
         default:
            break;
         }

         RequestPacket[] packets = new RequestPacket[]{new RequestPacket(request.build())};
         // Replacing pageRequest means replies to an older page request no longer match it and are
         // not shown.
         this.pageRequest = new TradeRequest(packets);
         this.registRequestListener(this.pageRequest);
         this.sendRequest(this.pageRequest, showProgress);
      }

   }

   /**
    * Type 0 matches the empty-field check, 1 the wrong-length check, and any other value the
    * begin-after-end check in the query button.
    */
   public final void showDateError(int type) {
      if(type == 0) {
         this.showMessage("\u3000\u3000\u8d77\u59cb\u65e5\u671f\u548c\u7ed3\u675f\u65e5\u671f\u90fd\u5fc5\u987b\u586b\u5199\u3002");
      } else if(type == 1) {
         this.showMessage("\u3000\u3000\u8d77\u59cb\u65e5\u671f\u3001\u7ed3\u675f\u65e5\u671f\u672a\u586b\u5199\u5b8c\u6574\u3002");
      } else {
         this.showMessage("\u3000\u3000\u8d77\u59cb\u65e5\u671f,\u4e0d\u80fd\u6bd4\u7ed3\u675f\u65e5\u671f\u665a\u3002");
      }

   }

   /**
    * Pads only values below 10: 7 gives "07", 12 stays "12", and a year keeps all its digits.
    */
   private static String padTwoDigits(int value) {
      return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
   }

   @Override
   protected Dialog onCreateDialog(int id) {
      DatePickerDialog dialog;
      switch(id) {
      case 0:
         dialog = new DatePickerDialog(this, 3, this.startDateListener, this.startYear, this.startMonth, this.startDay);
         dialog.setTitle("\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
         break;
      case 1:
         dialog = new DatePickerDialog(this, 3, this.endDateListener, this.endYear, this.endMonth, this.endDay);
         dialog.setTitle("\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f");
         break;
      default:
         dialog = null;
         break;
      }

      return dialog;
   }

   @Override
   public void handleResponse(Request request, Response response) {
      // The base class handles the response first; the packet is then checked for a live
      // connection before anything here reads it.
      super.handleResponse(request, response);
      RequestPacket packet = ((TradePackResponse)response).response;
      if(RequestPacket.checkConnected(packet, this)) {
         // Requests are matched by identity, so only the current page or cancel request is acted
         // on.
         if(request == this.pageRequest) {
            TradeResult result = TradeResult.parse(packet.payload);
            // A failed page reply shows the server text under 21009 and leaves requestFinished
            // unchanged, so a blocked query button stays blocked.
            if(!result.isSuccess()) {
               this.showMessage(result.getString("21009"));
            } else {
               this.requestFinished = true;
               this.rowCount = result.getRowCount();
               this.totalCount = result.getInt("1289");
               // The no-record background appears only when this reply is empty and the table
               // already has no rows; an empty later page keeps the rows shown.
               if(this.rowCount == 0 && this.table.getDataModel().size() <= 0) {
                  this.table.setBackgroundResource(ResourceIds.Drawable2.norecord);
               } else {
                  this.table.setBackgroundResource(ResourceIds.Drawable2.white_shadow_bg);
                  List<TableLayoutGroup.TableRow2> rows = new ArrayList<>();
                  new StringBuilder();
                  if(this.rowCount > 0) {
                     for(int i = 0; i < this.rowCount; i++) {
                        TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                        String[] values = new String[this.headers.length];
                        int[] colors = new int[this.headers.length];
                        for(int column = 0; column < this.headers.length; column++) {
                           try {
                              // A missing or failing field becomes "-", and every value, including
                              // "-", is then passed through formatValue for its field key.
                              values[column] = result.getString(i, this.fieldKeys[column]).trim();
                           } catch (Exception e) {
                              values[column] = "-";
                           }

                           values[column] = RequestBuilder.formatValue(this.fieldKeys[column], values[column]);
                           // Every cell gets the same color; no column is colored by value.
                           colors[column] = this.getResources().getColor(ResourceIds.Color2.list_header_text_color);
                        }

                        row.values = values;
                        row.colors = colors;
                        rows.add(row);
                     }

                     // The result is stored with the same offset used to place the rows, so stored
                     // data and table rows share positions.
                     this.storeResult(result, this.startIndex);
                     this.table.refreshData(rows, this.startIndex);
                  }
               }
            }
         } else if(request == this.cancelRequest) {
            TradeResult result = TradeResult.parse(packet.payload);
            if(!result.isSuccess()) {
               this.showMessage(result.getString("21009"));
            } else {
               // A successful cancel shows the text from key 1208 of the first reply row.
               this.rowCount = result.getRowCount();
               ConfirmDialog dialog = new ConfirmDialog();
               dialog.message = result.getString(0, "1208");
               dialog.setPositiveButton(this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                  @Override
                  public final void onListener() {
                     // After the user confirms, the table is emptied and the list is requested
                     // again from the first row.
                     ElectronContractQuiry.this.startIndex = 0;
                     // Clearing before requesting from offset 0 makes the reloaded list replace
                     // the old one instead of appending to it.
                     ElectronContractQuiry.this.table.clearData();
                     ElectronContractQuiry.this.requestData(true);
                  }
               });
               dialog.show(this);
            }
         }
      }

   }

   /**
    * Builds "label: value" lines for the selected row, replacing null values with "-", and opens
    * TradeText with that text under "str"; it proceeds only while selectedIndex lies from 0 to
    * totalCount inclusive.
    */
   final void showDetail() {
      if(this.selectedIndex >= 0 && this.selectedIndex <= this.totalCount) {
         String[] values = this.selectedRow.values;
         StringBuffer buffer = new StringBuffer();
         for(int i = 0; i < values.length; i++) {
            String value = values[i];
            if(value == null) {
               value = "-";
            }

            // Each entry starts with a newline, so the text opens with a line break.
            buffer.append("\n").append(this.headers[i]).append(": ").append(value);
         }

         Bundle bundle = new Bundle();
         bundle.putString("str", buffer.toString());
         this.startScreen(TradeText.class, bundle);
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The search key opens stock search, and the key is still passed to the base class.
      if(keyCode == KeyEvent.KEYCODE_SEARCH) {
         this.startScreen(SearchStockScreen.class, null);
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      return super.onKeyUp(keyCode, event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Always reports the touch as unhandled.
      return false;
   }

   @Override
   public void netException(Request request, Exception e) {
      super.netException(request, e);
      // A failed page request re-enables the query button and stops the table's loading state; the
      // error prompt appears only when this activity is PushManager's current activity.
      if(request == this.pageRequest) {
         this.requestFinished = true;
         this.table.finishLoading();
      }

      if(this == PushManager.getInstance().activity) {
         this.promptError(9);
      }

   }

   @Override
   public void handleTimeout(Request request) {
      super.handleTimeout(request);
      // Same handling as a network exception, with a different prompt type.
      if(request == this.pageRequest) {
         this.requestFinished = true;
         this.table.finishLoading();
      }

      if(this == PushManager.getInstance().activity) {
         this.promptError(1);
      }

   }

   @Override
   public final boolean onHeaderButtonClick(View view) {
      // Header buttons must carry Integer tags; tag 0 closes the screen, and every click is
      // reported as handled.
      switch((Integer)view.getTag()) {
      case 0:
         this.finish();
         break;
      default:
         break;
      }

      return true;
   }

   @Override
   public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
      // The title shown comes from the "name_Mark" extra read in init.
      config.style = 40;
      config.title = this.pageTitle;
      config.listener = this;
   }

   @Override
   public final void setHeader(DzhHeader dzhHeader) {
      // Replaces the header reference used by onThemeChanged.
      this.header = dzhHeader;
   }

   @Override
   protected final void onThemeChanged(ScreenState state) {
      super.onThemeChanged(state);
      // The header is refreshed after the base class applies the new theme.
      this.header.refresh();
   }
}
