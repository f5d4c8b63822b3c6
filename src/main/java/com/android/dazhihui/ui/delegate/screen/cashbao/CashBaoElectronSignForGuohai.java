/*
 * An Android screen that shows one or more protocol documents from the launch extras, waits for
 * the user to tick a confirmation box, and then sends a trade request chosen by the businessMark
 * extra. init reads the extras, turns the document string into ProtocolItem entries with
 * splitBookPrompt, fills two optional spinners and wires the YES and NO buttons. showProtocols
 * then shows a single protocol inline or lists several as clickable titles. With mark 12376, YES
 * leads to submitSign, after a shareholder multi-choice dialog when signtype is "1". With mark
 * 12382 it leads to check, which can repeat with a growing index. Each request is kept in a field
 * so handleResponse can match the reply to it by reference and choose how to show the result.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CashBaoElectronSignForGuohai
  extends DelegateBaseActivity
  implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
  private LinearLayout BookFrame;
  private CheckBox YiJing;
  /**
   * Read from the "id_Mark" extra; only 12376 and 12382 lead to a request, and any other value
   * makes both the YES handler and signProtocol do nothing.
   */
  private int businessMark;
  private String callARG;
  /**
   * The four TradeRequest fields hold the most recent request of each kind; handleResponse
   * compares against them with ==, so a reply to a request whose field was since overwritten
   * matches no branch.
   */
  private TradeRequest cancel_Request;
  private TradeRequest check_Request;
  /**
   * Stays null when there is no "id_document" extra, in which case showProtocols adds nothing.
   */
  private ArrayList<ProtocolItem> customProtocol;
  private String document;
  private LinearLayout ll_sp;
  private DzhHeader mHeader;
  /**
   * Parallel to mLimitsItemIDArr: the spinner shows the names and submitSign sends the ID at the
   * same selected position; mService and mServiceID pair up the same way.
   */
  private String[] mLimitsItemArr;
  private String[] mLimitsItemIDArr;
  private String[] mService;
  private String[] mServiceID;
  /**
   * Maps the market name from RequestBuilder.getMarketName to the raw account type code; its keys
   * are the labels shown in the account dialog.
   */
  private HashMap<String, String> mShareholderItemIDArr;
  /**
   * Names currently ticked in the account dialog; submitSign builds both shareholder fields by
   * iterating this set.
   */
  private HashSet<String> mShareholderItemSet;
  private Spinner sp_khqx;
  private Spinner sp_zjfw;
  private String fundcode;
  private String fundcompany;
  private WebView newwebview;
  private String protocolType;
  private TradeRequest requst;
  private TradeRequest requsts;
  private String signtype;
  /**
   * Added to BookFrame only when there is exactly one protocol; handleResponse writes the sign
   * result here instead of showing a message while isSimpleFlag is true.
   */
  TextView tv_simple;
  private String accounttype;
  private String prompttext;
  private String limits;
  private String captial;
  private TextView tv_text;
  /**
   * True only after showProtocols finds exactly one protocol.
   */
  private boolean isSimpleFlag = false;
  
  @Override
  public final void init(Bundle savedInstanceState)
  {
    tv_simple = new TextView(this);
    // Without extras, every string field stays null and customProtocol stays null, so no protocols
    // are shown and the spinner row is hidden.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      businessMark = bundle.getInt("id_Mark");
      fundcode = bundle.getString("id_fundcode");
      fundcompany = bundle.getString("id_fundcompany");
      document = bundle.getString("id_document");
      callARG = bundle.getString("id_callARG");
      protocolType = bundle.getString("id_protocol");
      signtype = bundle.getString("id_signtype");
      accounttype = bundle.getString("id_accounttype");
      prompttext = bundle.getString("id_prompttext");
      limits = bundle.getString("id_limits");
      captial = bundle.getString("id_captial");
      if (document != null)
      {
        List<ProtocolItem> customProtocolResult = splitBookPrompt(document);
        customProtocol = ((ArrayList<ProtocolItem>)customProtocolResult);
      }
    }
    // The layout must be set before any findViewById call below, or those lookups return null.
    setContentView(ResourceIds.Layout.trade_cashbao_electronsign_guohai);
    newwebview = (WebView)findViewById(ResourceIds.Id.webview);
    // Every link clicked in the page is loaded in this same WebView instead of being handed to
    // another app.
    newwebview.setWebViewClient(new WebViewClient()
    {
      @Override
      public final boolean shouldOverrideUrlLoading(WebView webView, String url)
      {
        webView.loadUrl(url);
        return true;
      }
    });
    newwebview.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public final void onProgressChanged(WebView webView, int progress)
      {
        // WebView reports 0 to 100 while Activity.setProgress expects 0 to 10000, so 50 becomes
        // 5000.
        CashBaoElectronSignForGuohai.this.setProgress(progress * 100);
      }
    });
    newwebview.setScrollBarStyle(33554432);
    newwebview.getSettings().setJavaScriptEnabled(true);
    newwebview.getSettings().setBuiltInZoomControls(true);
    newwebview.getSettings().setSupportZoom(true);
    newwebview.removeJavascriptInterface("searchBoxJavaBridge_");
    newwebview.removeJavascriptInterface("accessibility");
    newwebview.removeJavascriptInterface("accessibilityTraversal");
    newwebview.getSettings().setSavePassword(false);
    mHeader = ((DzhHeader)findViewById(ResourceIds.Id.mainmenu_upbar));
    mHeader.setup(this, this);
    tv_text = ((TextView)findViewById(ResourceIds.Id.PromptText));
    BookFrame = ((LinearLayout)findViewById(ResourceIds.Id.BookFrame));
    YiJing = ((CheckBox)findViewById(ResourceIds.Id.YiJing));
    ll_sp = ((LinearLayout)findViewById(ResourceIds.Id.ll_sp));
    sp_khqx = ((Spinner)findViewById(ResourceIds.Id.sp_khqx));
    sp_zjfw = ((Spinner)findViewById(ResourceIds.Id.sp_zjfw));
    try
    {
      // Both strings must be non-null and non-empty; otherwise the spinner row is hidden and
      // submitSign leaves out the two spinner fields.
      if ((limits != null) && (captial != null) && (!(limits.equals(""))) && (!(captial.equals(""))))
      {
        // "id:name" pairs after the first ';', filled into the arrays in reverse order
        String[] khqx_value = limits.split("\\;");
        String[] item = khqx_value[1].split("\\,");
        mLimitsItemArr = new String[item.length];
        mLimitsItemIDArr = new String[item.length];
        int k = 0;
        // Example: limits "x;1:A,2:B" gives items ["1:A","2:B"]; walking back from the end fills
        // names ["B","A"] and IDs ["2","1"].
        for (int i = item.length - 1; i >= 0; i--)
        {
          String[] it = item[i].split("\\:");
          mLimitsItemArr[k] = it[1];
          mLimitsItemIDArr[k] = it[0];
          k++;
        }
        ArrayAdapter<String> arr = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mLimitsItemArr);
        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_khqx.setAdapter(arr);
        // The captial string is parsed the same way into mService and mServiceID for the second
        // spinner.
        String[] zjfw_value = captial.split("\\;");
        String[] item_zjfw = zjfw_value[1].split("\\,");
        mService = new String[item_zjfw.length];
        mServiceID = new String[item_zjfw.length];
        k = 0;
        for (int i = item_zjfw.length - 1; i >= 0; i--)
        {
          String[] it = item_zjfw[i].split("\\:");
          mService[k] = it[1];
          mServiceID[k] = it[0];
          k++;
        }
        ArrayAdapter<String> ddd = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mService);
        ddd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_zjfw.setAdapter(ddd);
      }
      else
      {
        ll_sp.setVisibility(View.GONE);
      }
    }
    catch (Exception e)
    {
      ll_sp.setVisibility(View.GONE);
    }
    tv_text.setText(prompttext);
    Button yes = (Button)findViewById(ResourceIds.Id.YES);
    yes.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View arg0)
      {
        // Nothing is sent until the confirmation checkbox is ticked.
        if (!(YiJing.isChecked()))
        {
          CashBaoElectronSignForGuohai.this.showMessage("\t\t请仔细阅读并接受相关条款");
        }
        else
        {
          switch (businessMark)
          {
            case 12376:
              // Only signtype "1" goes through shareholder account selection; any other value
              // submits at once.
              if (isShareholderType())
              {
                // Splits on the control character with code 2; the limit of -1 keeps trailing
                // empty fields.
                String[] accounttypearr = accounttype.split("\\" + (char) 2, -1);
                if ((accounttypearr == null) || (accounttypearr.length == 0))
                {
                  CashBaoElectronSignForGuohai.this.showMessage("无下发股东类型");
                }
                // The set is reused and cleared, so each press of YES starts from a fresh
                // selection.
                if (mShareholderItemSet == null)
                {
                  mShareholderItemSet = new HashSet();
                }
                else
                {
                  mShareholderItemSet.clear();
                }
                mShareholderItemIDArr = new HashMap();
                int tempidLength = accounttypearr.length;
                for (int k = 0; k < tempidLength; k++)
                {
                  String typeName = RequestBuilder.getMarketName(accounttypearr[k]);
                  // getMarketName returning the input unchanged marks an unrecognised code, which
                  // is never offered. Two codes with the same market name keep only the later one
                  // in the map.
                  if (!typeName.equals(accounttypearr[k]))
                  {
                    mShareholderItemIDArr.put(typeName, accounttypearr[k]);
                  }
                }
                if (mShareholderItemIDArr.isEmpty())
                {
                  CashBaoElectronSignForGuohai.this.showMessage("没有匹配的股东账号");
                }
                else
                {
                  Set<String> keys = mShareholderItemIDArr.keySet();
                  // HashMap key order is unspecified, so the dialog lists accounts in no fixed
                  // order.
                  String[] items = (String[])keys.toArray(new String[0]);
                  mShareholderItemSet.addAll(keys);
                  // Every entry starts ticked, matching the set that already holds all keys, so
                  // dialog and set agree before any click.
                  boolean[] isSelected = new boolean[items.length];
                  for (int i = 0; i < isSelected.length; i++)
                  {
                    isSelected[i] = true;
                  }
                  showAccountDialog(items, isSelected);
                }
              }
              else
              {
                CashBaoElectronSignForGuohai.this.submitSign();
              }
              break;
            case 12382:
              check();
              break;
            default:
              break;
          }
        }
      }
    });
    Button no = (Button)findViewById(ResourceIds.Id.NO);
    no.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View arg0)
      {
        CashBaoElectronSignForGuohai.this.finish();
      }
    });
    // Runs after all views are found because it uses BookFrame, tv_text and newwebview.
    showProtocols();
  }

  private void showProtocols()
  {
    // With one protocol, kind "0" sends its sign request immediately without a tap, and kind "1"
    // hides BookFrame and loads the URL in the embedded WebView. Any other count, zero included,
    // takes the list branch.
    if (customProtocol != null)
    {
      int length = customProtocol.size();
      if (1 == length)
      {
        // tv_simple is added before the kind check so handleResponse can later fill it in
        // whichever case applies.
        BookFrame.addView(tv_simple);
        tv_text.setVisibility(View.GONE);
        ProtocolItem mm = customProtocol.get(0);
        if (mm.kind.equals("0"))
        {
          signProtocol(mm);
        }
        else if (mm.kind.equals("1"))
        {
          BookFrame.setVisibility(View.GONE);
          newwebview.setVisibility(View.VISIBLE);
          newwebview.loadUrl(mm.url);
        }
        isSimpleFlag = true;
      }
      else
      {
        isSimpleFlag = false;
        for (int i = 0; i < length; i++)
        {
          TextView tv = new TextView(this);
          tv.setTextSize(22.0F);
          tv.setTextColor(getResources().getColor(ResourceIds.Color2.contract_color));
          tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
          tv.setClickable(true);
          ProtocolItem mm = (ProtocolItem)customProtocol.get(i);
          tv.setText(mm.title);
          // A final copy of the loop index lets each click listener look up its own protocol.
          final int position = i;
          tv.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public final void onClick(View v)
            {
              ProtocolItem mm = customProtocol.get(position);
              if (mm.kind.equals("0"))
              {
                signProtocol(mm);
              }
              else if (mm.kind.equals("1"))
              {
                // In the list case a kind "1" protocol opens in BrowserActivity through the
                // "nexturl" extra rather than in the embedded WebView.
                Bundle bundle = new Bundle();
                bundle.putString("nexturl", mm.url);
                startScreen(BrowserActivity.class, bundle);
              }
            }
          });
          BookFrame.addView(tv);
        }
      }
    }
  }

  private void submitSign()
  {
    // Locals shadow the fields of the same names; only these copies go into the request.
    String protocolType = StringUtils.nullToEmpty(this.protocolType);
    String signtype = StringUtils.nullToEmpty(this.signtype);
    String token = StringUtils.nullToEmpty(callARG);
    StringBuilder Shareholderkey = new StringBuilder();
    StringBuilder Shareholder = new StringBuilder();
    if (isShareholderType())
    {
      // Each entry adds a trailing comma, so ticked names {A,B} give "codeA,codeB," and "A,B,", in
      // set iteration order. For other sign types both fields are empty strings.
      for (String it : mShareholderItemSet)
      {
        Shareholderkey.append(mShareholderItemIDArr.get(it)).append(",");
        Shareholder.append(it).append(",");
      }
    }
    TradeResult requst_sub = RequestBuilder.create("12380").put("1864", protocolType).put("1026", "0").put("1021", Shareholderkey.toString()).put("1019", Shareholder.toString()).put("1800", token);
    // The spinner IDs are sent only when init parsed both strings and left the row visible, so the
    // arrays are filled whenever this branch runs.
    if (ll_sp.getVisibility() == View.VISIBLE)
    {
      requst_sub.put("6007", mLimitsItemIDArr[sp_khqx.getSelectedItemPosition()]).put("6008", mServiceID[sp_zjfw.getSelectedItemPosition()]);
    }
    RequestPacket[] pakets_sub = new RequestPacket[1];
    pakets_sub[0] = new RequestPacket(requst_sub.build());
    requsts = new TradeRequest(pakets_sub);
    registRequestListener(requsts);
    sendRequest(requsts, true);
  }

  /**
   * Sent as field "1396" by check; it starts at 1, rises by one for each confirmed follow-up, and
   * returns to 1 when that dialog is cancelled or dismissed with back.
   */
  int index = 1;

  /**
   * Builds and sends a single-packet "12386" request carrying fund code, fund company, token and
   * the current index. The reply is handled in the check_Request branch of handleResponse.
   */
  final void check()
  {
    String fundcode_check = StringUtils.nullToEmpty(fundcode);
    String fundcompany_check = StringUtils.nullToEmpty(fundcompany);
    String token_check = StringUtils.nullToEmpty(callARG);
    TradeResult check = RequestBuilder.create("12386").put("1090", fundcode_check).put("1115", fundcompany_check).put("1026", "0").put("1800", token_check).put("1396", index);
    RequestPacket[] pakets_cheak = new RequestPacket[1];
    pakets_cheak[0] = new RequestPacket(check.build());
    check_Request = new TradeRequest(pakets_cheak);
    registRequestListener(check_Request);
    sendRequest(check_Request, true);
  }

  private void signProtocol(ProtocolItem pi)
  {
    // For 12376 a "12378" request carries protocol type and protocol ID; for 12382 a "12384"
    // request carries fund code, fund company and protocol ID. Both replies share one branch in
    // handleResponse.
    switch (businessMark)
    {
      case 12376:
        String protocolType_fbindsign = StringUtils.nullToEmpty(protocolType);
        String protocolID_fbindsign = StringUtils.nullToEmpty(pi.protocolId);
        String toaken_fbindsign = StringUtils.nullToEmpty(callARG);
        TradeResult fbindsignBuilder = RequestBuilder.create("12378").put("1864", protocolType_fbindsign).put("1868", protocolID_fbindsign).put("1800", toaken_fbindsign);
        RequestPacket[] pakets_fbindsign = new RequestPacket[1];
        pakets_fbindsign[0] = new RequestPacket(fbindsignBuilder.build());
        requst = new TradeRequest(pakets_fbindsign);
        registRequestListener(requst);
        sendRequest(requst, true);
        break;
      case 12382:
        String fundcode_fundcancel = StringUtils.nullToEmpty(fundcode);
        String fundcompany_fundcancel = StringUtils.nullToEmpty(fundcompany);
        String protocolID_fundcancel = StringUtils.nullToEmpty(pi.protocolId);
        String toaken_fundcancel = StringUtils.nullToEmpty(callARG);
        TradeResult fundcancelBuilder = RequestBuilder.create("12384").put("1090", fundcode_fundcancel).put("1115", fundcompany_fundcancel).put("1868", protocolID_fundcancel).put("1800", toaken_fundcancel);
        RequestPacket[] pakets_fundcancel = new RequestPacket[1];
        pakets_fundcancel[0] = new RequestPacket(fundcancelBuilder.build());
        cancel_Request = new TradeRequest(pakets_fundcancel);
        registRequestListener(cancel_Request);
        sendRequest(cancel_Request, true);
        break;
    }
  }

  private void showAccountDialog(String[] items, boolean[] isSelected)
  {
    // newItems is a final copy that the multi-choice listener can capture; clicks add or remove
    // the matching name in mShareholderItemSet.
    int size = items.length;
    final String[] newItems = new String[size];
    for (int i = 0; i < size; i++)
    {
      String id = mShareholderItemIDArr.get(items[i]);
      newItems[i] = items[i];
    }
    AlertDialog builder = new AlertDialog.Builder(this).setTitle("请选择股东帐号").setMultiChoiceItems(newItems, isSelected, new DialogInterface.OnMultiChoiceClickListener()
    {
      @Override
      public final void onClick(DialogInterface dialog, int which, boolean isChecked)
      {
        if (isChecked)
        {
          mShareholderItemSet.add(newItems[which]);
        }
        else
        {
          mShareholderItemSet.remove(newItems[which]);
        }
      }
    }).setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      @Override
      public final void onClick(DialogInterface dialog, int which)
      {
        // An empty selection keeps the user from submitting; Cancel just closes the dialog and
        // leaves the set as it was.
        if (mShareholderItemSet.isEmpty())
        {
          CashBaoElectronSignForGuohai.this.showMessage("请选择帐号");
        }
        else
        {
          submitSign();
        }
      }
    }).setNegativeButton("取消", null).show();
  }

  private boolean isShareholderType()
  {
    // Constant-first equals returns false when signtype is null.
    return "1".equals(signtype);
  }

  @Override
  public void handleResponse(Request request, Response response)
  {
    // The base class sees every response first; RequestPacket.checkConnected then gates all
    // handling below.
    super.handleResponse(request, response);
    TradePackResponse tradeResponse = (TradePackResponse)response;
    RequestPacket packet = tradeResponse.response;
    if (RequestPacket.checkConnected(packet, this)) {
      if ((request == requst) || (request == cancel_Request))
      {
        TradeResult result = TradeResult.parse(packet.payload);
        if (result.isSuccess())
        {
          String message = result.getString(0, "1208");
          // With a single protocol, a sign or cancel result replaces the inline text instead of
          // opening a message.
          if (isSimpleFlag)
          {
            tv_simple.setText(message);
          }
          else
          {
            showMessage(message);
          }
        }
        else
        {
          // Any failed reply shows field "21009" as the error text.
          showMessage(result.getString("21009"));
        }
      }
      else if (request == requsts)
      {
        TradeResult result = TradeResult.parse(packet.payload);
        if (result.isSuccess())
        {
          showMessage(result.getString(0, "1208"), true);
        }
        else
        {
          showMessage(result.getString("21009"));
        }
      }
      else if (request == check_Request)
      {
        TradeResult result = TradeResult.parse(packet.payload);
        if (result.isSuccess())
        {
          String message = result.getString(0, "1208");
          String message_chaoshen = result.getString(0, "1947");
          // A non-empty "1947" field means another confirmation round. Confirming raises index and
          // resends check, so the first request goes with 1 and the one after confirming with 2.
          if (!TextUtils.isEmpty(message_chaoshen))
          {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.message = message_chaoshen;
            dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener()
            {
              @Override
              public final void onListener()
              {
                ++index;
                check();
              }
            });
            dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener()
            {
              @Override
              public final void onListener()
              {
                // Cancel and back both reset the index, so the next YES starts from round 1 again.
                index = 1;
              }
            });
            dialog.backListener = new ConfirmDialog.ConfirmListener()
            {
              @Override
              public final void onListener()
              {
                CashBaoElectronSignForGuohai.this.index = 1;
              }
            };
            dialog.show(this);
          }
          else
          {
            showMessage(message, true);
          }
        }
        else
        {
          showMessage(result.getString("21009"));
        }
      }
    }
  }

  /**
   * Filled only by splitBookPrompt; showProtocols acts on kind "0" (sign request) and "1" (open
   * url) and ignores any other value.
   */
  public static final class ProtocolItem
  {
    public String title;
    public String protocolId;
    public String kind;
    public String url;
  }

  /**
   * Always returns a list, never null. Example: 8 fields give 2 items, 9 fields also give 2 items
   * with the extra field dropped, and fewer than 4 fields give an empty list.
   */
  private static ArrayList<ProtocolItem> splitBookPrompt(String source)
  {
    ArrayList prompt = new ArrayList();
    String splite = "\\";
    char fenge = 2;
    // four fields per protocol: title, id, kind, url
    String[] values = source.split(splite + fenge, -1);
    // Integer division discards any incomplete group at the end.
    int length = values.length / 4;
    for (int i = 0; i < length; i++)
    {
      ProtocolItem mm = new ProtocolItem();
      mm.title = values[(i * 4 + 0)];
      mm.protocolId = values[(i * 4 + 1)];
      mm.kind = values[(i * 4 + 2)];
      mm.url = values[(i * 4 + 3)];
      prompt.add(mm);
    }
    return prompt;
  }

  public final void onHeaderEvent(int eventId)
  {
  }

  @Override
  public final boolean onHeaderButtonClick(View v)
  {
    // The tag must be an Integer or the cast throws. Only tag 0 closes the screen, though every
    // click is reported as handled.
    switch (((Integer) v.getTag()).intValue()) {
        case 0:
            finish();
            break;
    }
    return true;
  }

  @Override
  public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig)
  {
    headerConfig.style = 40;
    // The title is set here; the listener points back at this activity so header clicks reach
    // onHeaderButtonClick.
    headerConfig.title = "合约签署";
    headerConfig.listener = this;
  }

  @Override
  public final void setHeader(DzhHeader dzhHeader)
  {
    // Replaces the header found in init with the one the framework passes in, so later refreshes
    // go to it.
    mHeader = dzhHeader;
  }

  @Override
  protected final void onThemeChanged(ScreenState state)
  {
    super.onThemeChanged(state);
    // Refreshes the header after the base class applies the new theme.
    mHeader.refresh();
  }
}
