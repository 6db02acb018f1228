/*
 * Stand-in for the Fyber (Inneractive) SDK's InneractiveErrorCode (an ad service SDK, not rebuilt here).
 */
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL,
    SERVER_INVALID_RESPONSE,
    LOAD_TIMEOUT
}
