/*
 * Stacks one inflated row per reply (floor number, the item's getIp text, and the content) in a
 * vertical layout. The setters only store state, so refresh must be called afterwards to rebuild
 * every row from it. The hide-floors tip appears only on the first row, and only after
 * setHideViewVisible(true). Each row is tagged with commentId, and the view hides itself when
 * there are no replies.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.model.stock.JsonPLItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼中回复: 一条评论下的回复, 每条一行(楼号、回复者、内容); 回复多于所示时在首行后显示"隐藏楼层"提示.
 */
public class CommentChildView extends LinearLayout {
	private List<JsonPLItem.UtilsItem> subComments = new ArrayList<JsonPLItem.UtilsItem>();
	private boolean hideViewVisible;
	private String commentId;
	private CommentView.SubFloorClickListener subFloorClickListener;

	public CommentChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setHideViewVisible(boolean visible) {
		hideViewVisible = visible;
	}

	public void setCommentId(String id) {
		commentId = id;
	}

	public void setSubFloorClickListener(CommentView.SubFloorClickListener listener) {
		subFloorClickListener = listener;
	}

	public void setSubComments(List<JsonPLItem.UtilsItem> comments) {
		// Stored as given and not copied; it must be non-null by the time refresh runs.
		subComments = comments;
	}

	/** Rebuilds the rows from the replies set last. */
	public void refresh() {
		// Clearing first lets refresh be called repeatedly without duplicating rows.
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < subComments.size(); i++) {
			// Inflated with attachToRoot false, so the layout params come from this parent while
			// addView below attaches the row exactly once.
			View row = inflater.inflate(R.layout.comment_sub_floor, this, false);
			JsonPLItem.UtilsItem item = subComments.get(i);
			((TextView) row.findViewById(R.id.sub_floor_num)).setText(item.getFloor());
			((TextView) row.findViewById(R.id.sub_floor_username)).setText(item.getIp());
			((TextView) row.findViewById(R.id.sub_floor_content)).setText(item.getContent());
			// Only index 0 can show the tip; for example, three replies with the flag set show it
			// on the first row only.
			row.findViewById(R.id.hide_floor_tips).setVisibility(hideViewVisible && i == 0 ? VISIBLE : GONE);
			row.setTag(commentId);
			addView(row);
		}
		// An empty list collapses the whole view with GONE.
		setVisibility(subComments.isEmpty() ? GONE : VISIBLE);
	}
}
