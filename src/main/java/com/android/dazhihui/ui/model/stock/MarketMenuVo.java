package com.android.dazhihui.ui.model.stock;

import java.util.Calendar;
import java.util.List;

/**
 * The market tab menu as the content server sends it: {"header":{"error","vs"},"data":{"indexdb":[...]}}.
 * time is the local time the menu was fetched.
 */
public class MarketMenuVo {
    public Header header;
    public Data data;
    public long time;

    public static class Header {
        public String error;
        public String vs;
    }

    public static class Data {
        public List<MenuItem> indexdb;
    }

    /**
     * type "1" is a market page picked by id, "2" and "3" a page at urlPath; menuflag "2"/"3" asks for a red dot.
     */
    public static class MenuItem {
        private String name;
        private String type;
        private int id;
        private String urlPath;
        private String urlSpecificPath;
        private int countid;
        private String menuflag;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public String getUrlSpecificPath() {
            return urlSpecificPath;
        }

        public int getCountid() {
            return countid;
        }

        public String getMenuflag() {
            return menuflag;
        }
    }

    public boolean isSameDay() {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
