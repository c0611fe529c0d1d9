/*
 * Shared helper that asks the system ConnectivityManager whether an active network exists and is
 * connected.
 */
package com.evvavel.games.fruitarchery2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

    private static ConnectionDetector instance;

    /**
     * Creates the shared instance on first call; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized ConnectionDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionDetector();
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, as does a network that exists but
        // is not connected yet.
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
