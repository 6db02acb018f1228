/*
 * Ties an activity to its presenter. onCreate sets the layout, creates the presenter with its
 * no-argument constructor and binds this activity as its view. onDestroy unbinds the presenter
 * before the activity is destroyed.
 */
package com.garmedex.mediationlayer.test.base;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.ParameterizedType;

/**
 * An activity bound to a presenter of its first type parameter, from onCreate to onDestroy.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseView> extends Activity {

    private P presenter;

    protected abstract int getLayoutResId();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        try {
            // Reads P from the direct superclass's type arguments, so the concrete activity must
            // extend BaseActivity directly and name a concrete presenter class there.
            final Class<P> presenterClass = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            presenter = presenterClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        presenter.bind((V) this);
    }

    @Override
    protected void onDestroy() {
        presenter.unbind();
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }
}
