/*
 * Builds the working provider list from class names and server configs. Each named class is first
 * created by reflection, and any name that throws is dropped. Then, for each Config in order, the
 * first probe with dependencies whose name matches is used to create a fresh instance of its
 * class. That instance is set up with the config, the user consent and the event handler. The
 * result follows the config order, and the type and name of each set-up provider are logged.
 */
package com.garmedex.mediationlayer.mediationadapters.base;

import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.mediationadapters.models.Config;
import com.garmedex.mediationlayer.providers.base.MediationNames;
import com.garmedex.mediationlayer.providers.base.Provider;
import com.garmedex.mediationlayer.providers.base.utils.ReflectionMediation;
import com.garmedex.mediationlayer.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final  class ReflectionMediationAdapter<MEDIATION extends Provider> {


    List<MEDIATION> getLocalMediations(String[] mediationNames, List<Config> propertiesConfigurationList, MediationEventsHandler mediationEventsHandler) {
        List<MEDIATION> techProviders = new ArrayList<>();
        final int amountOfLocalMediations = mediationNames.length;
        for (int i = 0; i < amountOfLocalMediations; i++) {
            final String mediationName = mediationNames[i];
            try {
                // Any exception while creating or casting is swallowed, so a name that can't be
                // created just leaves no probe.
                final Provider mediationTech = (Provider) ReflectionMediation.newInstance(mediationName);
                techProviders.add((MEDIATION) mediationTech);
            } catch (Exception ignore) {

            }

        }
        // The probe instances only serve to read hasDependencies, getName and the class name. They
        // are never set up or returned.
        return doCleanSortAndSetup(techProviders,propertiesConfigurationList,mediationEventsHandler);
    }






    private List<MEDIATION> doCleanSortAndSetup(List<MEDIATION> techProvidersList, List<Config> propertiesConfigurationList,MediationEventsHandler mediationEventsHandler) {
        final HashSet<String> loaded = new HashSet<>();
        final List<MEDIATION> finalProvidersList = new ArrayList<>();
        // Configs drive the outer loop, so the same config twice gives two providers, and a config
        // with no matching probe gives none.
        for (Config propertiesConfiguration : propertiesConfigurationList) {
            for (MEDIATION providerIterate : techProvidersList) {
                if (providerIterate.hasDependencies()) {
                    final String name = providerIterate.getClass().getName();
                    if (providerIterate.getName() == propertiesConfiguration.getName()) {
                        try {
                            // a fresh instance per configuration
                            final Provider provider = (Provider) ReflectionMediation.newInstance(name);
                            provider.setUp(propertiesConfiguration, GarmeDexMediationObject.INSTANCE.getUserConsent(),mediationEventsHandler);
                            finalProvidersList.add((MEDIATION) provider);
                            // Keys are "type name" strings in a set, so two providers of the same
                            // type and name are logged once.
                            loaded.add(provider.getType() + " " + MediationNames.convertMediationIntToStringName(provider.getName()));
                            // break ends the search for this config after the first match whether
                            // setup works or throws, so a failed setup skips the config without
                            // trying any other matching probe.
                            break;
                        } catch (Exception ignore) {
                            break;
                        }

                    }
                }
            }
        }


                for(final String key: loaded) {
            Logger.INSTANCE.d("Available:",key);
            // Each available key goes to both logger methods.
            Logger.INSTANCE.debug("Available:",key);
        }

        return finalProvidersList;
    }


}
