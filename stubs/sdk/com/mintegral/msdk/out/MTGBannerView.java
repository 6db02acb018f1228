/*
 * Stand-in for the Mintegral SDK's MTGBannerView (an ad service SDK, not rebuilt here): a solid banner
 * placeholder that loads unless its unit id is empty.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdStandIn;

public class MTGBannerView extends FrameLayout {

    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
        AdStandIn.label(this, "Mintegral", 0xFF2E7D32);
    }

    /**
     * Size and placement id are ignored in this stub; the real view uses them.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean empty = AdStandIn.isEmpty(unitId);
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (empty) {
                    listener.onLoadFailed("No unit id");
                } else {
                    listener.onLoadSuccessed();
                }
            }
        });
    }
}
