/*
 * Checks whether the logged-in account may use the CashBao feature before opening CashBaoMenu. A
 * progress dialog is shown, a Task sends one trade query, and the listener turns row 0 of a
 * successful reply into a CashBaoSignInfo that it passes down the Task chain. The mapper dismisses
 * the dialog, and the subscriber either opens the menu or offers the one-key sign screen. Failed,
 * empty or foreign replies only dismiss the dialog inside the listener. Network errors and
 * timeouts are forwarded to the subscriber, which dismisses the dialog and shows a toast.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DialogUtils;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.task.Task;
import com.android.dazhihui.ui.delegate.model.task.TaskCallback;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

public final class CashBaoPermission {
    /**
     * Must be called on the UI thread with a live activity, because it shows a dialog at once and
     * every later callback uses that activity for dialogs, toasts and intents; the outcome is
     * visible only as UI.
     */
    public final void checkPermission(final Activity activity) {
        final Dialog progressDialog = DialogUtils.showProgressDialog(activity);
        Task task = Task.create(new Task.Action() {
            @Override
            public final void run(final TaskCallback callback) {
                // The request is built only when RequestBuilder reports a login; otherwise the
                // action sends nothing and calls no callback.
                if (RequestBuilder.isLoggedIn()) {
                    TradeResult tradeResult = RequestBuilder.create("12796");
                    RequestPacket[] pack = {new RequestPacket(tradeResult.build())};
                    // Kept final so the listener can compare each reply's request with this
                    // instance and ignore replies meant for other requests.
                    final TradeRequest tradeRequest = new TradeRequest(pack);
                    tradeRequest.setListener(new ResponseListener() {
                        @Override
                        public final void handleResponse(Request request, Response response) {
                            TradePackResponse tradeResponse = (TradePackResponse) response;
                            RequestPacket packet = tradeResponse.response;
                            // Replies that fail the connection check, or that belong to another
                            // request, only close the progress dialog.
                            if (RequestPacket.checkConnected(packet, activity) && request == tradeRequest) {
                                TradeResult result = TradeResult.parse(packet.payload);
                                // A failed result shows the server text from field 21009 in a
                                // warning dialog and never calls the Task callback, so the
                                // subscriber does not run for this reply.
                                if (!result.isSuccess()) {
                                    progressDialog.dismiss();
                                    String message = result.getString("21009");
                                    ConfirmDialog dialog = new ConfirmDialog();
                                    dialog.setTitle(activity.getResources().getString(R.string.warn));
                                    dialog.message = message;
                                    dialog.setPositiveButton(activity.getResources().getString(R.string.confirm), null);
                                    dialog.show(activity);
                                } else if (result.getRowCount() > 0) {
                                    // Only row 0 is read; text fields become empty instead of
                                    // null, and each flag is true only when its field is exactly
                                    // the string "1", so a missing field or any other value gives
                                    // false.
                                    String fundCode = StringUtils.nullToEmpty(result.getString(0, "1090"));
                                    String fundName = StringUtils.nullToEmpty(result.getString(0, "1115"));
                                    String callArg = StringUtils.nullToEmpty(result.getString(0, "1800"));
                                    boolean signed = "1".equals(result.getString(0, "1863"));
                                    "1".equals(result.getString(0, "6040"));
                                    boolean bankBound = "1".equals(result.getString(0, "6041"));
                                    boolean riskChecked = "1".equals(result.getString(0, "6154"));
                                    boolean tradeAllowed = "1".equals(result.getString(0, "6156"));
                                    boolean agreed = "1".equals(result.getString(0, "1946"));
                                    // The constructor takes its five booleans by position as
                                    // signed, bankBound, riskChecked, tradeAllowed, agreed, so the
                                    // order here must match it.
                                    CashBaoSignInfo cashBaoSignInfo = new CashBaoSignInfo(fundCode, fundName, callArg, signed, bankBound, riskChecked, tradeAllowed, agreed);
                                    // The progress dialog is still showing at this point; the
                                    // mapper below dismisses it before the subscriber sees the
                                    // result.
                                    callback.onResult(cashBaoSignInfo);
                                } else {
                                    progressDialog.dismiss();
                                }
                            } else {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public final void netException(Request request, Exception exception) {
                            // Only forwarded here; the subscriber's matching handlers dismiss the
                            // dialog and show the toast.
                            callback.netException(request, exception);
                        }

                        @Override
                        public final void handleTimeout(Request request) {
                            callback.handleTimeout(request);
                        }
                    });
                    RequestManager.getInstance().sendRequest(tradeRequest);
                }
            }
        });
        // The mapper only dismisses the progress dialog and returns the same object, so onResult
        // receives the CashBaoSignInfo built in the listener.
        task.then(new Task.Mapper() {
            @Override
            public final Object map(Object params) {
                CashBaoSignInfo cashBaoSignInfo = (CashBaoSignInfo) params;
                progressDialog.dismiss();
                return cashBaoSignInfo;
            }
        }).subscribe(new TaskCallback() {
            @Override
            public final void handleResponse(Request request, Response response) {
            }

            @Override
            public final void netException(Request request, Exception exception) {
                progressDialog.dismiss();
                DialogUtils.showToast("网络异常，请稍候再试。", activity);
            }

            @Override
            public final void handleTimeout(Request request) {
                progressDialog.dismiss();
                DialogUtils.showToast("网络超时，请稍候再试。", activity);
            }

            @Override
            public final void onResult(Object value) {
                final CashBaoSignInfo cashBaoSignInfo = (CashBaoSignInfo) value;
                // Every sign-up step is done: open the menu, otherwise offer to sign up
                if (cashBaoSignInfo.bankBound && cashBaoSignInfo.signed && cashBaoSignInfo.riskChecked && cashBaoSignInfo.tradeAllowed) {
                    // agreed is not part of this test, so an account with the four tested flags
                    // set opens the menu whatever agreed holds.
                    Intent intent = new Intent();
                    intent.setClass(activity, CashBaoMenu.class);
                    activity.startActivity(intent);
                    return;
                }
                String title = activity.getString(R.string.warn);
                ConfirmDialog.ConfirmListener signListener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        Intent intent = new Intent(activity, CashBaoOneKeySignActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole info object goes to the sign screen as a Serializable extra
                        // under the "SignInfo" key.
                        bundle.putSerializable("SignInfo", cashBaoSignInfo);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                };
                // The cancel listener is empty, so choosing cancel starts nothing.
                ConfirmDialog.ConfirmListener cancelListener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                    }
                };
                ConfirmDialog dialog = new ConfirmDialog();
                if (!TextUtils.isEmpty(title)) {
                    dialog.setTitle(title);
                }
                dialog.message = "您尚未开通现金宝权限，请先开通。";
                // These emptiness checks test fixed literals and always pass, so both buttons are
                // always added.
                if (!TextUtils.isEmpty("去开通")) {
                    dialog.setPositiveButton("去开通", signListener);
                }
                if (!TextUtils.isEmpty("取消")) {
                    dialog.setNegativeButton("取消", cancelListener);
                }
                dialog.show(activity);
            }
        });
    }
}
