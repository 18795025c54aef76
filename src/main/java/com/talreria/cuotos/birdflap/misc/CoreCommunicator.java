package com.talreria.cuotos.birdflap.misc;

/**
 * This Interface Communicates messages between platform and this common code.
 */

public interface CoreCommunicator {
    /**
     * Takes the key of the preference whose changes are to be written.
     */
    void commitPrefs(String key);//Write any changes in preferences

    void updateTitle(int bestScore, int retries);//Update title

    void showInterstitialAd();

    void showRewardedVideoAd();

    void shareGame();//Share game

    void rateGame();//Rate app

    void unlockAchievement(String achievementId);

    /**
     * Score is passed as an int, like the best score in updateTitle.
     */
    void submitLeaderBoard(String leaderBoardId, int score);

    void showAchievements();

    void showLeaderBoards(String leaderBoardId);
}
