/*
 * Handles table clicks for a fragment. Column and header clicks do nothing. A row click stores the
 * row and its position on the fragment. It then passes them on, with the column titles and codes,
 * only when the position lies inside the table's data model.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import com.android.dazhihui.ui.widget.TableLayoutGroup;

final class TradeTableBaseFragment$2
        implements TableLayoutGroup.OnTableClickListener
{
    final TradeTableBaseFragment fragment;

    TradeTableBaseFragment$2(TradeTableBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onColumnClicked(int columnIndex) {}

    @Override
    public final void onHeaderClicked(TableLayoutGroup.TableRow2 row) {}

    @Override
    public final void onRowClick(TableLayoutGroup.TableRow2 row, int position)
    {
        // The position and row are stored before the range check, so they are kept even for clicks
        // that are then ignored.
        this.fragment.clickedPosition = position;
        this.fragment.clickedRow = row;
        // 只处理有效行
        if ((this.fragment.clickedPosition >= 0) && (this.fragment.clickedPosition <= this.fragment.tableLayout.getDataModel().size() - 1)) {
            this.fragment.onRowClicked(this.fragment.clickedRow, position, this.fragment.columnTitles, this.fragment.columnCodes);
        }
    }
}
