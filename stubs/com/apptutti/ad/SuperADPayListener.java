// Stand-in for the ad SDK's SuperADPayListener callback interface; the stand-in ADManager never calls it.
package com.apptutti.ad;

public interface SuperADPayListener {

    void VideoAdsLoadSuccess();

    void VideoAdsCallBack();
}
