/*
 * Runs the game shell in one activity: it swaps the intro, play and game-over layouts inside fixed
 * containers, tracks current and best score, and hosts banner and interstitial ads. A finished
 * game enters through showGameOver, which reloads stored scores and calls saveBestScore; a new
 * best leads to checkAchievements, which sets pending flags in AchievementState and calls
 * syncAchievements to push them to Google Play Games while signed in. One private preferences file
 * holds scores, open count, rating and achievement data. Ad and dialog work is posted through
 * runOnUiThread as small Runnable tasks.
 */
package com.evvavel.games.fruitarchery2;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.evvavel.games.fruitarchery2.google.service.BaseGameActivity;
import com.evvavel.games.fruitarchery2.network.ConnectionDetector;

public class GamePlayActivity extends BaseGameActivity {

	final int requestCodeFallback = 5000;

    final int requestCodeAchievements = 5001;

	/**
	 * Pending achievements, loaded from preferences in onCreate and cleared by syncAchievements
	 * once pushed.
	 */
	AchievementState achievementState = new AchievementState();

	final boolean enabled = true;

	/**
	 * Stored count of onCreate runs; every third value offers the rating prompt.
	 */
	public int openCount;

	InterstitialAd interstitialAd;
	/**
	 * Best score at the last reward dialog; showGameOver reloads it from preferences before
	 * saveBestScore compares against it.
	 */
	private int lastRewardedScore;
	private int bestScore;
	// -1 until a game ends, so that a screen opened before any game does not count a score of 0.
	private int currentScore = -1;
	private ViewSwitcher viewSwitcher;
	/**
	 * Static so BannerLoadTask can reach the banner without holding it; created and attached in
	 * onCreate.
	 */
	public static AdView adView;

	/**
	 * Posts RefreshGameTask; an exception while posting is printed and the call returns normally.
	 */
	private void refreshGameServices() {

		try {
			runOnUiThread(new RefreshGameTask(this));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onSignInFailed() {
	}

	/**
	 * Toasts the achievement name only while signed out; when signed in nothing is shown here.
	 */
	void showAchievementUnlocked(String name) {
        if(!isSignedIn()) {
            Toast.makeText(this, getString(R.string.achievement) + ": " + name, Toast.LENGTH_LONG).show();
        }
	}

	@Override
	public void onSignInSucceeded() {
		// if we have accomplishments to push, push them
		if (!achievementState.hasNothingPending()) {
			syncAchievements();
		}
	}

	/**
	 * Removes the play layout and inflates the game-over layout only when it is absent, so repeat
	 * calls add no copies. Stored best and last rewarded scores are reloaded first, so
	 * saveBestScore compares against persisted values: stored best 200 and newScore 250 shows a
	 * best of 250.
	 */
	public void showGameOver(int newScore) {

		View gamePlayLayout = this.findViewById(R.id.gamePlayLayout);

		if(gamePlayLayout != null) {

			ViewGroup parent = (ViewGroup)gamePlayLayout.getParent();

			parent.removeView(gamePlayLayout);

		}

		RelativeLayout gameOverView = this.findViewById(R.id.gameOverLayout);

		if(gameOverView == null) {

			RelativeLayout container = this.findViewById(R.id.linearLayout3);

			LayoutInflater layoutInflater = getLayoutInflater();

			container.addView(layoutInflater.inflate(R.layout.gameover_screen, container, false));

		}

		TextView lblNewScore = this.findViewById(R.id.txtNewScore);

		currentScore = newScore;

		lblNewScore.setText("  " + currentScore);

		SharedPreferences sharedPreferences = getSharedPreferences("FruitArchery2PrefsFile",MODE_PRIVATE);

		bestScore = sharedPreferences.getInt("bestScore", 0);
		lastRewardedScore = sharedPreferences.getInt( "lastRewardedScore", 0 );

		saveBestScore();

		TextView lblBestScore = this.findViewById(R.id.txtBestScore);

		lblBestScore.setText("  " + bestScore);

	}

	/**
	 * Sends bestScore to the best-score leaderboard; syncAchievements calls this only while signed
	 * in.
	 */
	void submitBestScore(int score) {
		Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_best_score), bestScore);
	}

