// Stand-in for Google Play services' sign-in client. Sign-in is not rebuilt: connect() signs
// in at once as a local player with an id of its own and a display name, and calls onConnected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private static int signedIn;

	private final List<ConnectionCallbacks> callbacks;
	private Player player;
	private boolean connected;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
		this.callbacks = callbacks;
	}

	public static class Builder {

		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Object api) {
			return this;
		}

		public Builder addScope(Object scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}

	public void connect() {
		if (player == null) {
			synchronized (GoogleApiClient.class) {
				signedIn++;
				player = new Player(String.format("g%09d", signedIn), "Player" + signedIn);
			}
		}
		connected = true;
		for (ConnectionCallbacks callback : callbacks) {
			callback.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/** The signed-in player, for the Games stand-in; null before connect(). */
	public Player currentPlayer() {
		return connected ? player : null;
	}
}
