/*
 * Runs a fund order screen in one of three modes picked by the mark_id extra: 0 and 2 take an
 * amount, and 1 takes a share count. Typing a six-digit code sends a lookup whose reply fills the
 * fund name, moves the spinner to the matching account and may chain a query for the available
 * figure; modes 0 and 2 also fetch a limit row once at start. handleResponse tells replies apart
 * by comparing the request object with the field holding each outgoing request. Confirming shows a
 * dialog, then either submits at once or goes through AppropriatenessManager, whose onPass
 * callback submits with the string it hands back.
 */
package com.android.dazhihui.ui.delegate.screen.tianfufund;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * Acts both as the header's listener and as the appropriateness listener, receiving the outcome of
 * that check through onMessage, onError and onPass.
 */
public class TianfuFundEntrust extends DelegateBaseActivity
  implements AppropriatenessManager.AppropriatenessListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
  /**
   * Spinner positions line up with RequestBuilder.accounts rows, because the adapter is built from
   * column 1 of each row in order; getSelectedAccount relies on this to map the selected index
   * back to a row.
   */
  Spinner accountSpinner;
  EditText availableEdit;
  private TextView availableLabel;
  private TableRow availableRow;
  private Button cancelButton;
  EditText codeEdit;
  private Button confirmButton;
  EditText countEdit;
  TextView countLabel;
  private EditText moneyEdit;
  private TableRow moneyRow;
  TextView nameText;
  /**
   * markName and markId come from the launching bundle; markId chooses labels, row visibility, the
   * mode field of the available query and the direction sent on submit, and stays 0 when no extras
   * are given.
   */
  String markName;
  int markId;
  /**
   * Optional preset code; putting it into codeEdit in init fires the text watcher, so a six-digit
   * preset triggers the name lookup at once.
   */
  private String stockCodes;
  private DzhHeader header;
  /**
   * Each request field holds the latest outgoing request of its kind; a reply to an earlier
   * request that has since been replaced matches none of them and falls through unhandled.
   */
  TradeRequest nameRequest;
  private TradeRequest availableRequest;
  private TradeRequest limitRequest;
  private TradeRequest submitRequest;
  private TradeRequest maxRequest;

  @Override
  public final void init(Bundle paramBundle)
  {
    setContentView(ResourceIds.Layout.trade_tianfufund_entrust);
    this.header = ((DzhHeader)findViewById(ResourceIds.Id.mainmenu_upbar));
    this.accountSpinner = ((Spinner)findViewById(ResourceIds.Id.spinner_account));
    this.codeEdit = ((EditText)findViewById(ResourceIds.Id.et_code));
    this.nameText = ((TextView)findViewById(ResourceIds.Id.tv_name));
    this.moneyRow = ((TableRow)findViewById(ResourceIds.Id.tr_money));
    this.moneyEdit = ((EditText)findViewById(ResourceIds.Id.et_money));
    this.availableRow = ((TableRow)findViewById(ResourceIds.Id.tr_ava_count));
    this.availableEdit = ((EditText)findViewById(ResourceIds.Id.et_ava_count));
    this.availableLabel = ((TextView)findViewById(ResourceIds.Id.tv_ava_count));
    this.countEdit = ((EditText)findViewById(ResourceIds.Id.et_count));
    this.countLabel = ((TextView)findViewById(ResourceIds.Id.tv_count));
    this.confirmButton = ((Button)findViewById(ResourceIds.Id.btn_confirm));
    this.cancelButton = ((Button)findViewById(ResourceIds.Id.btn_cancel));
    this.codeEdit.addTextChangedListener(new TextWatcher()
    {
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        // Only an exactly six-character code sends a lookup; any other length, including clearing
        // the field, resets the appropriateness manager and blanks name, available figure and
        // entered count so values from a previous fund do not linger.
        if (paramAnonymousCharSequence.length() == 6)
        {
          String code = TianfuFundEntrust.this.codeEdit.getText().toString();

          TradeResult builder = RequestBuilder.create("11102")
                  .put("1003", "0")
                  .put("1036", code);

          RequestPacket[] arrayOfRequestPacket = { new RequestPacket(builder.build()) };
          // Assigned before sending so that handleResponse can match the reply by identity.
          TianfuFundEntrust.this.nameRequest = new TradeRequest(arrayOfRequestPacket);
          TianfuFundEntrust.this.registRequestListener(TianfuFundEntrust.this.nameRequest);
          TianfuFundEntrust.this.sendRequest(TianfuFundEntrust.this.nameRequest, true);
        }
        else
        {
          AppropriatenessManager.getInstance().reset();
          TianfuFundEntrust.this.nameText.setText("\t\t\t\t");
          TianfuFundEntrust.this.availableEdit.setText("");
          TianfuFundEntrust.this.countEdit.setText("");
        }
      }

      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
      }

      public void afterTextChanged(Editable paramAnonymousEditable)
      {
      }
    });
    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // Clearing the code runs the watcher's else branch, which also blanks the name, available
        // and count fields.
        TianfuFundEntrust.this.clearCode();
      }
    });
    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // Checks run in order (code length, non-empty count, selected account), and the first
        // failure shows its message and stops; for an empty count a markId other than 0, 1 or 2
        // shows nothing but still returns.
        if (TianfuFundEntrust.this.codeEdit.getText().toString().length() < 6)
        {
          TianfuFundEntrust.this.showMessage("请输入完整代码");
          return;
        }
        else if (TianfuFundEntrust.this.countEdit.getText().toString().equals(""))
        {
          if (TianfuFundEntrust.this.markId == 0)
            TianfuFundEntrust.this.showMessage("请输入申购金额");
          else if (TianfuFundEntrust.this.markId == 1)
            TianfuFundEntrust.this.showMessage("请输入赎回份额");
          else if (TianfuFundEntrust.this.markId == 2)
            TianfuFundEntrust.this.showMessage("请输入认购金额");
          return;
        }
        // getSelectedItem returns null when the adapter is empty, that is, when
        // RequestBuilder.accounts has no rows.
        Object selectedAccount = TianfuFundEntrust.this.accountSpinner.getSelectedItem();
        if (selectedAccount == null)
        {
          TianfuFundEntrust.this.showMessage("没有可用的股东帐号");
          return;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        String str1 = selectedAccount.toString();
        String  str2 = TianfuFundEntrust.this.codeEdit.getText().toString();
        localStringBuilder.append("股东帐号：").append(str1).append("\n");
        localStringBuilder.append("基金代码：").append(str2).append("\n");
        // Uses the current label text, so the line reads as an amount or a share count according
        // to the mode.
        localStringBuilder.append(TianfuFundEntrust.this.countLabel.getText().toString()).append(TianfuFundEntrust.this.countEdit.getText().toString()).append("\n");
        String str3 = localStringBuilder.toString();

        ConfirmDialog localConfirmDialog = new ConfirmDialog();
        localConfirmDialog.setTitle(TianfuFundEntrust.this.markName);
        localConfirmDialog.message=(str3);
        localConfirmDialog.setPositiveButton(TianfuFundEntrust.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener()
        {
          public void onListener()
          {
            // The appropriateness check runs only when the new flow is on and the mode is not
            // redemption (1); mode 0 passes "3" and mode 2 passes "4", with account columns 0 and
            // 1 from the selected row.
            if ((AppConfig.isNewAppropriateness()) && (TianfuFundEntrust.this.markId != 1))
            {
              AppropriatenessManager.getInstance().start(TianfuFundEntrust.this, TianfuFundEntrust.this, TianfuFundEntrust.this.codeEdit.getText().toString(), TianfuFundEntrust.this.getSelectedAccount()[0], TianfuFundEntrust.this.getSelectedAccount()[1], "20", TianfuFundEntrust.this.markId == 0 ? "3" : "4", "0");
            }
            else
            {
              TianfuFundEntrust.this.submitFund(null);
              // Cleared only after submitFund has copied the code and count into the request,
              // since clearing the code also blanks the count through the watcher.
              TianfuFundEntrust.this.clearCode();
            }
          }
        });
        localConfirmDialog.setNegativeButton(TianfuFundEntrust.this.getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener()
        {
          public void onListener()
          {
          }
        });
        localConfirmDialog.show(TianfuFundEntrust.this);
      }
    });
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      this.markId = localBundle.getInt("mark_id");
      this.markName = localBundle.getString("mark_name");
      this.stockCodes = localBundle.getString("codes");
    }
    this.header.setup(this, this);
    // The spinner shows column 1 of each account row, so entry k stands for
    // RequestBuilder.accounts[k].
    String[] arrayOfString = new String[RequestBuilder.accounts.length];
    for (int k = 0; k < arrayOfString.length; k++)
      arrayOfString[k] = RequestBuilder.accounts[k][1];
    ArrayAdapter<String> localArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrayOfString);
    localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.accountSpinner.setAdapter(localArrayAdapter);
    // markId is already read at this point, which matters because the name reply uses it to decide
    // whether to query the available figure.
    if (!TextUtils.isEmpty(this.stockCodes))
      this.codeEdit.setText(this.stockCodes);
    // The available row is shown only when the app flag is 8659, the same condition under which
    // handleResponse queries it.
    if (this.markId == 0)
    {
     if (AppConfig.getAppFlag() == 8659) {
        this.availableRow.setVisibility(View.VISIBLE);
     }else{
       this.availableRow.setVisibility(View.GONE);
     }
      this.countLabel.setText("申购金额：");
      this.availableLabel.setText("申购上限：");
      this.confirmButton.setText("申购");
    }else if (this.markId == 1)
    {
      // In redemption mode the money row is hidden, and the available row keeps its layout
      // visibility; queryAvailable fills it after the name lookup.
      this.moneyRow.setVisibility(View.GONE);
      this.availableLabel.setText("可赎份额：");
      this.countLabel.setText("赎回份额：");
      this.confirmButton.setText("赎回");
    }else if (this.markId == 2)
    {
      if (AppConfig.getAppFlag() == 8659) {
        this.availableRow.setVisibility(View.VISIBLE);
      }else{
        this.availableRow.setVisibility(View.GONE);
      }
      this.countLabel.setText("认购金额：");
      this.availableLabel.setText("认购上限：");
      this.confirmButton.setText("认购");
    }
    // Sent once per init in the amount modes; its reply writes into moneyEdit.
    if ((this.markId == 0) || (this.markId == 2))
    {
      TradeResult builder = RequestBuilder.create("11104")
              .put("1028", "0")
              .put("1234", "0");

      RequestPacket[] arrayOfRequestPacket = { new RequestPacket(builder.build()) };
      this.limitRequest = new TradeRequest(arrayOfRequestPacket);
      registRequestListener(this.limitRequest);
      sendRequest(this.limitRequest, true);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if ((AppConfig.isNewAppropriateness()) && (AppropriatenessManager.getInstance().isListener(this)) && (AppropriatenessManager.getInstance().resumeFlag))
      AppropriatenessManager.getInstance().dispatchStep();
  }

  final void clearCode()
  {
    this.codeEdit.setText("");
  }

  private void queryAvailable()
  {
    // Uses the selected account, so it must run after the name reply has moved the spinner to the
    // matching row, which handleResponse does before calling here.
    String[] str1 = getSelectedAccount();
    String  code = this.codeEdit.getText().toString();
    // Any markId other than 0, 1 or 2 leaves the mode field empty.
    String markIdStr = "";
    if (markId == 0)
    {
      markIdStr = "34";
    }
    else if (markId == 1)
    {
      markIdStr = "35";
    }
    else if (markId == 2)
    {
      markIdStr = "41";
    }
    TradeResult builder = RequestBuilder.create("12124").put("1026", markIdStr).put("1021", str1[0]).put("1019", str1[1]).put("1036", code)
            .put("1041", "").put("1221", "").put("1028", "0").put("1906", "");

    RequestPacket[] arrayOfRequestPacket = { new RequestPacket(builder.build()) };
    this.availableRequest = new TradeRequest(arrayOfRequestPacket);
    registRequestListener(this.availableRequest);
    sendRequest(this.availableRequest, true);
  }

  private void submitFund(String paramString)
  {

    String[] arrayOfString = getSelectedAccount();

    String  code = this.codeEdit.getText().toString();
    // type is markId as decimal text, for example "2"; direction is "0" only for mode 0, so modes
    // 1 and 2 both send "1".
    String  type = StringUtils.nullToEmpty(String.valueOf(markId));
    String  count = this.countEdit.getText().toString();
    String  direction = (markId == 0) ? "0" : "1";
    TradeResult builder = RequestBuilder.create("12342")
            .put("1906", "1")
            .put("1026", type)
            .put("1021", arrayOfString[0])
            .put("1019", arrayOfString[1])
            .put("1036", code)
            .put("1040", count)
            .put("1945", direction);

    // The extra field is added only when the appropriateness check supplied a string; the direct
    // path passes null.
    if(paramString!=null)
    {
      builder.put("6225", paramString);
    }

    RequestPacket[] arrayOfRequestPacket = { new RequestPacket(builder.build()) };
    this.submitRequest = new TradeRequest(arrayOfRequestPacket);
    registRequestListener(this.submitRequest);
    sendRequest(this.submitRequest, true);
  }

  final String[] getSelectedAccount()
  {
    // With an ArrayAdapter the item id equals the position, so it indexes the accounts table
    // directly; an empty table yields three empty strings so callers can still read indices 0 and
    // 1.
    int i = (int)this.accountSpinner.getSelectedItemId();
    if (RequestBuilder.accounts.length == 0)
      return new String[] { "", "", "" };
    return RequestBuilder.accounts[i];
  }

  @Override
  public void handleResponse(Request paramRequest, Response paramResponse)
  {
    super.handleResponse(paramRequest, paramResponse);
    RequestPacket localRequestPacket = ((TradePackResponse)paramResponse).response;
    // A response with no packet is dropped after the superclass has handled it.
    if (localRequestPacket == null)
      return;
    TradeResult localTradeResult = TradeResult.parse(localRequestPacket.payload);

    if (paramRequest == this.nameRequest)
    {
      if ((localTradeResult.isSuccess()) && (localTradeResult.getRowCount() > 0))
      {
        String str1 = localTradeResult.getString(0, "1021");
        // Scans from last to first and selects every row whose column 0 equals the reply's
        // account, stopping at the first row found with column 2 equal to "1". Example: matches at
        // rows 1 and 3 with row 3 flagged select 3 and stop; with neither flagged, row 3 then row
        // 1 is selected, leaving 1.
        for (int i = -1 + RequestBuilder.accounts.length; i >= 0; i--)
          if (RequestBuilder.accounts[i][0].equals(str1))
          {
            String str2 = RequestBuilder.accounts[i][2];
            if ((str2 != null) && (str2.equals("1")))
            {
              this.accountSpinner.setSelection(i);
              break;
            }
            this.accountSpinner.setSelection(i);
          }
        this.nameText.setText(localTradeResult.getString(0, "1037"));
        // Redemption always queries the available share count; the amount modes query it only for
        // app flag 8659, matching the row visibility set in init.
        if (this.markId == 1)
        {
          queryAvailable();
        }
        else if (((this.markId == 0) || (this.markId == 2)) && (AppConfig.getAppFlag() == 8659))
        {
          queryAvailable();
        }
      }
    }
    else if (paramRequest == this.availableRequest)
    {
      if ((localTradeResult.isSuccess()) && (localTradeResult.getRowCount() > 0))
      {
        // Both fields take row 0's values, with null shown as empty.
        this.availableEdit.setText(StringUtils.nullToEmpty(localTradeResult.getString(0, "1462")));
        this.moneyEdit.setText(StringUtils.nullToEmpty(localTradeResult.getString(0, "1078")));
      }
    }
    else if (paramRequest == this.submitRequest)
    {
      if (localTradeResult.isSuccess())
      {
        // On failure the text comes from the result's 21009 field rather than from a row.
        String str3 = "　　委托请求提交成功。合同号为：" + localTradeResult.getString(0, "1042");
        showMessage(str3, true);
      }
      else
      {
        showMessage(localTradeResult.getString("21009"));
      }
    }
    else if (paramRequest == this.limitRequest)
    {
      // Use the first row flagged with 1415 == "1", otherwise the first row
      int i = 0;
      int k = localTradeResult.getRowCount();
      for (int j = 0; j < k; j++)
      {
        String str4 = localTradeResult.getString(j, "1415");
        if ((str4 != null) && (str4.equals("1")))
        {
          i = j;
          break;
        }
      }
      // Example: flags "0","1","1" pick row 1 and no flag picks row 0; the chosen row is applied
      // only when the reply succeeded with at least one row.
      if ((localTradeResult.isSuccess()) && (localTradeResult.getRowCount() > 0))
        this.moneyEdit.setText(localTradeResult.getString(i, "1078"));
    }
    else if ((paramRequest == this.maxRequest) && (localTradeResult.isSuccess()) && (localTradeResult.getRowCount() > 0))
    {
      this.availableEdit.setText(localTradeResult.getString(0, "1061"));
    }
    return;
  }

  @Override
  public final boolean onHeaderButtonClick(View paramView)
  {
    // Tag 0 closes the screen; false is returned in every case.
    if (((Integer)paramView.getTag()).intValue() == 0)
      finish();
    return false;
  }

  @Override
  public final void configureHeader(Context paramContext, DzhHeader.HeaderConfig paramHeaderConfig)
  {
    paramHeaderConfig.style = 40;
    // The title depends on markName, which init reads from the extras before calling header.setup.
    paramHeaderConfig.title = this.markName;
    paramHeaderConfig.listener = this;
  }

  @Override
  public final void setHeader(DzhHeader paramDzhHeader)
  {
    this.header = paramDzhHeader;
  }

  @Override
  protected final void onThemeChanged(ScreenState paramScreenState)
  {
    super.onThemeChanged(paramScreenState);
    // Refreshes whichever header was set last, either the one found in init or one passed to
    // setHeader.
    this.header.refresh();
  }

  @Override
  public final void onMessage(String paramString)
  {
    // Called when the appropriateness flow ends without a submission; clearing the code resets the
    // form through the watcher.
    if (paramString != null)
      showMessage(paramString);
    clearCode();
  }

  @Override
  public final void onError()
  {
    // Unlike onMessage, the entered code is kept, so the user can confirm again.
    showMessage("网络或接口异常，适当性检查中断");
  }

  @Override
  public final void onPass(String paramString)
  {
    // Submits with the string supplied by the manager, then clears the form.
    submitFund(paramString);
    clearCode();
  }
}
