/*
 * Plain record of string fields; unlike most models here, it does not extend BaseModel.
 */
package com.drateto.model;

public final class Item {

    public String name;

    public String code;

    public String value;

    public String market;

    public String category;

}
