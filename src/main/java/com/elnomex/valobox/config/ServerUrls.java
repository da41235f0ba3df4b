package com.elnomex.valobox.config;

import com.elnomex.valobox.R;

/**
 * The server's base URL, a setting read from the string resource server_url (no trailing slash),
 * and the OS code sent as os_gubun.
 */
public final class ServerUrls {
    /**
     * Read when the class loads, so appContext must be set before first use.
     */
    public static final String BASE_URL = ValoApplication.appContext.getString(R.string.server_url);
    public static final String OS_GUBUN = "A";
}
