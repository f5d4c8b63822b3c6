/*
 * Splits fund shares into A and B parts (mode 70) or merges them (mode 71); the mode comes from
 * the "mark" extra and sets the header title and the share label. Typing a six-character fund code
 * starts a chain of trade requests. The lookup reply sets the fund name and picks the matching
 * shareholder account, then sends the available-share query, whose reply sends the query for the A
 * and B details and ratio. The submit button asks for confirmation and sends an order through
 * submitOrder, whose reply may ask to confirm and resend the same packet. currentRequestId records
 * the step in flight for handleTimeout and the back key, and handleResponse resets it on every
 * reply.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

public class FundMSNew extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
  private DzhHeader header;
  TradeRequest fundQueryRequest;
  EditText fundCodeInput;
  /**
   * Set from the "mark" extra; 70 and 71 are the only values submitOrder and the response handlers
   * act on, and configureHeader treats every value other than 71 like the split screen.
   */
  private int tradeMode;
  private boolean queried = false;
  private TradeRequest submitRequest;
  private TradeRequest positionRequest;
  private TradeRequest balanceRequest;

  private String selectedFundCode;
  private String selectedFundName = "";
  private String lastFundCode;
  /**
   * Code of the request step in flight, or -1 when none. handleTimeout reads it to choose a
   * message, and onKeyDown reads it to hold back the back key while an order (11116) is pending.
   * The balance step runs under 11102 and the position step under 18010.
   */
  int currentRequestId = -1;
  private Spinner shareholderSpinner;
  /**
   * Row of RequestBuilder.accounts in use. Column 0 is sent as field "1021", column 1 is both the
   * spinner label and field "1019", and column 2 is checked for "1" when the lookup reply picks an
   * account.
   */
  private int selectedIndex;
  /**
   * Code from the last six-character entry, shown in the confirm dialog; the order packet reads
   * the input box again instead.
   */
  private String inputFundCode;
  private TextView fundNameText;
  private EditText availableText;
  private EditText amountInput;
  private TextView aFundCodeText;
  private TextView aFundNameText;
  private TextView aNumText;
  private TextView bFundCodeText;
  private TextView bFundNameText;
  private TextView bNumText;
  private TextView scaleText;

  @Override
  public final void init(Bundle paramBundle)
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    this.tradeMode = localBundle.getInt("mark");
    setContentView(ResourceIds.Layout.trade_fundms_new);
    header = (DzhHeader)findViewById(ResourceIds.Id.mainmenu_upbar);
    header.setup(this, this);
    
    // Spinner labels come from column 1 of each account row in the same order, so a spinner
    // position is directly a row index.
    String[] accounts = new String[RequestBuilder.accounts.length];
    for (int i = 0; i < accounts.length; i++)
    accounts[i] = RequestBuilder.accounts[i][1];
    shareholderSpinner = (Spinner)findViewById(ResourceIds.Id.if_spinner1);
    shareholderSpinner.setPrompt("请选择股东帐号");
    
    ArrayAdapter adapter = new ArrayAdapter(this, 17367048, accounts);
    adapter.setDropDownViewResource(17367049);
    shareholderSpinner.setVisibility(View.VISIBLE);
    shareholderSpinner.setAdapter(adapter);
    shareholderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
         selectedIndex = paramInt;
      }

      public void onNothingSelected(AdapterView<?> paramAdapterView)
      {
      }
    });
    fundCodeInput = ((EditText)findViewById(ResourceIds.Id.if_tx2));
    fundNameText = ((TextView)findViewById(ResourceIds.Id.if_tx3));

    availableText = ((EditText)findViewById(ResourceIds.Id.if_tx4));
    amountInput = ((EditText)findViewById(ResourceIds.Id.if_tx5));
    inputFundCode = this.fundCodeInput.getText().toString();
    this.fundCodeInput.addTextChangedListener(new TextWatcher() {
      public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // Only an exact length of six triggers the lookup. Any other length, including the empty
        // text that clearForm sets, wipes the name, available and amount fields, so a partial code
        // is not shown with the previous fund's data.
        if (paramCharSequence.length() == 6) {
          inputFundCode = paramCharSequence.toString();
          // A timeout during the lookup therefore shows the network message.
          currentRequestId = 11102;

          String str1 = fundCodeInput.getText().toString();
          TradeResult localTradeResult = RequestBuilder.create("11102").put("1003", "0").put("1036", str1);
          RequestPacket[] arrayOfRequestPacket = new RequestPacket[1];
          arrayOfRequestPacket[0] = new RequestPacket(localTradeResult.build());
          fundQueryRequest = new TradeRequest(arrayOfRequestPacket);
          registRequestListener(fundQueryRequest);
          sendRequest(fundQueryRequest, true);
        }
        else {
          lastFundCode = null;
          availableText.setText("");
          amountInput.setText("");
          fundNameText.setText("\t\t\t\t");
        }
      }

      public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
      {
      }

      public void afterTextChanged(Editable paramEditable)
      {
      }
    });
    Button button = (Button)findViewById(ResourceIds.Id.if_btn);
    button.setOnClickListener(new View.OnClickListener() {
      public void onClick(View paramView1) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle("确认信息");
        dialog.message = ("基金名称：" + fundNameText.getText().toString() + 
          "\n基金代码：" + inputFundCode + 
          "\n可用份额：" + availableText.getText().toString() + 
          "\n操作份额：" + amountInput.getText().toString() + 
          "\n是否交易？");
        // Confirming builds a fresh order from the current inputs; the null argument tells
        // submitOrder not to reuse an earlier packet.
        dialog.setPositiveButton(FundMSNew.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
           public void onListener() {
             submitOrder(null);
          }
        });


        dialog.setNegativeButton(FundMSNew.this.getString(ResourceIds.StringIds2.back), new ConfirmDialog.ConfirmListener() {
           public void onListener()
           {
           }
        });
        dialog.show(FundMSNew.this);
      }
    });
    this.aFundCodeText = ((TextView)findViewById(ResourceIds.Id.aFundCode));
    this.aFundNameText = ((TextView)findViewById(ResourceIds.Id.aFundName));
    this.aNumText = ((TextView)findViewById(ResourceIds.Id.aNumText));
    this.bFundCodeText = ((TextView)findViewById(ResourceIds.Id.bFundCode));
    this.bFundNameText = ((TextView)findViewById(ResourceIds.Id.bFundName));
    this.bNumText = ((TextView)findViewById(ResourceIds.Id.bNumText));
    this.scaleText = ((TextView)findViewById(ResourceIds.Id.scaleText));
  }

  @Override
  public final void configureHeader(Context paramContext, DzhHeader.HeaderConfig paramHeaderConfig) {
    Object localObject;
    Resources localResources = getResources();
    // Any mode other than 71 gets the split title and label.
    if (this.tradeMode == 71) {
      localObject = localResources.getString(ResourceIds.StringIds2.HZ_CNHB);
      ((TextView)findViewById(ResourceIds.Id.if_name5)).setText("合并份额");
    }
    else {
      localObject = localResources.getString(ResourceIds.StringIds2.HZ_CNCF);
      ((TextView)findViewById(ResourceIds.Id.if_name5)).setText("拆分份额");
    }

    paramHeaderConfig.style = 40;
    paramHeaderConfig.title = ((String)localObject);
    paramHeaderConfig.listener = this;
  }

  @Override
  public final void setHeader(DzhHeader paramDzhHeader)
  {
    this.header = paramDzhHeader;
  }

  @Override
  public final boolean onHeaderButtonClick(View paramView) {
    // Only the button tagged 0 acts, closing the screen; the method reports false in every case.
    int i = ((Integer)paramView.getTag()).intValue();
    switch (i) {
    default:
      break;
    case 0:
      finish();
      break;
    }
    return false;
  }

  @Override
  protected final void onThemeChanged(ScreenState paramScreenState) {
    super.onThemeChanged(paramScreenState);
    this.header.refresh();
  }

  public final void onScreenStateChanged(int paramInt)
  {
  }

  @Override
  public void handleResponse(Request paramRequest, Response paramResponse) {
    super.handleResponse(paramRequest, paramResponse);
    // Cleared before dispatch. Each branch below that sends a follow-up request sets the code
    // again, so after the last reply in a chain no step is recorded.
    this.currentRequestId = -1;

    RequestPacket localRequestPacket = ((TradePackResponse)paramResponse).response;
    if (localRequestPacket == null)
      return;
    String str;
    int i2;
    // Replies are matched to requests by identity. A reply to a request whose field has since been
    // replaced, for example by typing a new code, matches none of the branches and is dropped.
    if (paramRequest == this.fundQueryRequest) {
      TradeResult localTradeResult = TradeResult.parse(localRequestPacket.payload);
      localTradeResult.isSuccess();
      // An unknown code leaves the name empty and stops the chain here.
      if (localTradeResult.getRowCount() == 0)
        return;

      str = localTradeResult.getString(0, "1021");
      // When the reply's account differs from the chosen one, the rows are scanned from last to
      // first. The highest-index row with a matching code and flag "1" wins; otherwise the
      // lowest-index matching row wins. Example: unflagged matches at rows 1 and 3 end at row 1,
      // while a flag on row 3 stops the scan there. With no match the index stays as it was.
      if (RequestBuilder.accounts.length > 0 && !str.equals(RequestBuilder.accounts[this.selectedIndex][0])) {
        for (i2 = RequestBuilder.accounts.length - 1; i2 >= 0; i2--)
        {
          String str1;
          if (RequestBuilder.accounts[i2][0].equals(str)) {
            str1 = RequestBuilder.accounts[i2][2];
            if ((str1 != null) && (str1.equals("1"))) {
              this.selectedIndex = i2;
              break;
            }
            this.selectedIndex = i2;
          }
        }
        this.shareholderSpinner.setSelection(this.selectedIndex);
      }

      this.fundNameText.setText(localTradeResult.getString(0, "1037"));
      this.lastFundCode = localTradeResult.getString(0, "1021");
      this.queried = true;
      this.currentRequestId = 11102;
      this.selectedFundCode = RequestBuilder.accounts[this.selectedIndex][0];
      this.selectedFundName = RequestBuilder.accounts[this.selectedIndex][1];
      // Balance query for the chosen account and the typed code. Field "1026" is 2 in merge mode
      // and 1 in split mode, and it is left unset for other modes.
      TradeResult localTradeResult1 = RequestBuilder.create("12922").put("1021", this.selectedFundCode).put("1019", this.selectedFundName).put("1041", "").put("6125", "").put("2315", "").put("1090", this.fundCodeInput.getText().toString());
      if (this.tradeMode == 71)
        localTradeResult1.put("1026", 2);
      else if (this.tradeMode == 70) {
        localTradeResult1.put("1026", 1);
      }
      RequestPacket[] arrayOfRequestPacket1 = new RequestPacket[1];
      arrayOfRequestPacket1[0] = new RequestPacket(localTradeResult1.build());
      this.balanceRequest = new TradeRequest(arrayOfRequestPacket1);
      registRequestListener(this.balanceRequest);
      sendRequest(this.balanceRequest, true);
    } else if (paramRequest == this.balanceRequest) {
      TradeResult localTradeResult2 = TradeResult.parse(localRequestPacket.payload);
      if (localTradeResult2.getRowCount() == 0)
        this.availableText.setText("0");
      else {
        this.availableText.setText(localTradeResult2.getString(0, "1462"));
      }
      // 18010 is not one of the codes handleTimeout reports, so a timeout on the position query
      // shows no message.
      this.currentRequestId = 18010;

      String str2 = this.fundCodeInput.getText().toString();
      TradeResult localTradeResult3 = RequestBuilder.create("18010").put("1090", str2).put("1972", "").put("1206", "0").put("1277", "20");
      RequestPacket[] arrayOfRequestPacket2 = new RequestPacket[1];
      arrayOfRequestPacket2[0] = new RequestPacket(localTradeResult3.build());
      this.positionRequest = new TradeRequest(arrayOfRequestPacket2);
      registRequestListener(this.positionRequest);
      sendRequest(this.positionRequest, true);
    } else if (paramRequest == this.submitRequest) {
      // The form was already cleared when the order was sent; clearing again also drops anything
      // typed while waiting.
      clearForm();
      TradeResult localTradeResult4 = TradeResult.parse(localRequestPacket.payload);
      // App flag 8647 gets the extended reply handling. A non-empty field "1208" is a prompt the
      // user must confirm before the same order is resent; otherwise the contract number from
      // "1042" is shown when present.
      if (AppConfig.getAppFlag() == 8647)
      {
        if (localTradeResult4.isSuccess()) {
          try {
            final String str3 = localTradeResult4.getString(0, "1208");
            
            final String str4 = localTradeResult4.getString(0, "1042");
            if (!TextUtils.isEmpty(str3)) {
              ConfirmDialog localConfirmDialog1 = new ConfirmDialog();
              localConfirmDialog1.setTitle("提示信息");
              localConfirmDialog1.message = str3;
              // The tag holds the packet stored by submitOrder, whose field "1396" is raised on
              // the resend.
              localConfirmDialog1.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                  public void onListener() {
                    // resubmit the same order, carried as the request's tag
                    FundMSNew.this.submitOrder((TradeResult) paramRequest.getTag());
                  }
                });
              localConfirmDialog1.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                  public void onListener()
                {
                }
              });
              localConfirmDialog1.cancelListener = new ConfirmDialog.ConfirmListener()
              {
                public void onListener()
                {
                }
              };
              localConfirmDialog1.show(this);
            } else if (!TextUtils.isEmpty(str4))
              showMessage("　　委托请求提交成功。合同号为：" + str4, true);
            else
              showMessage("　　委托请求提交成功。", true);
          } catch (Exception localException) {
            // A failure while reading the reply ends handling with no message.
            return;
          }
        } else {
          clearForm();
          showMessage(localTradeResult4.getString("21009"));
        }
      }
      else if (localTradeResult4.isSuccess()) {
        showMessage("委托请求提交成功。合同号为：" + localTradeResult4.getString(0, "1042"));
      } else {
        showMessage(localTradeResult4.getString("21009"));
      }
    } else if (paramRequest == this.positionRequest) {
      TradeResult localTradeResult5 = TradeResult.parse(localRequestPacket.payload);
      // A failed or empty reply resets every sub-fund field to the "--" placeholder.
      if ((!localTradeResult5.isSuccess()) || (localTradeResult5.getRowCount() == 0)) {
        this.aFundCodeText.setText("--");
        this.aFundNameText.setText("--");
        this.aNumText.setText("--");
        this.bFundCodeText.setText("--");
        this.bFundNameText.setText("--");
        this.bNumText.setText("--");
        this.scaleText.setText("--");
        return;
      }
      String str5 = localTradeResult5.getString(0, "6114");
      String str6 = localTradeResult5.getString(0, "6115");
      String str7 = localTradeResult5.getString(0, "6112");
      String str8 = localTradeResult5.getString(0, "6122");
      String str9 = localTradeResult5.getString(0, "6113");
      String str10 = localTradeResult5.getString(0, "6123");
      String str11 = localTradeResult5.getString(0, "6172");
      String str12 = localTradeResult5.getString(0, "6173");
      int scaleA;
      int scaleB = 0;
      // The ratio is shown only when both parts are present. Otherwise scaleA and scaleB stay
      // zero, which also turns off the split estimate below.
      if ((!TextUtils.isEmpty(str5)) && (!TextUtils.isEmpty(str6))) {
        scaleA = Integer.valueOf(localTradeResult5.getString(0, "6114"));
        scaleB = Integer.valueOf(localTradeResult5.getString(0, "6115"));
        this.scaleText.setText(scaleA + ":" + scaleB);
      }
      else
      {
        this.scaleText.setText("--");
        scaleA = 0;
      }

      if (!TextUtils.isEmpty(str7)) {
        this.aFundCodeText.setText(str7);
      } else {
        this.aFundCodeText.setText("--");
      }
      if (!TextUtils.isEmpty(str8)) {
        this.aFundNameText.setText(str8);
      } else {
        this.aFundNameText.setText("--");
      }
      if (!TextUtils.isEmpty(str9)) {
        this.bFundCodeText.setText(str9);
      } else {
        this.bFundCodeText.setText("--");
      }
      if (!TextUtils.isEmpty(str10)) {
        this.bFundNameText.setText(str10);
      } else {
        this.bFundNameText.setText("--");
      }
      // The balance response fills this field just before the position request goes out. A
      // decimal value is truncated, and an empty or unparsable field counts as zero. It is parsed
      // in both modes, though only mode 70 uses it.
      int available;
      try {
        available = (int) Double.parseDouble(this.availableText.getText().toString());
      } catch (NumberFormatException e) {
        available = 0;
      }
      // Merge mode shows the share counts from the reply as given; split mode computes them from
      // the available shares instead.
      if (this.tradeMode == 71) {
        if (!TextUtils.isEmpty(str11)) {
          this.aNumText.setText(str11 + "份");
        } else {
          this.aNumText.setText("--");
        }
        if (!TextUtils.isEmpty(str12)) {
          this.bNumText.setText(str12 + "份");
        } else {
          this.bNumText.setText("--");
        }
      }
      else if (this.tradeMode == 70)
        if ((scaleA != 0) && (scaleB != 0)) {
          // split the available shares by the A:B ratio
          String aNum = String.valueOf(available * scaleA / (scaleA + scaleB));
          // Part B takes the remainder of the integer division, so the two counts add up to the
          // available amount. Example: 101 shares at 7:3 gives A = 707 / 10 = 70 and B = 101 - 70
          // = 31.
          String bNum = String.valueOf(available - available * scaleA / (scaleB + scaleA));
          this.aNumText.setText(aNum + "份");
          this.bNumText.setText(bNum + "份");
        } else {
          this.aNumText.setText("--");
          this.bNumText.setText("--");
        }
    }
  }

  @Override
  public void handleTimeout(Request paramRequest) {
    // Only the lookup and balance steps (both run under 11102), 11110 and the order step produce a
    // message. The order message asks the user to check order status, since the order may still
    // have been accepted.
    switch (this.currentRequestId) {
    default:
      break;
    case 11102:
    case 11110:
    	showMessage("网络中断，请设置网络连接");
    	break;
    case 11116: //委托
    	showMessage("请求超时，请查看委托查询，确认是否成功提交  ");
    	break;
    }

    this.currentRequestId = -1;
  }

  @Override
  public void showMessage(final String message) {
	  // Posts the parent's message display to the UI thread, so the response and timeout handlers
	  // can call it from whatever thread they run on.
	  runOnUiThread(new Runnable() {
		  public void run() {
			  FundMSNew.super.showMessage(message);
		  }
	  });
  }

  /**
   * Builds and sends the split or merge order. A null argument builds a new "12908" packet from
   * the inputs and the chosen account. A non-null one is a packet sent before; it is resent with
   * only field "1396" changed, which under app flag 8647 counts sends ("1" becomes "2") and
   * otherwise stays empty. The packet is stored as the request tag for the reply handler, and the
   * form is cleared right after sending.
   */
  public final void submitOrder(TradeResult tradeResult) {
    // Set before sending, so the back key and the timeout handler treat the order as pending.
    this.currentRequestId = 11116;
    String str = this.fundCodeInput.getText().toString();
    String str1 = this.amountInput.getText().toString();
    // The account is read from the current selection, but a resent packet keeps the account it was
    // built with.
    this.selectedFundCode = RequestBuilder.accounts[this.selectedIndex][0];
    this.selectedFundName = RequestBuilder.accounts[this.selectedIndex][1];
    switch (tradeMode) {
    case 70:
      if (tradeResult == null) {
    	  // The typed code goes into both "1090" and "1036" and the amount into "1040"; "1026" is
    	  // 1 here and 2 in the merge case.
    	  tradeResult = RequestBuilder.create("12908").put("1026", 1).put("1021", this.selectedFundCode).put("1019", this.selectedFundName).put("1090", this.fundCodeInput.getText().toString()).put("2315", "").put("1036", str).put("1040", str1);
        if (AppConfig.getAppFlag() == 8647)
          tradeResult.put("1396", "1");
        else {
          tradeResult.put("1396", "");
        }
      }
      else if (AppConfig.getAppFlag() == 8647)
      	tradeResult.put("1396", String.valueOf(Integer.parseInt(tradeResult.getString("1396")) + 1));
      else {
    	  tradeResult.put("1396", "");
      }
      break;
    case 71:
      if (tradeResult == null) {
    	  tradeResult = RequestBuilder.create("12908").put("1026", 2).put("1021", this.selectedFundCode).put("1019", this.selectedFundName).put("1090", this.fundCodeInput.getText().toString()).put("2315", "").put("1036", str).put("1040", str1);
        if (AppConfig.getAppFlag() == 8647)
        	tradeResult.put("1396", "1");
        else {
        	tradeResult.put("1396", "");
        }
      }
      else if (AppConfig.getAppFlag() == 8647)
      	tradeResult.put("1396", String.valueOf(Integer.parseInt(tradeResult.getString("1396")) + 1));
      else {
    	  tradeResult.put("1396", "");
      }
      break;
    default:
    	tradeResult = null;
    }
    RequestPacket[] arrayOfRequestPacket = new RequestPacket[1];
    arrayOfRequestPacket[0] = new RequestPacket(tradeResult.build());
    this.submitRequest = new TradeRequest(arrayOfRequestPacket);
    registRequestListener(this.submitRequest);
    this.submitRequest.tag = tradeResult;
    sendRequest(this.submitRequest, true);

    // Emptying the code box also fires the code watcher's reset branch.
    clearForm();
  }

  /**
   * Resets the inputs and every display field to blank or "--". selectedIndex, inputFundCode and
   * currentRequestId are left as they are.
   */
  private void clearForm()
  {
    this.lastFundCode = null;
    this.fundCodeInput.setText("");
    this.availableText.setText("");
    this.amountInput.setText("");
    this.fundNameText.setText("\t\t\t\t");
    this.aFundCodeText.setText("--");
    this.aFundNameText.setText("--");
    this.aNumText.setText("--");
    this.bFundCodeText.setText("--");
    this.bFundNameText.setText("--");
    this.bNumText.setText("--");
    this.scaleText.setText("--");
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // Key code 84 opens the stock search screen and then still falls through to the parent
    // handler.
    if (paramInt == 84) {
      Intent localIntent = new Intent();
      localIntent.setClass(this, SearchStockScreen.class);
      startActivity(localIntent);
    }

    // While an order is pending, key code 4 only shows a reminder to check order status and skips
    // the parent handler.
    if ((paramInt == 4) &&
      (this.currentRequestId == 11116)) {
      showMessage("委托请求已发送，请查看委托查询，确认是否成功提交 ");
      return false;
    }

    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
