/*
 * Plain holder of configuration groups: six lists of name/value items. Both nested classes are
 * non-static inner classes, so each instance needs an enclosing ConfigData.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

import java.util.List;

public final class ConfigData
{
    
    public ConfigGroups groups;
    
    public final class ConfigGroups
    {
        
        public List<ConfigItem> codes;
        public List<ConfigItem> types;
        public List<ConfigItem> names;
        public List<ConfigItem> rows;
        public List<ConfigItem> ratios;
        public List<ConfigItem> prices;
    }
    
    public final class ConfigItem
    {
        public String name;
        public String value;
    }
}
