/*
 * Plain holder of two lists of key/value pairs, items and extras, nested in non-static inner
 * classes that need an enclosing instance.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

import java.util.List;

public final class GroupedDetails
{
    
    public DetailLists details;
    
    public final class DetailLists
    {
        
        public List<DetailPair> items;
        public List<DetailPair> extras;
    }
    
    public final class DetailPair
    {
        
        public String key;
        public String value;
    }
}
