/*
 * Sends analytics events about ad providers to the backend, using one background thread per event.
 * Shared values, such as the waterfall id, panel version, timestamp, location info and impression
 * count, are set through setters or public fields. They are copied into each event when send is
 * called. Nothing is sent until init has stored a non-empty app id.
 */
package com.garmedex.mediationlayer.analytics;

import android.content.Context;
import android.util.Pair;

import com.garmedex.mediationlayer.network.Request;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.utils.PreConditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public enum Analytics {
    INSTANCE;

    private String infoLoC = "";
    private String appId = "";
    private String panelVersion = "";
    private String ctm = "";
    private String waterfallId = "";
    /**
     * A public field with no setter; its value at send time goes out as "num_imp".
     */
    public int countImp = 0;
    public boolean bannerRnd;
    public boolean interRnd;
    public boolean rewardedRnd;

    public long DEFAULT_MEDIATION_TIMEOUT = TimeUnit.SECONDS.toMillis( 10 );
    private static final String DEFAULT_ADLOCATION = "";

    public String getAppId() {
        return appId;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }

    /**
     * The context is not used. Storing the app id is what lets send post events.
     */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void send(final Provider provider, final AnalyticsEvent event) {
        send(provider, event, DEFAULT_ADLOCATION);
    }

    public void send(final Provider provider, final AnalyticsEvent event, final String adLocation) {
        send(provider, event, adLocation, new ArrayList<Pair<String, String>>());
    }

    /**
     * The shorter overloads end here, passing an empty ad location and a new empty list. The
     * caller's list is extended on the worker thread with ecpm, ip, wf_timestamp, num_imp, rnd,
     * optional idi and ad_uid, and the device params. It therefore changes after this method
     * returns.
     */
    public void send(final Provider provider, final AnalyticsEvent event, final String adLocation, final List<Pair<String, String>> customParams) {
        if( !PreConditions.isEmptyOrNull( appId ) ) {
            // The shared fields are read at the call, so later changes do not leak into this event.
            final String ip = infoLoC, timestamp = ctm, numImp = "" + countImp, impressionUuid = provider.getImpressionUuid();
            final String version = panelVersion, waterfall = waterfallId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    customParams.add(new Pair<>("ecpm", provider.getConfig().get("ecpm").toString()));
                    customParams.add(new Pair<>("ip", ip));
                    customParams.add(new Pair<>("wf_timestamp", timestamp));
                    customParams.add(new Pair<>("num_imp", numImp));
                    customParams.add(new Pair<>("rnd", "" + provider.isRandom()));

                    if (event == AnalyticsEvent.SHOW || event == AnalyticsEvent.CLICK) {
                        customParams.add(new Pair<>("idi", impressionUuid));
                    }

                    customParams.addAll(AnalyticsUtils.INSTANCE.getDeviceParams());

                    // The provider's "aUId" value is sent as ad_uid unless it equals "1" or is
                    // empty.
                    if(!"1".equals(provider.getConfig().get("aUId")) && provider.getConfig().get("aUId").toString().length() > 0) {
                        customParams.add(new Pair<>("ad_uid", provider.getConfig().get("aUId").toString()));
                    }

                    // For REQUEST_AN_FAIL events, -1 is sent in place of the provider name.
                    Request.postEvent(
                            provider.getType(),
                            event.getType() == AnalyticsEvent.REQUEST_AN_FAIL.getType() ? -1 : provider.getName(),
                            event, version, waterfall, adLocation, customParams);
                }
            }).start();
        }
    }

    public String getUserId() {
        return AnalyticsUtils.INSTANCE.getUserId();
    }

    public String getMediationUserId() {return AnalyticsUtils.INSTANCE.getMediationUserId(); };

    public void setPanelVersion(String panelVersion) {
        this.panelVersion = panelVersion;
    }

    public void setWaterfallId(String waterfallId) {
        this.waterfallId = waterfallId;
    }

    public void setInfoLoC(String infoLoC) {
        this.infoLoC = infoLoC;
    }

}