	/**
	 * Removes the game-over layout if shown and inflates the intro layout only when mainLayout is
	 * not already present.
	 */
	public void goToMainMenu(View v) {

		View gameOverView = this.findViewById(R.id.gameOverLayout);

		if(gameOverView != null) {

			ViewGroup parent = (ViewGroup)gameOverView.getParent();

			parent.removeView(gameOverView);

		}

		RelativeLayout mainMenuView = this.findViewById(R.id.mainLayout);

		if(mainMenuView == null) {

			RelativeLayout container = this.findViewById(R.id.linearLayout1);

			LayoutInflater layoutInflater = getLayoutInflater();

			container.addView(layoutInflater.inflate(R.layout.intro_screen, container, false));

		}

	}

	/**
	 * Best-score thresholds add up, so a best of 650 sets both prime (300) and reward (600);
	 * humble and leet need the last game to be exactly 0 or 780. Every call adds one bored step,
	 * and saveBestScore, submitMyScore, showAchievements and showGooglePlayLeaderboards all call
	 * it, so each of those counts.
	 */
	void checkAchievements() {

		if (bestScore >= 300 ) {
			achievementState.primeAchieved = true;
			showAchievementUnlocked(getString(R.string.achievement_prime));
		}

		if (bestScore >= 600 ) {
			achievementState.rewardAchieved = true;
			showAchievementUnlocked(getString(R.string.achievement_rewardx300));
		}

		if (bestScore >= 10000 ) {
			achievementState.arrogantAchieved = true;
			showAchievementUnlocked(getString(R.string.achievement_pro));
		}

		if (currentScore == 0) {
			achievementState.humbleAchieved = true;
			showAchievementUnlocked(getString(R.string.achievement_humble));
		}

		if (currentScore == 780) {
			achievementState.leetAchieved = true;
			showAchievementUnlocked(getString(R.string.achievement_omg_u_r_teh_uber_leet));
		}

		achievementState.boredSteps++;

		syncAchievements();

	}

	/**
	 * Posts a load with a fresh request; showInterstitialAd shows the ad only after this load has
	 * finished.
	 */
	public void loadInterstitialAd() {

		runOnUiThread(new InterstitialLoadTask(this, new AdRequest.Builder().build()));

	}

