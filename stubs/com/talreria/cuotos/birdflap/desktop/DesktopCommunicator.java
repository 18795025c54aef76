/*
 * Stand-in for the phone platform's side of CoreCommunicator (the ad network, Google Play games
 * services' achievements and leaderboards, the share sheet and the store rating), none of which
 * can be had on the desktop. Each call prints what was asked; leaderboards and achievements are
 * kept in memory for this run only.
 */
package com.talreria.cuotos.birdflap.desktop;

import com.badlogic.gdx.utils.Array;
import com.talreria.cuotos.birdflap.misc.CoreCommunicator;

import java.util.Collections;
import java.util.HashMap;

public class DesktopCommunicator implements CoreCommunicator {
    private HashMap<String, Array<Integer>> leaderBoards = new HashMap<String, Array<Integer>>();
    private Array<String> achievements = new Array<String>();

    @Override
    public void commitPrefs(String key) {
        System.out.println("Platform: commit preference " + key);
    }

    @Override
    public void updateTitle(int bestScore, int retries) {
        System.out.println("Platform: update title, best " + bestScore + ", retries " + retries);
    }

    @Override
    public void showInterstitialAd() {
        System.out.println("Platform: show interstitial ad");
    }

    @Override
    public void showRewardedVideoAd() {
        System.out.println("Platform: show rewarded video ad");
    }

    @Override
    public void shareGame() {
        System.out.println("Platform: share game");
    }

    @Override
    public void rateGame() {
        System.out.println("Platform: rate game");
    }

    @Override
    public void unlockAchievement(String achievementId) {
        if (!achievements.contains(achievementId, false)) achievements.add(achievementId);
        System.out.println("Platform: unlock achievement " + achievementId);
    }

    @Override
    public void submitLeaderBoard(String leaderBoardId, int score) {
        if (!leaderBoards.containsKey(leaderBoardId)) leaderBoards.put(leaderBoardId, new Array<Integer>());
        leaderBoards.get(leaderBoardId).add(score);
        System.out.println("Platform: submit score " + score + " to leaderboard " + leaderBoardId);
    }

    @Override
    public void showAchievements() {
        System.out.println("Platform: achievements " + achievements);
    }

    @Override
    public void showLeaderBoards(String leaderBoardId) {
        Array<Integer> scores = leaderBoards.containsKey(leaderBoardId) ? leaderBoards.get(leaderBoardId) : new Array<Integer>();
        scores.sort(Collections.reverseOrder());
        System.out.println("Platform: leaderboard " + leaderBoardId + " " + scores);
    }
}
