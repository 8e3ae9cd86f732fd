// Stand-in for Play Games' RealTimeMessage: the bytes that one participant sent another.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {

	private final byte[] messageData;

	RealTimeMessage(byte[] messageData) {
		this.messageData = messageData;
	}

	public byte[] getMessageData() {
		return messageData;
	}
}
