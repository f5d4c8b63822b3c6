/*
 * Describes one fund trading menu entry by a numeric menu id and a fund code, and opens the
 * matching screen for it. An entry is built from the id and code directly or from a query-style
 * string such as "QSID=31301&code=160105", which is parsed into the same two fields. launchMenu
 * first checks that the app supports the id's fund category. It then either starts the target
 * Activity with a Bundle of the id, code and menu string, or, when no trade session of type 0 is
 * logged in, hands that Bundle to the trade login flow. Its outcome depends on shared state in
 * RequestBuilder and AppConfig.
 */
package com.android.dazhihui.ui.delegate.config;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoEntrust;
import com.android.dazhihui.ui.delegate.screen.fund.ETFFundEntrust;
import com.android.dazhihui.ui.delegate.screen.fund.FundEntrust;
import com.android.dazhihui.ui.delegate.screen.fund.FundFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.fund.FundMenu;
import com.android.dazhihui.ui.delegate.screen.fund.LOFFundEntrust;
import com.android.dazhihui.ui.delegate.screen.fund.IFundMenu;
import com.android.dazhihui.ui.delegate.screen.offerrepurchase.OfferRepurchaseEntrustNew;
import com.android.dazhihui.ui.delegate.screen.tianfufund.TianfuFundEntrust;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * 基金功能菜单对象
 * 
 * 
 */
public final class FundMenuItem
{
    /**
     * Numeric menu id; launchMenu uses it to pick both the support check and the target screen.
     */
    private int menuId;
    private String code;
    /**
     * Query-style menu string; when null, launchMenu builds it from menuId and code and stores it
     * back on this object.
     */
    private String dynaMenu;
    
    /**
     * Defaults to menu 31200 with an empty code.
     */
    public FundMenuItem()
    {
        this(31200, "");
    }
    
    public FundMenuItem(int menuId, String code)
    {
        this.menuId = menuId;
        this.code = code;
    }
    
    /**
     * A string with no QSID pair leaves menuId at 0 and code null, and launchMenu then shows its
     * unsupported notice for id 0.
     */
    public FundMenuItem(String dynaMenu)
    {
        this.dynaMenu = dynaMenu;
        parseParams();
    }
    
