/*
 * Shows one of three numbered trade-menu lists, chosen by the "type" extra, and sends each tapped
 * entry to another screen, an exit-confirm dialog or a risk-level query. init picks the string
 * array, numbers it and hands it to TradeMenuAdapter, while configureHeader picks the matching
 * title from the same menuType. MenuItemClickListener strips the number, compares the label
 * against resource strings and starts the target screen with any extras it needs.
 * requestRiskAssessment sends the risk query. handleResponse matches the reply to the stored
 * tradeRequest, parses it into static fields of AppropriatenessMenu and shows it as a message.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.ProtectorForm;
import com.android.dazhihui.ui.delegate.screen.bank.BankMoreMenu;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.electronSign.ElectronSginMenu;
import com.android.dazhihui.ui.delegate.screen.electroncontract.ElectronContractMenu;
import com.android.dazhihui.ui.delegate.screen.electroncontract.ElectronContractQuiry;
import com.android.dazhihui.ui.delegate.screen.margin.AccountPass;
import com.android.dazhihui.ui.delegate.screen.threetrade.ThreeTradeMenu;
import com.android.dazhihui.ui.delegate.screen.tianfufund.TianfuFundMenu;
import com.android.dazhihui.ui.delegate.screen.trade.vote.VoteListMenu;
import com.android.dazhihui.ui.delegate.screen.trade.vote.VoteShareholderMeeting;
import com.android.dazhihui.ui.delegate.screen.vote.VoteMenu;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class TradeChecklistMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
  /**
   * Finished together with this screen when the user confirms exit. It is static, so every
   * instance of this class shares it, and a null value simply skips that step.
   */
  private static BaseActivity parentActivity;
  /**
   * Selects which menu is shown. Values 0, 1 and 2 pick a string array and a header title; -1, the
   * default when no "type" extra is given, gives an empty list with an empty title.
   */
  private int menuType = -1;
  private DzhHeader header;
  /**
   * Filled once in init and then numbered in place, so afterwards it holds the "n."-prefixed
   * labels, and the adapter shares the same array.
   */
  private String[] menuItems;
  private TradeMenuAdapter menuAdapter;
  /**
   * Kept so handleResponse can tell its own risk query from other replies by identity. Each call
   * to requestRiskAssessment replaces it, so a reply to an earlier query no longer matches and is
   * ignored.
   */
  private TradeRequest tradeRequest = null;

  @Override
  public final void init(Bundle paramBundle)
  {
    super.init(paramBundle);
    // The extras may be absent, in which case menuType stays -1.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
      this.menuType = localBundle.getInt("type", -1);
    setContentView(ResourceIds.Layout.trademenu_layout);
    ListView lvMenu = ((ListView)findViewById(ResourceIds.Id.TradeMenu_ListView));
    this.header = ((DzhHeader)findViewById(ResourceIds.Id.addTitle));
    this.header.setup(this, this);
    int i = this.menuType;
    Resources localResources = getResources();
    // On the first init the field is always null, so the switch runs; a non-null array is kept as
    // it is.
    if (this.menuItems == null)
    {
      switch (i)
      {
      case 0:
        this.menuItems = localResources.getStringArray(ResourceIds.Strings.TradeStockMoreMenu);
        break;
      case 1:
        this.menuItems = localResources.getStringArray(ResourceIds.Strings.TradeOtherMenu);
        break;
      case 2:
        this.menuItems = localResources.getStringArray(ResourceIds.Strings.MarginSettingsMenu);
        break;
      default:
        this.menuItems = new String[0];
        break;
      }
    }
    // Number each entry as "1.", "2.", ...; the click handler strips this prefix again
    String[] arrayOfString = this.menuItems;
    // With three entries the labels become "1.A", "2.B" and "3.C". The loop writes into menuItems
    // itself, because arrayOfString is the same array.
    for (int j = 0; j < arrayOfString.length; j++)
      arrayOfString[j] = (j + 1 + "." + arrayOfString[j]);
    // The adapter receives that same array, so its rows show the numbered text that the click
    // listener later reads back.
    this.menuAdapter = new TradeMenuAdapter(this, arrayOfString);
    lvMenu.setAdapter(this.menuAdapter);
    lvMenu.setOnItemClickListener(new MenuItemClickListener());
  }

  /**
   * Always returns false.
   */
  protected static boolean isFlagEnabled()
  {
    return false;
  }

  /**
   * Asks before leaving; only the positive button changes any state. App flag 8686 gets its own
   * message text, and every other flag gets the shorter one.
   */
  public final void showExitConfirm()
  {
    ConfirmDialog localConfirmDialog = new ConfirmDialog();
    localConfirmDialog.setTitle("提示");
    if (AppConfig.getAppFlag() == 8686)
      localConfirmDialog.message = "您确定要退出账户吗？";
    else
      localConfirmDialog.message = "你确定退出？";
    // On confirm, RequestBuilder is reset and the login manager's state is cleared before this
    // screen and, if set, parentActivity are finished.
    localConfirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener()
    {
      @Override
      public final void onListener()
      {
        RequestBuilder.reset();
        TradeLoginManager.getInstance().clearState();
        TradeChecklistMenu.this.finish();
        if (TradeChecklistMenu.parentActivity != null)
          TradeChecklistMenu.parentActivity.finish();
      }
    });
    // The negative listener does nothing, so cancelling leaves the login state and both screens
    // untouched.
    localConfirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener()
    {
      @Override
      public final void onListener()
      {
      }
    });
    localConfirmDialog.show(this);
  }

  /**
   * Builds a one-packet request, "12282" with field "1671" set to "2", stores it in tradeRequest,
   * registers this screen as its listener and sends it. The reply is handled in handleResponse.
   */
  public final void requestRiskAssessment()
  {
    TradeResult localTradeResult = RequestBuilder.create("12282");
    localTradeResult.put("1671", "2");
    RequestPacket[] arrayOfRequestPacket = new RequestPacket[1];
    arrayOfRequestPacket[0] = new RequestPacket(localTradeResult.build());
    this.tradeRequest = new TradeRequest(arrayOfRequestPacket);
    registRequestListener(this.tradeRequest);
    sendRequest(this.tradeRequest, true);
  }

  @Override
  public void handleResponse(Request paramRequest, Response paramResponse)
  {
    // The base class sees the response first. This method then acts only on a non-null reply to
    // the request held in tradeRequest and ignores every other request.
    super.handleResponse(paramRequest, paramResponse);
    Toast localToast;
    if ((paramResponse != null) && (paramRequest == this.tradeRequest))
    {
      RequestPacket localRequestPacket = ((TradePackResponse)paramResponse).response;
      // When checkConnected returns false, nothing more is done here.
      if (RequestPacket.checkConnected(localRequestPacket, this))
      {
        TradeResult localTradeResult = TradeResult.parse(localRequestPacket.payload);
        // On failure the server text from field "21009" is shown as a short centred toast, and no
        // static field is updated.
        if (!localTradeResult.isSuccess())
        {
          localToast = Toast.makeText(this, localTradeResult.getString("21009"), Toast.LENGTH_SHORT);
          localToast.setGravity(Gravity.CENTER, 0, 0);
          localToast.show();
          return;
        }
        // Row 0 of the result is copied into public static fields of AppropriatenessMenu,
        // overwriting earlier values, so other code can read them after this screen closes.
        AppropriatenessMenu.riskRating = localTradeResult.getString(0, "1393");
        AppropriatenessMenu.riskLevel = localTradeResult.getString(0, "1336");
        AppropriatenessMenu.riskClass = localTradeResult.getString(0, "1322");
        AppropriatenessMenu.assessDate = localTradeResult.getString(0, "1351");
        AppropriatenessMenu.expiryDate = localTradeResult.getString(0, "1337");
        // Both class and level are needed for the message. If either is null or empty, the user
        // sees only a not-found notice, although all five fields have already been overwritten.
        if ((TextUtils.isEmpty(AppropriatenessMenu.riskLevel)) || (TextUtils.isEmpty(AppropriatenessMenu.riskClass)))
        {
          showMessage("未查询到您的风险等级");
          return;
        }
        // The message is built in steps: the level line always, the expiry line only when
        // expiryDate is non-null, and then either an expired notice or a reminder to retake the
        // test before that date.
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("当前用户风险等级：" + AppropriatenessMenu.riskClass + "," + AppropriatenessMenu.riskLevel + "。");
        if (AppropriatenessMenu.expiryDate != null)
          localStringBuilder.append("\n风险测评到期日为：" + AppropriatenessMenu.expiryDate + ",");
        // Both dates go through StringUtils.toDateNumber and are compared as numbers. The test is
        // strictly less than, so an expiry equal to the current date still counts as valid and
        // gets the reminder. A null expiry skips both the expiry line and this check.
        if ((AppropriatenessMenu.expiryDate != null) && (StringUtils.toDateNumber(AppropriatenessMenu.expiryDate) < StringUtils.toDateNumber(RequestBuilder.getCurrentDate())))
        {
          localStringBuilder.append("您的风险测评已过期，请再次参加测评。");
          showMessage(localStringBuilder.toString());
          return;
        }
        if (AppropriatenessMenu.expiryDate != null)
          localStringBuilder.append("请于此日期前再次参加测评。");
        showMessage(localStringBuilder.toString());
        return;
      }
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // 84 is the search key, 4 the back key
    if (paramInt == 84)
      startScreen(SearchStockScreen.class, null);
    if (paramInt == 4)
      finish();
    // Returns false for every key, so even the keys handled above are reported as not consumed.
    return false;
  }

  @Override
  public final boolean onHeaderButtonClick(View paramView)
  {
    // The tag is cast to Integer, so every header button must carry an Integer tag. Tag 0 closes
    // the screen, other values do nothing, and the method returns false in every case.
    if (((Integer)paramView.getTag()).intValue() == 0)
      finish();
    return false;
  }

  @Override
  public final void configureHeader(Context paramContext, DzhHeader.HeaderConfig paramHeaderConfig)
  {
    // Uses the same menuType mapping as init, so the title always matches the list shown. An
    // unknown type gets an empty title.
    int i = this.menuType;
    Resources localResources = getResources();
    String localObject;
    switch (i)
    {
    case 0:
      localObject = localResources.getString(ResourceIds.StringIds2.TradeMenu_More);
      break;
    case 1:
      localObject = localResources.getString(ResourceIds.StringIds2.TradeMenu_Other);
      break;
    case 2:
      localObject = localResources.getString(ResourceIds.StringIds2.MarginMenuMain_SETTINGS);
      break;
    default:
      localObject = "";
      break;
    }
    paramHeaderConfig.style = 40;
    paramHeaderConfig.title = localObject;
    paramHeaderConfig.listener = this;
  }

  @Override
  public final void setHeader(DzhHeader paramDzhHeader)
  {
    // Replaces the reference set in init, so onThemeChanged refreshes whichever header was handed
    // in last.
    this.header = paramDzhHeader;
  }

  @Override
  protected final void onThemeChanged(ScreenState paramScreenState)
  {
    super.onThemeChanged(paramScreenState);
    // Relies on header being non-null, which holds once init has run.
    this.header.refresh();
  }

  /**
   * Routes a tapped row by its label text rather than its position, so the order of entries in the
   * string arrays can change without touching this code. A label that matches no branch does
   * nothing.
   */
  final class MenuItemClickListener
    implements AdapterView.OnItemClickListener
  {
    MenuItemClickListener()
    {
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      // The text comes from the row view, that is, the numbered label set in
      // TradeMenuAdapter.getView. For "12.Abc.d" the first dot is at index 2, so substring(3)
      // yields "Abc.d"; later dots are kept because only the first one is cut.
      String str1 = ((TextView)paramView.findViewById(ResourceIds.Id.child_tv)).getText().toString();
      // Drop the "n." numbering prefix
      String str2 = str1.substring(1 + str1.indexOf("."));
      int i = TradeChecklistMenu.this.menuType;
      boolean bool = TradeChecklistMenu.isFlagEnabled();
      Resources localResources = TradeChecklistMenu.this.getResources();
      // A fresh Bundle is made per click, so extras from one choice never carry into the next.
      // Some branches pass it empty and others pass null.
      Bundle localBundle = new Bundle();
      switch (TradeChecklistMenu.this.menuType)
      {
      // Types 0 and 2 share this long list. Each label is compared in turn, and the first equal
      // one wins.
      case 0:
      case 2:
        if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeTradePassword)))
        {
          // AccountPass gets "type" 0 to 3 for the trade, fund, authentication and communication
          // password entries respectively.
          localBundle.putInt("type", 0);
          TradeChecklistMenu.this.startScreen(AccountPass.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeFundPassword)))
        {
          localBundle.putInt("type", 1);
          TradeChecklistMenu.this.startScreen(AccountPass.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeAuthenticationPassword)))
        {
          localBundle.putInt("type", 2);
          TradeChecklistMenu.this.startScreen(AccountPass.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeCommunicationPassword)))
        {
          localBundle.putInt("type", 3);
          TradeChecklistMenu.this.startScreen(AccountPass.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_Transfer)))
        {
          // Transfer opens only for trade type 0 or 1. Any other type ignores the click.
          if (RequestBuilder.tradeType == 1)
          {
            TradeChecklistMenu.this.startScreen(BankMoreMenu.class, null);
          }
          else if (RequestBuilder.tradeType == 0)
          {
            TradeChecklistMenu.this.startScreen(BankMoreMenu.class, null);
          }
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ExitTrade)))
        {
          // The exit and change-account entries both go through the same confirmation, which
          // resets RequestBuilder and clears the login state.
          TradeChecklistMenu.this.showExitConfirm();
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ProtectorForm)))
        {
          TradeChecklistMenu.this.startScreen(ProtectorForm.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeAccount)))
        {
          TradeChecklistMenu.this.showExitConfirm();
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_Warrant)))
        {
          // Warrant opens with no extras here. The independent entry instead passes "TYPE" 2, an
          // upper-case key distinct from the "type" key used elsewhere.
          TradeChecklistMenu.this.startScreen(Warrant.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_Independent)))
        {
          localBundle.putInt("TYPE", 2);
          TradeChecklistMenu.this.startScreen(Warrant.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_VoteShareholderMeeting)))
        {
          // The new-vote-screen setting is checked first. Only when it is off do the listed app
          // flags choose VoteListMenu over VoteShareholderMeeting.
          if (AppConfig.isSupportVoteNewScreen()) {
            TradeChecklistMenu.this.startScreen(VoteMenu.class, null);
          } else if ((AppConfig.getAppFlag() == 8661) || (AppConfig.getAppFlag() == 8606) || (AppConfig.getAppFlag() == 8659) || (AppConfig.getAppFlag() == 8660) || (AppConfig.getAppFlag() == 8624))
            TradeChecklistMenu.this.startScreen(VoteListMenu.class, null);
          else
            TradeChecklistMenu.this.startScreen(VoteShareholderMeeting.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_RiskAlertBoardOpen)))
        {
          // For app flag 8627, both board-opening entries open the browser at
          // AppConfig.getWptBaseUrl(). Otherwise SignProtocol gets "Protocol" 1 for the risk-alert
          // board and 0 for the delisting board.
          if (AppConfig.getAppFlag() == 8627)
          {
            localBundle.putString("nexturl", AppConfig.getWptBaseUrl());
            TradeChecklistMenu.this.startScreen(BrowserActivity.class, localBundle);
          }
          else
          {
            localBundle.putInt("Protocol", 1);
            TradeChecklistMenu.this.startScreen(SignProtocol.class, localBundle);
          }
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_DelistingBoardOpen)))
        {
          if (AppConfig.getAppFlag() == 8627)
          {
            localBundle.putString("nexturl", AppConfig.getWptBaseUrl());
            TradeChecklistMenu.this.startScreen(BrowserActivity.class, localBundle);
          }
          else
          {
            localBundle.putInt("Protocol", 0);
            TradeChecklistMenu.this.startScreen(SignProtocol.class, localBundle);
          }

        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.ElectronContractMenu_DZHTZTCX)))
        {
          // In this branch the query label opens ElectronContractQuiry with id 12436, and the
          // plain electronic-contract label opens ElectronContractMenu. In the type-1 branch the
          // plain label goes straight to the query instead.
          localBundle.putInt("id_Mark", 12436);
          localBundle.putString("name_Mark", str2);
          TradeChecklistMenu.this.startScreen(ElectronContractQuiry.class, localBundle);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeMenu_ElectronContract)))
        {
          TradeChecklistMenu.this.startScreen(ElectronContractMenu.class, null);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeStockMoreMenu_SecuritySetting)))
        {
          // App flag 8654 gets Security; every other flag gets EarmarkedEitor.
          if (AppConfig.getAppFlag() == 8654)
            TradeChecklistMenu.this.startScreen(Security.class, null);
          else
          {
            TradeChecklistMenu.this.startScreen(EarmarkedEitor.class, null);
          }
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeRightSet)))
        {
          // localBundle is still empty at this point, so TradeSignProtocolScreen starts without
          // extras.
          TradeChecklistMenu.this.startScreen(TradeSignProtocolScreen.class, localBundle);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeAuthenticationPass)))
        {
          TradeChecklistMenu.this.startScreen(AuthenticationPass.class, null);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeMenu_Appropriateness)))
        {
          TradeChecklistMenu.this.startScreen(AppropriatenessMenu.class, null);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeAppropriatenessMenu_FXXXCX)))
        {
          // This makes the same choice as the HZ_JJJBCX entry below. The new appropriateness flow
          // opens RiskAbilityQuery; otherwise the query is sent from here and its answer shown by
          // handleResponse.
          if (AppConfig.isNewAppropriateness())
          {
            TradeChecklistMenu.this.startScreen(RiskAbilityQuery.class, null);
          }
          else
          {
            TradeChecklistMenu.this.requestRiskAssessment();
          }
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.CashBaoMenu_DZQMHDS)))
        {
            // CashBaoQuirys is given "id_Mark" and "name_Mark", whereas ElectronSginMenu below
            // gets "mark_id" and "mark_name". Each target screen is sent its own key spelling.
            localBundle.putInt("id_Mark", 12376);
            localBundle.putString("name_Mark", TradeChecklistMenu.this.getString(ResourceIds.StringIds2.CashBaoMenu_DZQMHDS));
            TradeChecklistMenu.this.startScreen(CashBaoQuirys.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_ElectronSign)))
        {
            localBundle.putInt("mark_id", 12376);
            localBundle.putString("mark_name", str2);
            TradeChecklistMenu.this.startScreen(ElectronSginMenu.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_MoneyFund)))
        {
            TradeChecklistMenu.this.startScreen(TianfuFundMenu.class, null);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.HZ_JJFXCF)))
        {
          // Hands off to RequestBuilder.startAssessment with this screen and 2; nothing further
          // happens here.
          RequestBuilder.startAssessment(TradeChecklistMenu.this, 2);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.HZ_JJJBCX)))
        {
          if (AppConfig.isNewAppropriateness())
          {
            TradeChecklistMenu.this.startScreen(RiskAbilityQuery.class, null);
          }
          else
          {
            TradeChecklistMenu.this.requestRiskAssessment();
          }
        }
        break;
      // Type 1 has its own shorter list with no app-flag checks. Board entries always go to
      // SignProtocol, and voting always goes to VoteShareholderMeeting.
      case 1:
        if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_ThreeTrade)))
        {
          TradeChecklistMenu.this.startScreen(ThreeTradeMenu.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_ElectronSign)))
        {
          localBundle.putInt("mark_id", 12376);
          localBundle.putString("mark_name", str2);
          TradeChecklistMenu.this.startScreen(ElectronSginMenu.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_MoneyFund)))
        {
          TradeChecklistMenu.this.startScreen(TianfuFundMenu.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_Appropriateness)))
        {
          TradeChecklistMenu.this.startScreen(AppropriatenessMenu.class, null);
        }
        else if (str2.equals(TradeChecklistMenu.this.getString(ResourceIds.StringIds2.TradeAppropriatenessMenu_FXXXCX)))
        {
          if (AppConfig.isNewAppropriateness())
          {
            TradeChecklistMenu.this.startScreen(RiskAbilityQuery.class, null);
          }
          else
          {
            TradeChecklistMenu.this.requestRiskAssessment();
          }
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_VoteShareholderMeeting)))
        {
          TradeChecklistMenu.this.startScreen(VoteShareholderMeeting.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_Warrant)))
        {
          TradeChecklistMenu.this.startScreen(Warrant.class, null);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_RiskAlertBoardOpen)))
        {
          localBundle.putInt("Protocol", 1);
          TradeChecklistMenu.this.startScreen(SignProtocol.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_DelistingBoardOpen)))
        {
          localBundle.putInt("Protocol", 0);
          TradeChecklistMenu.this.startScreen(SignProtocol.class, localBundle);
        }
        else if (str2.equals(localResources.getString(ResourceIds.StringIds2.TradeMenu_ElectronContract)))
        {
          localBundle.putInt("id_Mark", 12436);
          localBundle.putString("name_Mark", str2);
          TradeChecklistMenu.this.startScreen(ElectronContractQuiry.class, localBundle);
        }

        break;
      // Any other menuType, including -1, ignores clicks; its list is empty anyway.
      default:
        break;
      }
    }
  }

  /**
   * Binds the numbered labels to rows. It holds the same array as menuItems, so the row count
   * equals that array's length.
   */
  final class TradeMenuAdapter extends BaseAdapter
  {
    private LayoutInflater inflater;
    private String[] items;

    public TradeMenuAdapter(Context paramContext, String[] paramItems)
    {
      this.inflater = LayoutInflater.from(paramContext);
      this.items = paramItems;
    }

    @Override
    public final int getCount()
    {
    	return this.items.length;
    }

    @Override
    public final Object getItem(int paramInt)
    {
      return this.items[paramInt];
    }

    @Override
    public final long getItemId(int paramInt)
    {
      // The position doubles as the row id.
      return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      Holder localHolder;
      // Rows are inflated once and then recycled. The Holder kept in the view tag saves repeated
      // findViewById lookups, and every recycled row has its text reset for the new position.
      if (paramView == null)
      {
        paramView = this.inflater.inflate(ResourceIds.Layout.ui_expandable_child3, null);
        localHolder = new Holder();
        localHolder.labelView = ((TextView)paramView.findViewById(ResourceIds.Id.child_tv));
        localHolder.iconView = ((ImageView)paramView.findViewById(ResourceIds.Id.iv));
        paramView.setTag(localHolder);
      }else
        localHolder = (Holder)paramView.getTag();
      localHolder.labelView.setText(this.items[paramInt]);
      return paramView;
    }

    /**
     * A view cache stored as the row's tag; its fields are filled only when a row is first
     * inflated.
     */
    final class Holder
    {
      TextView labelView;
      ImageView iconView;

      Holder()
      {
      }
    }
  }
}
