/*
 * Lets a user file a vote declaration for a five-character stock code under a chosen shareholder
 * account. Typing five characters, or getting a code back from VoteInfo, sends a stock query
 * (12670) whose reply picks the spinner account and fills the security name. The confirm button
 * checks the form, shows a summary dialog and, on confirmation, sends declaration 12674. When the
 * app flag is 8626, a code returned from VoteInfo also sends request 12990, whose field 1462 fills
 * the count box. handleResponse tells the replies apart by comparing the request object with the
 * three stored request fields.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class VoteDeclare extends DelegateBaseActivity
  implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
  private Button clearButton;
  /**
   * Its TextWatcher runs on every change, so any setText here, including clearing it, can start a
   * stock query or wipe the other fields.
   */
  EditText codeEdit;
  EditText codeNameEdit;
  private LinearLayout llCount;
  private DzhHeader mHeader;
  /**
   * One row per shareholder account: column 0 is matched against reply field 1021 and passed to
   * getMarketName, column 1 is shown in the spinner and sent as field 1019, and column 2 marks the
   * preferred row when it equals "1".
   */
  String[][] mShareholderAccounts;
  Spinner mSpAccount;
  /**
   * Holds the latest declaration request, so handleResponse only reacts to the reply for this
   * object.
   */
  TradeRequest mTradeRequest;
  private EditText mVoteCount;
  private Button mVoteDetail;
  EditText mVoteNumberEdit;
  EditText mVoteStatEdit;
  EditText approveNumEdit;
  EditText opposeNumEdit;
  EditText abstainNumEdit;
  private Button okButton;
  /**
   * Starts empty rather than null, so queryStock's null check does not stop a query before any
   * code is entered.
   */
  String stockCode = "";

  /**
   * Each new query replaces these references, so a late reply to an older request matches none of
   * them and is ignored.
   */
  private TradeRequest stockQueryRequest;
  private TradeRequest voteCountRequest;
  /**
   * Read from the "sh_sz_type" extra. Value 1 selects market "21" in queries and any other value
   * selects "17".
   */
  int marketType;

  /**
   * Emptying the code fires the watcher with length 0, which also calls clearFields.
   */
  void clearCodeInput()
  {
    this.codeEdit.setText("");
  }

  /**
   * Clears the announcement and proposal codes too, so any code edit that does not reach five
   * characters throws away what VoteInfo filled in.
   */
  void clearFields()
  {
    this.codeNameEdit.setText("");
    this.mVoteNumberEdit.setText("");
    this.mVoteStatEdit.setText("");
    this.approveNumEdit.setText("");
    this.opposeNumEdit.setText("");
    this.abstainNumEdit.setText("");
    this.mVoteCount.setText("");
  }

  @Override
  public final void configureHeader(Context context, DzhHeader.HeaderConfig config)
  {
    String title = getResources().getString(ResourceIds.StringIds2.SH_AND_HK_VOTE_DECLARE);
    config.style = 40;
    config.title = title;
    config.listener = this;
  }

  @Override
  public void handleResponse(Request request, Response response)
  {
    // The base class runs first. Non-trade replies would fail the cast below, so this screen
    // assumes every request it registers is a TradeRequest.
    super.handleResponse(request, response);
    RequestPacket packet = ((TradePackResponse)response).response;
    // If the connection check fails the reply is dropped, and no field or selection changes.
    if (!RequestPacket.checkConnected(packet, this))
      return;
    if (request == this.stockQueryRequest)
    {
      TradeResult result = TradeResult.parse(packet.payload);
      if (!result.isSuccess())
      {
        // When the stock query fails, the message comes from field 21009 and the name field is
        // left as it was.
        showMessage(result.getString("21009"));
      }
      else
      {
        String accountType = result.getString(0, "1021");
        if ((accountType != null) && (this.mShareholderAccounts != null))
        {
          // Prefer a matching account marked "1"; otherwise fall back to the first matching account.
          int count = this.mShareholderAccounts.length;
          int found = 0;
          int k = 0;
          // Each matching row without the "1" flag is still selected as the loop goes on, so the
          // spinner briefly holds the last such match until the fallback below runs.
          while (k < count)
          {
            if (this.mShareholderAccounts[k][0].equals(accountType))
            {
              String flag = this.mShareholderAccounts[k][2];
              if ((flag != null) && (flag.equals("1")))
              {
                this.mSpAccount.setSelection(k);
                found = 1;
                break;
              }
              this.mSpAccount.setSelection(k);
            }
            k += 1;
          }
          // With no flagged row, this loop selects the first row whose column 0 matches. Example:
          // types [A,B,A] with no flags selects index 0, not 2.
          if (found == 0)
          {
            for (k = 0; k < count; k++)
            {
              if (this.mShareholderAccounts[k][0].equals(accountType))
              {
                this.mSpAccount.setSelection(k);
                break;
              }
            }
          }
        }
        this.codeNameEdit.setText(result.getString(0, "1037"));
      }
    }
    else if (request == this.mTradeRequest)
    {
      TradeResult result = TradeResult.parse(packet.payload);
      if (!result.isSuccess())
      {
        showMessage(result.getString("21009"));
      }
      else
      {
        // Field 1208 takes precedence over the entrust number in 1042. If both are missing, no
        // message is shown and the code stays in place.
        String errorMessage = result.getString(0, "1208");
        String entrustNo = result.getString(0, "1042");
        if (errorMessage != null)
        {
          showMessage(errorMessage);
          clearCodeInput();
        }
        else if (entrustNo != null)
        {
          showMessage("委托成功，委托编号：" + entrustNo + "。");
          clearCodeInput();
        }
      }
    }
    else if (request == this.voteCountRequest)
    {
      // A missing 1462 value becomes an empty string, so the box is cleared instead of showing
      // null.
      String voteCount = StringUtils.nullToEmpty(TradeResult.parse(packet.payload).getString(0, "1462"));
      this.mVoteCount.setText(voteCount);
    }
  }

  @Override
  public final boolean onHeaderButtonClick(View view)
  {
    // Only the button tagged 0 closes the screen. Returning false in every case lets the header go
    // on with its own handling.
    if (((Integer)view.getTag()).intValue() == 0)
      finish();
    return false;
  }

  public final void onTabChanged(int index)
  {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Only result code 100 is handled, so backing out of VoteInfo any other way leaves the form
    // untouched.
    if (resultCode != 100)
      return;
    this.stockCode = intent.getExtras().getString("code");
    Boolean.valueOf(false);
    // This query runs before the code is put in the box; the setText below fires the watcher,
    // which queries again when the code has five characters.
    queryStock();
    // The code must be set before the announcement and proposal codes, because a code that is not
    // five characters makes the watcher call clearFields and wipe them.
    this.codeEdit.setText(this.stockCode);
    this.mVoteNumberEdit.setText(intent.getExtras().getString("announceCode"));
    this.mVoteStatEdit.setText(intent.getExtras().getString("proposalCode"));
    // The count query needs the code, at least one account, and the announcement and proposal
    // boxes already filled, since it reads them straight from the views.
    if ((AppConfig.getAppFlag() == 8626) && (this.stockCode != null)
        && (this.mShareholderAccounts != null) && (this.mShareholderAccounts.length > 0))
    {
      String market = this.marketType == 1 ? "21" : "17";
      // The account number comes from the row currently selected, which the earlier stock query's
      // reply may change later without resending this request.
      TradeResult voteCountQuery = RequestBuilder.create("12990").put("1036", this.stockCode).put("1021", market).put("2315", "3").put("1019", this.mShareholderAccounts[this.mSpAccount.getSelectedItemPosition()][1]).put("6021", this.mVoteNumberEdit.getText().toString()).put("6076", this.mVoteStatEdit.getText().toString());
      RequestPacket[] packets = { new RequestPacket(voteCountQuery.build()) };
      this.voteCountRequest = new TradeRequest(packets);
      registRequestListener(this.voteCountRequest);
      sendRequest(this.voteCountRequest);
    }
  }

  @Override
  public final void init(Bundle savedInstanceState)
  {
    setContentView(ResourceIds.Layout.hgt_votedeclare_layout);
    this.mHeader = ((DzhHeader)findViewById(ResourceIds.Id.vote_mainmenu_upbar));
    this.mHeader.setup(this, this);
    this.mSpAccount = ((Spinner)findViewById(ResourceIds.Id.vote_sp_account));
    this.codeEdit = ((EditText)findViewById(ResourceIds.Id.vote_code));
    this.codeNameEdit = ((EditText)findViewById(ResourceIds.Id.vote_codeName));
    this.mVoteDetail = ((Button)findViewById(ResourceIds.Id.vote_search));
    if (AppConfig.getAppFlag() == 8615)
      this.mVoteDetail.setText("议案信息");
    this.mVoteNumberEdit = ((EditText)findViewById(ResourceIds.Id.vote_announceCode));
    this.mVoteStatEdit = ((EditText)findViewById(ResourceIds.Id.vote_proposalCode));
    this.approveNumEdit = ((EditText)findViewById(ResourceIds.Id.vote_prosNum));
    this.opposeNumEdit = ((EditText)findViewById(ResourceIds.Id.vote_conNum));
    this.abstainNumEdit = ((EditText)findViewById(ResourceIds.Id.vote_abstentNum));
    this.okButton = ((Button)findViewById(ResourceIds.Id.vote_ok));
    this.clearButton = ((Button)findViewById(ResourceIds.Id.vote_clear));
    this.llCount = ((LinearLayout)findViewById(ResourceIds.Id.ll_count));
    this.mVoteCount = ((EditText)findViewById(ResourceIds.Id.vote_count));
    // The count row is shown only for app flag 8626, the same flag that gates the count query in
    // onActivityResult.
    if (AppConfig.getAppFlag() == 8626)
      this.llCount.setVisibility(View.VISIBLE);
    // Both clears run before the watcher is attached, so they start no query.
    clearCodeInput();
    clearFields();
    Bundle extras = getIntent().getExtras();
    if (extras != null)
      this.marketType = extras.getInt("sh_sz_type");
    this.mShareholderAccounts = getAccounts(this.marketType);
    // If no accounts are found, GgtTradeMenu.splitRowsByType is called and the lookup is tried
    // once more. A second null disables the spinner.
    if (this.mShareholderAccounts == null)
    {
      GgtTradeMenu.splitRowsByType();
      this.mShareholderAccounts = getAccounts(this.marketType);
    }
    if (this.mShareholderAccounts != null)
    {
      String[] accountNames = new String[this.mShareholderAccounts.length];
      int i = 0;
      while (i < accountNames.length)
      {
        // Each entry reads as the market name of column 0, a space, then the account number, and
        // its position matches the row index used everywhere else.
        accountNames[i] = (RequestBuilder.getMarketName(this.mShareholderAccounts[i][0]) + " " + this.mShareholderAccounts[i][1]);
        i += 1;
      }
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 17367048, accountNames);
      adapter.setDropDownViewResource(17367049);
      this.mSpAccount.setAdapter(adapter);
      this.mSpAccount.setSelection(0);
    }
    else
    {
      this.mSpAccount.setEnabled(false);
    }
    // With the length capped at 5, reaching length 5 is the only way to start a query from typing.
    this.codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
    this.codeEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public final void afterTextChanged(Editable editable)
      {
      }

      @Override
      public final void beforeTextChanged(CharSequence text, int start, int count, int after)
      {
      }

      @Override
      public final void onTextChanged(CharSequence text, int start, int before, int count)
      {
        // Reaching exactly five characters hides the keyboard and queries. Any other length,
        // including deletions, clears the dependent fields.
        if (text.length() == 5)
        {
          VoteDeclare.this.stockCode = text.toString();
          ((InputMethodManager)VoteDeclare.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(VoteDeclare.this.codeEdit.getWindowToken(), 0);
          Boolean.valueOf(false);
          VoteDeclare.this.queryStock();
          return;
        }
        VoteDeclare.this.clearFields();
      }
    });
    this.mVoteDetail.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        Intent intent = new Intent(VoteDeclare.this, VoteInfo.class);
        Bundle bundle = new Bundle();
        // The current box text is sent even if it is shorter than five characters. The account
        // extras are added only when at least one account exists.
        VoteDeclare.this.stockCode = VoteDeclare.this.codeEdit.getText().toString();
        bundle.putString("code", VoteDeclare.this.stockCode);
        if ((VoteDeclare.this.mShareholderAccounts != null) && (VoteDeclare.this.mShareholderAccounts.length > 0))
        {
          bundle.putString("AccountType", VoteDeclare.this.mShareholderAccounts[VoteDeclare.this.mSpAccount.getSelectedItemPosition()][0]);
          bundle.putString("AccountCode", VoteDeclare.this.mShareholderAccounts[VoteDeclare.this.mSpAccount.getSelectedItemPosition()][1]);
        }
        intent.putExtras(bundle);
        VoteDeclare.this.startActivityForResult(intent, 100);
      }
    });
    this.okButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // These checks run in order and stop at the first failure: code length, then code plus
        // announcement and proposal, then at least one of the three counts, then accounts.
        if (VoteDeclare.this.codeEdit.getText().length() < 5)
        {
          VoteDeclare.this.showMessage("请输入5位股票代码。");
        }
        else if ((VoteDeclare.this.codeEdit.getText().toString().equals("")) || (VoteDeclare.this.mVoteNumberEdit.getText().toString().equals("")) || (VoteDeclare.this.mVoteStatEdit.getText().toString().equals("")))
        {
          VoteDeclare.this.showMessage("请输入股票代码、公告编号、议案编号、赞成数量、反对数量、弃权数量。");
        }
        else if ((VoteDeclare.this.approveNumEdit.getText().toString().equals("")) && (VoteDeclare.this.opposeNumEdit.getText().toString().equals("")) && (VoteDeclare.this.abstainNumEdit.getText().toString().equals("")))
        {
          VoteDeclare.this.showMessage("赞成数量、反对数量、弃权数量至少一项不能为空");
        }
        else if ((VoteDeclare.this.mShareholderAccounts == null) || (VoteDeclare.this.mShareholderAccounts.length == 0))
        {
          VoteDeclare.this.showMessage("没有股东账号，无法完成委托。");
        }
        else
        {
          // Blank counts are shown as 0, matching the "0" that sendDeclare sends for them, so the
          // dialog shows what will be sent.
          String str1 = "";
          if (VoteDeclare.this.mShareholderAccounts != null)
            str1 = "" + "股东账号:" + VoteDeclare.this.mShareholderAccounts[VoteDeclare.this.mSpAccount.getSelectedItemPosition()][1] + "\n";
          str1 = str1 + "证券代码:" + VoteDeclare.this.codeEdit.getText().toString() + "\n";
          str1 = str1 + "证券名称:" + VoteDeclare.this.codeNameEdit.getText().toString() + "\n";
          str1 = str1 + "公告编号:" + VoteDeclare.this.mVoteNumberEdit.getText().toString() + "\n";
          str1 = str1 + "议案编号:" + VoteDeclare.this.mVoteStatEdit.getText().toString() + "\n";
          str1 = str1 + "赞成数量:" + (TextUtils.isEmpty(VoteDeclare.this.approveNumEdit.getText().toString()) ? "0" : VoteDeclare.this.approveNumEdit.getText().toString()) + "\n";
          str1 = str1 + "反对数量:" + (TextUtils.isEmpty(VoteDeclare.this.opposeNumEdit.getText().toString()) ? "0" : VoteDeclare.this.opposeNumEdit.getText().toString()) + "\n";
          str1 = str1 + "弃权数量:" + (TextUtils.isEmpty(VoteDeclare.this.abstainNumEdit.getText().toString()) ? "0" : VoteDeclare.this.abstainNumEdit.getText().toString()) + "\n";
          String str2 = str1 + "是否确认投票？";
          ConfirmDialog dialog = new ConfirmDialog();
          dialog.setTitle("委托确认");
          dialog.message = str2;
          dialog.setPositiveButton(VoteDeclare.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener()
          {
            @Override
            public final void onListener()
            {
              // sendDeclare reads the boxes before clearCodeInput runs. Reversing the calls would
              // send an empty code, because clearing the code also clears the fields.
              VoteDeclare.this.sendDeclare();
              VoteDeclare.this.clearCodeInput();
            }
          });
          dialog.setNegativeButton(VoteDeclare.this.getString(ResourceIds.StringIds2.cancel), null);
          dialog.show(VoteDeclare.this);
        }
      }
    });
    // Both calls are needed: clearCodeInput's watcher calls clearFields, but clearFields also
    // covers the case where the code was already empty and no change fires.
    this.clearButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        VoteDeclare.this.clearCodeInput();
        VoteDeclare.this.clearFields();
      }
    });
  }

  @Override
  protected final void onThemeChanged(ScreenState state)
  {
    super.onThemeChanged(state);
    // The header is refreshed after the base class has applied the new theme state.
    this.mHeader.refresh();
  }

  @Override
  public final void setHeader(DzhHeader header)
  {
    this.mHeader = header;
  }

  /**
   * Sends a query only when stockCode is not null. The reply is handled in handleResponse under
   * stockQueryRequest.
   */
  void queryStock()
  {
    if (this.stockCode != null)
    {
      String market = this.marketType == 1 ? "21" : "17";
      TradeResult stockQuery = RequestBuilder.create("12670").put("1036", this.stockCode).put("1021", market).put("2315", "3");
      addMarketParams(this.marketType, stockQuery);
      RequestPacket[] packets = { new RequestPacket(stockQuery.build()) };
      this.stockQueryRequest = new TradeRequest(packets);
      registRequestListener(this.stockQueryRequest);
      sendRequest(this.stockQueryRequest);
    }
  }

  private void sendDeclare()
  {
    // This check repeats the one in the confirm handler, because the spinner position below is
    // used as an index into the rows.
    if ((this.mShareholderAccounts == null) || (this.mShareholderAccounts.length == 0))
    {
      showMessage("没有股东账号，无法完成委托。");
      return;
    }
    String str1 = this.codeEdit.getText().toString();
    String str2 = this.mVoteNumberEdit.getText().toString();
    String str3 = this.mVoteStatEdit.getText().toString();
    String str4 = this.approveNumEdit.getText().toString();
    String str5 = this.opposeNumEdit.getText().toString();
    String str6 = this.abstainNumEdit.getText().toString();
    // The proposal code goes in field 6020 here, but in 6076 in the count query. Blank counts
    // become "0" in fields 6017 to 6019, matching the dialog.
    TradeResult declareRequest = RequestBuilder.create("12674").put("1021", this.mShareholderAccounts[this.mSpAccount.getSelectedItemPosition()][0]).put("1019", this.mShareholderAccounts[this.mSpAccount.getSelectedItemPosition()][1]).put("1036", str1).put("6021", str2).put("6020", str3).put("6017", TextUtils.isEmpty(str4) ? "0" : str4).put("6018", TextUtils.isEmpty(str5) ? "0" : str5).put("6019", TextUtils.isEmpty(str6) ? "0" : str6).put("2315", "3");
    addMarketParams(this.marketType, declareRequest);
    RequestPacket[] packets = { new RequestPacket(declareRequest.build()) };
    this.mTradeRequest = new TradeRequest(packets);
    registRequestListener(this.mTradeRequest);
    sendRequest(this.mTradeRequest);
  }
}