	/**
	 * Does nothing remote while signed out; the flags then stay pending. Each pushed flag is
	 * written true to prefs and cleared, so it is not unlocked again this session. The bored count
	 * is sent as an increment, then cleared and stored as 0, so no step is sent twice.
	 */
	void syncAchievements() {
		// submit achievements to the service
		if (isSignedIn()) {

			submitBestScore(bestScore);

			SharedPreferences pref = getSharedPreferences("FruitArchery2PrefsFile",MODE_PRIVATE);
			SharedPreferences.Editor ed = pref.edit();

			if (achievementState.primeAchieved) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_prime));
				ed.putBoolean("mPrimeAchievement",achievementState.primeAchieved );
				achievementState.primeAchieved = false;
			}

			if (achievementState.rewardAchieved) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_rewardx300));
				ed.putBoolean("mRewardAchievement", achievementState.rewardAchieved );
				achievementState.rewardAchieved = false;
			}

			if (achievementState.arrogantAchieved) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_pro));
				ed.putBoolean("mArrogantAchievement", achievementState.arrogantAchieved );
				achievementState.arrogantAchieved = false;
			}

			if (achievementState.humbleAchieved) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_humble));
				ed.putBoolean("mHumbleAchievement", achievementState.humbleAchieved );
				achievementState.humbleAchieved = false;
			}

			if (achievementState.leetAchieved) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_omg_u_r_teh_uber_leet));
				ed.putBoolean("mLeetAchievement", achievementState.leetAchieved );
				achievementState.leetAchieved = false;
			}

			// All steps counted since the last push go in one increment, e.g. three checks while
			// signed out send 3.
			if (achievementState.boredSteps > 0) {
				Games.Achievements.increment(getApiClient(), getString(R.string.achievement_bored), achievementState.boredSteps );
				achievementState.boredSteps = 0;
				ed.putInt("mBoredSteps", achievementState.boredSteps );
			}
			ed.commit();
		}
		achievementState.saveAchievementState(this);
	}

	public void rateGame() {
		startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evvavel.games.fruitarchery2")) );
	}

	/**
	 * Super is not called, so Back never closes the activity directly: it shows a loaded
	 * interstitial, then the exit dialog.
	 */
	@Override
	public void onBackPressed() {

		showInterstitialAd();

		showExitDialog();

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.intro_screen);

		viewSwitcher = findViewById(R.id.profileSwitcher);

		SharedPreferences pref = getSharedPreferences("FruitArchery2PrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Stored count plus one, so the first launch gives 1 and the prompt first comes on the
		// third (then 6, 9...) until ratingSuccess is 1.
		openCount = pref.getInt("numTimesActivityOpened", 0) + 1;
		editor.putInt("numTimesActivityOpened", openCount);

		if(openCount % 3 == 0) {

			int ratingSuccess = pref.getInt("ratingSuccess", 0);

			if(ratingSuccess < 1) {

				// onCreate is on the UI thread, so the task runs at once; the editor is shared so
				// the dialog can commit ratingSuccess later.
				runOnUiThread(new RatingPromptTask(this, editor));

			}

		}

		editor.commit();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// load outstanding achievements
		achievementState.loadAchievementState(this);

        // Create the interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create an ad.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// mainLayout comes from the intro layout set above, so the banner sits on the intro
		// screen.
		RelativeLayout views = findViewById(R.id.mainLayout);
		views.addView(adView);

		loadBannerAd();

	}

	/**
	 * Releases the banner before teardown, then ends the process with System.exit.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
            adView.destroy();
        }
		super.onDestroy();
		System.exit(0);
	}

	/**
	 * Before Eclair the framework does not call onBackPressed, so a first Back press is routed
	 * there here; everything else gets default handling.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
  	        onBackPressed();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * The banner is paused before super here and resumed after super in onResume, matching the
	 * activity's visible lifetime.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
            adView.pause();
        }
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        if (adView != null) {
            adView.resume();
        }
	}

	@Override
	protected void onStart() {

		super.onStart();

	}

	/**
	 * Persists a new best if the last game beat it; before any game currentScore is -1, so nothing
	 * is written.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		saveBestScore();
	}

	public void preloadInterstitialAd() {
		loadInterstitialAd();
	}

	/**
	 * Inflates the play layout only when it is absent, so repeated taps add no second copy;
	 * restartGame does the same after removing the game-over layout.
	 */
	public void playGame(View view){

		RelativeLayout gamePlayView = this.findViewById(R.id.gamePlayLayout);

		if(gamePlayView == null) {

			RelativeLayout container = this.findViewById(R.id.linearLayout2);

			LayoutInflater layoutInflater = getLayoutInflater();

			container.addView(layoutInflater.inflate(R.layout.play_screen, container, false));

		}

	}

	public void loadBannerAd() {

		runOnUiThread(new BannerLoadTask(this));

	}

	/**
	 * Non-cancelable, so the user must pick: Yes finishes and ends the process, the neutral button
	 * opens the store's more-games search, No just closes the dialog.
	 */
	public void showExitDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		// Set Dialog Title
		alert.setTitle("EXIT?");

		// Set Icon
		alert.setIcon(R.mipmap.ic_launcher);
		// Set Dialog Message
		alert
				.setMessage("Would you really want to Exit?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								finish();
								System.exit(0);
							}
						})
        .setNeutralButton(getString(R.string.more),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        openMoreGamesPage();

                    }
                }).setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {

                            }
                        }).setCancelable(false);

		alert.create().show();

	}

	public void restartGame(View v) {

		View gameOverLayout = this.findViewById(R.id.gameOverLayout);

		if(gameOverLayout != null) {

			ViewGroup parent = (ViewGroup)gameOverLayout.getParent();

			parent.removeView(gameOverLayout);

		}

		RelativeLayout gamePlayLayout = this.findViewById(R.id.gamePlayLayout);

		if(gamePlayLayout == null) {

			RelativeLayout container = this.findViewById(R.id.linearLayout2);

			LayoutInflater layoutInflater = getLayoutInflater();

			container.addView(layoutInflater.inflate(R.layout.play_screen, container, false));

		}

	}

	public void showInterstitialAd() {
		runOnUiThread(new InterstitialShowTask(this));
	}

	/**
	 * When signed in, counts and syncs achievements before opening the achievements screen with
	 * request code 5001; otherwise shows an alert.
	 */
	public void showAchievements(View v) {
		if (isSignedIn()) {
			checkAchievements(); // check for achievements
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), requestCodeAchievements);
		} else {
			showAlert(getString(R.string.achievements_not_available));
		}
	}

	public void showFacebook(View view) {

		startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse( "http://www.facebook.com/ExampleStudio" )));

	}

	/**
	 * Same pattern as showAchievements, opening the best-score leaderboard with request code 0.
	 */
	public void showGooglePlayLeaderboards(View v) {
		if (isSignedIn()) {
			checkAchievements(); // check for achievements
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_best_score)), 0);
		} else {
			showAlert(getString(R.string.leaderboards_not_available));
		}
	}

	/**
	 * Slides the switcher to its next child, entering from the left; showIntro goes back the same
	 * way.
	 */
	public void showInstruction(View view) {

		Animation inAnimation = AnimationUtils.makeInAnimation(this.getApplicationContext(), true);

		viewSwitcher.setAnimation(inAnimation);

		viewSwitcher.showNext();

	}

	public void showIntro(View view) {

		Animation inAnimation = AnimationUtils.makeInAnimation(this.getApplicationContext(), true);

		viewSwitcher.setAnimation(inAnimation);

		viewSwitcher.showPrevious();

	}

	public void showMoreGames(View view) {
		openMoreGamesPage();
	}

	/**
	 * Raises bestScore in memory only, without writing preferences, then checks and syncs
	 * achievements; online it restarts Play Games sign-in, offline it only toasts.
	 */
	public void submitMyScore(View view) {

		if(currentScore > bestScore) {
			bestScore = currentScore;
		}

		checkAchievements();


		if(ConnectionDetector.getInstance(this).isOnline(this)) {

			refreshGameServices();

		} else {

			Toast.makeText(this,"You are not online!!!!",Toast.LENGTH_SHORT).show();

		}

	}

	public void openMoreGamesPage() {

		startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Studio\"")) );

	}

	/**
	 * Use it to save the best score in preferences
	 */
	public void saveBestScore() {

		// Only a strictly higher score passes; equal or lower scores, and the initial -1, return
		// before preferences or achievements are touched.
		if (currentScore > bestScore) {
			bestScore = currentScore;
		} else {
			return;
		}

		SharedPreferences pref = getSharedPreferences("FruitArchery2PrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		ed.putInt("bestScore", currentScore);

		checkAchievements();

		// First reward at a best of 100 or more, then at each gain of at least 300 over the last
		// rewarded best: lastRewarded 0 and best 150 rewards and stores 150, so the next needs
		// 450.
		if ((lastRewardedScore == 0 && bestScore >= 100 )
				|| (bestScore - lastRewardedScore >= 300)) {
            ed.putInt( "lastRewardedScore", bestScore );
            RewardDialogTask rewardDialogTask = new RewardDialogTask(this);
            rewardDialogTask.prefs = pref;
            runOnUiThread(rewardDialogTask);
		}

		// Written once, after the milestone check, so bestScore and lastRewardedScore land
		// together.
		ed.commit();

	}

	class AchievementState {

		boolean primeAchieved = false;
		boolean humbleAchieved = false;
		boolean leetAchieved = false;
		boolean arrogantAchieved = false;
		boolean rewardAchieved = false;
		int boredSteps = 0;

		/**
		 * Writes into the activity's achievementState, which is this object as onCreate calls it.
		 * Flags stored true by an earlier push load as pending again, so onSignInSucceeded unlocks
		 * them again after a restart.
		 */
		public void loadAchievementState(Context context) {

			SharedPreferences sharePref = getSharedPreferences("FruitArchery2PrefsFile", MODE_PRIVATE);
			GamePlayActivity.this.achievementState.primeAchieved = sharePref.getBoolean("mPrimeAchievement", false);
			GamePlayActivity.this.achievementState.rewardAchieved = sharePref.getBoolean("mRewardAchievement", false);
			GamePlayActivity.this.achievementState.humbleAchieved = sharePref.getBoolean("mHumbleAchievement", false);
			GamePlayActivity.this.achievementState.leetAchieved = sharePref.getBoolean("mLeetAchievement", false);
			GamePlayActivity.this.achievementState.arrogantAchieved = sharePref.getBoolean("mArrogantAchievement", false);
			GamePlayActivity.this.achievementState.boredSteps = sharePref.getInt("mBoredSteps", 0);

		}

		public void saveAchievementState(Context context) {

		}

		/**
		 * True only when every flag is false and no bored steps remain; onSignInSucceeded then
		 * skips syncing.
		 */
		boolean hasNothingPending() {
			return !primeAchieved && !rewardAchieved && !humbleAchieved && !leetAchieved && !arrogantAchieved && boredSteps == 0;
		}
	}
}
