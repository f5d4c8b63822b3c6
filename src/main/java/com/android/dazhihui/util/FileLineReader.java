/*
 * Reads a text file into a map whose keys and values are both the file's lines, so duplicate lines
 * collapse into one entry; a missing file gives an empty map.
 */
package com.android.dazhihui.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

public final class FileLineReader {
    public static FileLineReader instance;

    public static Map<String, String> readLines(String path) {
        Map<String, String> lines = new HashMap<String, String>();
        BufferedReader reader = null;
        boolean exists = fileExists(path);

        try {
            if (exists) {
                reader = new BufferedReader(new FileReader(path));
                while (true) {
                    String line = reader.readLine();
                    if (line == null)
                        break;
                    // Using the line as its own key makes the map act as a set of distinct lines.
                    lines.put(line, line);
                }
                reader.close();
            }

            return lines;
        } catch (Exception ignored) {
        }
        // After a read error, the lines gathered so far are returned instead of an exception.
        return lines;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
