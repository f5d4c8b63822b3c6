/*
 * Holds one risk-assessment record (status, title, options, conclusion hint, conclusion index,
 * per-item answered flags, original answer content), filled once by the constructor; only
 * needsTest reads the private status.
 */
package com.android.dazhihui.ui.delegate.screen.Appropriateness;

/**
 * @Description 风险测评有关内容存储于此
 */

public final class ApprInfo
{

	/**
	 * The arrays are stored as the passed references, so later changes by the caller show through
	 * here.
	 */
	public ApprInfo(int status, String title, String hint, int index, String[] options, boolean[] flags, String content)
	{
		this.status = status;
		this.title = title;
		this.options = options;
		this.hint = hint;
		this.index = index;
		this.flags = flags;
		this.content = content;
	}

	/**
	 * 测评状态。0表示估测结论已到期或未测评
	 */
	private int status;
	/**
	 * 测评标题
	 */
	String title;
	/**
	 * 测评选项
	 */
	String[] options;
	/**
	 * 估测结论提示
	 */
	String hint;
	/**
	 * 估测结论
	 */
	int index;
	/**
	 * 是否答题
	 */
	boolean[] flags;
	/**
	 * 答题原有内容
	 */
	String content;

	/**
	 * 测评状态是否为0，即需要测评。
	 */
	public final boolean needsTest()
	{
		return status == 0;
	}

}
