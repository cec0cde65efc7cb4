package com.ixvarex;

/**
 * Stand-in for the QuMi ad SDK's connect parameters and state.
 */
public class ConnectHelper {
    private static boolean connected;

    static String buildConnectParams() {
        return "connected=" + connected;
    }

    static void markConnected() {
        connected = true;
    }
}
