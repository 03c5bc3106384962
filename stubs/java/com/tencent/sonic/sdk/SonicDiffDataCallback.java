// Stand-in for VasSonic 3.x: SonicDiffDataCallback, the page's getDiffData answer.
package com.tencent.sonic.sdk;

public interface SonicDiffDataCallback {
    void callback(String resultData);
}
