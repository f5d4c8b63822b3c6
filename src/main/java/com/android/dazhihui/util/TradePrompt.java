package com.android.dazhihui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.callback.ListenerHolder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskResponseForwarder;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.SmsVerifyController;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoElectronSignForGuohai;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.margin.AccountPass;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.MyWebVeiw;
import com.app.resources.ResourceIds;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TradePrompt implements ResponseListener, SmsVerifyController.SmsVerifyCallback {
    public static int savedType = -1;
    public static int savedIndex = -1;
    public static volatile String[] secondValues;
    public static boolean browserOpened = false;
    ResultCallback callback;
    public boolean busy;
    private BaseFragment fragment;
    private String confirmText;
    private String cancelText;
    private CountdownHandler countdownHandler;
    private Runnable countdownTask;
    int remainingMillis;
    private int tickInterval = 1000;
    static ConfirmDialog dialog;
    private String pendingAction = null;
    private TradeRequest signRequest;
    Hashtable<String, String> signedInfo;
    Hashtable<String, String> unsignedInfo;
    private static String jsonText;
    private TradeRequest checkRequest;

    public static void resetState() {
        savedIndex = -1;
        savedType = -1;
        browserOpened = false;
    }

    private TradePrompt() {
    }

    public TradePrompt(ResultCallback cb) {
        this.callback = cb;
    }

    public final void showDialogByType(final int index, final Activity activity, BaseFragment fragment) {
        if (index >= TradeLoginInfoScreen.infoItems.length) {
            return;
        }
        String type = TradeLoginInfoScreen.infoItems[index][1];
        final String displayText = TradeLoginInfoScreen.infoItems[index][0];
        this.busy = true;
        String countdownSec = secondValues != null ? secondValues[index] : null;
        if (TextUtils.isEmpty(countdownSec)) {
            countdownSec = "0";
        }
        final int countdown = AccountMasker.toInt(countdownSec);
        if (type.equals("0")) {
            showSimpleDialog(activity, displayText, countdown, new ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    RequestBuilder.reset();
                    TradeLoginManager.getInstance().clearState();
                    RequestBuilder.backToLogin(activity);
                }
            });
        } else if (type.equals("1")) {
            showDialogWithButtons(activity, displayText, countdown, "修改密码", new ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    Intent intent = new Intent();
                    Bundle extra = new Bundle();
                    intent.setClass(activity, AccountPass.class);
                    extra.putInt("type", 0);
                    intent.putExtras(extra);
                    activity.startActivity(intent);
                }
            });
        } else if (type.equals("2")) {
            if (TradeLoginInfoScreen.fromCategory) {
                dialog = new ConfirmDialog();
                dialog.message = displayText;
                dialog.setTitle("信息提示");
                this.confirmText = "现在测评";
                this.cancelText = "退出委托";
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        RequestBuilder.startAssessment(activity, 2);
                    }
                });
                dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        RequestBuilder.reset();
                        TradeLoginManager.getInstance().clearState();
                        RequestBuilder.backToLogin(activity);
                    }
                });
                if (countdown > 0) {
                    this.countdownHandler = new CountdownHandler(dialog);
                    startCountdown(countdown);
                }
                dialog.setCancelable(false);
                dialog.show(activity);
                return;
            }
            if (AppConfig.isAppropriatenessMenuEnabled()) {
                String label2 = "风险测评";
                if (AppConfig.getAppFlag() == 8662) {
                    label2 = "重新测评";
                }
                showDialogWithButtons(activity, displayText, countdown, label2, new ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        RequestBuilder.startAssessment(activity, 2);
                    }
                });
            } else {
                showSimpleDialog(activity, displayText, countdown, null);
            }
        } else if (type.equals("3")) {
            final String[] parts = displayText.split("\\" + "\u0002", -1);
            dialog = new ConfirmDialog();
            dialog.message = parts[0];
            dialog.setTitle("信息提示");
            final boolean newAppropriateness = AppConfig.isAppropriatenessMenuEnabled();
            if (newAppropriateness) {
                this.confirmText = "自行测评";
                this.cancelText = "认可测评";
            } else {
                this.confirmText = "认可测评";
                this.cancelText = "取消";
            }
            dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                        TradePrompt.dialog.reshow();
                        return;
                    }
                    TradePrompt.this.busy = false;
                    if (newAppropriateness) {
                        RequestBuilder.startAssessment(activity, 2);
                    } else {
                        TradePrompt.this.sendCheckRequest();
                    }
                }
            });
            dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                        TradePrompt.dialog.reshow();
                        return;
                    }
                    TradePrompt.this.busy = false;
                    if (newAppropriateness) {
                        TradePrompt.this.sendCheckRequest();
                    } else {
                        TradePrompt.this.callback.onFinished();
                    }
                }
            });
            if (countdown > 0) {
                this.countdownHandler = new CountdownHandler(dialog);
                startCountdown(countdown);
            }
            dialog.setCancelable(false);
            dialog.show(activity);
        } else if (type.equals("4")) {
            showSimpleDialog(activity, displayText, countdown, null);
        } else if (type.equals("5")) {
            dialog = new ConfirmDialog();
            dialog.message = displayText;
            dialog.setTitle("信息提示");
            this.confirmText = "签署";
            this.cancelText = "取消";
            this.fragment = fragment;
            dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                        TradePrompt.dialog.reshow();
                        return;
                    }
                    TradePrompt.this.busy = false;
                    TradePrompt.this.sendSignRequest("0", 0);
                }
            });
            dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                        TradePrompt.dialog.reshow();
                        return;
                    }
                    TradePrompt.this.busy = false;
                    TradePrompt.this.callback.onFinished();
                }
            });
            if (countdown > 0) {
                this.countdownHandler = new CountdownHandler(dialog);
                startCountdown(countdown);
            }
            dialog.setCancelable(false);
            dialog.show(activity);
        } else if (type.equals("6")) {
            showDialogWithButtons(activity, displayText, countdown, "风险测评", new ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    Intent intent = new Intent();
                    Bundle extra = new Bundle();
                    if (AppConfig.isNewAppropriateness()) {
                        RequestBuilder.startAssessment(activity, 2);
                    } else {
                        intent.setClass(activity, RiskEvaluationNew.class);
                        extra.putInt("type", 1);
                        intent.putExtras(extra);
                        activity.startActivity(intent);
                    }
                }
            });
        } else if (type.equals("7")) {
            dialog = new ConfirmDialog();
            dialog.message = displayText;
            dialog.setTitle("信息提示");
            this.cancelText = "确认";
            if (AppConfig.getAppFlag() == 8617) {
                dialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        TradePrompt.showProgress(activity);
                        RiskResponseForwarder listener = new RiskResponseForwarder();
                        final ListenerHolder<TradeResult> holder;
                        if (!RequestBuilder.isLoggedIn()) {
                            holder = listener.listener;
                        } else {
                            TradeResult tr = RequestBuilder.create("22010")
                                    .put("1026", "1").put("9006", "").put("2315", "0");
                            tr.put("1800", "");
                            RequestPacket reqPacket = new RequestPacket(tr.build());
                            RequestPacket[] pkts = {reqPacket};
                            listener.request = new TradeRequest(pkts);
                            listener.request.setListener(listener);
                            RequestManager.getInstance().sendRequest(listener.request);
                            holder = listener.listener;
                        }
                        holder.callback = new ListenerHolder.Callback<TradeResult>() {
                            @Override
                            public final void onResult(TradeResult result) {
                                TradeResult tr = result;
                                TradePrompt.hideProgress(activity);
                                if (PushManager.getInstance().activity != null && !PushManager.getInstance().activity.isFinishing()) {
                                    String msg = "";
                                    if (!tr.isSuccess()) {
                                        msg = tr.getString("21009");
                                    } else {
                                        msg = tr.getString(0, "1208");
                                    }
                                    ConfirmDialog showDialog = new ConfirmDialog();
                                    showDialog.setTitle("提示");
                                    showDialog.message = msg;
                                    showDialog.setPositiveButton("确定", (ConfirmDialog.ConfirmListener) null);
                                    showDialog.show(activity);
                                }
                                holder.callback = null;
                            }

                            @Override
                            public final void handleResponse(Request request, Response response) {
                            }

                            @Override
                            public final void netException(Request request, Exception e) {
                                TradePrompt.hideProgress(activity);
                                dialog.setCancelable(false);
                                dialog.show(activity);
                                holder.callback = null;
                            }

                            @Override
                            public final void handleTimeout(Request request) {
                                TradePrompt.hideProgress(activity);
                                dialog.setCancelable(false);
                                dialog.show(activity);
                                holder.callback = null;
                            }
                        };
                    }
                });
            } else if (AppConfig.getAppFlag() != 8679 && AppConfig.isAppropriatenessMenuEnabled()) {
                if (AppConfig.getAppFlag() == 8665) {
                    dialog.buttonMode = 2;
                    dialog.setNegativeButton("去营业厅", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                                TradePrompt.dialog.reshow();
                                return;
                            }
                            TradePrompt.this.busy = false;
                            Intent intent = new Intent();
                            Bundle extra = new Bundle();
                            extra.putString("nexturl", "https://broker.example/#!/business");
                            intent.setClass(activity, BrowserActivity.class);
                            intent.putExtras(extra);
                            activity.startActivity(intent);
                        }
                    });
                    dialog.neutralText = "我不认可";
                    dialog.neutralListener = new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                                TradePrompt.dialog.reshow();
                                return;
                            }
                            TradePrompt.this.busy = false;
                            AppropriatenessManager.getInstance().requestFlow("2");
                            TradePrompt.this.callback.onFinished();
                        }
                    };
                    dialog.setPositiveButton("重新测评", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                                TradePrompt.dialog.reshow();
                                return;
                            }
                            TradePrompt.this.busy = false;
                            AppropriatenessManager.getInstance().requestFlow("2");
                            RequestBuilder.startAssessment(activity, 2);
                        }
                    });
                } else {
                    this.confirmText = "重新测评";
                    if (AppConfig.getAppFlag() == 8627) {
                        this.confirmText = "不确认";
                    }
                    if (AppConfig.getAppFlag() == 8662) {
                        this.cancelText = "认可";
                        this.confirmText = "不认可";
                    }

                    dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                                TradePrompt.dialog.reshow();
                                return;
                            }
                            TradePrompt.this.busy = false;
                            if (AppConfig.getAppFlag() == 8627) {
                                TradePrompt.this.callback.onFinished();
                            } else {
                                if (AppConfig.getAppFlag() != 8662) {
                                    AppropriatenessManager.getInstance().requestFlow("2");
                                }
                                RequestBuilder.startAssessment(activity, 2);
                            }
                        }
                    });
                    dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                                TradePrompt.dialog.reshow();
                                return;
                            }
                            TradePrompt.this.busy = false;
                            AppropriatenessManager.getInstance().requestFlow("1");
                            TradePrompt.this.callback.onFinished();
                        }
                    });
                }
            } else {
                this.confirmText = "拒绝";
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        AppropriatenessManager.getInstance().requestFlow("2");
                        TradePrompt.this.callback.onFinished();
                    }
                });
                dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        AppropriatenessManager.getInstance().requestFlow("1");
                        TradePrompt.this.callback.onFinished();
                    }
                });
            }
            if (countdown > 0) {
                this.countdownHandler = new CountdownHandler(dialog);
                startCountdown(countdown);
            }
            dialog.setCancelable(false);
            dialog.show(activity);
        } else if (type.equals("8")) {
            String[] split = displayText.split("\\" + "\u0002", -1);
            if (split.length <= 2 || !split[2].trim().equals("1")) {
                showJumpDialog(activity, displayText, countdown, false);
            } else {
                showJumpDialog(activity, displayText, countdown, true);
            }
        } else if (type.equals("9")) {
            final String[] fields = displayText.split("\\" + "\u0002", -1);
            dialog = new ConfirmDialog();
            dialog.message = fields[0];
            dialog.setTitle("信息提示");
            if (fields.length <= 1 || !fields[1].equals("8") || AppConfig.getAppFlag() != 8631) {
                this.confirmText = "确定";
                this.cancelText = "取消";
                if (AppConfig.getAppFlag() == 8682) {
                    this.confirmText = "确认";
                }
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        if (fields.length == 5) {
                            AppropriatenessManager.getInstance().submitFlow(StringUtils.nullToEmpty(fields[1]), StringUtils.nullToEmpty(fields[2]), StringUtils.nullToEmpty(fields[3]), StringUtils.nullToEmpty(fields[4]), null);
                            TradePrompt.this.callback.onFinished();
                        } else {
                            String[] data = new String[4];
                            for (int i = 0; i < 4; i++) {
                                data[i] = "";
                            }
                            System.arraycopy(fields, 1, data, 0, fields.length - 1);
                            AppropriatenessManager.getInstance().submitFlow(StringUtils.nullToEmpty(data[0]), StringUtils.nullToEmpty(data[1]), StringUtils.nullToEmpty(data[2]), StringUtils.nullToEmpty(data[3]), null);
                            TradePrompt.this.callback.onFinished();
                        }
                    }
                });
                if (AppConfig.getAppFlag() != 8665 && AppConfig.getAppFlag() != 8682) {
                    dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                                TradePrompt.dialog.reshow();
                                return;
                            }
                            TradePrompt.this.busy = false;
                            TradePrompt.this.callback.onFinished();
                        }
                    });
                }
            } else {
                this.confirmText = "前往签署";
                this.cancelText = "不签署";
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        if (fields.length == 5) {
                            AppropriatenessManager.getInstance().showRiskDialog(activity, StringUtils.nullToEmpty(fields[1]), StringUtils.nullToEmpty(fields[2]), StringUtils.nullToEmpty(fields[3]), StringUtils.nullToEmpty(fields[4]));
                        } else {
                            String[] data = new String[4];
                            for (int i = 0; i < 4; i++) {
                                data[i] = "";
                            }
                            System.arraycopy(fields, 1, data, 0, fields.length - 1);
                            AppropriatenessManager.getInstance().showRiskDialog(activity, StringUtils.nullToEmpty(data[0]), StringUtils.nullToEmpty(data[1]), StringUtils.nullToEmpty(data[2]), StringUtils.nullToEmpty(data[3]));
                        }
                        TradePrompt.this.callback.onFinished();
                    }
                });
                dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        TradePrompt.this.callback.onFinished();
                    }
                });
            }
            if (countdown > 0) {
                this.countdownHandler = new CountdownHandler(dialog);
                startCountdown(countdown);
            }
            dialog.setCancelable(false);
            dialog.show(activity);
        } else if (type.equals("10")) {
            dialog = new ConfirmDialog();
            dialog.setTitle("新开户自主回访");
            dialog.message = displayText;
            dialog.setPositiveButton("办理", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    TradePrompt.this.busy = false;
                    RequestBuilder.startAssessment(activity, 8);
                }
            });
            dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    TradePrompt.this.busy = false;
                    RequestBuilder.reset();
                    TradeLoginManager.getInstance().clearState();
                    RequestBuilder.backToLogin(activity);
                }
            });
            dialog.setCancelable(false);
            dialog.show(activity);
        } else if (type.equals("11")) {
            String[] fields = displayText.split("\\" + "\u0002", -1);
            String text = fields.length > 1 ? fields[0] : "";
            final String phone = fields.length > 2 ? fields[1] : "";
            dialog = new ConfirmDialog();
            dialog.setTitle("温馨提示");
            dialog.message = text;
            dialog.setPositiveButton("拨打", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    TradePrompt.this.busy = false;
                    Intent dialIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                    activity.startActivity(dialIntent);
                }
            });
            dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    TradePrompt.this.busy = false;
                }
            });
            dialog.setCancelable(false);
            dialog.show(activity);
        } else {
            this.callback.onFinished();
        }
    }

    public final void showPendingPrompt(final Activity activity, final int index, final BaseFragment fragment) {
        String pending = TradeLoginInfoScreen.pendingInfo;
        if (!TextUtils.isEmpty(pending)) {
            TradeLoginInfoScreen.pendingInfo = null;
            String[] fields = pending.split("\\" + "\u0002", -1);
            String actionType = "";
            String message = "";
            String url = "";
            String title = "";
            if (fields.length > 0) {
                actionType = fields[0];
            }
            if (fields.length > 1) {
                message = fields[1];
            }
            if (fields.length > 2) {
                url = fields[2];
            }
            if (fields.length > 3) {
                title = fields[3];
            }
            if (actionType.equals("1")) {
                this.busy = true;
                LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(
                        ResourceIds.Layout.dialog_webview, null);
                ((MyWebVeiw) layout.findViewById(ResourceIds.Id.webview)).loadUrl(url);
                dialog = new ConfirmDialog();
                dialog.customView = layout;
                dialog.setTitle(title);
                this.confirmText = "确定";
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        TradePrompt.this.busy = false;
                        TradePrompt.this.showDialogByType(index, activity, fragment);
                    }
                });
                dialog.setCancelable(false);
                dialog.show(activity);
            } else if (actionType.equals("2")) {
                this.busy = true;
                dialog = new ConfirmDialog();
                dialog.message = message;
                dialog.setTitle(title);
                this.confirmText = "确定";
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        TradePrompt.this.busy = false;
                        TradePrompt.this.showDialogByType(index, activity, fragment);
                    }
                });
                dialog.setCancelable(false);
                dialog.show(activity);
            } else if (actionType.equals("3")) {
                final String jumpUrl = url;
                this.busy = true;
                dialog = new ConfirmDialog();
                dialog.message = message;
                dialog.setTitle(title);
                this.confirmText = "跳转";
                this.cancelText = "取消";
                dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (TextUtils.isEmpty(jumpUrl)) {
                            Toast.makeText(activity, "跳转链接不存在", Toast.LENGTH_SHORT).show();
                            TradePrompt.this.busy = false;
                            TradePrompt.dialog.reshow();
                            return;
                        }
                        TradePrompt.this.busy = false;
                        TradePrompt.browserOpened = true;
                        Intent intent = new Intent(activity, BrowserActivity.class);
                        Bundle extra = new Bundle();
                        extra.putString("nexturl", jumpUrl);
                        extra.putString("names", AppConfig.getQsName());
                        intent.putExtras(extra);
                        activity.startActivity(intent);
                    }
                });
                dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        TradePrompt.this.busy = false;
                        TradePrompt.this.showDialogByType(index, activity, fragment);
                    }
                });
                dialog.setCancelable(false);
                dialog.show(activity);
            } else {
                showDialogByType(index, activity, fragment);
            }
        } else {
            showDialogByType(index, activity, fragment);
        }
    }

    // Ticks once per interval, updating the positive button until the countdown runs out.
    private void startCountdown(int seconds) {
        this.remainingMillis = seconds * 1000;
        if (this.countdownTask == null) {
            this.countdownTask = new Runnable() {
                @Override
                public final void run() {
                    if (TradePrompt.this.remainingMillis >= 0) {
                        TradePrompt.this.countdownHandler.sendEmptyMessage(TradePrompt.this.remainingMillis / 1000);
                        TradePrompt.this.countdownHandler.postDelayed(this, TradePrompt.this.tickInterval);
                        TradePrompt.this.remainingMillis = TradePrompt.this.remainingMillis - TradePrompt.this.tickInterval;
                    } else {
                        TradePrompt.this.stopCountdown();
                    }
                }
            };
        }
        this.countdownHandler.postDelayed(this.countdownTask, 0L);
    }

    public final void stopCountdown() {
        this.countdownHandler.removeCallbacks(this.countdownTask);
    }

    private final class CountdownHandler extends Handler {
        ConfirmDialog dialog = null;

        public CountdownHandler(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.dialog != null && !this.dialog.isHidden()) {
                int seconds = msg.what;
                if (seconds > 0) {
                    this.dialog.setPositiveText(TradePrompt.this.confirmText + "（" + seconds + "）");
                    this.dialog.setNegativeColor(this.dialog.getResources().getColor(ResourceIds.Color2.dialog_gray));
                    this.dialog.setPositiveColor(this.dialog.getResources().getColor(ResourceIds.Color2.dialog_gray));
                    return;
                }
                this.dialog.setPositiveText(TradePrompt.this.confirmText);
                this.dialog.setNegativeColor(this.dialog.getResources().getColor(ResourceIds.Color2.dialog_blue));
                this.dialog.setPositiveColor(this.dialog.getResources().getColor(ResourceIds.Color2.dialog_blue));
                TradePrompt.this.stopCountdown();
            }
        }
    }

    public static void loadSecondValues(String json, final boolean isCategory) {
        jsonText = json;
        if (!TradeLoginInfoScreen.hasInfoItems()) {
            return;
        }
        new Thread() {
            public final void run() {
                String[] values = new String[TradeLoginInfoScreen.infoItems.length];
                boolean isEmpty = TextUtils.isEmpty(TradePrompt.jsonText);
                try {
                    if (!isEmpty) {
                        JSONArray data = new JSONObject(TradePrompt.jsonText).getJSONObject("data").getJSONArray("" + 11100);
                        if (isCategory) {
                            if (data.length() >= TradeLoginInfoScreen.infoItems.length) {
                                values = new String[data.length() + 1];
                            }
                        } else if (data.length() > TradeLoginInfoScreen.infoItems.length) {
                            values = new String[data.length()];
                        }

                        if (isCategory) {
                            values[0] = "0";
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                if (item.has("null")) {
                                    values[i + 1] = "0";
                                } else if (item.has("second")) {
                                    values[i + 1] = item.getString("second");
                                }
                            }
                        } else {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                if (item.has("null")) {
                                    values[i] = "0";
                                } else if (item.has("second")) {
                                    values[i] = item.getString("second");
                                }
                            }
                        }
                    }
                } catch (JSONException localJSONException) {
                }
                secondValues = values;
            }
        }.start();
    }

    private void showSimpleDialog(final Activity activity, String text, final int countdown, final ConfirmCallback onConfirm) {
        dialog = new ConfirmDialog();
        dialog.message = text;
        dialog.setTitle("信息提示");
        this.confirmText = "确定";
        dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                // Presses are ignored while the countdown is still running.
                if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                    TradePrompt.dialog.reshow();
                    return;
                }
                TradePrompt.this.busy = false;
                if (onConfirm != null) {
                    onConfirm.onConfirm();
                } else if (TradePrompt.this.callback != null) {
                    TradePrompt.this.callback.onFinished();
                }
            }
        });
        if (countdown > 0) {
            this.countdownHandler = new CountdownHandler(dialog);
            startCountdown(countdown);
        }
        dialog.setCancelable(false);
        dialog.show(activity);
    }

    private void showDialogWithButtons(final Activity activity, String text, final int countdown, String confirmBtnText, final ConfirmCallback onConfirm) {
        dialog = new ConfirmDialog();
        dialog.message = text;
        dialog.setTitle("信息提示");
        this.confirmText = confirmBtnText;
        this.cancelText = "取消";
        dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                    TradePrompt.dialog.reshow();
                    return;
                }
                TradePrompt.this.busy = false;
                if (onConfirm != null) {
                    onConfirm.onConfirm();
                }
            }
        });
        dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                    TradePrompt.dialog.reshow();
                    return;
                }
                TradePrompt.this.busy = false;
                TradePrompt.this.callback.onFinished();
            }
        });
        if (countdown > 0) {
            this.countdownHandler = new CountdownHandler(dialog);
            startCountdown(countdown);
        }
        dialog.setCancelable(false);
        dialog.show(activity);
    }

    private void showJumpDialog(final Activity activity, String text, final int countdown, final boolean finishActivity) {
        final String[] fields = text.split("\\" + "\u0002", -1);
        final String jumpUrl = fields.length > 1 ? fields[1] : "";
        dialog = new ConfirmDialog();
        dialog.message = fields[0];
        dialog.setTitle("信息提示");
        this.confirmText = "跳转";
        this.cancelText = "取消";
        dialog.setPositiveButton(this.confirmText, new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                    TradePrompt.dialog.reshow();
                } else if (TextUtils.isEmpty(jumpUrl)) {
                    Toast.makeText(activity, "跳转链接不存在", Toast.LENGTH_SHORT).show();
                    TradePrompt.this.busy = false;
                    if (finishActivity) {
                        RequestBuilder.reset();
                        TradeLoginManager.getInstance().clearState();
                        RequestBuilder.backToLogin(activity);
                    } else {
                        TradePrompt.this.callback.onFinished();
                    }
                } else {
                    TradePrompt.this.busy = false;
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    Bundle extra = new Bundle();
                    extra.putString("nexturl", jumpUrl);
                    extra.putString("names", AppConfig.getQsName());
                    intent.putExtras(extra);
                    activity.startActivity(intent);
                }
            }
        });
        dialog.setNegativeButton(this.cancelText, new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                if (TradePrompt.this.remainingMillis >= 0 && countdown > 0) {
                    TradePrompt.dialog.reshow();
                    return;
                }
                TradePrompt.this.busy = false;
                if (finishActivity) {
                    RequestBuilder.reset();
                    TradeLoginManager.getInstance().clearState();
                    RequestBuilder.backToLogin(activity);
                } else {
                    TradePrompt.this.callback.onFinished();
                }
            }
        });
        if (countdown > 0) {
            this.countdownHandler = new CountdownHandler(dialog);
            startCountdown(countdown);
        }
        dialog.setCancelable(false);
        dialog.show(activity);
    }

    final void sendCheckRequest() {
        String riskClass = StringUtils.nullToEmpty(AppropriatenessMenu.riskClass);
        TradeResult tradeResult = RequestBuilder.create("12362").put("1322", riskClass);
        RequestPacket reqPacket = new RequestPacket(tradeResult.build());
        RequestPacket[] reqs = {reqPacket};
        this.checkRequest = new TradeRequest(reqs);
        this.checkRequest.setListener(this);
        RequestManager.getInstance().sendRequest(this.checkRequest);
    }

    public final void sendSignRequest(final String type, final int protocolValue) {
        TradeResult tradeResult = RequestBuilder.create("12376").put("1026", protocolValue);
        RequestPacket reqPacket = new RequestPacket(tradeResult.build());
        RequestPacket[] reqs = {reqPacket};
        this.signRequest = new TradeRequest(reqs);
        this.signRequest.setListener(this);
        this.signRequest.tag = type;
        RequestManager.getInstance().sendRequest(this.signRequest);
    }

    @Override
    public final void handleResponse(Request request, Response response) {
        RequestPacket respPacket = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(respPacket, PushManager.getInstance().activity)) {
            TradeResult tradeResult = TradeResult.parse(respPacket.payload);
            if (request == this.checkRequest) {
                if (!tradeResult.isSuccess()) {
                    showMessage(tradeResult.getString("21009"));
                }
                if (tradeResult.getRowCount() != 0) {
                    showMessage(tradeResult.getString(0, "1208"));
                }
            } else if (request == this.signRequest) {
                if (!tradeResult.isSuccess()) {
                    showMessage(tradeResult.getString("21009"));
                } else if (tradeResult.getRowCount() != 0) {
                    final String requestType = (String) request.getTag();
                    int count = tradeResult.getRowCount();
                    if (requestType.equals("1")) {
                        if (count > 0 && tradeResult.rows != null && tradeResult.rows.length == 1) {
                            this.signedInfo = tradeResult.rows[0];
                        }
                        int errorNo = tradeResult.getInt(0, "1863");
                        tradeResult.getString(0, "1864");
                        tradeResult.getString(0, "1865");
                        if (errorNo == 0) {
                            handleSignResult(this.signedInfo);
                        }
                    } else if (requestType.equals("0")) {
                        if (count > 0 && tradeResult.rows != null && tradeResult.rows.length == 1) {
                            this.unsignedInfo = tradeResult.rows[0];
                        }
                        int errorNo = tradeResult.getInt(0, "1863");
                        tradeResult.getString(0, "1864");
                        String errorMsg = tradeResult.getString(0, "1865");
                        if (errorNo == 0) {
                            String label = "您尚未签署《电子签名约定书》，因此无法签署《客户参与首次公开发行股票网上发行相关事项约定书》，请先行签署《电子签约定书》！";
                            if (label.equals(errorMsg)) {
                                label = errorMsg;
                            }
                            if (this.fragment != null) {
                                dialog = new ConfirmDialog();
                                dialog.setTitle("提示");
                                dialog.message = label;
                                dialog.setPositiveButton("马上签署", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        if (requestType.equals("8")) {
                                            TradePrompt.this.handleSignResult(TradePrompt.this.signedInfo);
                                        } else if (requestType.equals("0")) {
                                            TradePrompt.this.handleSignResult(TradePrompt.this.unsignedInfo);
                                        }
                                    }
                                });
                                dialog.setNegativeButton("稍后签署", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        if (TradePrompt.this.callback != null) {
                                            TradePrompt.this.callback.onFinished();
                                        }
                                    }
                                });
                                dialog.setCancelable(false);
                                dialog.show(this.fragment.getActivity());
                            }
                        } else if (errorNo == 1) {
                            sendSignRequest("1", 8);
                        }
                    }
                }
            }
        }
    }

    private void handleSignResult(Hashtable<String, String> signInfo) {
        String signStr = StringUtils.nullToEmpty(signInfo.get("1863"));
        if (signStr.equals("1")) {
            showMessage("\t\t已签署");
        } else if (StringUtils.nullToEmpty(signInfo.get("1871")).equals("0")) {
            showMessage("不允许签约");
        } else {
            String typeStr = StringUtils.nullToEmpty(signInfo.get("1021"));
            StringUtils.nullToEmpty(signInfo.get("1862"));
            StringUtils.nullToEmpty(signInfo.get("1043"));
            String signType = StringUtils.nullToEmpty(signInfo.get("1819"));
            String fundCode = StringUtils.nullToEmpty(signInfo.get("1090"));
            String fundCompany = StringUtils.nullToEmpty(signInfo.get("1115"));
            String protocol = StringUtils.nullToEmpty(signInfo.get("1864"));
            String promptText = StringUtils.nullToEmpty(signInfo.get("1865"));
            StringUtils.nullToEmpty(signInfo.get("1866"));
            String document = StringUtils.nullToEmpty(signInfo.get("1867"));
            String callArg = StringUtils.nullToEmpty(signInfo.get("1800"));
            String limits = StringUtils.nullToEmpty(signInfo.get("6007"));
            String capital = StringUtils.nullToEmpty(signInfo.get("6008"));
            Bundle extra = new Bundle();
            extra.putInt("id_Mark", 12376);
            extra.putString("id_fundcode", fundCode);
            extra.putString("id_fundcompany", fundCompany);
            extra.putString("id_document", document);
            extra.putString("id_callARG", callArg);
            extra.putString("id_protocol", protocol);
            extra.putString("id_prompttext", promptText);
            extra.putString("id_signtype", signType);
            extra.putString("id_accounttype", typeStr);
            extra.putString("id_limits", limits);
            extra.putString("id_captial", capital);
            if (this.fragment != null) {
                Intent intent = new Intent(this.fragment.getActivity(), CashBaoElectronSignForGuohai.class);
                intent.putExtras(extra);
                this.fragment.startActivity(intent);
            }
        }
    }

    public final void startSign() {
        sendSignRequest("1", 8);
    }

    private void showMessage(String msg) {
        this.callback.onMessage(msg);
    }

    @Override
    public final void netException(Request request, Exception e) {
    }

    @Override
    public final void handleTimeout(Request request) {
    }

    @Override
    public final void onSuccess() {
        this.busy = false;
        if (!TextUtils.isEmpty(this.pendingAction)) {
            if (this.pendingAction.equals("3")) {
                sendCheckRequest();
            } else if (this.pendingAction.equals("7")) {
                AppropriatenessManager.getInstance().requestFlow("1");
            }
        }
        this.pendingAction = null;
        this.callback.onFinished();
    }

    @Override
    public final void onFailure(String msg) {
        this.pendingAction = null;
        this.busy = false;
        this.callback.onFinished();
    }

    public final void dismissDialog() {
        if (this.busy) {
            this.busy = false;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public static void showProgress(Activity activity) {
        if (activity != null && (activity instanceof BaseActivity)) {
            Dialog dialog = ((BaseActivity) activity).getLoadingDialog();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public static void hideProgress(Activity activity) {
        if (activity != null && (activity instanceof BaseActivity)) {
            Dialog dialog = ((BaseActivity) activity).getLoadingDialog();
            dialog.setCancelable(true);
            dialog.dismiss();
        }
    }

    public interface ResultCallback {
        void onFinished();

        void onMessage(String str);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
