/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveFullscreenVideoContentController (an ad service SDK, not rebuilt here).
 */
package com.fyber.inneractive.sdk.external;

public final class InneractiveFullscreenVideoContentController extends InneractiveContentController {
}
