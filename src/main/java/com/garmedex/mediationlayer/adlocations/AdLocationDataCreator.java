/*
 * Holds the placement names an app registers for each ad format and posts them to the backend on a
 * background thread. The JSON object has the keys "banner", "interstitial" and "rewardedVideo".
 * The setters replace whole lists, so they should be called before sendPlacements.
 */
package com.garmedex.mediationlayer.adlocations;

import com.garmedex.mediationlayer.network.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLocationDataCreator {
    private ArrayList<String> bannerPlacements = new ArrayList<>();
    private ArrayList<String> interstitialsPlacements = new ArrayList<>();
    private ArrayList<String> rewardedPlacements = new ArrayList<>();

    public void setBannerAdPlacements(ArrayList<String> placements) {
        bannerPlacements = placements;
    }

    public void setInterstitialAdPlacements(ArrayList<String> placements) {
        interstitialsPlacements = placements;
    }

    public void setRewardedAdPlacements(ArrayList<String> placements) {
        rewardedPlacements = placements;
    }

    /**
     * Returns without sending when all three lists are empty, so one non-empty format is enough to
     * send all three, with the empty ones as empty arrays. The JSON is built inside the new
     * thread, from the lists as they stand when it runs.
     */
    public void sendPlacements(final String appId, final String sdkVersion) {
        if (bannerPlacements.isEmpty() && interstitialsPlacements.isEmpty() && rewardedPlacements.isEmpty())
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                    Request.postPlacements(appId, getPlacementJSON().toString(), sdkVersion);
            }
        }).start();
    }

    private JSONObject getPlacementJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("banner", new JSONArray(bannerPlacements));
            result.put("interstitial", new JSONArray(interstitialsPlacements));
            result.put("rewardedVideo", new JSONArray(rewardedPlacements));
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
