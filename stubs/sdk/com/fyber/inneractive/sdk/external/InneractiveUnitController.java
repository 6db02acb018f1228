/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveUnitController (an ad service SDK, not rebuilt here): what both
 * unit controllers share: their spot and their content controllers.
 */
package com.fyber.inneractive.sdk.external;

import java.util.ArrayList;
import java.util.List;

public abstract class InneractiveUnitController {

    private InneractiveAdSpot adSpot;
    private final List<InneractiveContentController> contentControllers = new ArrayList<>();

    void setAdSpot(InneractiveAdSpot adSpot) {
        this.adSpot = adSpot;
    }

    InneractiveAdSpot getAdSpot() {
        return adSpot;
    }

    public void addContentController(InneractiveContentController controller) {
        contentControllers.add(controller);
    }

    List<InneractiveContentController> getContentControllers() {
        return contentControllers;
    }

    public static final class AdDisplayError {
        private AdDisplayError() {
        }
    }
}
