package com.sankuai.magicpage.util;

/**
 * Reads a guide's view hierarchy level, written as a number; 0 when it is missing or no number.
 */
public final class HierarchyParser {
    private HierarchyParser() {
    }

    public static int parse(String hierarchy) {
        if (hierarchy == null) {
            return 0;
        }
        try {
            return Integer.parseInt(hierarchy.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
