/*
 * Shows a numbered list of menu entries read from a string-array resource and opens the screen
 * that matches the entry the user taps. init loads the array, prefixes each entry with its
 * position and a dot, and hands the result to MenuAdapter. MenuAdapter inflates one row layout per
 * entry and reuses rows through a ViewHolder kept in the view tag. MenuItemClickListener reads the
 * tapped row's text back, strips the number prefix, and compares the rest with six string
 * resources to choose the target activity and its Bundle.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

public class OrderTransferMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    /**
     * Holds the entries after numbering; the click listener relies on this "N." form to recover
     * the plain label.
     */
    private String[] menuItems;

    /**
     * Picks the target by the label's text, not its position, so every array entry must match one
     * of the compared string resources exactly or a tap does nothing.
     */
    final class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // Reads the label from the tapped row itself. For example, "12.Foo" has its dot at
            // index 2 and gives "Foo"; a label with no dot gives index -1 and is kept whole.
            String text = ((TextView) view.findViewById(ResourceIds.Id.child_tv)).getText().toString();
            // Strip the "N." prefix added when the menu was built
            String substring = text.substring(text.indexOf(".") + 1);
            OrderTransferMenu orderTransferMenu = OrderTransferMenu.this;
            Resources resources = orderTransferMenu.getResources();
            Bundle bundle = new Bundle();
            // Every target receives the plain label under "name".
            bundle.putString("name", substring);
            // The first two branches open ThreeTradeFragmentActivity, which reads screenId 2 or 3
            // in readArguments; the mark fields are the same in both, and only screenId differs.
            if (substring.equals(resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_DJMR))) {
                bundle.putInt("screenId", 2);
                bundle.putInt("id_Mark", 11146);
                bundle.putInt("mark_type", 2);
                bundle.putString("name_Mark", substring);
                orderTransferMenu.startScreen(ThreeTradeFragmentActivity.class, bundle);
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_DJMC))) {
                bundle.putInt("screenId", 3);
                bundle.putInt("id_Mark", 11146);
                bundle.putInt("mark_type", 2);
                bundle.putString("name_Mark", substring);
                orderTransferMenu.startScreen(ThreeTradeFragmentActivity.class, bundle);
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_CJQRMR))) {
                bundle.putInt("screenId", 4);
                orderTransferMenu.startScreen(OrderConfirmEntrust.class, bundle);
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_CJQRMC))) {
                bundle.putInt("screenId", 5);
                orderTransferMenu.startScreen(OrderConfirmEntrust.class, bundle);
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_HBCJQRMR))) {
                bundle.putInt("screenId", 6);
                orderTransferMenu.startScreen(OrderWithEachOtherEntrust.class, bundle);
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_HBCJQRMC))) {
                bundle.putInt("screenId", 7);
                orderTransferMenu.startScreen(OrderWithEachOtherEntrust.class, bundle);
            }
        }
    }

    /**
     * Caches the row's child views so a recycled row is not searched again with findViewById.
     */
    final class ViewHolder {
        TextView label;
        ImageView icon;
    }

    final class MenuAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String[] items;

        public MenuAdapter(Context context, String[] strArr) {
            this.inflater = LayoutInflater.from(context);
            this.items = strArr;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final int getCount() {
            return this.items.length;
        }

        @Override
        public final Object getItem(int i) {
            return this.items[i];
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // Only a row that has not been recycled is inflated and given a holder; a recycled
            // view already carries one in its tag.
            if (view == null) {
                view = this.inflater.inflate(ResourceIds.Layout.ui_expandable_child3, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.label = (TextView) view.findViewById(ResourceIds.Id.child_tv);
                viewHolder.icon = (ImageView) view.findViewById(ResourceIds.Id.iv);
                view.setTag(viewHolder);
            }
            ((ViewHolder) view.getTag()).label.setText(this.items[i]);
            return view;
        }
    }

    @Override
    protected final void init(Bundle bundle) {
        super.init(bundle);
        setContentView(ResourceIds.Layout.trademenu_layout);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.addTitle);
        this.header.setup(this, this);
        ListView listView = (ListView) findViewById(ResourceIds.Id.TradeMenu_ListView);
        if (this.menuItems == null) {
            this.menuItems = getResources().getStringArray(ResourceIds.Strings.OrderTransferMenu);
        }
        this.menuItems = this.menuItems;
        // Rewrites the array in place. For example, ["A","B"] becomes ["1.A","2.B"], so numbering
        // starts at 1.
        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i] = (i + 1) + "." + this.menuItems[i];
        }
        listView.setAdapter(new MenuAdapter(this, this.menuItems));
        listView.setOnItemClickListener(new MenuItemClickListener());
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the header button tagged 0 closes the screen; the method returns false in every
        // case.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 40;
        headerConfig.title = "优先股报价转让";
        // Registering this activity as the listener routes header button taps to
        // onHeaderButtonClick.
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // The header is refreshed so it picks up the new theme's colours.
        this.header.refresh();
    }
}
