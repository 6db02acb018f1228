/*
 * Returns a version string for the given Android Context.
 */
package com.garmedex.mediationlayer.mediationadapters.interfaces;

import android.content.Context;

public interface VersionInterface {

    String getVersion(Context context);


}
