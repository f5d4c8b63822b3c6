/*
 * Turns arrays of field indexes into comma-separated strings. encode writes each index outside
 * -15..-1 as is, and expands each code in that range into a fixed index group through
 * appendIndexes, which skips indexes already present. encodeWithTerminator wraps encode with a
 * "|-1" suffix, and withExtraFields appends indexes 5 and 6 to an array before it is encoded.
 */
package com.drateto.data;

public final class FieldIndexEncoder {

    /**
     * Null or empty input gives null rather than an array holding only 5 and 6; otherwise {1, 2}
     * becomes {1, 2, 5, 6}.
     */
    public static int[] withExtraFields(int[] fields) {

        if (fields == null || fields.length == 0) {
            return null;
        }

        int[] newFields = new int[fields.length + 2];
        for (int i = 0; i < fields.length; i++) {
            newFields[i] = fields[i];
        }

        newFields[newFields.length - 2] = 5;
        newFields[newFields.length - 1] = 6;

        return newFields;
    }

    /**
     * Null input encodes to "-1" and yields null here. Any other result gets the suffix, even the
     * empty string from an empty array, so {-1, 3} gives "7,11,3|-1" and {} gives "|-1".
     */
    public static String encodeWithTerminator(int[] fields) {

        String encodedFields = encode(fields);

        if ((encodedFields.equals("") && "-1".equals(""))
                || (encodedFields.equals("-1") && "-1".equals("-1"))) {
            return null;
        }

        return encodedFields + "|" + "-1";
    }

    public static String encode(int[] indexes) {

        String fields = "";

        if (null == indexes) {
            fields = "-1";
        } else {

            // A comma is added before every entry after the first, then the entry's text is
            // appended. Trace {-1, 3}: -1 expands to "7,11", the comma makes "7,11,", and 3 makes
            // "7,11,3".
            for (int i = 0, length = indexes.length; i < length; i++) {

                if (i != 0) {
                    fields += ",";
                }

                switch (indexes[i]) {

                    case -15:
                        fields = appendIndexes(fields, new int[]{29});
                        break;
                    case -14:
                        fields = appendIndexes(fields, new int[]{29});
                        break;

                    case -13:
                        fields = appendIndexes(fields, new int[]{29});
                        break;

                    case -12:
                        fields = appendIndexes(fields, new int[]{29});
                        break;

                    case -11:
                        fields = appendIndexes(fields, new int[]{29});
                        break;

                    case -10:
                        fields = appendIndexes(fields, new int[]{34, 36});
                        break;

                    case -9:
                        fields = appendIndexes(fields, new int[]{8, 9, 11});
                        break;

                    case -8:
                        fields = appendIndexes(fields, new int[]{7, 32});
                        break;

                    case -7:
                        fields = appendIndexes(fields, new int[]{7, 31});
                        break;

                    case -6:
                        fields = appendIndexes(fields, new int[]{7, 28});
                        break;

                    case -5:
                        fields = appendIndexes(fields, new int[]{7, 38});
                        break;

                    case -4:
                        fields = appendIndexes(fields, new int[]{13, 32});
                        break;

                    case -3:
                        fields = appendIndexes(fields, new int[]{7, 11});
                        break;

                    case -2:
                        fields = appendIndexes(fields, new int[]{7, 11});
                        break;

                    case -1:
                        fields = appendIndexes(fields, new int[]{7, 11});
                        break;
                    default:
                        fields += indexes[i];
                        break;

                }
            }
        }

        return fields;
    }

    /**
     * Adds each index only if it is not already a whole comma-delimited item, checked by wrapping
     * the string in commas so that 1 does not match inside 11. For example, "7,11," plus {7, 11}
     * stays "7,11" once the trailing comma is dropped, so {-1, -3} encodes to "7,11".
     */
    private static String appendIndexes(String fields, int[] indexes) {

        String newFields = fields;

        for (int i = 0; i < indexes.length; i++) {

            if (newFields.length() > 0 && !newFields.substring(newFields.length() - 1).equals(",")) {
                newFields += ",";
            }

            if (!("," + newFields + ",").contains("," + indexes[i] + ",")) {
                newFields += indexes[i];
            }
        }

        if (newFields.endsWith(",")) {
            newFields = newFields.substring(0, newFields.length() - 1);
        }

        return newFields;
    }
}
