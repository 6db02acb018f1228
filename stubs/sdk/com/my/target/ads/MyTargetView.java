/*
 * Stand-in for the myTarget SDK's MyTargetView (an ad service SDK, not rebuilt here): a solid
 * banner placeholder that loads unless its slot id is 0 (no slot).
 */
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdStandIn;

public class MyTargetView extends FrameLayout {

    private MyTargetViewListener listener;
    private int slotId;

    public MyTargetView(Context context) {
        super(context);
        AdStandIn.label(this, "myTarget", 0xFFC62828);
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * The ad size is ignored in this stub; the real view sizes its banner by it.
     */
    public void init(int slotId, int adSize) {
        this.slotId = slotId;
    }

    public void load() {
        final boolean empty = slotId <= 0;
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    listener.onNoAd("No slot", MyTargetView.this);
                } else {
                    listener.onLoad(MyTargetView.this);
                }
            }
        });
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }
}
