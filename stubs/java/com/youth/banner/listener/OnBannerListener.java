// Stand-in for banner 1.4.x: reports a tap on a banner picture.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
