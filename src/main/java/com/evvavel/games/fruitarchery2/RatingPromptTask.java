/*
 * Builds the non-cancelable rating dialog that onCreate posts on every third open. Accepting opens
 * the store page through rateGame and stores ratingSuccess as 1 through the editor handed over by
 * onCreate, which stops later prompts. Maybe later stores nothing, so the prompt comes back at the
 * next multiple of three opens.
 */
package com.evvavel.games.fruitarchery2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class RatingPromptTask implements Runnable {

    final GamePlayActivity activity;
    /**
     * Shared with onCreate, which has already committed the open count before the user can answer,
     * so this commit writes ratingSuccess.
     */
    final SharedPreferences.Editor editor;

    RatingPromptTask(GamePlayActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void run( )
    {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        // Set Dialog Title
        alert.setTitle("Like what you see?");

        // Set Icon
        alert.setIcon(R.mipmap.ic_launcher);
        // Set Dialog Message
        alert
                .setMessage("Would you like to rate Fruit Archery II ?")
                .setPositiveButton("Of course!",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                activity.rateGame();

                                editor.putInt("ratingSuccess", 1);
                                editor.commit();

                            }
                        })
                .setNegativeButton("Maybe later...",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                            }
                        }).setCancelable(false);

        alert.create().show();

    }

}
