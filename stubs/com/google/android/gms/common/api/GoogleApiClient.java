// Stand-in for the Google Play services sign-in client (play-services-base), which no registry
// here serves: only the members that the game calls. connect() signs in at once, with no account
// and no network, and calls back onConnected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {

        private final ConnectionCallbacks callbacks;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }

    private final ConnectionCallbacks callbacks;
    private boolean connected;

    GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        connected = true;
        Log.i("GoogleApiClient", "signed in");
        // Runs onConnected at once with a null hint and never reports a failure; the library
        // connects asynchronously.
        callbacks.onConnected(null);
    }

    public void disconnect() {
        connected = false;
        Log.i("GoogleApiClient", "signed out");
    }

    public boolean isConnected() {
        return connected;
    }
}
