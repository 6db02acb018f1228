/*
 * Parses the backend's placement array into AdLocation objects, kept in one list per ad format,
 * and answers lookups by format and placement name. Interstitial and video placements share one
 * list. Unknown formats are dropped when parsing, and at lookup they get an empty list. When a
 * name is not found, the private lookup returns a default AdLocation: empty name, active, uncapped
 * and with no campaigns. The only state changed after setup is the active flag, through
 * setPlacementCappingStatus.
 */
package com.garmedex.mediationlayer.adlocations;

import com.garmedex.mediationlayer.MediationType;
import com.garmedex.mediationlayer.adlocations.models.AdLocation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public enum AdLocationManager {
    INSTANCE;

    private ArrayList<AdLocation> bannerAdLocations = new ArrayList<>();
    private ArrayList<AdLocation> interstitialsAdLocations = new ArrayList<>();
    private ArrayList<AdLocation> rewardedVideoAdLocations = new ArrayList<>();

    /**
     * Entries are appended, so a second call keeps the earlier placements. "campaigns" and
     * "capping" are optional keys, while "name", "active" and "ad_format" are required. Any
     * exception, such as a missing required key, quietly ends the loop and keeps the entries
     * parsed before it.
     */
    public void setUpPlacements(JSONArray jsonArray) {
        AdLocation adLocation;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject campaignJsonObject = jsonArray.getJSONObject(i);
                List<String> campaigns = new ArrayList<>();

                if (jsonArray.getJSONObject(i).has("campaigns")) {
                    JSONArray campaignJsonArray = jsonArray.getJSONObject(i).getJSONArray("campaigns");
                    for (int j = 0; j <campaignJsonArray.length(); j++) {
                        campaigns.add(campaignJsonArray.getString(j));
                    }
                }

                // A placement without a "capping" key is uncapped, so setPlacementCappingStatus
                // never changes its active flag.
                boolean capping = false;
                if (jsonArray.getJSONObject(i).has("capping"))
                    capping = campaignJsonObject.getBoolean("capping");

                adLocation = new AdLocation(campaignJsonObject.getString("name"),
                        campaignJsonObject.getBoolean("active"),
                        convertBackendTypeToMediationType(campaignJsonObject.getString("ad_format")),
                        campaigns,
                        capping);

                switch (adLocation.getAssetType()) {
                    case BANNER:
                        bannerAdLocations.add(adLocation);
                        break;
                    case INTERSTITIAL:
                    case VIDEO:
                        interstitialsAdLocations.add(adLocation);
                        break;
                    case REWARDED_VIDEO:
                        rewardedVideoAdLocations.add(adLocation);
                        break;
                    case UNKNOWN:
                    default:
                        break;
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Returns the stored list itself, not a copy. UNKNOWN or any other type gets a new empty list
     * on each call.
     */
    private ArrayList<AdLocation> getArray(MediationType adType) {
        ArrayList<AdLocation> adLocations;

        switch (adType) {
            case BANNER:
                adLocations = bannerAdLocations;
                break;
            case INTERSTITIAL:
            case VIDEO:
                adLocations = interstitialsAdLocations;
                break;
            case REWARDED_VIDEO:
                adLocations = rewardedVideoAdLocations;
                break;
            case UNKNOWN:
            default:
                adLocations = new ArrayList<>();
        }
        return adLocations;
    }

    public boolean placementHasCampaign(MediationType adType, String placementId) {
        ArrayList<AdLocation> adLocations = getArray(adType);

        for (int i = 0; i < adLocations.size(); i++) {
            AdLocation aL = adLocations.get(i);
            if (aL.getName().equals(placementId))  {
                // Every location with a matching name is checked. A first campaign equal to the
                // text "null" counts as no campaign: ["null"] gives false, while ["a1"] gives
                // true.
                if (!aL.getCampaigns().isEmpty() && !aL.getCampaigns().get(0).equals("null"))
                    return true;
            };
        }
        return false;
    }

    public List<String> getPlacementCampaign(MediationType adType, String placementId) {
        AdLocation adLocation = getPlacementWithName(placementId, adType);
        // This check fails only when the lookup fell back to the default. That does not apply if
        // placementId is empty, in which case the default's empty list is returned.
        if (adLocation.getName().equals(placementId))  {
            return adLocation.getCampaigns();
        }
        return new ArrayList<>();
    }

    public boolean isPlacementActive( MediationType adType, String placementId ) {
        AdLocation adLocation = getPlacementWithName(placementId, adType);
        // && binds tighter than ||, so this is true for a found active placement or whenever the
        // found name is empty. An unknown placementId gets the default, whose name is empty, and
        // so counts as active.
        return adLocation.getName().equals(placementId) && adLocation.isActive() || adLocation.getName().equals(AdLocation.DEFAULT_PLACEMENT_NAME);
    }

    public boolean isPlacementCapped( MediationType adType, String placementId ) {
        AdLocation adLocation = getPlacementWithName(placementId, adType);
        boolean isCapped = false;

        // Capped means capping is on and the placement has been set inactive. Uncapped placements,
        // including the default, are never capped.
        if (adLocation.getCapping())
            isCapped = !adLocation.isActive();

        return isCapped;
    }

    public boolean placementHasCapping( MediationType adType, String placementId ) {
        AdLocation adLocation = getPlacementWithName(placementId, adType);
        return adLocation.getCapping();
    }

    public void setPlacementCappingStatus(MediationType adType, String placementId, boolean isActive) {
        AdLocation adLocation = getPlacementWithName(placementId, adType);

        // Only placements with capping on can change their active flag. For unknown names the
        // change lands on a throwaway default.
        if (adLocation.getCapping())
            adLocation.setActive(isActive);
    }

    /**
     * A linear search that returns the first match, so later entries with the same name are
     * unreachable here.
     */
    private AdLocation getPlacementWithName(String placementName, MediationType adType) {
        ArrayList<AdLocation> adLocations = getArray(adType);

        for (int i = 0; i < adLocations.size(); i++) {
            AdLocation adLocation = adLocations.get(i);
            if (adLocation.getName().equals(placementName))  {
                return adLocation;
            };
        }
        return new AdLocation();
    }

    private MediationType convertBackendTypeToMediationType(String adFormatType) {
        MediationType mediationType = MediationType.UNKNOWN;

        switch (adFormatType) {
            // Interstitial Types
            case "2": {
                mediationType = MediationType.INTERSTITIAL;
                break;
            }
            // Interstitial Video Types
            case "3": {
                mediationType = MediationType.VIDEO;
                break;
            }
            // Banner Ad Types
            case "1": {
                mediationType = MediationType.BANNER;
                break;
            }
            // Rewarded Ad Types
            case "4": {
                mediationType = MediationType.REWARDED_VIDEO;
                break;
            }
            // Any format code besides "1" to "4" gives UNKNOWN, and setUpPlacements then stores
            // that placement nowhere.
            default: {
                mediationType = MediationType.UNKNOWN;
                break;
            }
        }
        return mediationType;
    }
}
