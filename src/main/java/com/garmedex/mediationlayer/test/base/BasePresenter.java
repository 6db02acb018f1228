/*
 * Keeps the bound view behind a WeakReference and, through getView, returns a fallback built by
 * NullView.of when nothing is bound or the view was collected.
 */
package com.garmedex.mediationlayer.test.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BasePresenter<V extends BaseView> {

    private WeakReference<V> view;
    private V nullView;

    protected BasePresenter() {
        try {
            nullView = NullView.of(this.internalGetViewInterfaceClass());
        } catch (Exception e) {
            // Any reflection failure, such as a raw subclass whose superclass walk reaches Object,
            // turns into a bare IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }

    @SuppressWarnings("unchecked")
    private Class<V> internalGetViewInterfaceClass() {
        // Climbs superclasses to the first parameterized one; for the test activity presenter this
        // returns Contract.
        Class<?> currentClass = getClass();
        while (true) {
            Type type = currentClass.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return (Class<V>) (((ParameterizedType) type).getActualTypeArguments()[0]);
            }
            currentClass = currentClass.getSuperclass();
        }
    }

    public void bind(V view) {
        this.view = new WeakReference<>(view);
    }

    public void unbind() {
        view = null;
    }

    protected V getView() {
        final V currentView;
        return view != null && (currentView = view.get()) != null ? currentView : nullView;
    }
}
