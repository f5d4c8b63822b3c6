/*
 * Keeps five static authorization flags and routes users of the xwr flow from them. applyAuthFlags
 * decodes the flags from a query string, then opens XwrTradeMenu or shows a dialog whose confirm
 * runs RiskWarningListener. That listener and openCreditAuthorization reread the same static
 * flags, so applyAuthFlags must run first. Also offers a fund-type label lookup and a day-shift
 * date helper.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.dazhihui.ui.widget.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Small-micro financing (xwr) authorization router.
 *
 * <p>Parses the five authorization flags returned from the inquiry, applies the
 * authorization decision tree, and shows the resulting routing/info dialogs.
 */
public final class XwrAuthGate {
    /**
     * Flags keep their values between calls, starting from these defaults; a short query array
     * leaves the later flags as they were.
     */
    public static boolean hasAuthRecord = false;

    public static boolean isPersonalClient = true;

    public static boolean riskLevelQualified = false;

    public static boolean riskAssessmentDone = false;

    public static boolean authValid = false;

    /**
     * Character i sets flag i in field order: '1' means true and anything else means false.
     */
    public static void applyAuthFlags(final Context context, char[] queryResult) {
        // Null or empty input returns before any flag or dialog changes.
        if (queryResult == null || queryResult.length == 0) {
            return;
        }
        if (queryResult.length > 0) {
            if (queryResult[0] == '1') {
                XwrAuthGate.hasAuthRecord = true;
            } else {
                XwrAuthGate.hasAuthRecord = false;
            }
        }

        if (queryResult.length > 1) {
            if (queryResult[1] == '1') {
                XwrAuthGate.isPersonalClient = true;
            } else {
                XwrAuthGate.isPersonalClient = false;
            }
        }

        if (queryResult.length > 2) {
            if (queryResult[2] == '1') {
                XwrAuthGate.riskLevelQualified = true;
            } else {
                XwrAuthGate.riskLevelQualified = false;
            }
        }

        if (queryResult.length > 3) {
            if (queryResult[3] == '1') {
                XwrAuthGate.riskAssessmentDone = true;
            } else {
                XwrAuthGate.riskAssessmentDone = false;
            }
        }

        if (queryResult.length > 4) {
            if (queryResult[4] == '1') {
                XwrAuthGate.authValid = true;
            } else {
                XwrAuthGate.authValid = false;
            }
        }

        // For "10111" all three checks pass but the client is not personal, so nothing opens; the
        // non-personal notice shows only when a check fails.
        if (XwrAuthGate.hasAuthRecord
                && XwrAuthGate.riskLevelQualified
                && XwrAuthGate.authValid) {
            if (XwrAuthGate.isPersonalClient) {
                Intent intent = new Intent();
                intent.setClass(context, XwrTradeMenu.class);
                context.startActivity(intent);
            }
        } else if (!XwrAuthGate.isPersonalClient) {
            // With no cancel label, no negative button is added, and confirm carries a null
            // listener.
            XwrAuthGate.showInfoDialog(
                    "信息提示",
                    "非个人客户，需柜台办理授信操作！ ",
                    "确认",
                    null,
                    null,
                    null,
                    context);
        } else {
            // Personal clients who miss any check get a prompt whose confirm hands off to
            // RiskWarningListener.
            XwrAuthGate.showInfoDialog(
                    "信息提示",
                    "尊敬的客户，您好！参与小微融业务前我司要先对您进行征信授信，征信授信可以通过菜单“征信授信”自动完成，点击“确认”后将进入征信授信流程。",
                    "确认",
                    null,
                    new RiskWarningListener(context),
                    null,
                    context);
        }
    }

    /**
     * A null or empty title or button label skips its setter, so a null cancelText leaves out the
     * negative button. The context is cast to Activity for show, so a non-Activity context throws
     * ClassCastException.
     */
    static void showInfoDialog(
            String title,
            String message,
            String confirmText,
            String cancelText,
            final ConfirmDialog.ConfirmListener confirmListener,
            final ConfirmDialog.ConfirmListener cancelListener,
            Context context) {
        ConfirmDialog dialog = new ConfirmDialog();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.message = message;
        if (!TextUtils.isEmpty(confirmText)) {
            dialog.setPositiveButton(confirmText, confirmListener);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setNegativeButton(cancelText, cancelListener);
        }
        dialog.show((Activity) context);
    }

    /**
     * Maps "1", "2" and "3" to display labels and returns any other code unchanged; a null code
     * throws NullPointerException.
     */
    public static String getFundTypeName(String fundCode) {
        if (fundCode.equals("1")) {
            fundCode = "特定融";
        } else if (fundCode.equals("2")) {
            fundCode = "任意融";
        } else if (fundCode.equals("3")) {
            fundCode = "新股融";
        }
        return fundCode;
    }

    /**
     * Returns the date moved by daysText days, formatted as yyyyMMdd. It returns null when an
     * input is null, daysText is not an integer or the date fails to parse. A hyphen in dateText
     * selects the dashed input pattern.
     */
    public static String addDaysToDate(String dateText, String daysText) {
        String result = null;
        if (dateText != null && daysText != null) {
            int days;
            try {
                days = Integer.valueOf(daysText).intValue();
            } catch (Exception exception) {
                return result;
            }

            Calendar calendar = Calendar.getInstance();
            Date parsedDate = null;
            String outputFormat = "yyyyMMdd";
            String out;
            if (dateText.contains("-")) {
                out = "yyyy-MM-dd";
            } else {
                out = "yyyyMMdd";
            }
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(out);
                parsedDate = dateFormat.parse(dateText);
            } catch (ParseException exception) {
                return result;
            }

            calendar.setTime(parsedDate);
            // Calendar is lenient by default, so an overflowing day rolls over: day 31 plus 1
            // becomes day 1 of the following month, and negative counts move backward.
            calendar.set(
                    Calendar.DAY_OF_MONTH,
                    calendar.get(Calendar.DAY_OF_MONTH) + days);
            SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormat);
            result = outputFormatter.format(calendar.getTime());
        }
        return result;
    }

    /**
     * Opens the trade menu when authorization is valid, otherwise offers
     * re-authorization or agreement signing, or starts the credit authorization.
     */
    static void openCreditAuthorization(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (XwrAuthGate.hasAuthRecord) {
            if (XwrAuthGate.authValid) {
                intent.setClass(context, XwrTradeMenu.class);
                context.startActivity(intent);
            } else {
                // The record exists but is not valid: confirm re-authorizes through
                // ReauthorizeListener, while cancel skips to agreement signing.
                XwrAuthGate.showInfoDialog("信息提示", "您已做过征信授信，可直接进协议签署。", "重新授信", "跳过授信", new ReauthorizeListener(bundle, intent, context), new SignAgreementListener(bundle, intent, context), context);
            }
        } else {
            // Without a record, credit authorization starts directly using type 2, the same value
            // ReauthorizeListener sends.
            bundle.putInt("type", 2);
            intent.setClass(context, XwrZxsx.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
