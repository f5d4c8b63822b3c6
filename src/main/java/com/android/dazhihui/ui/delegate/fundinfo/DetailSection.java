/*
 * Plain holder nesting a list of detail labels, each with only a title, in non-static inner
 * classes.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

import java.util.List;

public final class DetailSection
{
    public DetailLabels details;
    
    public final class DetailLabels
    {
        public List<DetailLabel> items;
    }
    
    public final class DetailLabel
    {
        public String title;
    }
}
