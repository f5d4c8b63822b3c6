/*
 * Holds one contact's text details and an integer level; every text field starts as an empty
 * string, and the four setters ignore null, so a field keeps its current value when given null.
 */
package com.android.dazhihui.ui.delegate.config;

public final class ContactInfo
        implements Cloneable
{
    
    public String name = "";
    public String company = "";
    public String email = "";
    public String remark = "";
    public String title = "";
    public String address = "";
    public String phone = "";
    public String fax = "";
    public String city = "";
    public String zip = "";
    public String country = "";
    public int level;
    
    public final void setEmail(String s)
    {
        if (s != null)
        {
            email = s;
        }
    }
    
    public final void setAddress(String s)
    {
        if (s != null)
        {
            address = s;
        }
    }
    
    public final void setPhone(String s)
    {
        if (s != null)
        {
            phone = s;
        }
    }
    
    public final void setFax(String s)
    {
        if (s != null)
        {
            fax = s;
        }
    }
    
    /**
     * Object.clone copies each field; since all fields are strings or an int, the copy shares
     * nothing mutable, and declaring Cloneable keeps super.clone from throwing.
     */
    @Override
    public final Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }
}
