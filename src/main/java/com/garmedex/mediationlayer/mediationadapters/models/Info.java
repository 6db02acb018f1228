/*
 * Wraps a string-keyed map, copying the given entries into its own map, which getInfo returns
 * directly.
 */
package com.garmedex.mediationlayer.mediationadapters.models;

import java.util.HashMap;

public class Info {
    private final HashMap<String, Object> info = new HashMap();

    public Info() {
    }

    public Info(HashMap<String, Object> info) {
        this.info.putAll(info);
    }

    public HashMap<String, Object> getInfo() {
        return info;
    }
}
