/*
 * Marks a provider as VIDEO; unlike the other kinds it does not override isRandom, leaving that to
 * Provider or subclasses.
 */
package com.garmedex.mediationlayer.providers;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.mediationadapters.interfaces.GeneralInterface;
import com.garmedex.mediationlayer.providers.base.Provider;

public abstract class VideoProvider extends Provider implements GeneralInterface {
    @Override
    public MediationType getType () {
        return MediationType.VIDEO;
    }
}
