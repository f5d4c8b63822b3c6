package com.drateto.core;

import java.util.ArrayList;

/**
 * 委托队列中的一笔，keys 与 values 按下标配对
 */
public final class OrderItem {
    public ArrayList keys;
    public ArrayList values;
}
