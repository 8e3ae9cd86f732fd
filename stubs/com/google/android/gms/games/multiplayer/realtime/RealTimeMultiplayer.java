// Stand-in for Play Games' real-time multiplayer, which is a game's server and is not rebuilt.
// Within this process it puts a player who asks for an automatic match in a room, matches the
// next player who asks with that one, and hands each message to the other participant's
// listener, until a player leaves the room. As the real service does, it calls the listeners on
// the main thread, and a message takes as long to arrive as it does on a good connection.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	private static final int STATUS_OK = 0;
	private static final long LATENCY_MILLIS = 50;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, Room> rooms = new HashMap<String, Room>();
	private Room waiting;
	private int lastToken;

	public synchronized void create(GoogleApiClient client, final RoomConfig config) {
		final Room room = waiting != null ? waiting : new Room("room" + (rooms.size() + 1));
		rooms.put(room.getRoomId(), room);
		String participantId = String.format("p_%s_%d", room.getRoomId(), room.configs.size() + 1);
		room.participantIdsOfPlayers.put(client.currentPlayer().getPlayerId(), participantId);
		room.configs.put(participantId, config);
		waiting = room.configs.size() < 2 ? room : null;

		main.post(new Runnable() {
			public void run() {
				config.roomUpdateListener.onRoomCreated(STATUS_OK, room);
			}
		});
		if (waiting == null) {
			for (final String id : room.configs.keySet()) {
				final RoomConfig each = room.configs.get(id);
				final List<String> peers = room.getParticipantIds();
				peers.remove(id);
				main.post(new Runnable() {
					public void run() {
						each.roomStatusUpdateListener.onConnectedToRoom(room);
						each.roomStatusUpdateListener.onPeersConnected(room, peers);
						each.roomUpdateListener.onRoomConnected(STATUS_OK, room);
					}
				});
			}
		}
	}

	public synchronized int sendReliableMessage(GoogleApiClient client, final ReliableMessageSentCallback callback,
			byte[] messageData, String roomId, final String recipientParticipantId) {
		final int token = ++lastToken;
		boolean sent = deliver(messageData, roomId, recipientParticipantId, new Runnable() {
			public void run() {
				callback.onRealTimeMessageSent(STATUS_OK, token, recipientParticipantId);
			}
		});
		return sent ? token : -1;
	}

	public synchronized int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
			String recipientParticipantId) {
		return deliver(messageData, roomId, recipientParticipantId, null) ? STATUS_OK : -1;
	}

	/** Takes the player out of the room; the others are told that this peer has left. */
	public synchronized void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
		final Room room = rooms.get(roomId);
		if (room != null) {
			String participantId = room.participantIdsOfPlayers.remove(client.currentPlayer().getPlayerId());
			room.configs.remove(participantId);
			if (waiting == room) {
				waiting = null;
			}
			final List<String> left = Collections.singletonList(participantId);
			for (final RoomConfig each : room.configs.values()) {
				main.post(new Runnable() {
					public void run() {
						each.roomStatusUpdateListener.onPeerLeft(room, left);
						each.roomStatusUpdateListener.onPeersDisconnected(room, left);
					}
				});
			}
		}
		main.post(new Runnable() {
			public void run() {
				listener.onLeftRoom(STATUS_OK, roomId);
			}
		});
	}

	public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
		return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM");
	}

	private boolean deliver(byte[] messageData, String roomId, String recipientParticipantId,
			final Runnable afterwards) {
		Room room = rooms.get(roomId);
		final RoomConfig recipient = room == null ? null : room.configs.get(recipientParticipantId);
		if (recipient == null) {
			return false;
		}
		final RealTimeMessage message = new RealTimeMessage(messageData.clone());
		main.postDelayed(new Runnable() {
			public void run() {
				recipient.messageReceivedListener.onRealTimeMessageReceived(message);
				if (afterwards != null) {
					afterwards.run();
				}
			}
		}, LATENCY_MILLIS);
		return true;
	}
}
