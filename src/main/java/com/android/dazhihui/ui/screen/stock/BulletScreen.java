/*
 * Shows a one-time notice dialog chosen by the integer screenId in the launch extras, and finishes
 * once the user leaves it. Ids 1 and 2 go through the activity's managed-dialog path (showDialog,
 * then onCreateDialog), which builds a version-update view. Id 10 shows a fixed market-risk text,
 * and every other id shows the shared AppConfig bulletinText. The exit paths route by screenId to
 * openGuide, to a download of AppConfig downloadUrl or to a plain finish, and each one sets
 * bulletinText to null.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.service.DownloadService;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.app.resources.ResourceIds;

public class BulletScreen extends FragmentActivity {
	/**
	 * Read from the "screenId" extra in onCreate and checked again inside every listener; it is 0
	 * when the extras exist but carry no such key.
	 */
	int screenId;
	private String title;
	/**
	 * The update dialog built in onCreateDialog, kept so its buttons can dismiss it and so a
	 * rebuilt dialog replaces an earlier one instead of stacking on it.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layout.bullet_layout);
		// With no extras at all, no dialog is opened and the activity stays on its plain layout.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			screenId = bundle.getInt("screenId");
			title = bundle.getString("title");
			// A missing title falls back to the generic notice string; ids 1 and 2 overwrite it
			// later in onCreateDialog.
			if (title == null)
				title = getString(ResourceIds.StringIds2.gonggao);
			// Dialogs open only on first creation; when the activity is recreated from saved state
			// this block is skipped.
			if (savedInstanceState == null) {
				if (screenId == 1 || screenId == 2) {
					showDialog(screenId);
				} else if (screenId == 10) {
					String contentString = getString(ResourceIds.StringIds2.market_risk_content);
					// The risk dialog takes its text from resources, so the shared bulletin text
					// is cleared before it opens as well as on each exit.
					AppConfig.getInstance().bulletinText = null;
					final ConfirmDialog confirmDialog = new ConfirmDialog();
					confirmDialog.setTitle(title);
					confirmDialog.message = contentString;
					confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.agree), new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							// 写入数据库
							DatabaseManager instance = DatabaseManager.getInstance();
							// Stores 0 under FIRST_WARN once the user agrees, then releases the
							// database resources before any navigation.
							instance.putInt("FIRST_WARN", 0);
							instance.closeResources();
							// With screenId 10 this reaches openGuide and then finish; the
							// remaining branches mirror the routing used by the other dialogs.
							if (screenId == 0 || screenId == 10) {
								openGuide();
								finish();
							} else if (screenId == 1 || screenId == 2) {
								// The download is tried first; only when it returns false and the
								// URL is non-empty is the URL handed to a viewer through
								// ACTION_VIEW. With a false result and an empty URL the activity
								// just finishes.
								if (!DownloadService.download(BulletScreen.this, AppConfig.getInstance().downloadUrl, false, true)
										&& !TextUtils.isEmpty(AppConfig.getInstance().downloadUrl)) {
									Uri uri = Uri.parse(AppConfig.getInstance().downloadUrl);
									startActivity(new Intent(Intent.ACTION_VIEW, uri));
								}
								finish();
							} else if (screenId == 3) {
								finish();
							}
							AppConfig.getInstance().bulletinText = null;
						}
					});
					confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.quit), new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							// With screenId 10 the guide is not opened here, so quitting only
							// finishes and clears the text; cancel and dismiss below behave the
							// same way.
							if (screenId == 1)
								openGuide();
							finish();
							AppConfig.getInstance().bulletinText = null;
						}
					});
					confirmDialog.cancelListener = new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							if (screenId == 1)
								openGuide();
							finish();
							AppConfig.getInstance().bulletinText = null;
						}
					};
					confirmDialog.dismissListener = new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							if (screenId == 1)
								openGuide();
							finish();
							AppConfig.getInstance().bulletinText = null;
						}
					};
					confirmDialog.show(this);
				} else {
					// Any other id, such as 0 or 3, shows the shared bulletinText with a single
					// confirm button.
					final ConfirmDialog confirmDialog = new ConfirmDialog();
					confirmDialog.setTitle(title);
					confirmDialog.message = AppConfig.getInstance().bulletinText;
					confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							// Routing: 0 and 10 open the guide and finish; 1 and 2 try the
							// download fallback and finish; 3 just finishes; any other id only
							// clears the text and leaves the activity open.
							if (screenId == 0 || screenId == 10) {
								openGuide();
								finish();
							} else if (screenId == 1 || screenId == 2) {
								if (!DownloadService.download(BulletScreen.this, AppConfig.getInstance().downloadUrl, false, true)
										&& !TextUtils.isEmpty(AppConfig.getInstance().downloadUrl)) {
									Uri uri = Uri.parse(AppConfig.getInstance().downloadUrl);
									startActivity(new Intent(Intent.ACTION_VIEW, uri));
								}
								finish();
							} else if (screenId == 3) {
								finish();
							}
							AppConfig.getInstance().bulletinText = null;
						}
					});
					// Cancel and dismiss run the same routing as the confirm button, so every way
					// out of this dialog has the same effect.
					confirmDialog.cancelListener = new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							if (screenId == 0 || screenId == 10) {
								openGuide();
								finish();
							} else if (screenId == 1 || screenId == 2) {
								if (!DownloadService.download(BulletScreen.this, AppConfig.getInstance().downloadUrl, false, true)
										&& !TextUtils.isEmpty(AppConfig.getInstance().downloadUrl)) {
									Uri uri = Uri.parse(AppConfig.getInstance().downloadUrl);
									startActivity(new Intent(Intent.ACTION_VIEW, uri));
								}
								finish();
							} else if (screenId == 3) {
								finish();
							}
							AppConfig.getInstance().bulletinText = null;
						}
					};
					confirmDialog.dismissListener = new ConfirmDialog.ConfirmListener() {
						public final void onListener() {
							if (screenId == 0 || screenId == 10) {
								openGuide();
								finish();
							} else if (screenId == 1 || screenId == 2) {
								if (!DownloadService.download(BulletScreen.this, AppConfig.getInstance().downloadUrl, false, true)
										&& !TextUtils.isEmpty(AppConfig.getInstance().downloadUrl)) {
									Uri uri = Uri.parse(AppConfig.getInstance().downloadUrl);
									startActivity(new Intent(Intent.ACTION_VIEW, uri));
								}
								finish();
							} else if (screenId == 3) {
								finish();
							}
							AppConfig.getInstance().bulletinText = null;
						}
					};
					confirmDialog.show(this);
				}
			}
		}
	}

	// 版本更新公告
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
		case 2:
			// Replaces whatever title came from the extras for both update ids.
			title = getString(ResourceIds.StringIds2.xtsjts);
			getString(ResourceIds.StringIds2.xzsj);
			getString(ResourceIds.StringIds2.xczs);
			break;
		default:
			break;
		}
		if (id == 1 || id == 2) {
			LayoutInflater inflater = getLayoutInflater();
			ScrollView update_layout = (ScrollView) inflater.inflate(ResourceIds.Layout.update_layout, null);
			TextView update_tx01 = (TextView) update_layout.findViewById(ResourceIds.Id.update_tx01);
			TextView update_tx02 = (TextView) update_layout.findViewById(ResourceIds.Id.update_tx02);
			TextView update_tx03 = (TextView) update_layout.findViewById(ResourceIds.Id.update_tx03);
			View update_cancel_menu = update_layout.findViewById(ResourceIds.Id.update_cancel_menu);
			View update_ok_menu = update_layout.findViewById(ResourceIds.Id.update_ok_menu);
			final CheckBox update_cb = (CheckBox) update_layout.findViewById(ResourceIds.Id.update_cb);
			View update_cb_group = update_layout.findViewById(ResourceIds.Id.update_cb_group);
			// The checkbox mirrors updateFlag (1 means checked), and each exit path writes its
			// state back as 1 or 0.
			if (AppConfig.getInstance().updateFlag == 1)
				update_cb.setChecked(true);
			else
				update_cb.setChecked(false);
			update_cb_group.setVisibility(View.GONE);
			update_tx01.setText(getString(ResourceIds.StringIds2.nowversion) + AppConfig.getInstance().clientVersion);
			update_tx02.setText(getString(ResourceIds.StringIds2.newversion) + AppConfig.getInstance().latestVersion);
			update_tx03.setText(AppConfig.getInstance().bulletinText);
			update_cancel_menu.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// this.dialog already holds the AlertDialog created below by the time any
					// click can happen, so this dismisses that same dialog.
					if (BulletScreen.this.dialog != null) {
						BulletScreen.this.dialog.dismiss();
					}
					if (update_cb.isChecked())
						AppConfig.getInstance().setUpdateFlag(1);
					else
						AppConfig.getInstance().setUpdateFlag(0);
					// Only id 1 opens the guide on cancel; id 2 just finishes.
					if (screenId == 1) {
						openGuide();
					}
					finish();
					AppConfig.getInstance().bulletinText = null;
				}
			});
			update_ok_menu.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (BulletScreen.this.dialog != null) {
						BulletScreen.this.dialog.dismiss();
					}
					// finish only schedules the activity to close, so the text reset and the flag
					// write after this routing still run.
					if (screenId == 0 || screenId == 10) {
						openGuide();
						finish();
					} else if (screenId == 1 || screenId == 2) {
						if (!DownloadService.download(BulletScreen.this, AppConfig.getInstance().downloadUrl, false, true)
								&& !TextUtils.isEmpty(AppConfig.getInstance().downloadUrl)) {
							Uri uri = Uri.parse(AppConfig.getInstance().downloadUrl);
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
						}
						finish();
					} else if (screenId == 3) {
						finish();
					}
					AppConfig.getInstance().bulletinText = null;
					if (update_cb.isChecked())
						AppConfig.getInstance().setUpdateFlag(1);
					else
						AppConfig.getInstance().setUpdateFlag(0);
				}
			});
			// Dismisses any dialog left from an earlier call before the reference is replaced, so
			// only one update dialog is tracked.
			if (this.dialog != null)
				this.dialog.dismiss();
			// The layout is shown under the transparent dialog theme. A back-press cancel runs the
			// same steps as the cancel button, minus the explicit dismiss.
			this.dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, ResourceIds.StyleIds.Theme_dialog_Transparent))
					.setView(update_layout).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public final void onCancel(DialogInterface dialog) {
                            if (update_cb.isChecked())
                                AppConfig.getInstance().setUpdateFlag(1);
                            else
                                AppConfig.getInstance().setUpdateFlag(0);
                            if (screenId == 1) {
                                openGuide();
                            }
                            finish();
                            AppConfig.getInstance().bulletinText = null;
                        }
                    }).create();
			// The same instance is returned so that the activity manages the dialog it shows.
			dialog = this.dialog;
		}
		return dialog;
	}

	/**
	 * Opens the next screen after a notice. When AppState asks for the lead screen it starts
	 * LeadScreen with "gallry" set to 1; otherwise it starts the intent IntentRouter resolves for
	 * route value 2.
	 */
	final void openGuide() {
		if (AppState.getInstance().showLeadScreen) {
			Bundle bundle = new Bundle();
			bundle.putInt("gallry", 1);
			Intent intent = new Intent(this, LeadScreen.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			startActivity(IntentRouter.resolveIntent(new RouteRequest(this, null, 2)));
		}
	}

}
