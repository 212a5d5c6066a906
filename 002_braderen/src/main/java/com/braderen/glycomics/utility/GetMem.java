package com.braderen.glycomics.utility;

/**
 * Reports the memory of the running JVM.
 */
public class GetMem {

    private static final long MB = 1024L * 1024L;

    /** Measures used, allocated and maximum heap and prints them in MB. */
    public void checkMemory() {
        Runtime runtime = Runtime.getRuntime();
        long total = runtime.totalMemory();
        long used = total - runtime.freeMemory();
        System.out.println("Memory: " + used / MB + " MB used, " + total / MB + " MB allocated, "
                + runtime.maxMemory() / MB + " MB maximum");
    }
}
