// Stand-in for Play Games' RealTimeMessage: the bytes that one participant sent another.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {

	private final String senderParticipantId;
	private final byte[] messageData;

	RealTimeMessage(String senderParticipantId, byte[] messageData) {
		this.senderParticipantId = senderParticipantId;
		this.messageData = messageData;
	}

	public String getSenderParticipantId() {
		return senderParticipantId;
	}

	public byte[] getMessageData() {
		return messageData;
	}
}
