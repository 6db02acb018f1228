package com.garmedex.mediationlayer.delegates;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.delegates.base.DelegateInterface;
import com.garmedex.mediationlayer.mediationadapters.models.Info;

/**
 * Listener used to track the mediation provider event
 *
 * @see com.garmedex.mediationlayer.MediationType
 * @see com.garmedex.mediationlayer.mediationadapters.models.Info
 */
public abstract class GarmeDexMediationListener implements DelegateInterface {

    /**
     * Every callback has an empty body, so a subclass overrides only the events it cares about;
     * the others are ignored.
     */
    @Override
    public void onInit(boolean success) {
        // Empty method
    }

    @Override
    public void onMediationTypeLoad(MediationType type) {
        // Empty method
    }

    @Override
    public void onClose(MediationType type, String mediation, String adLocation) {
        // Empty method
    }

    @Override
    public void onClick(MediationType type, String mediation, String adLocation) {
        // Empty method
    }

    @Override
    public void onShow(MediationType type, String mediation, String adLocation, Info info) {
        // Empty method
    }

    /**
     * Errors carry no mediation name, only the provider message, the type and the ad location.
     */
    @Override
    public void onError(String error, MediationType type, String adLocation) {
        // Empty method
    }

    @Override
    public void onReward(MediationType type, String mediation, String adLocation) {
        // Empty method
    }

}
