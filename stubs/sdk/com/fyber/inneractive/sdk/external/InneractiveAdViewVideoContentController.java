/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveAdViewVideoContentController (an ad service SDK, not rebuilt here).
 */
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdViewVideoContentController extends InneractiveContentController {
}
