package com.garmedex.mediationlayer.mediationadapters.interfaces;

/**
 * Tells whether the network's SDK is present.
 */
public interface DependencyInterface {
    /**
     * ReflectionTest calls this. A missing class or any thrown error there counts as false.
     */
    boolean hasDependencies();
}
