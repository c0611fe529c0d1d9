/*
 * Robolectric tests that drive GamePlayActivity through its menu, rating prompt, game-over screen,
 * rewards, achievements, score submission, ads, exit dialog and analytics trackers. Each test
 * checks the outcome through views, stored preferences, shown dialogs and toasts, started intents
 * and recorded log lines. Robolectric resets application state between tests, so launch counts,
 * preferences and dialog lists start empty in each one.
 */
package com.evvavel.games.fruitarchery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

    /**
     * Ad unit text expected inside the banner log lines; it is only compared as a string.
     */
    private static final String AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    private static AlertDialog latestDialog() {
        // The cast is needed for getButton; callers use it only right after an AlertDialog has
        // appeared.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog. */
    private static void press(int button) {
        latestDialog().getButton(button).performClick();
        // A button click may post work to the main looper; idling runs it so the assertions that
        // follow see its result.
        ShadowLooper.idleMainLooper();
    }

    private static String text(GamePlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void introShowsTheMenuCountsTheLaunchAndRunsTheBannerWithTheActivity() {
        // setup() runs create, start, resume and makes the window visible, which isShown below
        // depends on.
        ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
        GamePlayActivity activity = controller.get();

        assertTrue(activity.findViewById(R.id.profileSwitcher).isShown());
        // The first launch stores an open count of 1.
        assertEquals(1, Ui.prefs().getInt("numTimesActivityOpened", 0));
        // The static banner must hang under mainLayout, be visible, and have logged a 320x50 load.
        assertSame(activity.findViewById(R.id.mainLayout), GamePlayActivity.adView.getParent());
        assertEquals(View.VISIBLE, GamePlayActivity.adView.getVisibility());
        assertTrue(Ui.logs("Ads").contains("banner " + AD_UNIT + " (320x50) loaded"));

        // Pausing and resuming the activity pauses and resumes the banner; after resume the
        // resumed entry must be the newest log line.
        controller.pause();
        assertTrue(Ui.logs("Ads").contains("banner " + AD_UNIT + " paused"));
        controller.resume();
        assertEquals("banner " + AD_UNIT + " resumed", Ui.logs("Ads").get(Ui.logs("Ads").size() - 1));
    }

    @Test
    public void everyThirdLaunchAsksForARatingUntilTheGameIsRated() {
        // Launches 1 and 2 show no dialog; the third asks for a rating, so the prompt comes on
        // multiples of 3.
        Ui.startGame();
        Ui.startGame();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        GamePlayActivity third = Ui.startGame();
        assertEquals("Would you like to rate Fruit Archery II ?", shadowOf(latestDialog()).getMessage());
        // Declining stores no ratingSuccess and opens no store page, so the prompt comes back at
        // launch 6.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Ui.prefs().contains("ratingSuccess"));
        assertNull(shadowOf(third).getNextStartedActivity());

        Ui.startGame();
        Ui.startGame();
        // Launches 4 and 5 add nothing: the only dialog is still the one from launch 3.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        GamePlayActivity sixth = Ui.startGame();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Accepting opens the store details page for the package and stores ratingSuccess as 1.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.evvavel.games.fruitarchery2", shadowOf(sixth).getNextStartedActivity().getDataString());
        assertEquals(1, Ui.prefs().getInt("ratingSuccess", 0));

        // Launch 9 is a multiple of 3, yet the dialog count stays at 2 because ratingSuccess is
        // set.
        for (int launch = 7; launch <= 9; launch++) {
            Ui.startGame();
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void howToPlayShowsTheInstructionsAndBackReturnsToTheMenu() {
        GamePlayActivity activity = Ui.startGame();
        ViewSwitcher switcher = activity.findViewById(R.id.profileSwitcher);

        Ui.click(activity, "How to play");
        // Child 0 is the menu and child 1 the instructions.
        assertEquals(1, switcher.getDisplayedChild());
        Ui.click(activity, "Back");
        assertEquals(0, switcher.getDisplayedChild());
    }

    @Test
    public void gameOverShowsTheScoresStoresTheBestAndRewardsAFirstHundred() {
        GamePlayActivity activity = Ui.startGame();
        // A first score of 150 is both the new and the best score; the text views show it after
        // two spaces.
        activity.showGameOver(150);

        assertEquals("  150", text(activity, R.id.txtNewScore));
        assertEquals("  150", text(activity, R.id.txtBestScore));
        assertEquals(150, Ui.prefs().getInt("bestScore", 0));
        // 150 reaches the first milestone of 100, so it is stored as lastRewardedScore and a
        // reward dialog opens; accepting sets rewardSuccess.
        assertEquals(150, Ui.prefs().getInt("lastRewardedScore", 0));

        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Ui.prefs().getInt("rewardSuccess", 0));
    }

    @Test
    public void milestonesComeAtAHundredThenAtEachFurtherThreeHundred() {
        GamePlayActivity activity = Ui.startGame();

        // 90 is below 100, so nothing is rewarded.
        activity.showGameOver(90);
        assertEquals(0, Ui.prefs().getInt("lastRewardedScore", 0));
        activity.showGameOver(150);
        assertEquals(150, Ui.prefs().getInt("lastRewardedScore", 0));
        // The next milestone is 150 + 300 = 450: 400 falls short and adds no dialog.
        activity.showGameOver(400);
        assertEquals(150, Ui.prefs().getInt("lastRewardedScore", 0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // 450 reaches that milestone exactly, is stored, and opens the second reward dialog.
        activity.showGameOver(450);
        assertEquals(450, Ui.prefs().getInt("lastRewardedScore", 0));
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // A lower score changes the new-score text only; the best stays 450 on screen and in
        // preferences.
        activity.showGameOver(300);
        assertEquals("  300", text(activity, R.id.txtNewScore));
        assertEquals("  450", text(activity, R.id.txtBestScore));
        assertEquals(450, Ui.prefs().getInt("bestScore", 0));
    }

    @Test
    public void achievementsUnlockAtTheirThresholdsWithAToastWhileSignedOut() {
        GamePlayActivity activity = Ui.startGame();

        // 299 unlocks nothing, so no achievement threshold is at or below 299.
        activity.showGameOver(299);
        assertEquals(0, ShadowToast.shownToastCount());

        // 780 unlocks three achievements but not Pro, whose threshold lies above 780 and at or
        // below 10000; while signed out each unlock shows as a toast.
        activity.showGameOver(780);
        assertTrue(ShadowToast.showedToast("Achievement unlocked: Prime"));
        assertTrue(ShadowToast.showedToast("Achievement unlocked: Reward x300"));
        assertTrue(ShadowToast.showedToast("Achievement unlocked: OMG U R teh uber leet"));
        assertFalse(ShadowToast.showedToast("Achievement unlocked: Pro"));
        assertFalse(ShadowToast.showedToast("Achievement unlocked: Humble"));

        activity.showGameOver(10000);
        assertTrue(ShadowToast.showedToast("Achievement unlocked: Pro"));
        // Humble never comes from a high score; the offline test shows it after a score of 0.
        assertFalse(ShadowToast.showedToast("Achievement unlocked: Humble"));
    }

    @Test
    public void submitWhileOfflineSaysSoAndDoesNotSignIn() {
        GamePlayActivity activity = Ui.startGame();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.showGameOver(0);

        Ui.click(activity, "Submit score");

        assertEquals("You are not online!!!!", ShadowToast.getTextOfLatestToast());
        // The zero score still unlocks Humble locally, even though nothing is sent.
        assertTrue(ShadowToast.showedToast("Achievement unlocked: Humble"));
        assertFalse(activity.isSignedIn());
        // No sign-in and no Games log entry: the submit stops at the online check.
        assertTrue(Ui.logs("Games").isEmpty());
    }

    @Test
    public void submitSignsInAndSendsTheBestScoreAndPendingAchievements() {
        GamePlayActivity activity = Ui.startGame();
        // 350 becomes the best score and unlocks Prime.
        activity.showGameOver(350);

        Ui.click(activity, "Submit score");

        // Sign-in completes within the click here, then the score, the Prime unlock and the Bored
        // steps are sent in that order.
        assertTrue(activity.isSignedIn());
        assertEquals("[submitScore Best score = 350, unlock Prime, increment Bored by 2]", Ui.logs("Games").toString());
        // After sending, the Prime flag stays stored as true and the stored Bored steps drop to 0.
        assertTrue(Ui.prefs().getBoolean("mPrimeAchievement", false));
        assertEquals(0, Ui.prefs().getInt("mBoredSteps", 0));

        Ui.click(activity, "Submit score");
        // The first submit logged three entries, so entries from index 3 on belong to the second
        // submit, which sends Bored by 1.
        List<String> again = Ui.logs("Games").subList(3, Ui.logs("Games").size());
        assertEquals("[submitScore Best score = 350, unlock Prime, increment Bored by 1]", again.toString());
    }

    @Test
    public void achievementsAndLeaderboardsShowOnlyWhenSignedIn() {
        GamePlayActivity activity = Ui.startGame();

        // Signed out, each button only shows an alert with its not-available message and starts no
        // activity.
        Ui.click(activity, "Achievements");
        assertEquals(activity.getString(R.string.achievements_not_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Ui.click(activity, "Leaderboard");
        assertEquals(activity.getString(R.string.leaderboards_not_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A game over followed by a submit signs in; Main menu then returns to the buttons.
        activity.showGameOver(50);
        Ui.click(activity, "Submit score");
        Ui.click(activity, "Main menu");
        Ui.click(activity, "Achievements");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
        Ui.click(activity, "Leaderboard");
        Intent leaderboard = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", leaderboard.getAction());
        // The leaderboard intent names its board in the leaderboardId extra.
        assertEquals("Best score", leaderboard.getStringExtra("leaderboardId"));
    }

    @Test
    public void signedInBeforeAnyGameTheScreensUnlockNothing() {
        GamePlayActivity activity = Ui.startGame();
        // Signing in before any game is over: opening the screens must not send a Humble unlock.
        activity.getGameHelper().beginUserInitiatedSignIn();

        Ui.click(activity, "Achievements");
        Ui.click(activity, "Leaderboard");
        assertFalse(Ui.logs("Games").contains("unlock Humble"));
    }

    @Test
    public void playAgainAndMainMenuLeaveTheGameOverScreen() {
        GamePlayActivity activity = Ui.startGame();
        activity.showGameOver(20);

        // Play again removes gameOverLayout and puts gamePlayLayout back under linearLayout2.
        Ui.click(activity, "Play again");
        assertNull(activity.findViewById(R.id.gameOverLayout));
        assertSame(activity.findViewById(R.id.linearLayout2), activity.findViewById(R.id.gamePlayLayout).getParent());

        // A second game over removes gamePlayLayout again, and Main menu removes gameOverLayout
        // and shows the menu.
        activity.showGameOver(30);
        assertNull(activity.findViewById(R.id.gamePlayLayout));
        Ui.click(activity, "Main menu");
        assertNull(activity.findViewById(R.id.gameOverLayout));
        assertTrue(activity.findViewById(R.id.profileSwitcher).isShown());
    }

    @Test
    public void backShowsALoadedInterstitialAndTheExitDialog() {
        GamePlayActivity activity = Ui.startGame();
        activity.loadInterstitialAd();
        // The ad reports loaded right after the call, so Back has one to show.
        assertTrue(activity.interstitialAd.isLoaded());

        activity.onBackPressed();
        // Showing the ad clears isLoaded; the exit question appears as well.
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals("Would you really want to Exit?", shadowOf(latestDialog()).getMessage());
        // Neutral opens the publisher's store search.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://search?q=pub:\"Example Studio\"", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        // Negative only dismisses: the activity keeps running.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreGamesAndFacebookOpenTheirPages() {
        GamePlayActivity activity = Ui.startGame();

        Ui.click(activity, "More games");
        // More games starts an ACTION_VIEW intent on a store search; Facebook starts one on a web
        // page.
        Intent moreGames = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreGames.getAction());
        assertEquals("market://search?q=pub:\"Example Studio\"", moreGames.getDataString());
        Ui.click(activity, "Facebook");
        assertEquals("http://www.facebook.com/ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pendingAchievementsLoadAtStartAndTheBestScoreIsSavedOnStop() {
        // Written before the activity starts, so these pending values are read in at start-up.
        Ui.prefs().edit().putBoolean("mLeetAchievement", true).putInt("mBoredSteps", 3).commit();
        ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
        GamePlayActivity activity = controller.get();
        activity.showGameOver(0);

        Ui.click(activity, "Submit score");
        // The stored leet flag goes out as an unlock, and Bored goes out as 4, so the 3 stored
        // steps are counted in.
        assertTrue(Ui.logs("Games").contains("unlock OMG U R teh uber leet"));
        assertTrue(Ui.logs("Games").contains("increment Bored by 4"));

        // currentScore is forced to 500, above the stored best of 0, so stopping must write 500 as
        // bestScore.
        Ui.set(activity, "currentScore", 500);
        controller.pause().stop();
        assertEquals(500, Ui.prefs().getInt("bestScore", 0));
    }

    @Test
    public void trackersAreMadeOncePerTypeWithTheirConfiguredIds() {
        FruitArchery2 application = (FruitArchery2) RuntimeEnvironment.getApplication();

        // getTracker returns the same object for the same type, so each tracker is made once.
        assertSame(application.getTracker(FruitArchery2.TrackerType.APP_TRACKER), application.getTracker(FruitArchery2.TrackerType.APP_TRACKER));
        application.getTracker(FruitArchery2.TrackerType.GLOBAL_TRACKER).send(new HitBuilders.AppViewBuilder().build());
        application.getTracker(FruitArchery2.TrackerType.ECOMMERCE_TRACKER).send(new HitBuilders.AppViewBuilder().build());

        // The global and ecommerce trackers log under different configured ids, in the order they
        // were sent.
        assertTrue(Ui.logs("Analytics").get(0).startsWith("tracker UA-00000000-1 "));
        assertTrue(Ui.logs("Analytics").get(1).startsWith("tracker UA-00000000-2 "));
    }
}
