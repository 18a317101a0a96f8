/* Stand-in for the Tencent ad SDK's MultiProcessFlag (com.qq.e.ads.cfg), not bundled here. */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        // Only stored here and never read, unlike the Tencent SDK, which acts on the flag.
        multiProcess = value;
    }
}
