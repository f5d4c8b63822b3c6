/*
 * Reads, by reflection, every public int field in R's nested classes and in ResourceIds's nested
 * classes as "name=value". Each ResourceIds entry must also exist in R with the same value. Any
 * renamed field or changed id is listed as group.name=value in the failure message. The guard of
 * more than 3000 checked fields stops the test from passing with few or no fields.
 */
package com.app.resources;

import static org.junit.Assert.assertTrue;

import com.android.dazhihui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ResourceIdsTest {

    @Test
    public void everyIdMatchesTheGeneratedResource() throws Exception {
        Set<String> generated = new HashSet<String>();
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // Only plain int fields count; int[] fields fail this type check and are skipped
                // on both sides.
                if (f.getType() == int.class) {
                    generated.add(f.getName() + "=" + f.getInt(null));
                }
            }
        }
        List<String> unmatched = new ArrayList<String>();
        int checked = 0;
        for (Class<?> group : ResourceIds.class.getClasses()) {
            for (Field f : group.getFields()) {
                if (f.getType() == int.class) {
                    checked++;
                    String entry = f.getName() + "=" + f.getInt(null);
                    if (!generated.contains(entry)) {
                        // The nested class's simple name is added so a failure shows which group
                        // holds the mismatched field.
                        unmatched.add(group.getSimpleName() + "." + entry);
                    }
                }
            }
        }
        assertTrue(checked > 3000);
        assertTrue(unmatched.toString(), unmatched.isEmpty());
    }
}
