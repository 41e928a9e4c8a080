/*
 * IOException whose getMessage always returns a fixed "No Internet Connection" text.
 */
package com.renlabex.v2_mkiddo.utility;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        return "No Internet Connection";
    }
}
