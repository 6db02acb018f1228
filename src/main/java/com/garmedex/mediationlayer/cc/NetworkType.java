package com.garmedex.mediationlayer.cc;

/**
 * The library's own networks, with the ids NoGarmeDexMediation uses.
 */
public enum NetworkType {
    GENERAL(1001),
    CROSS(1010),
    CUSTOM(1011);

    private final int type;

    NetworkType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown id gives GENERAL, as AdConfig.getNetwork does.
     */
    public static NetworkType fromInteger(int type) {
        for (NetworkType networkType : values()) {
            if (networkType.type == type) {
                return networkType;
            }
        }
        // So fromInteger(1005) gives GENERAL, and an unknown id cannot be told apart from 1001.
        return GENERAL;
    }
}
