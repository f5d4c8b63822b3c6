/*
 * A vertical layout with a header row, then two summary rows, then a comment area. The three value
 * cells of each summary row are kept in summaryViews. setFiveAndThirtyDayData and
 * getFiveAndThirtyDayData use the same order: 5-day high, low and average, then the same for 30
 * days. setData clears and rebuilds the comment area. It reads a count and then title and text
 * pairs with ByteReader, stores each pair in comments, and adds a title view and a text view for
 * it.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.ByteReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The technical page: the high, low and average of the last 5 and 30 days, then the stock's
 * technical comments. The 2973 data is [count u16] then per comment [title][text].
 */
public class KlineTechnicalLay extends LinearLayout {
    private static final String[] ROWS = {"5日", "30日"};
    private static final String[] COLUMNS = {"", "最高", "最低", "均价"};
    /**
     * Two rows of three values; row r, column c sits at index r * 3 + c.
     */
    private final TextView[] summaryViews = new TextView[6];
    private final LinearLayout commentLayout;
    private final List<String[]> comments = new ArrayList<String[]>();

    public KlineTechnicalLay(Context context) {
        this(context, null);
    }

    public KlineTechnicalLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(row(COLUMNS, null));
        for (int r = 0; r < ROWS.length; r++) {
            TextView[] values = new TextView[3];
            addView(row(new String[] {ROWS[r], "--", "--", "--"}, values));
            // Row 1 fills indices 3 to 5.
            System.arraycopy(values, 0, summaryViews, r * 3, 3);
        }
        commentLayout = new LinearLayout(context);
        commentLayout.setOrientation(VERTICAL);
        addView(commentLayout);
    }

    private LinearLayout row(String[] texts, TextView[] values) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < texts.length; i++) {
            TextView text = new TextView(getContext());
            text.setText(texts[i]);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xff888888);
            // Zero width with weight 1 gives every cell the same width.
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // The first cell is the row label, so cells 1 to 3 go to values[0] to values[2].
            if (values != null && i > 0) {
                values[i - 1] = text;
            }
        }
        return row;
    }

    /** High, low and average of the last 5 days, then of the last 30. */
    public void setFiveAndThirtyDayData(String[] data) {
        // Extra entries are ignored, and with a short array the remaining cells keep their old
        // text.
        for (int i = 0; i < summaryViews.length && i < data.length; i++) {
            summaryViews[i].setText(data[i]);
        }
    }

    public String[] getFiveAndThirtyDayData() {
        String[] data = new String[summaryViews.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = summaryViews[i].getText().toString();
        }
        return data;
    }

    public void setData(byte[] data) {
        comments.clear();
        commentLayout.removeAllViews();
        // Fewer than two bytes cannot hold the count, so the area stays empty.
        if (data == null || data.length < 2) {
            return;
        }
        ByteReader reader = new ByteReader(data);
        // Unsigned 16-bit count, from 0 to 65535 comments.
        int count = reader.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            String[] comment = {reader.readString(), reader.readString()};
            comments.add(comment);
            TextView title = new TextView(getContext());
            title.setText(comment[0]);
            title.setTextColor(0xff3f6fb5);
            commentLayout.addView(title);
            TextView text = new TextView(getContext());
            text.setText(comment[1]);
            text.setTextColor(0xff888888);
            commentLayout.addView(text);
        }
        reader.close();
    }

    /** The comments shown, as {title, text}. */
    public List<String[]> getComments() {
        return comments;
    }
}
