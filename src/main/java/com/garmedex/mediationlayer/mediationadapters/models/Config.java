/*
 * Holds one provider's integer name and a copy of its settings map. get returns the string "1" for
 * a missing key, but returns null for a key that is present with a null value.
 */
package com.garmedex.mediationlayer.mediationadapters.models;

import java.util.HashMap;

public final class Config {

    private int name;
    private final HashMap<String, Object> config = new HashMap<>();
    private static final String DEFAULT_VALUE = "1";

    public Config() {
    }

    public Config(int providerName, HashMap<String, Object> providerConfig) {
        this.name = providerName;
        this.config.putAll(providerConfig);
    }

    public int getName() {
        return name;
    }

    public HashMap<String, Object> getConfig() {
        return config;
    }

    public Object get(String key) {
        return config.containsKey(key) ? config.get(key) : DEFAULT_VALUE;
    }
}
