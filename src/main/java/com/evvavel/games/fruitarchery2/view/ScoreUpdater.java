package com.evvavel.games.fruitarchery2.view;

import com.evvavel.games.fruitarchery2.GamePlayActivity;

/**
 * Update resulting score in the game over screen
 */
class ScoreUpdater implements Runnable
{
    final GameView gameView;
    
    ScoreUpdater(GameView view)
    {
        gameView = view;
    }

    /**
     * Runs on the UI thread and reads the score when it runs, not when it is posted.
     */
    public void run()
    {
        ((GamePlayActivity) gameView.context).showGameOver(gameView.score);
    }
}
