/*
 * Lets the user edit two stock lists kept by the shared stock manager: the self-selected list and
 * the browse list. Each time a tab is picked or the screen resumes, refreshList loads the chosen
 * list into the stocks field. The adapter and the confirmation dialogs then change that vector in
 * place, through deletes, delete-all and inserts from the drag list. save writes the vector back
 * when the user leaves, opens search or switches tabs. In self mode, save may also upload the
 * saved codes to the server, after an optional confirmation. listMode, stocks,
 * pendingDeletePosition and dialogMessage are shared by the screen, its dialogs and the adapter,
 * so a tab switch must save before it replaces stocks.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.SelfStock;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.DragListView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.DrawableTinter;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.Vector;

/**
 * 自选股编辑页面
 */
public class SelfStockEditScreen extends BaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Set at the start of init; onThemeChanged styles views only when it is non-null, which means
     * init has already looked them up.
     */
    private View rootView;
    private TextView selfButton;
    private TextView browseButton;
    private DragListView editListView;
    private StockListAdapter adapter;
    /**
     * Starts as an empty vector, so the adapter reports zero rows before the first refresh. It is
     * reassigned only by refreshList, changed in place by the adapter and dialogs, and passed to
     * the manager by save.
     */
    private Vector<SelfStock> stocks = new Vector<SelfStock>();
    /**
     * Holds either ListMode.SELF or ListMode.BROWSE. It decides which list refreshList loads,
     * which branch save takes and which wording the dialogs use.
     */
    private int listMode = ListMode.SELF;

    /**
     * Taken from AppState in init; every load, save and upload goes through this one manager.
     */
    SelfSelectedStockManager selfStockManager;
    private DzhHeader header;

    // 最新开关区域
    private CheckBox switchLatestCheckbox;
    private TextView switchLatestText;
    private TextView switchLatestTips;
    private View switchLatestView;
    private View switchLatestLayout;


    /**
     * The adapter is attached before updateTabState because refreshList calls
     * adapter.notifyDataSetChanged. The latest-switch views are looked up before it for the same
     * reason, since refreshList sets their visibility.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.self_stock_edit_layout);
        rootView = findViewById(ResourceIds.Id.root_view);
        selfStockManager = AppState.getInstance().selfStockManager;

        header = (DzhHeader) findViewById(ResourceIds.Id.title);
        header.setup(this, this);
        header.setOnHeaderButtonClickListener(this);
        selfButton = (TextView) findViewById(ResourceIds.Id.self_btn);
        browseButton = (TextView) findViewById(ResourceIds.Id.browse_btn);

        selfButton.setOnClickListener(this);
        browseButton.setOnClickListener(this);
        editListView = (DragListView) findViewById(ResourceIds.Id.edit_listview);
        adapter = new StockListAdapter(this);
        editListView.setAdapter(adapter);

        switchLatestView = findViewById(ResourceIds.Id.switch_latest);
        switchLatestLayout = switchLatestView.findViewById(ResourceIds.Id.switch_latest_ll);
        switchLatestText = (TextView) switchLatestView.findViewById(ResourceIds.Id.switch_latest_text);
        switchLatestTips = (TextView) switchLatestView.findViewById(ResourceIds.Id.switch_latest_tips);
        switchLatestCheckbox = (CheckBox) switchLatestView.findViewById(ResourceIds.Id.switch_latest_checkbox);
        switchLatestCheckbox.setOnClickListener(this);
        // The preference defaults to true, so the checkbox starts checked when nothing has been
        // stored yet.
        boolean showLatest = SelfSelectedStockManager.getBoolean("selfstock_show_latest",
                DzhApplication.getInstance().getApplicationContext(), "selfstock_show_latest", true);
        switchLatestCheckbox.setChecked(showLatest);

        // Selects the tab for the starting listMode (SELF) and loads its list; onResume loads it
        // again right after.
        updateTabState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reloading on every resume picks up lists changed elsewhere, such as a stock added on the
     * search screen that save opens. Any edit held in stocks that was not saved first is replaced.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * This is the only method that reassigns stocks. The latest switch is shown only for the
     * browse list and hidden for the self list.
     */
    private void refreshList() {
        if (listMode == ListMode.SELF) {
            switchLatestView.setVisibility(View.GONE);
            this.stocks = selfStockManager.getSelfStockVectorByShallowCopy();
        } else if (listMode == ListMode.BROWSE) {
            switchLatestView.setVisibility(View.VISIBLE);
            this.stocks = selfStockManager.getBrowserStockVectorByShallowCopy();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * finishAfter closes the screen and searchAfter opens SearchStockScreen once saving is done.
     * With both false, as on a tab switch, the method only stores the list. The browse list is
     * always written back. The self list is written and possibly uploaded only when it differs
     * from the manager's current vector.
     */
    private void save(final boolean finishAfter, final boolean searchAfter) {
        boolean hasChange = false;
        if (listMode == ListMode.SELF) {
            Vector<SelfStock> localStock = selfStockManager.getSelfStockVector();
            // The lists differ if their sizes differ or if any position holds a different code.
            // For example, reordering [A, B] to [B, A] counts as a change even though the set of
            // codes is the same.
            if (localStock.size() == stocks.size()) {
                for (int i = 0; i < stocks.size(); i++) {
                    String code = stocks.get(i).getCode();
                    String codeLocal = localStock.get(i).getCode();
                    if (!code.equals(codeLocal)) {
                        hasChange = true;
                        break;
                    }
                }
            } else {
                hasChange = true;
            }
            if (hasChange) {
                // The edited list is stored locally before any upload decision, so cancelling the
                // upload dialog below still keeps the local edit.
                selfStockManager.setLocalSelfStockVector(stocks);
                // Counts as not logged in when loginInfo is null, has fewer than two entries, its
                // first entry is shorter than 11 characters, or its second entry is empty. In that
                // case the method navigates at once without uploading. If neither flag is set, it
                // falls through to the checks below.
                if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2
                        || DatabaseHelper.loginInfo[0].length() < 11
                        || DatabaseHelper.loginInfo[1].equals("")) {
                    if (finishAfter) {
                        finish();
                        return;
                    } else if (searchAfter) {
                        Intent intent = new Intent(SelfStockEditScreen.this, SearchStockScreen.class);
                        SelfStockEditScreen.this.startActivity(intent);
                        return;
                    }
                }
                // When the feature flag or the config asks for confirmation, a logged-in user
                // (loginFlag not 0) first sees a dialog. Otherwise the else branch uploads without
                // asking.
                if (getResources().getBoolean(ResourceIds.FeatureFlagIds.isSupportSyncSelectedStks) || AppConfig.shouldConfirmSelfStockUpload()) {
                    if (DatabaseHelper.loginFlag() != 0) {
                        // The dialog cannot be dismissed with back, so the user must pick a
                        // button. Both buttons then carry out the navigation that finishAfter or
                        // searchAfter asked for.
                        new AlertDialog.Builder(this).setTitle(getResources().getString(ResourceIds.StringIds2.warn))
                                .setMessage(getResources().getString(ResourceIds.StringIds2.edit_stock_upload_tip))
                                .setPositiveButton(getResources().getString(ResourceIds.StringIds2.confirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The codes are read back from the manager after
                                                // setLocalSelfStockVector ran, so the upload carries
                                                // the list that was just saved, in its edited order.
                                                Vector<String> localstocks = new Vector<String>();
                                                Vector<SelfStock> vstock = selfStockManager.getSelfStockVectorByShallowCopy();
                                                for (SelfStock temp : vstock) {
                                                    localstocks.add(temp.getCode());
                                                }
                                                //服务器端也同时需要把变化发过去
                                                SelfSelectedStockManager selfStockManager = SelfStockEditScreen.this.selfStockManager;
                                                SelfSelectedStockManager.mSelfActionFlag = 1;
                                                // The loading dialog is shown and the upload is
                                                // started. Navigation follows straight after the
                                                // call, and its result is not checked first.
                                                getLoadingDialog().show();
                                                selfStockManager.syncSelectedStks_3003_Upload(2, localstocks);
                                                if (finishAfter) {
                                                    SelfStockEditScreen.this.finish();
                                                } else if (searchAfter) {
                                                    Intent intent = new Intent(SelfStockEditScreen.this, SearchStockScreen.class);
                                                    SelfStockEditScreen.this.startActivity(intent);
                                                }
                                            }
                                        }).setNegativeButton(getResources().getString(ResourceIds.StringIds2.cancel),
                                new DialogInterface.OnClickListener() {
                                    // Cancelling skips only the upload; the list was already
                                    // stored locally above.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (finishAfter) {
                                            SelfStockEditScreen.this.finish();
                                        } else if (searchAfter) {
                                            Intent intent = new Intent(SelfStockEditScreen.this, SearchStockScreen.class);
                                            SelfStockEditScreen.this.startActivity(intent);
                                        }
                                    }
                                }).setCancelable(false).show();
                    }
                } else if (DatabaseHelper.loginFlag() != 0) {
                    // No confirmation is needed here, so a logged-in user's saved codes are
                    // uploaded directly with the same steps as the dialog's confirm button.
                    Vector<String> localstocks = new Vector<String>();
                    Vector<SelfStock> vstock = selfStockManager.getSelfStockVectorByShallowCopy();
                    for (SelfStock temp : vstock) {
                        localstocks.add(temp.getCode());
                    }
                    //服务器端也同时需要把变化发过去
                    SelfSelectedStockManager selfStockManager = SelfStockEditScreen.this.selfStockManager;
                    SelfSelectedStockManager.mSelfActionFlag = 1;
                    getLoadingDialog().show();
                    selfStockManager.syncSelectedStks_3003_Upload(2, localstocks);
                    if (finishAfter) {
                        finish();
                    } else if (searchAfter) {
                        Intent intent = new Intent(SelfStockEditScreen.this, SearchStockScreen.class);
                        SelfStockEditScreen.this.startActivity(intent);
                    }
                }
            } else if (finishAfter) {
                finish();
            } else if (searchAfter) {
                Intent intent = new Intent(SelfStockEditScreen.this, SearchStockScreen.class);
                SelfStockEditScreen.this.startActivity(intent);
            }

        } else if (listMode == ListMode.BROWSE) {
            // The browse list is stored without comparing it to the current one.
            selfStockManager.setBrowseStockVector(stocks);
            if (finishAfter) {
                finish();
            } else if (searchAfter) {
                Intent intent = new Intent(SelfStockEditScreen.this, SearchStockScreen.class);
                SelfStockEditScreen.this.startActivity(intent);
            }
        }
    }

    /**
     * Back saves and then closes the screen through save. The method returns true for every key
     * code, so all key-down events stop here, not only back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键：保存后关闭页面
                save(true, false);
                break;
        }
        return true;
    }

    /**
     * The dialog text follows listMode. For example, in browse mode the single-delete dialog uses
     * the browse wording instead of the self wording.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // DIALOG_DEL_CONFIRM shares its branch with default, so any unrecognised id also
            // builds the single-delete dialog.
            case DIALOG_DEL_CONFIRM:
            default:
                if (listMode == ListMode.SELF) {
                    dialogMessage = getString(ResourceIds.StringIds2.delete_minestock);
                } else if (listMode == ListMode.BROWSE) {
                    dialogMessage = getString(ResourceIds.StringIds2.delete_browsestock);
                }
                return new AlertDialog.Builder(this).setIcon(ResourceIds.Drawable2.alert_dialog_icon)
                        .setMessage(dialogMessage).setPositiveButton(ResourceIds.StringIds2.confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The row to remove is read when confirm is clicked, from
                                        // pendingDeletePosition, which the row's delete button set
                                        // just before showing this dialog.
                                        adapter.removeAt(pendingDeletePosition);
                                    }
                                })
                        .setNegativeButton(ResourceIds.StringIds2.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                        .create();
            case DIALOG_ALLDEL_CONFIRM:
                if (listMode == ListMode.SELF) {
                    dialogMessage = getString(ResourceIds.StringIds2.delAllminestock);
                } else if (listMode == ListMode.BROWSE) {
                    dialogMessage = getString(ResourceIds.StringIds2.delAllbrowsestock);
                }
                return new AlertDialog.Builder(this).setIcon(ResourceIds.Drawable2.alert_dialog_icon)
                        .setMessage(dialogMessage).setPositiveButton(ResourceIds.StringIds2.confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Only the in-screen list is emptied; the manager's list
                                        // changes when save runs on leaving or switching tabs.
                                        stocks.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton(ResourceIds.StringIds2.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                        .create();
            // Shown instead of the delete-all confirmation when the header's delete-all action
            // finds no rows; its only button does nothing.
            case DZH_DIALOG_ALLDEL_EMPTY_ERROR:
                if (listMode == ListMode.SELF) {
                    dialogMessage = getString(ResourceIds.StringIds2.hasnoneminestock);
                } else if (listMode == ListMode.BROWSE) {
                    dialogMessage = getString(ResourceIds.StringIds2.hasnonebrowsestock);
                }
                return new AlertDialog.Builder(this).setIcon(ResourceIds.Drawable2.alert_dialog_icon)
                        .setMessage(dialogMessage).setPositiveButton(ResourceIds.StringIds2.confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                        .create();
        }
    }

    /**
     * Row index written by a row's delete button and read by the confirm button of the
     * single-delete dialog.
     */
    private int pendingDeletePosition;
    private static final int DIALOG_DEL_CONFIRM = 5002;
    private static final int DIALOG_ALLDEL_CONFIRM = 5000;
    private static final int DZH_DIALOG_ALLDEL_EMPTY_ERROR = 5001;
    /**
     * Written by onCreateDialog just before each builder uses it.
     */
    private String dialogMessage = "";

    /**
     * Each header button must carry an Integer tag; tags other than 0, 2 and 3 are ignored. The
     * method returns true in every case.
     */
    @Override
    public final boolean onHeaderButtonClick(View component) {
        int action = (Integer) component.getTag();
        // 0：返回，2：全部删除，3：搜索添加
        switch (action) {
            case 0:
                save(true, false);
                break;
            case 2:
                // The adapter's count is the size of stocks, so an empty list gets the error
                // dialog instead of the confirmation.
                if (adapter.getCount() > 0) {
                    showDialog(DIALOG_ALLDEL_CONFIRM);
                } else {
                    showDialog(DZH_DIALOG_ALLDEL_EMPTY_ERROR);
                }
                break;
            case 3:
                // The list is saved (and uploaded if needed) before the search screen opens, so
                // the stock search adds to the stored list, and onResume reloads it afterwards.
                save(false, true);
                break;
        }
        return true;
    }

    /**
     * 自选股列表适配器
     */
    public final class StockListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;

        @Override
        public final Object getItem(int position) {
            return getStock(position);
        }

        public StockListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public final int getCount() {
            return stocks.size();
        }

        public final SelfStock getStock(int position) {
            return stocks.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the ViewHolder stored in the view's tag. Each bind colors the
         * text and move icon for the current screenState, so a theme change only needs
         * notifyDataSetChanged. Rows with an empty code hide the move and delete controls. Other
         * codes are shown after StringUtils.formatCode.
         */
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds.Layout.dzh_delete_win_item, null);
                holder = new ViewHolder();
                holder.codeView = (TextView) convertView.findViewById(ResourceIds.Id.dzh_delete_item_code);
                holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.dzh_delete_item_name);
                holder.moveLayout = (LinearLayout) convertView.findViewById(ResourceIds.Id.move_item);
                holder.moveImage = (ImageView) convertView.findViewById(ResourceIds.Id.move_image_item);
                holder.deleteButton = (Button) convertView.findViewById(ResourceIds.Id.dzh_delete_item_delete);
                holder.leftLayout = (LinearLayout) convertView.findViewById(ResourceIds.Id.dzh_delete_item_left_linear);
                holder.centerLayout = (LinearLayout) convertView.findViewById(ResourceIds.Id.dzh_delete_item_center_linear);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (screenState == ScreenState.WHITE) {
                holder.codeView.setTextColor(getResources().getColor(ResourceIds.Color2.theme_white_stock_name));
                holder.nameView.setTextColor(getResources().getColor(ResourceIds.Color2.theme_white_stock_name));
                holder.moveImage.setImageDrawable(DrawableTinter.getTintedDrawable(context, ResourceIds.Drawable2.icon_move, 0xffc8c8c8));
            } else {
                holder.codeView.setTextColor(getResources().getColor(ResourceIds.Color2.theme_black_stock_name));
                holder.nameView.setTextColor(getResources().getColor(ResourceIds.Color2.theme_black_stock_name));
                holder.moveImage.setImageDrawable(DrawableTinter.getUntintedDrawable(context, ResourceIds.Drawable2.icon_move));
            }

            String code = stocks.get(position).getCode();
            String name = stocks.get(position).getName();
            if (code == null) {
                // A stock with a null code is removed while rendering, which shifts later rows and
                // asks for a redraw. This row is returned without new text or listeners.
                removeAt(position);
            } else if (code.equals("")) {
                // 代码为空时隐藏移动和删除按钮
                holder.moveLayout.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                code = StringUtils.formatCode(code);
                holder.moveLayout.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            if (code != null) {
                // The listener captures the position this row had when it was bound; that value
                // becomes pendingDeletePosition when the delete button is tapped.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (id == ResourceIds.Id.dzh_delete_item_delete) {
                            pendingDeletePosition = position;
                            showDialog(DIALOG_DEL_CONFIRM);
                        }
                    }
                };

                holder.codeView.setText(code);
                holder.nameView.setText(name);
                holder.deleteButton.setOnClickListener(listener);
                // 根据屏幕大小，设置可视区的大小
                ViewGroup.LayoutParams params = holder.leftLayout.getLayoutParams();
                if (params != null) {
                    params.width = com.android.dazhihui.AppConfig.getInstance().screenWidth * 3 / 10;
                }

                ViewGroup.LayoutParams params1 = holder.leftLayout.getLayoutParams();
                if (params1 != null) {
                    params1.width = com.android.dazhihui.AppConfig.getInstance().screenWidth * 3 / 10;
                }
            }
            return convertView;
        }

        /**
         * Positions past the end are ignored. A negative position is not checked and would make
         * the Vector throw.
         */
        public final void removeAt(int position) {
            if (position <= stocks.size() - 1) {
                stocks.remove(position);
                notifyDataSetChanged();
            }
        }

        /**
         * Removes the first element equal to the argument; a null argument changes nothing and
         * triggers no redraw.
         */
        public final void removeStock(SelfStock stock) {
            if (stock != null) {
                stocks.remove(stock);
                notifyDataSetChanged();
            }
        }

        /**
         * 在指定位置插入股票；若前一项未置顶，则取消该股票的置顶
         */
        public final void insertStock(SelfStock stock, int position) {
            // The stock is inserted even when it is null. For example, a pinned stock dropped at
            // position 3 while the stock at 2 is not pinned loses its pin. Dropped at position 0,
            // it keeps its pin, since there is no stock before it.
            stocks.add(position, stock);
            if (stock != null) {
                if (stock.getPingTop()) {
                    if (position - 1 >= 0 && position - 1 < stocks.size()) {
                        SelfStock preStock = stocks.get(position - 1);
                        if (preStock != null && !preStock.getPingTop()) {
                            stock.setPingTop(false);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's child views when the row is inflated, so getView does not look them up
         * again on reuse.
         */
        public final class ViewHolder {
            TextView nameView;
            TextView codeView;
            LinearLayout moveLayout;
            ImageView moveImage;
            Button deleteButton;

            LinearLayout leftLayout;
            LinearLayout centerLayout;
        }
    }


    /**
     * Integer constants for the two tabs, SELF = 1 and BROWSE = 2, compared directly with
     * listMode.
     */
    private static final class ListMode {
        public static final int SELF = 1;
        public static final int BROWSE = 2;
        private static final int[] ALL = new int[]{SELF, BROWSE};

        protected ListMode() {

        }
    }

    /**
     * Fills in the header's title, its icon, its right-hand drawable and its click listener. The
     * header uses this when init calls setup.
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 10280;
        headerConfig.title = context.getString(ResourceIds.StringIds2.editStock);
        headerConfig.icon = context.getResources().getDrawable(ResourceIds.Drawable2.icon_search);
        headerConfig.rightDrawable = context.getResources().getDrawable(ResourceIds.Drawable2.icon_del_bg);
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
    }

    /**
     * Switching tabs first saves the current list without navigating, because refreshList will
     * replace stocks. Tapping the tab that is already selected does nothing. The checkbox stores
     * its new state at once, independent of save.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.Id.self_btn) {
            if (listMode != ListMode.SELF) {
                save(false, false);
                listMode = ListMode.SELF;
                updateTabState();
            }
        } else if (id == ResourceIds.Id.browse_btn) {
            if (listMode != ListMode.BROWSE) {
                save(false, false);
                listMode = ListMode.BROWSE;
                updateTabState();
            }
        } else if (view == switchLatestCheckbox) {
            SelfSelectedStockManager.setBoolean("selfstock_show_latest",
                    DzhApplication.getInstance().getApplicationContext(),
                    "selfstock_show_latest",
                    switchLatestCheckbox.isChecked());
        }
    }

    /**
     * The selected state of the two tab buttons follows listMode; then the matching list is
     * loaded.
     */
    private void updateTabState() {
        if (listMode == ListMode.SELF) {
            selfButton.setSelected(true);
            browseButton.setSelected(false);
        } else if (listMode == ListMode.BROWSE) {
            selfButton.setSelected(false);
            browseButton.setSelected(true);
        }
        refreshList();
    }

    /**
     * View styling is skipped when rootView is still null, that is, before init. The header and
     * adapter are refreshed separately so that rows redraw with the new theme colors in getView.
     */
    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        if (screenState != null) {
            switch (screenState) {
                case BLACK:
                    if (rootView != null) {
                        editListView.setDivider(new ColorDrawable(getResources().getColor(
                                ResourceIds.Color2.theme_black_market_list_head_divider)));
                        editListView.setDividerHeight(1);
                        rootView.setBackgroundColor(getResources().getColor(
                                ResourceIds.Color2.theme_black_market_list_bg));

                        selfButton.setBackgroundResource(ResourceIds.Drawable2.theme_black_selfstock_edit_left_bg);
                        selfButton
                                .setTextColor(getResources().getColorStateList(ResourceIds.Color2.theme_black_selfstock_edit_button_text_color));
                        browseButton.setBackgroundResource(ResourceIds.Drawable2.theme_black_selfstock_edit_right_bg);
                        browseButton
                                .setTextColor(getResources().getColorStateList(ResourceIds.Color2.theme_black_selfstock_edit_button_text_color));
                        switchLatestText.setTextColor(getResources().getColor(ResourceIds.Color2.theme_black_12_color));
                        switchLatestTips.setTextColor(getResources().getColor(ResourceIds.Color2.theme_black_14_color));
                        switchLatestLayout.setBackgroundResource(ResourceIds.Drawable2.theme_black_selfstock_edit_label_bg);
                    }
                    if (header != null) {
                        header.refresh();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case WHITE:
                    if (rootView != null) {
                        editListView.setDivider(new ColorDrawable(getResources().getColor(
                                ResourceIds.Color2.theme_white_market_list_head_divider)));
                        editListView.setDividerHeight(1);
                        rootView.setBackgroundColor(getResources().getColor(
                                ResourceIds.Color2.theme_white_market_list_bg));
                        selfButton.setBackgroundResource(ResourceIds.Drawable2.theme_white_selfstock_edit_left_bg);
                        selfButton
                                .setTextColor(getResources().getColorStateList(ResourceIds.Color2.theme_white_selfstock_edit_button_text_color));
                        browseButton.setBackgroundResource(ResourceIds.Drawable2.theme_white_selfstock_edit_right_bg);
                        browseButton
                                .setTextColor(getResources().getColorStateList(ResourceIds.Color2.theme_white_selfstock_edit_button_text_color));
                        switchLatestText.setTextColor(getResources().getColor(ResourceIds.Color2.theme_white_12_color));
                        switchLatestTips.setTextColor(getResources().getColor(ResourceIds.Color2.theme_white_14_color));
                        switchLatestLayout.setBackgroundResource(ResourceIds.Drawable2.theme_white_selfstock_edit_label_bg);
                    }
                    if (header != null) {
                        header.refresh();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

}
