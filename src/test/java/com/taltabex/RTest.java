/*
 * Reflection tests over two generated resource classes. The first checks that every id outside
 * styleable has top byte 0x7f and appears only once per build. The second checks that each
 * AdsAttrs_ index selects the matching attr id from the AdsAttrs array.
 */
package com.taltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /**
     * Both tests loop over this array, so an R class added here gets both checks.
     */
    private static final Class<?>[] builds = {com.taltabex.words.R.class, com.taltabex.wordsnoad.R.class};

    @Test
    public void resourceIdsAreDistinctAndInTheAppPackage() throws Exception {
        for (Class<?> r : builds) {
            // The set is recreated for each build, so the two builds may share ids.
            Set<Integer> seen = new HashSet<>();
            for (Class<?> type : r.getClasses()) {
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    String name = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    // The unsigned shift keeps only the top byte, so 0x7f010002 >>> 24 gives 0x7f.
                    assertEquals(name, 0x7f, id >>> 24);
                    assertTrue(name + " repeats an id", seen.add(id));
                }
            }
        }
    }

    @Test
    public void adsAttrsIndexesPickTheirAttributes() throws Exception {
        for (Class<?> r : builds) {
            Class<?> styleable = Class.forName(r.getName() + "$styleable");
            Class<?> attr = Class.forName(r.getName() + "$attr");
            int[] adsAttrs = (int[]) styleable.getField("AdsAttrs").get(null);
            int indexes = 0;
            for (Field field : styleable.getFields()) {
                if (field.getName().startsWith("AdsAttrs_")) {
                    String name = field.getName().substring("AdsAttrs_".length());
                    assertEquals(r.getName() + " " + name, attr.getField(name).getInt(null), adsAttrs[field.getInt(null)]);
                    indexes++;
                }
            }
            // The number of AdsAttrs_ index fields must equal the array length.
            assertEquals(adsAttrs.length, indexes);
        }
    }
}
