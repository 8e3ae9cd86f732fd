// Stand-in for Play Games' entry points. Play Games is a game's server and is not rebuilt:
// the player is the one that the sign-in stand-in signed in, achievements and leaderboards
// open their screens' Intents only, and real-time multiplayer matches players in this process.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {

	public static final Object API = "Games.API";
	public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static final PlayersApi Players = new PlayersApi();
	public static final AchievementsApi Achievements = new AchievementsApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	public static class PlayersApi {

		public Player getCurrentPlayer(GoogleApiClient client) {
			return client.currentPlayer();
		}

		public String getCurrentPlayerId(GoogleApiClient client) {
			return client.currentPlayer().getPlayerId();
		}
	}

	public static class AchievementsApi {

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public void unlock(GoogleApiClient client, String achievementId) {
		}
	}

	public static class LeaderboardsApi {

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
