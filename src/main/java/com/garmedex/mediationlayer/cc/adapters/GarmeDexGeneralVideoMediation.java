/*
 * Video provider for the general network: it passes NETWORK_GENERAL to the shared video load, is
 * never picked at random and adds nothing on addProviderToMediation.
 */
package com.garmedex.mediationlayer.cc.adapters;

public final class GarmeDexGeneralVideoMediation extends GarmeDexVideoMediation {

    @Override
    protected int getMobusiNetwork() {
        return NoGarmeDexMediation.NETWORK_GENERAL;
    }

    @Override
    public boolean isRandom() {
        return false;
    }

    @Override
    public int getName() {
        return NoGarmeDexMediation.NETWORK_GENERAL;
    }

    @Override
    public void addProviderToMediation() {
        // no-op
    }

}