    /**
     * 显示功能菜单
     * 
     * @param context
     *            上下文
     * @param menu
     *            功能菜单对象
     * @param firstEntrust
     *            未登录交易时是否进入交易登录
     * @return 是否处理了该菜单
     */
    public static boolean launchMenu(Context context, FundMenuItem menu, boolean firstEntrust)
    {
        // Result: true means the menu was handled, including a null context (which returns at
        // once) and unsupported ids; false only comes back when a login would be needed but
        // firstEntrust is false.
        boolean flag = true;
        if (context == null)
        {
            return flag;
        }
        boolean flag2;
        // Category gate: 31200 to 31203 need open-fund trading support, 31300 to 31302 need
        // AppConfig.isSupportTradeIfund, the listed 31801 to 32031 ids pass always, and any other
        // id counts as unsupported.
        switch (menu.menuId)
        {
            case 31200:
            case 31201:
            case 31202:
            case 31203:
                flag2 = AppConfig.isSupportTradeOpenFund();
                break;
            case 31300:
            case 31301:
            case 31302:
                flag2 = AppConfig.isSupportTradeIfund();
                break;
            case 31801:
            case 31901:
            case 32001:
            case 32011:
            case 32031:
                flag2 = true;
                break;
            default:
                flag2 = false;
                break;
        }
        // Unsupported ids show RequestBuilder's notice and still return true.
        if (!flag2)
        {
            RequestBuilder.showUnsupported(context);
            return flag;
        }
        // Only 31301, 31302, 31801, 31901 and 32001 read their titles through res, while 31203 uses the passed
        // context.
        Resources res = DzhApplication.getInstance().getResources();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The Bundle carries the fund code under "codes" and the menu id as a string under
        // "gotoFlag" for both the direct and the login path.
        bundle.putString("codes", menu.code);
        bundle.putString("gotoFlag", String.valueOf(menu.menuId));
        // Example: menuId 31201 with code "000001" gives "QSID=31201&code=000001"; the string is
        // stored on the menu, so later launches of the same object skip this step.
        if (menu.dynaMenu == null)
        {
            StringBuilder sb = new StringBuilder(30);
            sb.append("QSID=");
            sb.append(menu.menuId);
            sb.append("&code=");
            sb.append(menu.code);
            menu.dynaMenu = sb.toString();
        }
        bundle.putString("DynaMenu", menu.dynaMenu);
        // 是否直接启动页面
        boolean startScreen = true;
        // 未登录时需先进入交易登录的委托模式,-1表示无需登录
        int entrustMode = -1;
        switch (menu.menuId)
        {
            // Each case from here to 32011 follows one rule: a logged-in session whose tradeType
            // is 0 gets the target Activity and any screen-specific extras, otherwise entrustMode
            // becomes 0 so the login branch below runs.
            case 31200:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    intent.setClass(context, FundMenu.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31201:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    // screenId 0 here and 1 under 31202 are the only difference between these two
                    // ids, which both open FundEntrust.
                    bundle.putInt("screenId", 0);
                    intent.setClass(context, FundEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31202:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    bundle.putInt("screenId", 1);
                    intent.setClass(context, FundEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31203:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    // id_Mark, name_Mark and mark_type are the only extras that set this entry
                    // apart inside the shared FundFragmentActivity.
                    bundle.putInt("id_Mark", 11906);
                    bundle.putString("name_Mark",
                            context.getString(ResourceIds.StringIds2.HZ_JJSH));
                    bundle.putInt("mark_type", 3);
                    intent.setClass(context, FundFragmentActivity.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31300:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    intent.setClass(context, IFundMenu.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31301:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    // 31301 and 31302 both open LOFFundEntrust and differ only by id_Mark (2 or 0)
                    // and the title string.
                    bundle.putInt("id_Mark", 2);
                    bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.HZ_CNRG));
                    intent.setClass(context, LOFFundEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31302:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    bundle.putInt("id_Mark", 0);
                    bundle.putString("name_Mark", res.getString(ResourceIds.StringIds2.HZ_CNSG));
                    intent.setClass(context, LOFFundEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31801:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    bundle.putInt("id_Mark", 0);
                    bundle.putString("name_Mark",
                            res.getString(ResourceIds.StringIds2.ETFFundMenu_SingleMarketBuy));
                    intent.setClass(context, ETFFundEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 31901:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    // This case puts its extras under mark_id and mark_name instead of the id_Mark
                    // and name_Mark keys used by the other cases.
                    bundle.putInt("mark_id", 0);
                    bundle.putString("mark_name",
                            res.getString(ResourceIds.StringIds2.HZ_HBJJSG));
                    intent.setClass(context, TianfuFundEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 32001:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    bundle.putInt("id_Mark", 12308);
                    bundle.putString("name_Mark",
                            res.getString(ResourceIds.StringIds2.CashBaoMenu_ZJBLGDSZ));
                    intent.setClass(context, CashBaoEntrust.class);
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 32011:
                if (RequestBuilder.isLoggedIn() && RequestBuilder.tradeType == 0)
                {
                    if (AppConfig.getAppFlag() != 8647
                            && AppConfig.getAppFlag() != 8621)
                    {
                        intent.setClass(context, OfferRepurchaseEntrustNew.class);
                    }
                    else
                    {
                        intent.setClass(context, OfferRepurchaseEntrustNew.class);
                    }
                }
                else
                {
                    entrustMode = 0;
                }
                break;
            case 32031:
                // 32031 skips the login check and gets its Intent from IntentRouter, so the
                // installed RouteHandler chooses its target; the RouteRequest constructor already
                // copies the Bundle into that Intent and sets its flags to 0.
                intent = IntentRouter.resolveIntent(new RouteRequest(context, bundle, 0, 32031));
                break;
            default: // 功能菜单未定义
                startScreen = false;
                flag = false;
                break;
        }
        // Login path: with firstEntrust, the Bundle gains entrust_mode and goes to
        // RequestBuilder.enterTrade with the current trade type; without it nothing starts and
        // false is returned.
        if (entrustMode != -1)
        {
            if (firstEntrust)
            {
                bundle.putInt("entrust_mode", entrustMode);
                RequestBuilder.enterTrade(RequestBuilder.tradeType, entrustMode, context, bundle);
            }
            else
            {
                flag = false;
            }
        }
        else if (startScreen)
        {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        return flag;
    }
    
    /**
     * 解析动态菜单中的QSID和code值
     **/
    private void parseParams()
    {
        // Splits on '&' into pairs and each pair on '='; pieces without a value, including "code="
        // which splits into one part, are skipped and unknown keys ignored, so
        // "QSID=31301&code=160105&x" sets menuId 31301 and code "160105".
        if (dynaMenu != null)
        {
            String[] array = dynaMenu.split("&");
            for (String temp : array)
            {
                String[] pram = temp.split("=");
                if (pram.length <= 1)
                {
                    continue;
                }
                if (pram[0].equals("QSID"))
                {
                    // A later QSID or code pair overwrites an earlier one.
                    menuId = AccountMasker.toInt(pram[1]);
                }
                else if (pram[0].equals("code"))
                {
                    code = pram[1];
                }
            }
        }
    }
}
