package com.garmedex.mediationlayer.mediationadapters.interfaces;

import com.garmedex.mediationlayer.providers.base.Provider;

/**
 * A network's manager: consent, and the providers it drives.
 */
public interface ProviderManagerInterface {
    /**
     * One consent for the manager, covering every provider it drives.
     */
    void setUserConsent(boolean isUserConsent);

    void addProvider(Provider mediation);

    void removeProvider(Provider mediation);
}
