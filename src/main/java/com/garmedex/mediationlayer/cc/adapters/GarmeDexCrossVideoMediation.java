/*
 * Video provider for the cross network: it passes NETWORK_CROSS to the shared video load, is never
 * picked at random and adds nothing on addProviderToMediation.
 */
package com.garmedex.mediationlayer.cc.adapters;

public final class GarmeDexCrossVideoMediation extends GarmeDexVideoMediation {

    @Override
    protected int getMobusiNetwork() {
        return NoGarmeDexMediation.NETWORK_CROSS;
    }

    @Override
    public boolean isRandom() {
        return false;
    }

    @Override
    public int getName() {
        return NoGarmeDexMediation.NETWORK_CROSS;
    }

    @Override
    public void addProviderToMediation() {
        // no-op
    }

}
