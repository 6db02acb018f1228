/*
 * Holds one placement's name, active flag, ad format, campaign ids and capping setting. Only the
 * active flag can change after construction.
 */
package com.garmedex.mediationlayer.adlocations.models;

import com.garmedex.mediationlayer.MediationType;

import java.util.ArrayList;
import java.util.List;

public class AdLocation {
    public static final String DEFAULT_PLACEMENT_NAME = "";
    private String name = DEFAULT_PLACEMENT_NAME;
    private boolean active = true;
    private MediationType assetType = MediationType.UNKNOWN;
    private List<String> campaigns = new ArrayList<>();
    private boolean capping = false;

    /**
     * This form serves as the fallback for failed lookups: empty name, active, UNKNOWN format, no
     * campaigns and no capping.
     */
    public AdLocation(){}

    public AdLocation(String name, boolean active, MediationType assetType, List<String> campaigns, boolean capping) {
        this.name = name;
        this.active = active;
        this.assetType = assetType;
        // The list passed in is stored as is, and getCampaigns returns that same list.
        this.campaigns = campaigns;
        this.capping = capping;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public MediationType getAssetType() {
        return assetType;
    }

    public List<String> getCampaigns() {
        return campaigns;
    }

    public boolean getCapping() {
        return capping;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
    }
}
