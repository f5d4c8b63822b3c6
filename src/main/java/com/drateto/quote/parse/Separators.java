package com.drateto.quote.parse;

/**
 * <p>控制码<p/>
 * <p>1、sepSoh(Start Of Heading)：标题开始，位于每条消息的开头，代表一个消息开始，用于区分不同的消息；<p/>
 * <p>2、sepStx(Start of Text)：正文开始，放在正文开关，标题结束，表示下文为正文；<p/>
 * <p>3、sepEtx(End of Text)：正文结束，放在正文结束，代表这个正文结束；<p/>
 * <p>4、sepEot(End of Transmission)：传输结束，放在整条消息的结尾。<p/>
 */
public final class Separators {
    public static final String sepSoh = "\u0001";
    public static final String sepStx = "\u0002";
    public static final String sepEtx = "\u0003";
    public static final String sepEot = "\u0004";
}
