/*
 * Static reflection helpers that build an object from a class name, test whether a class can be
 * loaded, and read a field, including a private one, from an object. The class check and both
 * field readers turn every exception into a return value instead of throwing it.
 */
package com.garmedex.mediationlayer.providers.base.utils;

import java.lang.reflect.Field;

public class ReflectionMediation {

    private ReflectionMediation() {
    }

    public static Object newInstance(final String className)
            throws ClassCastException, ClassNotFoundException,
            IllegalAccessException, InstantiationException{

            // Class.newInstance uses the class's no-argument constructor, and lookup or
            // construction failures propagate to the caller as the declared checked exceptions.
            return Class.forName(className).newInstance();
    }

    static boolean checkForClass(final String className) {
        try {
            Class.forName(className);

        } catch (Exception e) {
            // Any exception while loading, not only ClassNotFoundException, counts as the class
            // being absent.
            return false;
        }
        return true;
    }


    public static Object getImp(Object obj, String className, String fieldName) {
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            // setAccessible lets non-public declared fields be read; getDeclaredField only sees
            // fields declared on that exact class, not inherited ones.
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            // On any failure a new plain Object is returned, never null.
            return new Object();
        }
    }

    /**
     * Same as the name-based overload but skips the Class.forName step.
     */
    public static Object getImp(Object obj, Class clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            return new Object();
        }
    }

}
