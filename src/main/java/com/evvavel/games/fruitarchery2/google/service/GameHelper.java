/*
 * Wraps one GoogleApiClient and turns its connect and failure callbacks into the listener's
 * succeeded and failed calls. The client is built in the constructor with this helper as both
 * callbacks, beginUserInitiatedSignIn starts the asynchronous connect, and isSignedIn reads the
 * client's connected state.
 */
package com.evvavel.games.fruitarchery2.google.service;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Owns the games service client and reports sign-in to its listener. Nothing signs in until
 * beginUserInitiatedSignIn is called.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {

        void onSignInFailed();

        void onSignInSucceeded();
    }

    final GameHelperListener listener;

    final GoogleApiClient apiClient;

    public GameHelper(Context context, GameHelperListener listener) {
        this.listener = listener;
        // Both callback arguments are this helper, so onConnected and onConnectionFailed below
        // receive every outcome of connect.
        apiClient = new GoogleApiClient.Builder(context, this, this).build();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        // No separate flag is kept: signed in means the client is connected right now.
        return apiClient.isConnected();
    }

    public void signOut() {
        apiClient.disconnect();
    }

    public void beginUserInitiatedSignIn() {
        // connect returns at once; the outcome arrives later through onConnected or
        // onConnectionFailed.
        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // The ConnectionResult is not passed on, so the listener learns only that sign-in failed.
        listener.onSignInFailed();
    }

}
