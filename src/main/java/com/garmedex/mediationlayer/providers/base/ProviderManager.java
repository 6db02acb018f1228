/*
 * Base manager that keeps the list of Provider instances for one network. Its interface methods do
 * nothing by default, and getVersion and hasDependencies return null and false. addProvider and
 * removeProvider check membership first, so the list never gains a duplicate.
 * Provider.removeProviderFromMediation skips these checks and removes from the protected list
 * directly.
 */
package com.garmedex.mediationlayer.providers.base;

import android.app.Activity;
import android.content.Context;

import com.garmedex.mediationlayer.mediationadapters.interfaces.DependencyInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.ProviderManagerInterface;
import com.garmedex.mediationlayer.mediationadapters.interfaces.VersionInterface;

import java.util.ArrayList;
import java.util.HashMap;

public class ProviderManager implements GeneralInterface, VersionInterface, DependencyInterface, ProviderManagerInterface {

    protected String name;
    protected ArrayList<Provider> providers = new ArrayList<>();
    public HashMap config = new HashMap();

    public static boolean hasDependenciesd() {
        return true;
    }

    @Override
    public String getVersion(Context context) {
        // Gives null, so callers get no version text unless a subclass overrides this.
        return null;
    }

    @Override
    public boolean hasDependencies() {
        return false;
    }

    @Override
    public void setUserConsent(boolean isUserConsent) {

    }

    @Override
    public void show(Activity activity, String location) {

    }


    @Override
    public void addProvider(Provider mediation) {
        // Membership uses equals on a copy of the list. A provider already present is not added a
        // second time.
        if (!new ArrayList<>(providers).contains(mediation)) {
            providers.add(mediation);
        }
    }

    @Override
    public void removeProvider(Provider mediation) {
        // ArrayList.remove(Object) deletes only the first equal element, and nothing is removed
        // when the provider is absent.
        if (new ArrayList<>(providers).contains(mediation)) {
            providers.remove(mediation);
        }
    }
}
