/*
 * A holder that Gson fills from a JSON response: an error number and message plus a list of
 * key/value results, each with a toString for printing.
 */
package com.android.dazhihui.network;

import java.util.List;

public class Status {
    public String errorInfo;
    public String errorNo;
    /**
     * This is null until Gson sets it.
     */
    List<Result> results;

    @Override
    public String toString() {
        return "Status [error_no=" + this.errorNo + ", error_info=" + this.errorInfo + ", results=" + this.results + "]";
    }

    final class Result {
        String key;
        String value;

        @Override
        public final String toString() {
            return "Results [e=" + this.key + "" + this.value + "]";
        }
    }
}
