/*
 * Stand-in for the Facebook Audience Network SDK's CacheFlag (an ad service SDK, not rebuilt here).
 */
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
