// Stand-in for youth Banner 1.x (com.youth.banner), not served: the click listener a Banner calls
// with the position of the page tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
