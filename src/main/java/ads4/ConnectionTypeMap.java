/*
 * Fills a fixed table from ConnectionType ordinals to small case numbers when the class loads.
 */
package ads4;

import network.ConnectionType;

/**
 * Maps connection type ordinals to switch case numbers.
 */
public class ConnectionTypeMap {
    /**
     * Sized to the number of ConnectionType constants; ordinals not assigned below keep 0.
     */
    public static final int[] ordinalMap = new int[ConnectionType.values().length];

    static {
        // Each write sits in its own try, so a NoSuchFieldError skips only that entry.
        try {
            ordinalMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
