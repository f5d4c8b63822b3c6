/*
 * Builds a trade query screen whose layout, request fields and row handling all depend on
 * config.type, which applyConfig supplies inside initViews. Types 1, 5 and 8 show start and end
 * date pickers with a query button, and type 5 adds a currency choice. Types 4 and 6 show a code
 * search box, and types 2, 3 and 7 show a plain table, with type 7 adding a checkbox bar. One
 * shared click listener validates input and then calls refresh or requestData, and buildRequest
 * then adds the fields for the active type. prepareTable, loadInitialData, buildRequest,
 * onBeforeRefresh and onRowClicked all read config, which stays null until initViews has run.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeText;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class TradeNormalQueryFragment extends TradeTableBaseFragment {
    /**
     * The date parts hold calendar months 1 to 12, not the 0-based months that DatePickerDialog
     * uses.
     */
    protected int endDay;
    protected TextView endDateView;
    private LinearLayout endDateLayout;
    private DropDownEditTextView currencySpinner;
    private LinearLayout currencyLayout;
    private Button queryButton;
    private Button codeSearchButton;
    private EditText codeEdit;
    /**
     * Stays null until initViews replaces it with the result of applyConfig, so any method that
     * reads config.type before that throws a NullPointerException.
     */
    protected QueryConfig config = null;
    protected int endMonth;
    protected int endYear;
    protected int startDay;
    protected TextView startDateView;
    private LinearLayout startDateLayout;
    protected int startMonth;
    protected int startYear;

    /**
     * Subclasses fill this in through applyConfig: type selects the layout and request fields, and
     * startDate and endDate are passed to RequestBuilder.getDate to get the initial date texts.
     */
    public static final class QueryConfig {
        public int endDate;
        public int startDate;
        public int type;
        public QueryConfig() {
            this.startDate = 0;
            this.endDate = 0;
        }
    }
    // Dates as yyyyMMdd strings
    protected String startDateText = "";
    /**
     * Both date texts stay empty for types without date pickers; buildRequest sends them only for
     * types 1, 5 and 8.
     */
    protected String endDateText = "";
    /**
     * Set only by a code search that passes the length check, and cleared again in
     * onBeforeRefresh.
     */
    private String codeText = "";
    /**
     * Serves the query button, both date layouts and the code search button, and tells them apart
     * by view id.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds.Id.btn_query) {
                // A plain string comparison works here because both texts are 8-digit numbers
                // built the same way; a start text ending 0305 against an end text ending 0228 in
                // the same year compares greater, so only the message is shown and no request is
                // sent.
                if (TradeNormalQueryFragment.this.startDateText.compareTo(TradeNormalQueryFragment.this.endDateText) > 0) {
                    TradeNormalQueryFragment.this.showMessage("\u3000\u3000\u8d77\u59cb\u65e5\u671f\u4e0d\u80fd\u6bd4\u7ed3\u675f\u65e5\u671f\u665a\u3002");
                }  else if (AppConfig.getAppFlag() == 8678 && (TradeNormalQueryFragment.this.category == 11148 || TradeNormalQueryFragment.this.category == 12510 
                		|| TradeNormalQueryFragment.this.category == 12024 || TradeNormalQueryFragment.this.category == 12522 || TradeNormalQueryFragment.this.category == 1)) {
                	// Reached only when the start is not after the end. For app flag 8678 and the
                	// listed categories, a span over 32 days by StringUtils.getDaysBetween blocks
                	// the query with a toast instead of a dialog.
                	if(StringUtils.getDaysBetween(startDateText, endDateText) > 32) {
                		TradeNormalQueryFragment.this.showToast("查询的日期间隔不能超过32天");
                	} else {
                		refresh();
                	}
                } else if(AppConfig.getAppFlag() == 8625 && TradeNormalQueryFragment.this.startDateText.compareTo("20070101") < 0) {
                	TradeNormalQueryFragment.this.showDialog("提示", "查询起始时间过早，记录不存在可能导致查询不成功！", TradeNormalQueryFragment.this.getString(ResourceIds.StringIds2.confirm), 
                			TradeNormalQueryFragment.this.getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							refresh();
						}
					}, null);
                } else if(AppConfig.getAppFlag() == 8625 && StringUtils.getDaysBetween(startDateText, endDateText) > 100) {
                	// A span over 100 days only warns: confirming still runs refresh.
                	TradeNormalQueryFragment.this.showDialog("提示", "查询的日期间隔超过100天，结果可能显示不全！", TradeNormalQueryFragment.this.getString(ResourceIds.StringIds2.confirm), 
                			TradeNormalQueryFragment.this.getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							refresh();
						}
					}, null);
                }
                else {
                	refresh();
                }
            } else if (id == ResourceIds.Id.ll_start_date) {
                // One is subtracted because the dialog expects a 0-based month while startMonth
                // holds 1 to 12.
                new DatePickerDialog(TradeNormalQueryFragment.this.getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                        startDateListener, startYear, startMonth - 1, startDay).show();
            } else if (id == ResourceIds.Id.ll_end_date) {
                new DatePickerDialog(TradeNormalQueryFragment.this.getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                        endDateListener, endYear, endMonth - 1, endDay).show();
            } else if (id == ResourceIds.Id.btn_codesearch) {
                // Type 6 needs at least 5 characters, and its input is also capped at 5 by the
                // filter set in initViews. Every other type needs at least 6. A shorter code shows
                // a toast and returns without a request.
                if (TradeNormalQueryFragment.this.config.type == 6) {
                    if (codeEdit.getText().toString().length() < 5) {
                        showCodeLengthError(1);
                        return;
                    }
                } else if (codeEdit.getText().toString().length() < 6) {
                    showCodeLengthError(0);
                    return;
                }
                // codeText must be stored before requestData, because buildRequest reads it to
                // fill the code field of the request.
                TradeNormalQueryFragment.this.resetState();
                TradeNormalQueryFragment.this.codeText = codeEdit.getText().toString();
                TradeNormalQueryFragment.this.pageSize = 1;
                requestData(true);
            }
        }
    };
    /**
     * Converts the picker month back to 1 to 12 and shows the date without zero padding: month
     * index 2 and day 5 display as Y-3-5.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            TradeNormalQueryFragment.this.startYear = year;
            TradeNormalQueryFragment.this.startMonth = monthOfYear + 1;
            TradeNormalQueryFragment.this.startDay = dayOfMonth;
            startDateView.setText(new StringBuilder().append(TradeNormalQueryFragment.this.startYear).append("-").append(
                    TradeNormalQueryFragment.this.startMonth).append("-").append(TradeNormalQueryFragment.this.startDay));
            // For the same pick, Y*10000 + 3*100 + 5 gives text ending 0305, which keeps the
            // yyyyMMdd form that the comparison in the click listener relies on.
            TradeNormalQueryFragment.this.startDateText = ""+ (TradeNormalQueryFragment.this.startYear * 10000 + TradeNormalQueryFragment.this.startMonth * 100 + TradeNormalQueryFragment.this.startDay);
        }
    };
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            TradeNormalQueryFragment.this.endYear = year;
            TradeNormalQueryFragment.this.endMonth = monthOfYear + 1;
            TradeNormalQueryFragment.this.endDay = dayOfMonth;
            endDateView.setText(new StringBuilder().append(TradeNormalQueryFragment.this.endYear).append("-").append(
                    TradeNormalQueryFragment.this.endMonth).append("-").append(TradeNormalQueryFragment.this.endDay));
            TradeNormalQueryFragment.this.endDateText = ""+(TradeNormalQueryFragment.this.endYear * 10000 + TradeNormalQueryFragment.this.endMonth * 100 + TradeNormalQueryFragment.this.endDay);
        }
    };

    @Override
    public void initViews() {
        // applyConfig runs first so that subclasses can set the type and dates before the switch
        // picks a layout.
        this.config = applyConfig(new QueryConfig());
        switch (this.config.type) {
            case 1:
            case 5:
            case 8:
                RelativeLayout v = (RelativeLayout) this.inflater.inflate(ResourceIds.Layout.trade_base_history_query_layout, null);
                setContentView(v);
                currencyLayout = (LinearLayout) v.findViewById(ResourceIds.Id.ll_bz);
                if (this.config.type == 5) {
                    this.currencySpinner = (DropDownEditTextView) v.findViewById(ResourceIds.Id.sp_bz);
                    this.currencyLayout.setVisibility(View.VISIBLE);
                    this.currencySpinner.setEditable(false);
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("人民币");
                    list.add("美元");
                    list.add("港币");
                    this.currencySpinner.setDataAndSelect(list, 0, false);
                } else {
                    this.currencyLayout.setVisibility(View.GONE);
                }
                this.startDateLayout = (LinearLayout) v.findViewById(ResourceIds.Id.ll_start_date);
                this.endDateLayout = (LinearLayout) v.findViewById(ResourceIds.Id.ll_end_date);
                this.queryButton = (Button) v.findViewById(ResourceIds.Id.btn_query);
                this.startDateView = (TextView) v.findViewById(ResourceIds.Id.tv_start_date);
                this.endDateView = (TextView) v.findViewById(ResourceIds.Id.tv_end_date);
                // getDate must return at least 8 digits in yyyyMMdd form. A shorter or
                // non-numeric result makes the substring or parseInt calls throw.
                this.startDateText = RequestBuilder.getDate(this.config.startDate);
                // Characters 0 to 3 hold the year, 4 to 5 the month and 6 to 7 the day; parseInt
                // drops any leading zero in the month or day.
                this.startYear = Integer.parseInt(this.startDateText.substring(0, 4));
                this.startMonth = Integer.parseInt(this.startDateText.substring(4, 6));
                this.startDay = Integer.parseInt(this.startDateText.substring(6, 8));
                startDateView.setText((this.startYear + "-" + this.startMonth) + "-" + this.startDay);
                this.endDateText = RequestBuilder.getDate(this.config.endDate);
                this.endYear = Integer.parseInt(this.endDateText.substring(0, 4));
                this.endMonth = Integer.parseInt(this.endDateText.substring(4, 6));
                this.endDay = Integer.parseInt(this.endDateText.substring(6, 8));
                endDateView.setText((this.endYear + "-" + this.endMonth) + "-" + this.endDay);
                queryButton.setOnClickListener(this.clickListener);
                startDateLayout.setOnClickListener(this.clickListener);
                endDateLayout.setOnClickListener(this.clickListener);
                return;
            case 2:
            case 3:
                inflateDirectQuery();
                return;
            case 4:
            case 6:
                // Types 4 and 6 share one layout with a code box and search button, and have no
                // date pickers.
                RelativeLayout v2 = (RelativeLayout) this.inflater.inflate(ResourceIds.Layout.trade_base_subject_query_layout, null);
                setContentView(v2);
                this.codeEdit = (EditText) v2.findViewById(ResourceIds.Id.et_code);
                this.codeSearchButton = (Button) v2.findViewById(ResourceIds.Id.btn_codesearch);
                this.codeSearchButton.setOnClickListener(this.clickListener);
                if (this.config.type == 6) {
                    // The five-character cap matches the minimum length that the click listener
                    // checks for type 6.
                    this.codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
                    return;
                } else if (this.config.type == 4) {
                    // Plain text input, so type-4 codes can contain letters.
                    this.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    return;
                }
                return;
            case 7:
                inflateDirectQuery();
                // Replaces everything in the bottom container with the selection bar.
                LinearLayout chooseButtonBar = (LinearLayout) inflater.inflate(ResourceIds.Layout.margin_contract_choice, null);
                if (chooseButtonBar != null) {
                	ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                	parentBottomContainer.removeAllViews();
                	parentBottomContainer.addView(chooseButtonBar, rl);
                }
                // The select-all and clear buttons tick or untick every row. The confirm button
                // calls onConfirmSelection, which does nothing unless a subclass overrides it.
                chooseButtonBar.findViewById(ResourceIds.Id.chooseAll).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	tableLayout.setAllChecked(true);
                    }
                });
                chooseButtonBar.findViewById(ResourceIds.Id.reverseAll).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	tableLayout.setAllChecked(false);
                    }
                });
                chooseButtonBar.findViewById(ResourceIds.Id.confirmButton).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirmSelection();
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    public final void prepareTable(TableLayoutGroup tl) {
        switch (this.config.type) {
            case 7:
                // Only type 7 rows get checkboxes, which the selection bar above works on.
                this.tableLayout.setCanCheck(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void loadInitialData() {
        // Every branch, including the default, makes the same requestData(true) call.
        switch (this.config.type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                requestData(true);
                return;
            default:
                requestData(true);
                return;
        }
    }

    /**
     * Used by types 2, 3 and 7, which need no input controls above the table.
     */
    private void inflateDirectQuery() {
        View v = this.inflater.inflate(ResourceIds.Layout.trade_base_direct_query_layout, null);
        setContentView((RelativeLayout) v);
    }

    /**
     * Hook for subclasses, called by the confirm button in the type 7 bar.
     */
    public void onConfirmSelection() {
    }

    @Override
    public final TradeResult buildRequest(TradeResult tradeResult) {
        if (this.config.type == 1 || this.config.type == 5 || this.config.type == 8) {
            tradeResult.put("1022", this.startDateText).put("1023", this.endDateText);
        }
        if (this.config.type == 4 || this.config.type == 6) {
            // For function id 11916 the code goes under key 1090; for any other id it goes under
            // key 1036.
            if (tradeResult.functionId.equals("11916")) {
            	tradeResult.put("1090", this.codeText);
            } else {
            	tradeResult.put("1036", this.codeText);
            }
        }
        if (this.config.type == 5) {
            // currencySpinner is found only for type 5, so this is the only type that reads it.
            // The selected item is turned into a request value by RequestBuilder.getCurrencyCode.
            tradeResult.put("1028", RequestBuilder.getCurrencyCode(this.currencySpinner.getCurrentItem()));
        }
        if (this.config.type == 7) {
        	// Type 7 sends both keys with empty values.
        	tradeResult.put("1206", "").put("1277", "");
        }
        // The type fields are added first, so a subclass overriding finishRequest sees them and
        // can add to or replace them.
        return finishRequest(tradeResult);
    }

    public TradeResult finishRequest(TradeResult tradeResult) {
        return tradeResult;
    }

    @Override
    public final void onBeforeRefresh() {
        // Clears both the box and the stored code, so a refresh after a code search drops the code
        // from the next request.
        if (this.config.type == 4 || this.config.type == 6) {
            this.codeEdit.setText("");
            this.codeText = "";
        }
    }

    /**
     * Only 0 (six-digit message) and 1 (five-digit message) show a toast; any other value returns
     * without showing one.
     */
    public final void showCodeLengthError(int type) {
        Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        // The toast is centred on screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        switch (type) {
            case 0:
                toast.setText("请输入完整的6位代码！");
                break;
            case 1:
                toast.setText("请输入完整的5位代码！");
                break;
            default:
                return;
        }
        toast.show();
    }

    @Override
    public void onRowClicked(com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2 row, int columnCount, String[] firstColumn, String[] viewData) {
        // Types 3 and 8 go to onRowClickedAlt, which does nothing unless a subclass overrides it.
        // Type 7 ignores row clicks, since rows there are ticked instead. All other types open the
        // detail screen.
        switch (this.config.type) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                showRowDetail(row, columnCount, firstColumn, viewData);
                return;
            case 3:
            case 8:
                onRowClickedAlt(row, columnCount, firstColumn, viewData);
                return;
            case 7:
                return;
            default:
                showRowDetail(row, columnCount, firstColumn, viewData);
                return;
        }
    }

    public void onRowClickedAlt(com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2 row, int columnCount, String[] firstColumn, String[] viewData) {
    }

    public void showRowDetail(com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2 row, int columnCount, String[] firstColumn, String[] viewData) {
        String[] viewArray = row.values;
        StringBuffer buffer = new StringBuffer();
        // Header and value are paired by index, so firstColumn must have at least as many entries
        // as row.values, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < viewArray.length; i++) {
            String s = viewArray[i];
            if (s == null) {
                s = "-";
            }
            // Each row value becomes a line of the form header: value, with a null value shown as
            // "-". The text therefore starts with a line break.
            buffer.append("\n").append(firstColumn[i]).append(": ").append(s);
        }
        Bundle bundle = new Bundle();
        // TradeText receives the whole text under the key "str".
        bundle.putString("str", buffer.toString());
        startScreen(TradeText.class, bundle);
    }

    /**
     * Returns the config unchanged. With the default type 0, initViews sets no layout, yet
     * loadInitialData still sends a request and row clicks still open the detail screen.
     */
    public QueryConfig applyConfig(QueryConfig queryConfig) {
        return queryConfig;
    }
}
