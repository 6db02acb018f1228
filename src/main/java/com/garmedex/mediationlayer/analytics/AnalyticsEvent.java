package com.garmedex.mediationlayer.analytics;

/**
 * Events sent to the mediation backend; getType is the code Request.postEvent sends.
 */
public enum AnalyticsEvent {
    START(1),
    INIT(2),
    IAP(3),
    REQUEST_SUCCESSFUL(4),
    REQUEST_FAILED(5),
    REQUEST_AN_FAIL(6),
    SHOW(7),
    CLICK(8),
    ERROR(9),
    MONEY(10);

    /**
     * The explicit code, not the ordinal, is sent, so reordering constants changes nothing.
     */
    private final int type;

    AnalyticsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
