/*
 * Forces a fresh Play Games sign-in: it signs out first when already signed in, then starts a
 * user-initiated sign-in.
 */
package com.evvavel.games.fruitarchery2;

class RefreshGameTask implements Runnable {

    final GamePlayActivity activity;

    RefreshGameTask(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run( )
    {
        if (activity.getGameHelper( ).isSignedIn( )) {
            activity.getGameHelper( ).signOut( );
        }

        activity.getGameHelper( ).beginUserInitiatedSignIn( );
    }

}
