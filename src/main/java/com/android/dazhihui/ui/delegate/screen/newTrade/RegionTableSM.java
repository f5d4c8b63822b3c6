/*
 * Lets the user pick a department in two steps and, on confirm, passes the pick back to the login
 * flow. The user first picks a region (zone) in the left list, then one of its branches in the
 * right list. init reads the YybData, the goto flag and the entrust mode from the intent, and
 * wires both lists only when there is at least one zone. Region taps swap the department adapter's
 * list and reset the department pick. Department taps fill resultBundle and enable the confirm
 * button. onClick adds the caller's flags to resultBundle, stores it on ServerListManager and
 * returns to login.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.Branch;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.Zone;
import com.android.dazhihui.ui.delegate.screen.newTrade.yyb.YybData;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

import java.util.List;

public class RegionTableSM extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    protected int regionFlag = 0;
    protected int pageFlag = 0;
    protected int tradeFlag = 0;
    protected int subFlag = 0;
    public boolean canGoBack = true;
    private String gotoFlag;
    private int entrustMode;
    private DzhHeader header;
    private ListView regionList;
    private ListView detailList;
    private Button confirmButton;
    YybData regionData;
    private RegionTableSM.RegionListAdapter regionAdapter;
    RegionTableSM.DepartAdapter departAdapter;
    /**
     * Null until a named department is tapped; onClick dereferences it, so the confirm button must
     * stay disabled until then.
     */
    Bundle resultBundle;
    /**
     * Index into regionData.zones of the region whose departments are shown. It starts at 0 to
     * match the preselected first row.
     */
    int selectedRegion = 0;


    /**
     * -1 means no department is picked. It is reset on every region change so that tapping the
     * same row index in a new region still counts as a new pick.
     */
    private int selectedDepart = -1;
    private TextView childText;
    private String departName;

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.gotoFlag = extras.getString("gotoFlag");
            this.entrustMode = extras.getInt("entrust_mode");
            this.regionData = (YybData) extras.getParcelable("Regions");
        }
        this.setContentView(R.layout.regiontable_layout);
        regionList = (ListView) this.findViewById(R.id.RegionTable_ListView);
        detailList = (ListView) this.findViewById(R.id.RegionTable_detailView);
        confirmButton = (Button) this.findViewById(R.id.confirm_button);
        header = (DzhHeader) findViewById(R.id.addTitle);
        header.setup(this, this);
        // With no data or no zones, neither list gets an adapter and the confirm button gets no
        // listener, so the screen stays empty.
        if (this.regionData != null && !regionData.zones.isEmpty()) {
            regionAdapter = new RegionListAdapter(this, regionData.zones);
            regionAdapter.setSelected(0);
            regionList.setAdapter(regionAdapter);
            // The department list starts on the first zone's branches, matching the region row
            // preselected just above.
            departAdapter = new RegionTableSM.DepartAdapter(this, regionData.zones.get(0).branches);
            detailList.setAdapter(departAdapter);
            confirmButton.setOnClickListener(this);
            this.confirmButton.setEnabled(false);

            regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (selectedRegion!=position) {
                        // departs is cleared before the name check, so a blank region leaves the
                        // right list empty instead of showing the previous region's branches.
                        departAdapter.departs = null;
                        departAdapter.selectedPos = -1;
                        departAdapter.notifyDataSetChanged();
                        selectedRegion=position;
                        selectedDepart = -1;
                        confirmButton.setBackgroundResource(R.drawable.btn_gray_1);
                        confirmButton.setTextColor(Color.BLACK);
                        confirmButton.setEnabled(false);
                        // The name is read from the tapped row's label, not from the data. A blank
                        // label shows error 0 and leaves the highlight on the old region row.
                        TextView text = (TextView) view.findViewById(R.id.child_tv);

                        String regionName =text.getText().toString();
                        if ("".equals(regionName)) {
                            RegionTableSM.this.promptError(0);
                        } else {
                            departAdapter.departs = regionData.zones.get(position).branches;
                            departAdapter.notifyDataSetChanged();
                            regionAdapter.setSelected(position);
                        }
                    }
                }
            });
            detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (selectedDepart!=position){
                        selectedDepart = position;
                        TextView text = RegionTableSM.this.childText =(TextView) view.findViewById(R.id.child_tv);
                        RegionTableSM.this.departName=text.getText().toString();
                        // A blank name is no pick: confirm is enabled only for a named department.
                        if ("".equals(departName)) {
                            RegionTableSM.this.promptError(0);
                        } else {
                            confirmButton.setBackgroundResource(R.drawable.btn_blue_1);
                            confirmButton.setTextColor(Color.WHITE);
                            confirmButton.setEnabled(true);
                            departAdapter.selectedPos = position;
                            departAdapter.notifyDataSetChanged();
                            resultBundle = new Bundle();
                            // Code and name are taken from the zone at selectedRegion, the same
                            // zone whose branches the adapter is showing, and are sent as "depart"
                            // and "depart_hz".
                            String yjszt = regionData.zones.get(selectedRegion).branches.get(position).code;
                            String yjbzt = regionData.zones.get(selectedRegion).branches.get(position).name;
                            resultBundle.putString("depart", yjszt);
                            resultBundle.putString("depart_hz", yjbzt);
                        }
                    }
                }
            });
        }
    }

    /**
     * Confirm handler: copies gotoFlag when one was passed, always adds entrust_mode and
     * clearaccount=true, and hands the bundle to ServerListManager as extras. It then calls
     * finishActivities and backToLogin with argument 0.
     */
    public void onClick(View v) {
        if(this.gotoFlag != null) {
            this.resultBundle.putString("gotoFlag", this.gotoFlag);
        }

        this.resultBundle.putInt("entrust_mode", this.entrustMode);
        this.resultBundle.putBoolean("clearaccount", true);
        ServerListManager.getInstance().extras = this.resultBundle;
        ServerListManager.getInstance().finishActivities();
        RequestBuilder.backToLogin((Context) this, 0);
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Tag 0 closes the screen; the click is reported as handled for every tag.
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return true;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        String text = context.getResources().getString(R.string.yingyeliebiao);
        config.style = 4392;
        config.title = text;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    /**
     * Right-hand list of branches for the selected zone. departs may be null, which shows zero
     * rows, and a selectedPos of -1 highlights no row.
     */
    final class DepartAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        List<Branch> departs;
        int selectedPos = -1;

        public DepartAdapter(Context context, List<Branch> departs) {
            this.inflater = LayoutInflater.from(context);
            this.departs = departs;
        }

        public int getCount() {
            return departs == null ? 0 : departs.size();
        }

        public Object getItem(int position) {
            return departs.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled, and each call sets both the background and the text colour, so a
         * reused view does not keep a stale highlight.
         */
        public View getView(int position, View view, ViewGroup parent) {
            RegionTableSM.DepartAdapter.DepartViewHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.ui_expandable_child2, null);
                holder = new RegionTableSM.DepartAdapter.DepartViewHolder();
                holder.rowBackground = (RelativeLayout) view.findViewById(R.id.rl_back);
                holder.childText = (TextView) view.findViewById(R.id.child_tv);
                view.setTag(holder);
            } else {
                holder = (RegionTableSM.DepartAdapter.DepartViewHolder) view.getTag();
            }
            if (selectedPos == position) {
                holder.rowBackground.setBackgroundColor(0xFFF87F50);
                holder.childText.setTextColor(Color.WHITE);
            } else {
                holder.rowBackground.setBackgroundColor(Color.WHITE);
                holder.childText.setTextColor(Color.BLACK);
            }

            holder.childText.setText(departs.get(position).name);
            return view;
        }

        private final class DepartViewHolder {
            TextView childText;
            RelativeLayout rowBackground;

            private DepartViewHolder() {
            }
        }
    }

    /**
     * Left-hand list of zones. selectedPos marks the highlighted zone and is changed only through
     * setSelected, which also redraws the list.
     */
    final class RegionListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Zone> regions;
        private int selectedPos = -1;

        public RegionListAdapter(Context context, List<Zone> regions) {
            this.inflater = LayoutInflater.from(context);
            this.regions = regions;
        }

        public void setSelected(int selectedId) {
            this.selectedPos = selectedId;
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.regions.size();
        }

        public Object getItem(int position) {
            return this.regions.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * The selected zone gets the check icon, an orange background and white text; every other
         * row is reset to white with black text and no icon.
         */
        public View getView(int position, View view, ViewGroup parent) {
            RegionTableSM.RegionListAdapter.RegionViewHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.ui_expandable_child2, null);
                holder = new RegionTableSM.RegionListAdapter.RegionViewHolder();
                holder.rowBackground = (RelativeLayout) view.findViewById(R.id.rl_back);
                holder.nameText = (TextView) view.findViewById(R.id.child_tv);
                holder.checkIcon = (ImageView) view.findViewById(R.id.iv);
                view.setTag(holder);
            } else {
                holder = (RegionTableSM.RegionListAdapter.RegionViewHolder) view.getTag();
            }
            if (selectedPos == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.rowBackground.setBackgroundColor(0xFFF87F50);
                holder.nameText.setTextColor(Color.WHITE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.rowBackground.setBackgroundColor(Color.WHITE);
                holder.nameText.setTextColor(Color.BLACK);
            }

            holder.nameText.setText(((Zone) this.regions.get(position)).name);
            return view;
        }

        private final class RegionViewHolder {
            RelativeLayout rowBackground;
            TextView nameText;
            ImageView checkIcon;

            private RegionViewHolder() {
            }

        }
    }
}
