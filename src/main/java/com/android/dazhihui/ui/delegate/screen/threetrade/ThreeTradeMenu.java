/*
 * Builds a menu screen with two parts: a grid of trade entries, four to a row, and a vertical list
 * of query entries, both filled from string arrays chosen by one AppConfig flag. Each entry's
 * label picks its icon through getIconResource. Tapping an entry runs one of two click listeners,
 * which first check RequestBuilder.hasShareholderAccount and then either show a warning dialog or
 * start another screen with a Bundle. The listeners and getIconResource match labels against
 * string resources, so the array items and those resource strings must stay equal for an entry to
 * get an icon or open anything. A header button tagged 0 closes the screen.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

public class ThreeTradeMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    /**
     * Labels for the trade grid. This is null until init loads it, and init keeps it if it is
     * already set.
     */
    private String[] menuNames = null;
    /**
     * Labels for the vertical query list, loaded by init under the same rule as menuNames.
     */
    private String[] searchMenuNames = null;
    private TableLayout menuTable = null;
    private LinearLayout searchMenuLayout = null;
    /**
     * Created in init and shared by the grid and buildSearchMenu, so buildSearchMenu must run
     * after init has set it.
     */
    private LayoutInflater inflater = null;
    /**
     * Shared by every grid cell. It tells the cells apart only by their label text, not by
     * position or id.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            ConfirmDialog dialog;
            // The account check runs on every tap before the label is read, so without an account
            // no screen opens and only the dialog is shown.
            boolean b = RequestBuilder.hasShareholderAccount();
            if (!b) {
                dialog = new ConfirmDialog();
                dialog.setTitle(ThreeTradeMenu.this.getString(R.string.warn));
                dialog.message = "没有股东账号不能交易。";
                dialog.setPositiveButton(ThreeTradeMenu.this.getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show(ThreeTradeMenu.this);
                return;
            }
            // The label is read from tv_text inside the tapped view and trimmed. A label that
            // matches none of the resource strings below falls through every branch and the tap
            // does nothing.
            String name = ((TextView) v.findViewById(R.id.tv_text)).getText().toString().trim();
            Resources res = ThreeTradeMenu.this.getResources();
            Bundle extras = new Bundle();
            extras.putString("name", name);
            // Four entries open ThreeTradeFragmentActivity with id_Mark 11146 and mark_type 2,
            // differ only by screenId (0, 1, 2 or 3), and repeat the label as name_Mark.
            if (name.equals(res.getString(R.string.ThreeTradeMenu_XJMR))) {
                extras.putInt("screenId", 0);
                extras.putInt("id_Mark", 11146);
                extras.putInt("mark_type", 2);
                extras.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_XJMC))) {
                extras.putInt("screenId", 1);
                extras.putInt("id_Mark", 11146);
                extras.putInt("mark_type", 2);
                extras.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_DZMR))) {
                // The remaining trade entries carry only name and screenId.
                // OrderWithEachOtherEntrust gets screenId 6 to 9 and OrderConfirmEntrust gets 4 or
                // 5, so the receiving screen must tell the buy and sell sides apart by screenId
                // alone.
                extras.putInt("screenId", 8);
                ThreeTradeMenu.this.startScreen(OrderWithEachOtherEntrust.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_DZMC))) {
                extras.putInt("screenId", 9);
                ThreeTradeMenu.this.startScreen(OrderWithEachOtherEntrust.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_DJMR))) {
                extras.putInt("screenId", 2);
                extras.putInt("id_Mark", 11146);
                extras.putInt("mark_type", 2);
                extras.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_DJMC))) {
                extras.putInt("screenId", 3);
                extras.putInt("id_Mark", 11146);
                extras.putInt("mark_type", 2);
                extras.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_CJQRMR))) {
                extras.putInt("screenId", 4);
                ThreeTradeMenu.this.startScreen(OrderConfirmEntrust.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_CJQRMC))) {
                extras.putInt("screenId", 5);
                ThreeTradeMenu.this.startScreen(OrderConfirmEntrust.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_HBCJQRMR))) {
                extras.putInt("screenId", 6);
                ThreeTradeMenu.this.startScreen(OrderWithEachOtherEntrust.class, extras);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_HBCJQRMC))) {
                extras.putInt("screenId", 7);
                ThreeTradeMenu.this.startScreen(OrderWithEachOtherEntrust.class, extras);
            }
        }
    };
    /**
     * Listener for the query list rows. It has the same account check and dialog as
     * menuClickListener, but a different message.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            ConfirmDialog dialog;
            boolean b = RequestBuilder.hasShareholderAccount();
            if (!b) {
                dialog = new ConfirmDialog();
                dialog.setTitle(ThreeTradeMenu.this.getString(R.string.warn));
                dialog.message = "没有股东号不能查询。";
                dialog.setPositiveButton(ThreeTradeMenu.this.getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show(ThreeTradeMenu.this);
                return;
            }
            String name = ((TextView) v.findViewById(R.id.tv_text)).getText().toString().trim();
            Resources res = ThreeTradeMenu.this.getResources();
            Bundle extras = new Bundle();
            extras.putString("name", name);
            // Query entries that open ThreeTradeFragmentActivity pass mark_type 1 and an id_Mark
            // of 12598, 12600, 12622 or 22026. These are the same numbers that
            // ThreeTradeTableFragment.applyConfig switches on.
            if (name.equals(res.getString(R.string.ThreeTradeMenu_DRWT))) {
                Bundle extras2 = new Bundle();
                extras2.putInt("id_Mark", 12598);
                extras2.putInt("mark_type", 1);
                extras2.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras2);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_WTCD))) {
                Bundle extras3 = new Bundle();
                extras3.putInt("id_Mark", 12600);
                extras3.putInt("mark_type", 1);
                extras3.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras3);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_CJCX))) {
                Bundle extras4 = new Bundle();
                extras4.putInt("id_Mark", 12622);
                extras4.putInt("mark_type", 1);
                extras4.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras4);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_DJSBHQ))) {
                // This entry opens ThreeMarketTableNew and passes only the label.
                Bundle extras5 = new Bundle();
                extras5.putString("name", name);
                ThreeTradeMenu.this.startScreen(ThreeMarketTableNew.class, extras5);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_KJYZQCX))) {
                Bundle extras6 = new Bundle();
                extras6.putInt("id_Mark", 22026);
                extras6.putInt("mark_type", 1);
                extras6.putString("name_Mark", name);
                ThreeTradeMenu.this.startScreen(ThreeTradeFragmentActivity.class, extras6);
            } else if (name.equals(res.getString(R.string.ThreeTradeMenu_YXGBJZR))) {
                // This entry opens OrderTransferMenu with a null Bundle, so that screen receives
                // no extras.
                ThreeTradeMenu.this.startScreen(OrderTransferMenu.class, null);
            }
        }
    };

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_three_ban_menu);
        this.inflater = LayoutInflater.from(this);
        // Both arrays follow the same AppConfig flag, so the grid and the list always come from
        // the same rule set.
        if (this.menuNames == null) {
            if (AppConfig.isSupportNewThreeMarketAfterRuleChange()) {
                this.menuNames = getResources().getStringArray(R.array.ThreeTradeNewMenu);
            } else {
                this.menuNames = getResources().getStringArray(R.array.ThreeTradeMenu);
            }
        }
        if (this.searchMenuNames == null) {
            if (AppConfig.isSupportNewThreeMarketAfterRuleChange()) {
                this.searchMenuNames = getResources().getStringArray(R.array.ThreeTradeSearchNewMenu);
            } else {
                this.searchMenuNames = getResources().getStringArray(R.array.ThreeTradeSearchMenu);
            }
        }
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        // Passing this twice registers the activity for both header roles, which makes
        // configureHeader supply the title and style.
        this.header.setup(this, this);
        this.menuTable = (TableLayout) findViewById(R.id.tl_menu);
        this.searchMenuLayout = (LinearLayout) findViewById(R.id.ll_menu);
        // Clearing first means a second init call rebuilds the grid instead of appending more
        // rows.
        this.menuTable.removeAllViews();
        // Trade entries are laid out four per row; unused cells stay invisible
        int row = (int) Math.ceil((this.menuNames.length * 1.0f) / 4.0f);
        for (int i = 0; i < row; i++) {
            TableRow tableRow = new TableRow(this);
            tableRow.setOrientation(LinearLayout.HORIZONTAL);
            this.menuTable.addView(tableRow);
            for (int j = 0; j < 4; j++) {
                // Indexes run row by row: row 1, column 2 gives 1 * 4 + 2 = 6.
                int index = (i * 4) + j;
                LinearLayout item = (LinearLayout) this.inflater.inflate(R.layout.trade_three_ban_menu_table_item, null);
                // Width 0 with weight 1 splits the row width equally among the four cells.
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
                item.setLayoutParams(params);
                tableRow.addView(item);
                if (index >= this.menuNames.length) {
                    // INVISIBLE, so a placeholder keeps its space and the cells of a
                    // short last row line up with the rows above.
                    item.setVisibility(View.INVISIBLE);
                } else {
                    TextView tv = (TextView) item.findViewById(R.id.tv_text);
                    ImageView iv = (ImageView) item.findViewById(R.id.iv_icon);
                    tv.setText(this.menuNames[index]);
                    iv.setBackgroundResource(getIconResource(this.menuNames[index]));
                    item.setOnClickListener(this.menuClickListener);
                }
            }
        }
        buildSearchMenu();
    }

    /**
     * Inflates one row per query label in array order and sets its text and icon. The listener
     * goes on the inner ll view, not the row, and the listener reads tv_text from the view it was
     * set on, so tv_text must sit inside ll.
     */
    private void buildSearchMenu() {
        // Clearing first keeps a repeated call from doubling the list.
        this.searchMenuLayout.removeAllViews();
        for (int i2 = 0; i2 < this.searchMenuNames.length; i2++) {
            LinearLayout ll = (LinearLayout) this.inflater.inflate(R.layout.trade_three_ban_menu_ll_item, null);
            this.searchMenuLayout.addView(ll);
            TextView tv2 = (TextView) ll.findViewById(R.id.tv_text);
            ImageView iv2 = (ImageView) ll.findViewById(R.id.iv_icon);
            tv2.setText(this.searchMenuNames[i2]);
            iv2.setImageResource(getIconResource(this.searchMenuNames[i2]));
            ll.findViewById(R.id.ll).setOnClickListener(this.searchClickListener);
            // The last entry has no divider below it
            if (i2 == this.searchMenuNames.length - 1) {
                // GONE, so the hidden divider also gives up its space.
                ll.findViewById(R.id.iv).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a label to a drawable by comparing it with each menu string resource in turn, and the
     * first match wins. Two labels get a different drawable when AppConfig.getAppFlag() is 8661. A
     * label that matches none returns -1.
     */
    private int getIconResource(String name) {
        if (name.equals(getResources().getString(R.string.ThreeTradeMenu_XJMR))) {
            if (AppConfig.getAppFlag() == 8661) {
                return R.drawable.trade_three_ban_xjmr_red;
            }
            return R.drawable.trade_three_ban_xjmr;
        } else if (name.equals(getResources().getString(R.string.ThreeTradeMenu_XJMC))) {
            return R.drawable.trade_three_ban_xjmc;
        } else {
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_DJMR))) {
                return R.drawable.trade_three_ban_djmr;
            }
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_DJMC))) {
                return R.drawable.trade_three_ban_djmc;
            }
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_CJQRMR))) {
                return R.drawable.trade_three_ban_cjqrm;
            }
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_CJQRMC))) {
                return R.drawable.trade_three_ban_cjqrmc;
            }
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_HBCJQRMR))) {
                return R.drawable.trade_three_ban_hbqrmr;
            }
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_HBCJQRMC))) {
                return R.drawable.trade_three_ban_hbqrmc;
            }
            if (name.equals(getResources().getString(R.string.ThreeTradeMenu_DZMR))) {
                if (AppConfig.getAppFlag() == 8661) {
                    return R.drawable.trade_three_ban_djmr_red;
                }
                return R.drawable.trade_three_ban_djmr;
            } else if (name.equals(getResources().getString(R.string.ThreeTradeMenu_DZMC))) {
                return R.drawable.trade_three_ban_djmc;
            } else {
                if (name.equals(getResources().getString(R.string.ThreeTradeMenu_DJSBHQ))) {
                    return R.drawable.trade_three_ban_cjcx;
                }
                if (name.equals(getResources().getString(R.string.ThreeTradeMenu_DRWT))) {
                    return R.drawable.trade_three_ban_wtcx;
                }
                if (name.equals(getResources().getString(R.string.ThreeTradeMenu_WTCD))) {
                    return R.drawable.trade_three_ban_wtcd;
                }
                if (name.equals(getResources().getString(R.string.ThreeTradeMenu_CJCX))) {
                    return R.drawable.trade_three_ban_cjcx;
                }
                if (name.equals(getResources().getString(R.string.ThreeTradeMenu_KJYZQCX))) {
                    return R.drawable.trade_three_ban_kjyzqcx;
                }
                if (name.equals(getResources().getString(R.string.ThreeTradeMenu_YXGBJZR))) {
                    return R.drawable.trade_three_ban_yxgbjzr;
                }
                return -1;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return false;
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.title = getResources().getString(R.string.TradeMenu_ThreeTrade);
        config.style = 40;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        this.header.refresh();
    }
}
