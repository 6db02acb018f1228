/*
 * Exposes one permission name as a compile-time string constant.
 */
package com.dravera.call.of.fury.shooter.free;

final public class Manifest {

    public static final class permission {
        /**
         * Value is the package name followed by ".permission.RECEIVE_ADM_MESSAGE".
         */
        public static final String RECEIVE_ADM_MESSAGE = "com.dravera.call.of.fury.shooter.free.permission.RECEIVE_ADM_MESSAGE";
    }
}
