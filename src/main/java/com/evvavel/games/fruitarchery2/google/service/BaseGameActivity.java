/*
 * Base activity that creates one GameHelper in onCreate, passes itself as that helper's sign-in
 * listener, and forwards client and sign-in queries to it. Subclasses implement onSignInSucceeded
 * and onSignInFailed, and can show simple message alerts.
 */
package com.evvavel.games.fruitarchery2.google.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An activity that owns a GameHelper and listens to its sign-in. Sign-in lasts for the activity's
 * life once the user has asked for it.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

    GameHelper gameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here because GameHelper needs a Context; the getters below return or dereference
        // null if called before onCreate.
        gameHelper = new GameHelper(this, this);
    }

    public GameHelper getGameHelper() {
        return gameHelper;
    }

    public GoogleApiClient getApiClient() {
        return gameHelper.getApiClient();
    }

    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    public void showAlert(String message) {
        // A null click listener on the OK button means pressing it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).create().show();
    }

}
