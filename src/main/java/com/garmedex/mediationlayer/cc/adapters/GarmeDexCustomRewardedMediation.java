package com.garmedex.mediationlayer.cc.adapters;

/**
 * Rewarded adapter bound to NETWORK_CUSTOM, the only network getAdConfig builds a config for.
 */
public final class GarmeDexCustomRewardedMediation extends GarmeDexRewardedMediation {

    /**
     * Both this and getName answer NETWORK_CUSTOM, so config and name refer to one id.
     */
    @Override
    protected int getMobusiNetwork() {
        return NoGarmeDexMediation.NETWORK_CUSTOM;
    }

    @Override
    public boolean isRandom() {
        return false;
    }

    @Override
    public int getName() {
        return NoGarmeDexMediation.NETWORK_CUSTOM;
    }

    /**
     * Empty: this adapter adds nothing to the mediation.
     */
    @Override
    public void addProviderToMediation() {
        // no-op
    }

}
