package com.garmedex.mediationlayer.test;

import android.content.Context;

import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;

/**
 * Asks a network's manager, found by class name, for its version and whether its SDK is present.
 * A network whose class or SDK is absent answers as unresolved.
 */
public final class ReflectionTest {

    private static final String UNRESOLVED = "Unresolved dependencies";

    private ReflectionTest() {
    }

    public static String getVersionFromClass(String className, Context context) {
        try {
            return ((VersionInterface) getManager(className)).getVersion(context);
        } catch (Throwable e) {
            return UNRESOLVED;
        }
    }

    public static boolean getHasDependenciesFromClass(String className) {
        try {
            return ((DependencyInterface) getManager(className)).hasDependencies();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The manager as GarmeDexMediationObject reaches it: its static getInstance(), or the enum
     * constant for an enum manager such as NoGarmeDexMediation.
     */
    private static Object getManager(String className) throws Exception {
        final Class<?> cls = Class.forName(className);
        if (cls.isEnum()) {
            // Only the first constant is used. An enum with none throws, which the callers turn
            // into unresolved.
            return cls.getEnumConstants()[0];
        }
        // getInstance must be public and static, as invoke gets no target.
        return cls.getMethod("getInstance").invoke(null);
    }
}
