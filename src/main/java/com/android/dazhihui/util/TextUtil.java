package com.android.dazhihui.util;

public final class TextUtil
{
    // Returns the URL (with "http://" added when no scheme is given) up to and
    // including its last '/' or '\', ignoring any query string.
    public static String getUrlDirectory(String url)
    {
        String directory;
        if (url == null) {
            directory = "";
        } else {
            String fullUrl;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                fullUrl = "http://" + url;
            } else {
                fullUrl = url;
            }
            int queryIndex = fullUrl.indexOf("?");
            if (queryIndex > 0) {
                fullUrl = fullUrl.substring(0, queryIndex);
            }
            int i;
            // Scans back to the last '/' or '\'. i then points one past it, so the slash is kept.
            for (i = fullUrl.length() - 1; i >= 0 && fullUrl.charAt(i) != '/' && fullUrl.charAt(i) != '\\'; i--) {
            }
            i++;
            directory = fullUrl.substring(0, i);
            if (directory.equals("http://")) {
                directory = url + "/";
            }
        }
        return directory;
    }

    /**
     * True for null, empty, or text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text)
    {
        if (text != null) {
            int length = text.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(text.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }
}
