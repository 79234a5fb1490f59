/*
 * Click handler for a native banner's close button. It reports native_banner_close, closes the ad
 * through the NativeBannerAd it holds, and clears OppoAd's isShowBanner flag.
 */
package com.velsavex.ad.oppo;

import android.view.View;

import com.velsavex.configs.AdEventConfig;

class NativeBannerCloseListener implements View.OnClickListener
{
   final NativeBannerAd nativeBannerAd;

   NativeBannerCloseListener(NativeBannerAd nativeBannerAd) {
      this.nativeBannerAd = nativeBannerAd;
   }

   @Override
   public void onClick(View v) {
      nativeBannerAd.oppoAd._iAdListeners.sendEvent(AdEventConfig.key.native_banner_close,
              AdEventConfig.native_banner_close);
      nativeBannerAd.closeAd();
      nativeBannerAd.oppoAd.isShowBanner = false;
   }
}
