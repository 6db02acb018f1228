/*
 * Stand-in for the Tapjoy SDK's TJActionRequest (an ad service SDK, not rebuilt here).
 */
package com.tapjoy;

public interface TJActionRequest {
}
