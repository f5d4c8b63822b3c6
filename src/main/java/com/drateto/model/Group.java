/*
 * Titled group of Items in a list that can be iterated while it is modified.
 */
package com.drateto.model;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Group extends BaseModel {

    public String title;

    public CopyOnWriteArrayList<Item> entries;
}
