/*
 * Stand-in for the Tapjoy SDK's TJError (an ad service SDK, not rebuilt here).
 */
package com.tapjoy;

public final class TJError {

    private final String message;

    TJError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
