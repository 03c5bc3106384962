// Stand-in for VasSonic 3.x: SonicSessionConfig, per-session settings.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    // Whether session ids include the current account.
    boolean IS_ACCOUNT_RELATED = true;

    private SonicSessionConfig() {
    }

    public static class Builder {
        private final SonicSessionConfig target = new SonicSessionConfig();

        public SonicSessionConfig build() {
            return target;
        }
    }
}
