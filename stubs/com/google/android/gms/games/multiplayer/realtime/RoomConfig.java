// Stand-in for Play Games' RoomConfig: the listeners and auto-match criteria of one player's
// request for a room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public class RoomConfig {

	final RoomUpdateListener roomUpdateListener;
	final RealTimeMessageReceivedListener messageReceivedListener;
	final RoomStatusUpdateListener roomStatusUpdateListener;

	private RoomConfig(Builder builder) {
		roomUpdateListener = builder.roomUpdateListener;
		messageReceivedListener = builder.messageReceivedListener;
		roomStatusUpdateListener = builder.roomStatusUpdateListener;
	}

	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	public static class Builder {

		private final RoomUpdateListener roomUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;

		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
