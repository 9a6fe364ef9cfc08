/*
 * Holds one message as a type byte plus a body. The int constructor opens an in-memory
 * DataOutputStream for writing a body to send, and the byte-array constructor wraps received bytes
 * in a DataInputStream for reading. Each form leaves the other side's stream null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

	public byte type;
	private ByteArrayOutputStream outBuffer = null;
	private DataOutputStream output = null;
	private ByteArrayInputStream inBuffer = null;
	private DataInputStream input = null;

	public Packet(final int type) {
		this.type = (byte) type;
		outBuffer = new ByteArrayOutputStream();
		output = new DataOutputStream(outBuffer);
	}

	Packet(final byte type, final byte[] data) {
		this.type = type;
		inBuffer = new ByteArrayInputStream(data);
		input = new DataInputStream(inBuffer);
	}

	public Packet() {
	}
	
	/**
	 * Returns the bytes written so far; only a packet made with the int constructor has outBuffer
	 * set.
	 */
	public final byte[] toBytes() {
		return outBuffer.toByteArray();
	}

	public final DataInputStream getInput() {
		return input;
	}

	public final DataOutputStream getOutput() {
		return output;
	}

	/**
	 * Closes whichever streams exist and ignores any IOException.
	 */
	public final void close() {
		try {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
		} catch (final IOException e) {
		}
		return;
	}
}
