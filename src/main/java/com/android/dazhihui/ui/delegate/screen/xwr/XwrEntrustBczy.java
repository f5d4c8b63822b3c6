/*
 * Runs a form for adding pledged securities to a contract and sends it as trade requests. Typing a
 * full 6-digit code sends a lookup that fills the name and records the code's account row. A
 * second query then fills the available quantity, also sent whenever a contract number appears.
 * The submit button checks the fields and asks for confirmation before sending a third request.
 * The three request fields let handleResponse tell replies apart. The public static pending values
 * carry a contract number, an account key and a remark into onResume and the submit.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.CustomTextView;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

public class XwrEntrustBczy extends TradeTableBaseFragment
{
  EditText availableQtyInput;
  EditText codeInput;
  TextView supplementLabel;
  EditText supplementQtyInput;
  TextView availableLabel;
  /**
   * Last complete 6-digit code typed; it is sent under "1036" by the lookup, the quantity query
   * and the submit, and clearStockInfo leaves it set.
   */
  String stockCode;

  private EditText accountInput;
  private CustomTextView contractNoView;
  private TextView stockNameView;
  private Button chooseButton;
  private Spinner methodSpinner;
  private Button operateButton;

  /**
   * Both are rows of RequestBuilder.accounts and both start at 0, the row initViews shows; the
   * submit is refused unless the row found by the lookup equals the row chosen in onResume.
   */
  private int stockMarketIndex = 0;
  private int selectedMarketIndex = 0;

  /**
   * Replies are matched by reference, so each new send replaces its field and a reply to an
   * earlier request of the same kind then falls through every branch.
   */
  TradeRequest stockQueryRequest;
  private TradeRequest contractQueryRequest;
  private TradeRequest submitRequest;

  public XwrEntrustBczy()
  {
  }

  @Override
  public final void readArguments()
  {
    Bundle localBundle = getArguments();
    if (localBundle != null)
      this.category = localBundle.getInt("category", 0);
  }

  @Override
  public final void initViews()
  {
    View localView = this.inflater.inflate(ResourceIds.Layout.trade_xwr_bczy, null);
    setContentView(localView);

    this.contractNoView = ((CustomTextView)localView.findViewById(ResourceIds.Id.et_xybh));
    this.chooseButton = ((Button)localView.findViewById(ResourceIds.Id.btn_choose));
    this.accountInput = ((EditText)localView.findViewById(ResourceIds.Id.et_coount));
    this.codeInput = ((EditText)localView.findViewById(ResourceIds.Id.et_code));
    this.stockNameView = ((TextView)localView.findViewById(ResourceIds.Id.tv_name));
    this.methodSpinner = ((Spinner)localView.findViewById(ResourceIds.Id.sp_bczyfs));
    this.availableLabel = ((TextView)localView.findViewById(ResourceIds.Id.tv_kzysl));
    this.supplementLabel = ((TextView)localView.findViewById(ResourceIds.Id.tv_bczysl));
    this.availableQtyInput = ((EditText)localView.findViewById(ResourceIds.Id.et_kzysl));
    this.supplementQtyInput = ((EditText)localView.findViewById(ResourceIds.Id.et_bczysl));
    this.operateButton = ((Button)localView.findViewById(ResourceIds.Id.btn_oprate));
    this.codeInput.setText("");
    clearStockInfo();

    // Shows account row 0, matching the default selectedMarketIndex; this needs accounts to hold
    // at least one row.
    accountInput.setText(RequestBuilder.getMarketName(RequestBuilder.accounts[0][0]) + RequestBuilder.accounts[0][1]);
    // With a single entry the spinner stays at position 0, the position handleResponse requires
    // before querying the quantity.
    ArrayAdapter adapter = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item, new String[] { "证券补充"});
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    methodSpinner.setAdapter(adapter);
    ButtonClickListener clickListener = new ButtonClickListener();
    operateButton.setOnClickListener(clickListener);
    chooseButton.setOnClickListener(clickListener);
    // 设置输入长度
    codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

    codeInput.addTextChangedListener(new TextWatcher() {
          @Override
          public final void afterTextChanged(Editable s)
          {
          }

          @Override
          public final void beforeTextChanged(CharSequence s, int start, int count, int after)
          {
          }

          @Override
          public final void onTextChanged(CharSequence s, int start, int before, int count)
          {
            // Every edit passes through here; any length other than 6 clears the name and both
            // quantities, so clearing codeInput elsewhere also wipes that data.
            if (s.length() == 6) {
              stockCode = s.toString();
              if ((stockCode != null) && (stockCode.length() == 6)) {
                TradeResult localTradeResult = RequestBuilder.create("12732").put("1021", "").put("1036", stockCode).put("2427", "").put("2428", "").put("1552", "0").put("2315", 0);
                RequestPacket[] arrayOfRequestPacket = new RequestPacket[1];
                arrayOfRequestPacket[0] = new RequestPacket(localTradeResult.build());
                stockQueryRequest = new TradeRequest(arrayOfRequestPacket);
                registRequestListener(stockQueryRequest);
                sendRequestWithProgress(stockQueryRequest, false);
              }
              // The keyboard is hidden once six digits are in, whether or not a lookup went out.
              InputMethodManager localInputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              localInputMethodManager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
            else {
              clearStockInfo();
            }
          }
        });
    // 增加合同编号 监听
    contractNoView.addTextChangedListener(new TextWatcher() {
          @Override
          public final void afterTextChanged(Editable s)
          {
          }

          @Override
          public final void beforeTextChanged(CharSequence s, int start, int count, int after)
          {
          }

          @Override
          public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
          {
            // Only a non-empty contract number triggers the query, so clearing the field after a
            // submit sends nothing.
            if (charSequence.length() != 0)
              queryPledgeInfo();
          }
        });
    methodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
      {
        if (pos == 0)
        {
          availableLabel.setText("可质押数量    ");
          supplementLabel.setText("补充质押数量");
          availableQtyInput.setText("");
          supplementQtyInput.setText("");
        }
        else if (pos == 1)
        {
          availableLabel.setText("可用资金        ");
          supplementLabel.setText("补充质押金额");
          availableQtyInput.setText("");
          supplementQtyInput.setText("");
        }
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent)
      {
      }
    });
  }

  /**
   * Resets only the displayed values; stockCode and stockMarketIndex keep their last values.
   */
  final void clearStockInfo()
  {
    stockNameView.setText("");
    availableQtyInput.setText("");
    supplementQtyInput.setText("");
  }

  /**
   * Sends nothing until a full code is known, so a contract picked first gets its quantity after
   * the lookup reply calls this again; the reply's "1040" fills the available field.
   */
  public final void queryPledgeInfo()
  {
    if ((stockCode != null) && (stockCode.length() == 6)) {
      TradeResult localTradeResult = RequestBuilder.create("12750").put("1026", 2).put("1021", "").put("1036", stockCode).put("1878", "").put("1730", "").put("1887", "").put("2427", "").put("1800", "").put("1552", 0).put("2315", "0");
      RequestPacket[] arrayOfRequestPacket = new RequestPacket[1];
      arrayOfRequestPacket[0] = new RequestPacket(localTradeResult.build());
      contractQueryRequest = new TradeRequest(arrayOfRequestPacket);
      registRequestListener(contractQueryRequest);
      sendRequestWithProgress(contractQueryRequest, false);
    }
  }

  /**
   * These static fields outlive any one fragment; onResume consumes the first two and the submit
   * reads pendingRemark without clearing it.
   */
  public static String pendingStockCode = null;
  public static String pendingContractNo = null;
  public static String pendingRemark = null;
  public static String pendingExtra = null;

  @Override
  public void onResume()
  {
    super.onResume();
    if (pendingContractNo != null) {
      // Setting the text fires the contract watcher, which queries the available quantity.
      contractNoView.setText(pendingContractNo);
      pendingContractNo = null;
    }
    if (pendingStockCode != null) {
      // Scans rows from last to first and records every match; a match whose third column is "1"
      // stops the scan. Rows 1 and 3 matching with row 3 flagged gives 3; neither flagged gives 1;
      // no match keeps the old index.
      for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
        if (RequestBuilder.accounts[i][0].equals(pendingStockCode)) {
          String str = RequestBuilder.accounts[i][2];
          if ((str != null) && (str.equals("1"))) {
            selectedMarketIndex = i;
            break;
          }
          selectedMarketIndex = i;
        }
      }
      accountInput.setText(RequestBuilder.getMarketName(RequestBuilder.accounts[selectedMarketIndex][0]) + RequestBuilder.accounts[selectedMarketIndex][1]);
      pendingStockCode = null;
    }
  }

  @Override
  public void onRowClicked(TableLayoutGroup.TableRow2 header, int position, String[] values, String[] keys)
  {
    // Filling the code field from the clicked row goes through the code watcher and so starts a
    // lookup.
    String str = getRowData(position).get("1036");
    if (!TextUtils.isEmpty(str))
      this.codeInput.setText(str);
  }

  @Override
  public void handleResponse(Request paramRequest, Response response)
  {
    super.handleResponse(paramRequest, response);
    RequestPacket localRequestPacket = ((TradePackResponse)response).response;
    // Replies are handled only when this connection check passes.
    if (RequestPacket.checkConnected(localRequestPacket, getActivity())) {
      if (paramRequest == stockQueryRequest) {
        TradeResult localTradeResult3 = TradeResult.parse(localRequestPacket.payload);
        if ((localTradeResult3.isSuccess()) && (localTradeResult3.getRowCount() != 0)) {
          String str2 = localTradeResult3.getString(0, "1037") == null ? "" : localTradeResult3.getString(0, "1037");
          stockNameView.setText(str2);
          String str = localTradeResult3.getString(0, "1021");
          // Same scan as in onResume, using the account key from the lookup's "1021"; if no row
          // matches, the index from an earlier lookup stays.
          for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
            if (RequestBuilder.accounts[i][0].equals(str)) {
              String str1 = RequestBuilder.accounts[i][2];
              if ((str1 != null) && (str1.equals("1"))) {
                stockMarketIndex = i;
                break;
              }
              stockMarketIndex = i;
            }
          }
          if (methodSpinner.getSelectedItemPosition() == 0)
            queryPledgeInfo();
        }
        else {
          // Clearing the code also clears the name and quantities through the code watcher.
          showMessage("您输入的证券不在标的证券范围内，请重新输入!");
          codeInput.setText("");
        }
      }
      else if (paramRequest == contractQueryRequest) {
        TradeResult localTradeResult2 = TradeResult.parse(localRequestPacket.payload);
        if (localTradeResult2.isSuccess()) {
          String str3 = localTradeResult2.getString(0, "1040");
          // A missing "1040" value leaves the field as it was.
          if (str3 != null)
            availableQtyInput.setText(str3);
        }
      }
      else if (paramRequest == submitRequest) {
        TradeResult submitResult = TradeResult.parse(localRequestPacket.payload);
        if (!submitResult.isSuccess()) {
          showMessage(submitResult.getString("21009"));
        }
        else {
          showMessage("\t补充质押委托成功");
          // 清空界面
          contractNoView.setText("");
          codeInput.setText("");
          // 刷新数据
          tableLayout.reset();
          requestData(true);
        }
      }
    }
  }

  @Override
  public final void loadInitialData()
  {
    requestData(true);
  }

  @Override
  public void onPause()
  {
    // Dropping it here means the next onResume applies only a contract number written while this
    // fragment was paused.
    pendingContractNo = null;
    super.onPause();
  }

  final class ButtonClickListener
          implements View.OnClickListener
  {
    ButtonClickListener()
    {
    }

    @Override
    public final void onClick(View v)
    {
      // Stays false unless every check passes, so any failed check only shows a message.
      boolean bool = false;
      int i = v.getId();
      if (i == ResourceIds.Id.btn_choose) {
        Bundle bundle = new Bundle();
        bundle.putInt("id_Mark", 12738);
        bundle.putInt("mark_type", 1);
        bundle.putBoolean("gotoFlag", true);
        bundle.putString("name_Mark", getResources().getString(ResourceIds.StringIds2.XWRMenu_RZHYCX));
        startScreen(XwrFragmentActivity.class, bundle);
      }
      else if (i == ResourceIds.Id.btn_oprate) {
        // Checks run in order: contract number, then full code, then a non-empty supplement
        // quantity; the last else is reached only when that quantity is empty.
        if (contractNoView.getText().toString().length() == 0) {
          showMessage("　　请先选择协议编号。");
          bool = false;
        }
        else if (codeInput.getText().toString().length() != 6) {
          showMessage("　　质押证券代码必须为完整的6位。");
          bool = false;
        }
        else if ((codeInput.getText().toString().length() == 6) && (supplementQtyInput.getText().toString().length() != 0)) {
          // The account row of the looked-up code must equal the row chosen on resume; on a
          // mismatch, pressing OK in the dialog clears the code and its data.
          if (stockMarketIndex != selectedMarketIndex) {
            showDialog("提示信息", "不支持跨市补充，请选择同一市场的证券进行补充！", "确定", null, new ConfirmDialog.ConfirmListener() {
              @Override
              public final void onListener() {
                codeInput.setText("");
              }
            }, null);
          }
          else {
            if (availableQtyInput.getText().toString().length() != 0) {
              // Non-numeric text is reported and not submitted. The limit is checked
              // only when the available quantity has been filled in.
              double j;
              double k;
              try {
                j = Double.parseDouble(supplementQtyInput.getText().toString());
                k = Double.parseDouble(availableQtyInput.getText().toString());
              } catch (NumberFormatException e) {
                showMessage("　　请输入正确的质押数量。");
                return;
              }
              // The comparison is strict: supplement 1000 against available 1000 passes, while
              // 1500 against 1000 is refused.
              if (j > k) {
                showMessage("　　质押数量不能大于可质押数量。");
                return;
              }
            }
            bool = true;
          }
        }
        else {
          showMessage("　　质押证券代码、可质押数量必须填写。");
          bool = false;
        }
        if (bool) {
          // Summary text for the confirmation dialog; the request is sent only if the user
          // confirms.
          StringBuilder sb = new StringBuilder().append("协议编号：").append("\n\t" + contractNoView.getText().toString() + "\n").append("质押担保证券代码：" + codeInput.getText().toString() + "\n").append("质押担保证券名称：" + stockNameView.getText().toString() + "\n").append("补充质押方式：" + (methodSpinner.getSelectedItemPosition() == 0 ? "证券补充" : "现金补充") + "\n").append("补充质押数量：" + supplementQtyInput.getText().toString() + "\n").append("\t\t是否确认补充？");
          showDialog("委托确认", sb.toString(), "确认", "取消", new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
              // Account key and number come from the row chosen on resume, the code from
              // stockCode, which equals the field's six digits since it is set each time the field
              // reaches length 6.
              TradeResult tradeResult = RequestBuilder.create("12746")
                      .put("1021", RequestBuilder.accounts[selectedMarketIndex][0])
                      .put("1019", RequestBuilder.accounts[selectedMarketIndex][1])
                      .put("1036", stockCode)
                      .put("1730", "")
                      .put("2431", supplementQtyInput.getText().toString())
                      .put("2432", "")
                      .put("2436", "")
                      .put("1026", "1")
                      .put("1800",pendingRemark==null?"":pendingRemark)
                      .put("1552", "0")
                      .put("2315", "0");
              RequestPacket localRequestPacket = new RequestPacket(tradeResult.build());
              submitRequest = new TradeRequest(new RequestPacket[] { localRequestPacket });
              registRequestListener(submitRequest);
              sendRequestWithProgress(submitRequest, true);

              // 清空输入框内容
              contractNoView.setText("");
              codeInput.setText("");
            }
          }
                  , null);
        }
      }
    }
  }
}
