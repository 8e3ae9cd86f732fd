// Stand-in for Play Games' Participant: a player's place in a real-time room.
package com.google.android.gms.games.multiplayer;

public class Participant {

	private final String participantId;

	public Participant(String participantId) {
		this.participantId = participantId;
	}

	public String getParticipantId() {
		return participantId;
	}
}
