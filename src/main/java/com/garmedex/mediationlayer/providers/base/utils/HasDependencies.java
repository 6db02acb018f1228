/*
 * Caches, per integer provider id, whether a named class can be loaded, so the reflective lookup
 * and the "Unresolved dependencies" log run at most once per id.
 */
package com.garmedex.mediationlayer.providers.base.utils;

import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public enum HasDependencies {
    INSTANCE;

    private final Map<Integer,Boolean> dependencies = new HashMap<>();

    public boolean check(int name, String className) {
        // The id alone is the cache key, so a later call with the same id but a different class
        // name returns the first stored answer.
        if(!dependencies.containsKey(name)) {
            boolean hasDependencies = ReflectionMediation.checkForClass(className);
            if (!hasDependencies) {
                Logger.INSTANCE.d("Unresolved dependencies: ", MediationNames.convertMediationIntToStringName(name));
            }
            dependencies.put(name, hasDependencies);
        }

        return dependencies.get(name);
    }
}
