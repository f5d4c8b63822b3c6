/*
 * Lets the user place a structured-fund subscription ("shengou") or purchase ("rengou") order,
 * using a shareholder account chosen in a spinner plus a six-character fund code and an amount.
 * Typing a full code sends the "11102" lookup. Its reply fills the fund name, selects an account,
 * and then sends the "18010" query, which resolves the shareholder code and name, and the "11104"
 * query, which fills the available amount. On submit the input is checked and a confirmation
 * dialog is shown. Confirming either starts an appropriateness check through the shared
 * AppropriatenessManager, which answers via onPass, onMessage or onError, or sends the "12906"
 * order directly. Every reply comes back through handleResponse, which tells replies apart only by
 * comparing the request with the stored request fields.
 */
package com.android.dazhihui.ui.delegate.screen.structuredfund;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class StructuredFundShengouOrRengou extends TradeTabViewBaseFragment
  implements AppropriatenessManager.AppropriatenessListener
{
  EditText amountInput;
  EditText availableInput;
  EditText fundCodeInput;
  EditText fundNameInput;
  /**
   * Read from the "tag" argument in onCreateView. Only "shengou" and "rengou" change labels,
   * dialog text and businessType; any other value leaves them at their defaults.
   */
  String operationType;

  /**
   * Row of RequestBuilder.accounts chosen in the spinner. Column 0 is sent as "1021", column 1 as
   * "1019", and column 2 is checked for "1" when an account is picked automatically.
   */
  int selectedIndex;

  /**
   * Sent as "1396". It is reset to "1" on each new confirmation and goes up by one each time the
   * user accepts a server prompt and resubmits, so "1" becomes "2".
   */
  String confirmCount = "1";

  private String fundCodeValue;

  private Spinner accountSpinner;

  /**
   * Filled from the "18010" reply, and sent as "1041" (empty when null).
   */
  private String shareholderCode = "";
  private String fundName;
  private Button submitButton;
  private String presetCode;
  /**
   * handleResponse matches replies by reference against these fields, so each one must hold the
   * latest request of its kind.
   */
  TradeRequest fundInfoRequest;
  private TradeRequest availableAmountRequest;
  private TradeRequest maxAmountRequest;
  private TradeRequest accountQueryRequest;
  private TradeRequest submitRequest;

  /**
   * 2 for "shengou", 1 for "rengou"; for any other operation type it keeps its previous value.
   */
  private int businessType;
  private TextView amountLabel;
  private TextView availableLabel;
  protected int mode = 0;

  /**
   * Quietly does nothing when not logged in. The fund code is read again from the field at send
   * time, so edits made after confirming are what get sent.
   */
  private void submitEntrust(String verificationCode)
  {
    if (!RequestBuilder.isLoggedIn())
    {
      return;
    }
    this.fundCodeValue = this.fundCodeInput.getText().toString();

    if (this.operationType.equals("shengou"))
      this.businessType = 2;
    else if (this.operationType.equals("rengou")) {
      this.businessType = 1;
    }

    // Account type and number come from the selected spinner row, and "2315" is always "0". The
    // amount is sent as typed; the click handler only checked that it is non-empty.
    TradeResult tradeResult = RequestBuilder.create("12906")
      .put("1026", String.valueOf(this.businessType)).put("1021", StringUtils.nullToEmpty(RequestBuilder.accounts[this.selectedIndex][0]))
      .put("1019", RequestBuilder.accounts[this.selectedIndex][1])
      .put("1090", this.fundCodeValue)
      .put("1041", this.shareholderCode == null ? "" : this.shareholderCode)
      .put("1040", this.amountInput.getText().toString())
      .put("1396", this.confirmCount).put("2315", "0");

    // Only the appropriateness path supplies a code. Resubmits after a server prompt pass null, so
    // "6225" is left out.
    if (verificationCode != null)
    {
      tradeResult.put("6225", verificationCode);
    }

    RequestPacket[] packets = { new RequestPacket(tradeResult
      .build()) };
    // Stored before sending so handleResponse can recognise the reply; the superclass then shows a
    // progress indicator.
    this.submitRequest = new TradeRequest(packets);
    registRequestListener(this.submitRequest);
    sendRequestWithProgress(this.submitRequest, true);
  }

  /**
   * Called by the appropriateness manager when the check ends with a message instead of a pass. It
   * clears amount, available amount and name but keeps the fund code.
   */
  @Override
  public final void onMessage(String message)
  {
    if (message != null)
    {
      showMessage(message);
    }
    clearInputs();
  }

  /**
   * The check was interrupted, so no order is sent and the inputs are kept.
   */
  @Override
  public final void onError()
  {
    showMessage("网络或接口异常，适当性检查中断");
  }

  /**
   * The check passed; the order goes out carrying the manager's verification code.
   */
  @Override
  public final void onPass(String verificationCode)
  {
    submitEntrust(verificationCode);
  }

  @Override
  public void handleResponse(Request request, Response response)
  {
    super.handleResponse(request, response);
    TradePackResponse packageResponse = (TradePackResponse)response;
    RequestPacket packet = packageResponse.response;
    // Replies without a packet are ignored once the superclass has handled them.
    if (packet != null)
    {
      // Account-query reply. An error shows the "21009" text as a centred toast and stops further
      // handling of this reply.
      if ((request == this.accountQueryRequest) && 
        (RequestPacket.checkConnected(packet, getActivity()))) {
        TradeResult tradeResult1 = TradeResult.parse(packet.payload);
        if (!tradeResult1.isSuccess()) {
          Toast toast = Toast.makeText(getActivity(), tradeResult1.getString("21009"), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          return;
        }

        // Only the first row is read. The typed code is compared with "6111", "6112" and "6113" in
        // that order, and the first match selects its paired shareholder and name fields. For
        // example, a match on "6112" takes "6120" and "6122". If nothing matches, the earlier
        // shareholderCode and fundName stay and are written back to the name field.
        if (tradeResult1.getRowCount() > 0) {
          String productCode = tradeResult1.getString(0, "6111") == null ? "" : tradeResult1.getString(0, "6111");
          String secondCode = tradeResult1.getString(0, "6112") == null ? "" : tradeResult1.getString(0, "6112");
          String thirdCode = tradeResult1.getString(0, "6113") == null ? "" : tradeResult1.getString(0, "6113");

          String inputCode = this.fundCodeInput.getText().toString();

          if (productCode.equals(inputCode)) {
            this.shareholderCode = (tradeResult1.getString(0, "6119") == null ? "" : tradeResult1.getString(0, "6119"));
            this.fundName = (tradeResult1.getString(0, "1091") == null ? "" : tradeResult1.getString(0, "1091"));
          }
          else if (secondCode.equals(inputCode)) {
            this.shareholderCode = (tradeResult1.getString(0, "6120") == null ? "" : tradeResult1.getString(0, "6120"));
            this.fundName = (tradeResult1.getString(0, "6122") == null ? "" : tradeResult1.getString(0, "6122"));
          }
          else if (thirdCode.equals(inputCode)) {
            this.shareholderCode = (tradeResult1.getString(0, "6121") == null ? "" : tradeResult1.getString(0, "6121"));
            this.fundName = (tradeResult1.getString(0, "6123") == null ? "" : tradeResult1.getString(0, "6123"));
          }

          this.fundNameInput.setText(this.fundName);
        }
      }

      // The account query is sent before this reply is parsed. Because of that, its name result
      // may arrive later and replace the "1037" name set below.
      if (request == this.fundInfoRequest) {
        if (RequestBuilder.isLoggedIn()) {
          RequestPacket[] packets = { new RequestPacket(
            RequestBuilder.create("18010")
            .put("1090", this.fundCodeInput.getText().toString())
            .put("1972", "")
            .put("1206", "")
            .put("1277", "0").build()) };
          this.accountQueryRequest = new TradeRequest(packets);
          registRequestListener(this.accountQueryRequest);
          sendRequestWithProgress(this.accountQueryRequest, true);
        }

        TradeResult tradeResult2 = TradeResult.parse(packet.payload);
        if ((tradeResult2.isSuccess()) && 
          (tradeResult2.getRowCount() > 0)) {
          String accountType = tradeResult2.getString(0, "1021");

          // prefer the last matching account flagged as default
          for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
            // Every matching row is selected while scanning down from the end, so with no default
            // flag the lowest-index match wins. Example: rows 0 and 2 match and row 0 is flagged;
            // row 2 is selected, then row 0, and the loop stops on 0.
            if (RequestBuilder.accounts[i][0].equals(accountType)) {
              String defaultFlag = RequestBuilder.accounts[i][2];
              if ((defaultFlag != null) && (defaultFlag.equals("1")))
              {
                this.accountSpinner.setSelection(i);
                break;
              }
              this.accountSpinner.setSelection(i);
            }
          }

          this.fundNameInput.setText(
            StringUtils.nullToEmpty(tradeResult2.getString(0, "1037")));
        }

        // The available-amount query is sent without a progress indicator, whatever the outcome of
        // the fund lookup.
        if (RequestBuilder.isLoggedIn()) {
          RequestPacket[] packets = { new RequestPacket(RequestBuilder.create("11104")
            .put("1028", "0").put("1234", "1").build()) };
          this.availableAmountRequest = new TradeRequest(packets);
          registRequestListener(this.availableAmountRequest);
          sendRequestWithProgress(this.availableAmountRequest, false);
        }
      }
      else if (request == this.availableAmountRequest) {
        // Shows the server message on failure; otherwise column "1078" of the first row becomes
        // the available amount.
        TradeResult tradeResult2 = TradeResult.parse(packet.payload);
        if (!tradeResult2.isSuccess()) {
          showMessage(tradeResult2.getString("21009"));
          return;
        }

        if ((tradeResult2.isSuccess()) && 
          (tradeResult2.getRowCount() > 0)) {
          this.availableInput.setText(tradeResult2.getString(0, "1078"));
        }
      }
      else if (request == this.maxAmountRequest)
      {
        // A successful reply with no rows shows "0"; otherwise it shows column "1061" of the first
        // row.
        TradeResult tradeResult2 = TradeResult.parse(packet.payload);
        if (!tradeResult2.isSuccess()) {
          showMessage(tradeResult2.getString("21009"));
          return;
        }

        if (tradeResult2.isSuccess()) {
          String maxAmount;

          if (tradeResult2.getRowCount() > 0) {
            maxAmount = tradeResult2.getString(0, "1061");
          }
          else {
            maxAmount = "0";
          }
          this.availableInput.setText(maxAmount);
        }
      }

      if ((request == this.submitRequest) && 
        (RequestPacket.checkConnected(packet, getActivity()))) {
        // A success carrying a "1208" prompt asks the user to confirm and resubmit, while a
        // success without one reports contract number "1042". A failure shows "21009" and clears
        // the form through tryLoadData.
        TradeResult tradeResult2 = TradeResult.parse(packet.payload);
        if (tradeResult2.isSuccess()) {
          String prompt = tradeResult2.getString(0, "1208");
          if (prompt != null)
          {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setTitle("提示信息");
            confirmDialog.message = prompt;
            confirmDialog.setCancelable(false);
            confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), 
              new ConfirmDialog.ConfirmListener() {
              @Override
              public final void onListener() {
                // confirmCount only ever holds digit strings set in this class, so parseInt cannot
                // fail here.
                StructuredFundShengouOrRengou.this.confirmCount = 
                  String.valueOf(Integer.parseInt(StructuredFundShengouOrRengou.this.confirmCount) + 1);
                StructuredFundShengouOrRengou.this.submitEntrust(null);
              }
            });
            // Cancelling leaves the order unsent and the form unchanged.
            confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), 
              new ConfirmDialog.ConfirmListener() {
              @Override
              public final void onListener() {
              }
            });
            confirmDialog.show(getActivity());
          } else {
            String contractNo = tradeResult2.getString(0, "1042");
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.message = "　　委托请求提交成功。合同号为：" + contractNo;
            confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), 
              new ConfirmDialog.ConfirmListener() {
              @Override
              public final void onListener() {
                // Clears the fund code; the watcher sees length 0 and clears the other fields too.
                StructuredFundShengouOrRengou.this.tryLoadData();
              }
            });
            confirmDialog.setCancelable(false);
            confirmDialog.show(getActivity());
          }
        } else {
          showMessage(tradeResult2.getString("21009"));
          tryLoadData();
        }
      }
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // "scode" is an optional preset fund code.
    Bundle arguments = getArguments();

    if (arguments != null) {
      this.operationType = arguments.getString("tag");
      this.presetCode = arguments.getString("scode");
    }

    View view = inflater.inflate(ResourceIds.Layout.trade_ifundentrust, null);
    // The screen's own top bar is hidden.
    view.findViewById(ResourceIds.Id.mainmenu_upbar).setVisibility(View.GONE);

    this.amountLabel = ((TextView)view.findViewById(ResourceIds.Id.if_name3));
    this.availableLabel = ((TextView)view.findViewById(ResourceIds.Id.if_name4));
    this.accountSpinner = ((Spinner)view.findViewById(ResourceIds.Id.if_spinner1));
    this.fundCodeInput = ((EditText)view.findViewById(ResourceIds.Id.if_tx2));
    this.amountInput = ((EditText)view.findViewById(ResourceIds.Id.if_tx3));
    this.availableInput = ((EditText)view.findViewById(ResourceIds.Id.if_tx4));
    this.fundNameInput = ((EditText)view.findViewById(ResourceIds.Id.if_tx5));
    this.submitButton = ((Button)view.findViewById(ResourceIds.Id.if_btn));
    this.accountSpinner = ((Spinner)view.findViewById(ResourceIds.Id.if_spinner1));

    // Available amount and fund name are output-only and filled from server replies.
    this.availableInput.setEnabled(false);
    this.fundNameInput.setEnabled(false);

    if (this.operationType.equals("shengou")) {
      this.amountLabel.setText("申购金额");
      this.submitButton.setText("申购");
    } else if (this.operationType.equals("rengou")) {
      this.amountLabel.setText("认购金额");
      this.submitButton.setText("认购");
    }

    // The spinner shows column 1 of each account row, in array order, so spinner positions equal
    // row indexes.
    String[] accountNames = new String[RequestBuilder.accounts.length];
    for (int i = 0; i < accountNames.length; i++) {
      accountNames[i] = RequestBuilder.accounts[i][1];
    }
    this.accountSpinner.setPrompt("请选择股东帐号");
    // android.R.layout.simple_spinner_item
    ArrayAdapter adapter = new ArrayAdapter(
      getActivity(), 17367048, accountNames);

    // android.R.layout.simple_spinner_dropdown_item
    adapter.setDropDownViewResource(17367049);
    this.accountSpinner.setVisibility(View.VISIBLE);
    this.accountSpinner.setAdapter(adapter);

    this.accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
      {
        // Also runs after the setSelection calls in handleResponse, so an automatic account choice
        // updates selectedIndex too.
        StructuredFundShengouOrRengou.this.selectedIndex = position;
      }

      @Override
      public final void onNothingSelected(AdapterView<?> parent)
      {
      }
    });
    // The watcher is attached before the preset is applied, so a six-character preset starts the
    // fund lookup at once.
    this.fundCodeInput.addTextChangedListener(this.fundCodeWatcher);

    if ((this.presetCode != null) && (this.presetCode.length() == 6)) {
      this.fundCodeInput.setText(this.presetCode);
    }

    this.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        // Checks run in this order: both fields non-empty, then code length exactly 6, then at
        // least one account row. The first failure shows a message and stops.
        String fundCode = StructuredFundShengouOrRengou.this.fundCodeInput.getText().toString();
        String amount = StructuredFundShengouOrRengou.this.amountInput.getText().toString();
        if ((fundCode.length() == 0) || (amount.length() == 0)) {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("　　基金代码和");
          stringBuilder.append(StructuredFundShengouOrRengou.this.operationType.equals("shengou") ? "申购金额" : "认购金额");
          stringBuilder.append("都必须填写。");
          StructuredFundShengouOrRengou.this.showMessage(stringBuilder.toString());
        }
        else
        {
          if (fundCode.length() != 6) {
            StructuredFundShengouOrRengou.this.showMessage("　　基金代码必须为完整的6位。");
            return;
          }

          if ((RequestBuilder.accounts == null) || (RequestBuilder.accounts.length == 0)) {
            StructuredFundShengouOrRengou.this.showMessage("　　没有匹配的股东账号，无法交易。");
            return;
          }

          String paramTitle = "";
          String iLabel = "";
          String iFundLabel = "";
          String iAmountLabel = "";

          if (StructuredFundShengouOrRengou.this.operationType.equals("shengou")) {
            paramTitle = "分级基金申购";
            iLabel = "\n\t申购金额：";
            iFundLabel = "\n\t可用金额：";
            iAmountLabel = "\n\t是否确定申购？";
          } else if (StructuredFundShengouOrRengou.this.operationType.equals("rengou")) {
            paramTitle = "分级基金认购";
            iLabel = "\n\t认购金额：";
            iFundLabel = "\n\t可用金额：";
            iAmountLabel = "\n\t是否确定认购？";
          }

          // The summary uses the fields as they are now, so an available amount still loading
          // appears empty.
          String messageStr = "\t基金代码：" + StructuredFundShengouOrRengou.this.fundCodeInput.getText().toString() + 
            "\n\t基金名称：" + StructuredFundShengouOrRengou.this.fundNameInput.getText().toString() + iLabel + StructuredFundShengouOrRengou.this.amountInput.getText().toString() + iFundLabel + 
            StructuredFundShengouOrRengou.this.availableInput.getText().toString() + iAmountLabel;
          ConfirmDialog paramMessage = new ConfirmDialog();
          paramMessage.setTitle(paramTitle);
          paramMessage.message = messageStr;
          paramMessage.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
              // Each new confirmation starts the server-prompt count again at "1".
              StructuredFundShengouOrRengou.this.confirmCount = "1";

              // Only a "shengou" order with the new appropriateness flow goes through the manager
              // first. The manager then calls onPass, onMessage or onError.
              // The manager is reset before every check started here.
              if ((StructuredFundShengouOrRengou.this.operationType.equals("shengou")) && 
                (AppConfig.isNewAppropriateness()))
              {
                AppropriatenessManager.getInstance().reset();
                // The fund code and the selected account's column 0 (empty if null) and column 1
                // are passed to the manager.
                AppropriatenessManager.getInstance().start(StructuredFundShengouOrRengou.this.getActivity(), StructuredFundShengouOrRengou.this, 
                  StructuredFundShengouOrRengou.this.fundCodeInput.getText().toString(), 
                  StringUtils.nullToEmpty(RequestBuilder.accounts[StructuredFundShengouOrRengou.this.selectedIndex][0]), 
                  RequestBuilder.accounts[StructuredFundShengouOrRengou.this.selectedIndex][1], "10", "3", "0");
              } else {
                StructuredFundShengouOrRengou.this.submitEntrust(null);
              }
            }
          });
          // 取消按钮
           paramMessage.setNegativeButton("取消", null);
          paramMessage.show(StructuredFundShengouOrRengou.this.getActivity());
        }
      }
    });
    // Called after all listeners are attached.
    super.markViewReady();
    return view;
  }

  @Override
  public final void onResume()
  {
    super.onResume();

    // Only when the new appropriateness flow is on, this fragment is the manager's listener and
    // resumeFlag is set, the manager's next step is dispatched on return to this screen.
    if ((!AppConfig.isNewAppropriateness()) || 
      (!AppropriatenessManager.getInstance().isListener(this)) || (!AppropriatenessManager.getInstance().resumeFlag)) {
      return;
    }
    AppropriatenessManager.getInstance().dispatchStep();
  }

  /**
   * Clears only the fund code; the watcher reacts to the empty text by clearing the other outputs
   * and the amount.
   */
  public final void tryLoadData()
  {
    this.fundCodeInput.setText("");
  }

  /**
   * Leaves the fund code alone, so the lookup is not re-triggered.
   */
  public final void clearInputs()
  {
    this.amountInput.setText("");
    this.availableInput.setText("");
    this.fundNameInput.setText("");
  }

  /**
   * Acts only at lengths 6 and 0. Each new six-character code replaces fundInfoRequest, so a reply
   * to an older lookup matches no branch in handleResponse and is dropped. Nothing is sent when
   * not logged in.
   */
  TextWatcher fundCodeWatcher =
    new TextWatcher()
  {
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
      if (text.length() == 6) {
        if (RequestBuilder.isLoggedIn())

        {
          TradeResult tradeResult = RequestBuilder.create("11102")
            .put("1003", "0")
            .put("1036", 
            StructuredFundShengouOrRengou.this.fundCodeInput.getText().toString());
          RequestPacket[] packets = { new RequestPacket(
            tradeResult.build()) };

          StructuredFundShengouOrRengou.this.fundInfoRequest = new TradeRequest(packets);
          StructuredFundShengouOrRengou.this.registRequestListener(StructuredFundShengouOrRengou.this.fundInfoRequest);
          StructuredFundShengouOrRengou.this.sendRequestWithProgress(StructuredFundShengouOrRengou.this.fundInfoRequest, true);
        }
      }
      else if (text.length() == 0)
      {
        // Emptying the code also clears the amount typed for the previous fund.
        StructuredFundShengouOrRengou.this.clearInputs();
      }
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }
  };
}
