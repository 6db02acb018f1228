package com.garmedex.mediationlayer.test.base;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A view that does nothing, for a presenter with no view bound: each call returns the default
 * value of its type.
 */
public final class NullView {

    private NullView() {
    }

    @SuppressWarnings("unchecked")
    public static <V> V of(Class<V> viewClass) {
        // Proxy accepts only interfaces, so viewClass must be an interface. Object's methods reach
        // the handler too: hashCode gives 0, equals gives false and toString gives null.
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class[]{viewClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Void methods and object return types get null; for void methods the value is
                // ignored.
                final Class<?> type = method.getReturnType();
                // A one-element array of a primitive type holds that type's default value.
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            }
        });
    }
}
