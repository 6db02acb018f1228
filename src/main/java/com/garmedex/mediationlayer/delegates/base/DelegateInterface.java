package com.garmedex.mediationlayer.delegates.base;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.models.Info;

/**
 * Listener used to track the event of mediation
 *
 * @see com.garmedex.mediationlayer.mediationadapters.models.Info
 * @see com.garmedex.mediationlayer.MediationType
 */
public interface DelegateInterface {
    /**
     * Notify the result of the initialization of the library. Returns true if the library was initialized,
     * otherwise false.
     *
     * @param success the result o the library init.
     */
    void onInit(boolean success);

    /**
     * Notify after the onClose event of a mediation type from the provider.
     *
     * @param type         the mediation type ({@link MediationType}
     * @param mediation    the mediation name
     * @param adLocationId the ad location identifier
     */
    void onClose(MediationType type, String mediation, String adLocationId);

    /**
     * Notify after the onClick event of a mediation type from the provider.
     *
     * @param type         the mediation type ({@link MediationType}
     * @param mediation    the mediation name
     * @param adLocationId the ad location identifier
     */
    void onClick(MediationType type, String mediation, String adLocationId);

    /**
     * Notify after the onShow event of a mediation type from the provider.
     *
     * @param type         the mediation type ({@link MediationType}
     * @param mediation    the mediation name
     * @param adLocationId the ad location identifier
     * @param info         the platform information
     */
    void onShow(MediationType type, String mediation, String adLocationId, Info info);

    /**
     * Notify the failure of the a Mediation type from the provider.
     *
     * @param error        the provider method/error feedback
     * @param type         the mediation type ({@link MediationType}
     * @param adLocationId the ad location identifier
     */
    void onError(String error, MediationType type, String adLocationId);

    /**
     * Notify the reward from the provider.
     *
     * @param type         the mediation type ({@link MediationType}
     * @param mediation    the mediation name
     * @param adLocationId the ad location identifier
     */

    void onReward(MediationType type, String mediation, String adLocationId);

    /**
     * Notify after the load of a mediation type from the provider.
     *
     * @param type the mediation type ({@link MediationType}
     */
    void onMediationTypeLoad(MediationType type);
}
