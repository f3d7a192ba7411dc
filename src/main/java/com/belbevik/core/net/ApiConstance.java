package com.belbevik.core.net;

/**
 * Addresses and keys of the app's server.
 */
public class ApiConstance {
    /**
     * Base URL of the app's server, ending in "/"; the system property "api.core" points it at
     * another server (the tests' and the start command's stub server on this machine).
     */
    public static final String API_CORE = System.getProperty("api.core", "http://localhost:8080/");

    /**
     * AES key shared with the server for passwords and the sender name (16 characters).
     */
    public static final String AES_KEY = System.getProperty("api.aes.key", "sd-app-aes-key16");

    /**
     * The organisation the app belongs to on the server.
     */
    public static final String ORG_ID = System.getProperty("api.org.id", "1");
}
