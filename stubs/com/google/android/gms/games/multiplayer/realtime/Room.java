// Stand-in for Play Games' Room: a real-time room of this process, with its participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is a concrete class, unlike Play Games, where Room is an interface.
 */
public class Room {

	private final String roomId;
	final Map<String, String> participantIdsOfPlayers = new LinkedHashMap<String, String>();
	final Map<String, RoomConfig> configs = new LinkedHashMap<String, RoomConfig>();

	Room(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getParticipantId(String playerId) {
		return participantIdsOfPlayers.get(playerId);
	}

	public ArrayList<String> getParticipantIds() {
		return new ArrayList<String>(configs.keySet());
	}

	public ArrayList<Participant> getParticipants() {
		ArrayList<Participant> participants = new ArrayList<Participant>();
		for (String participantId : configs.keySet()) {
			participants.add(new Participant(participantId));
		}
		return participants;
	}
}
