// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with a read and a write position.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
	private byte[] bytes = new byte[32];
	private int writerIndex;
	private int readerIndex;

	public void writeByte(int value) {
		if (this.writerIndex == this.bytes.length) this.bytes = Arrays.copyOf(this.bytes, this.bytes.length * 2);
		this.bytes[this.writerIndex++] = (byte) value;
	}

	public byte readByte() {
		if (this.readerIndex >= this.writerIndex) throw new IndexOutOfBoundsException("No byte left to read at " + this.readerIndex);
		return this.bytes[this.readerIndex++];
	}

	public void writeBoolean(boolean value) {
		this.writeByte(value ? 1 : 0);
	}

	public boolean readBoolean() {
		return this.readByte() != 0;
	}

	public void writeInt(int value) {
		for (int shift = 24; shift >= 0; shift -= 8) this.writeByte(value >>> shift);
	}

	public int readInt() {
		return (this.readByte() & 0xFF) << 24 | (this.readByte() & 0xFF) << 16 | (this.readByte() & 0xFF) << 8 | this.readByte() & 0xFF;
	}

	/**
	 * Prefixes the UTF-8 length as a four-byte int, whereas Minecraft writes it as a VarInt and
	 * caps strings at 32767 characters.
	 */
	public void writeUtf(String value) {
		byte[] utf = value.getBytes(StandardCharsets.UTF_8);
		this.writeInt(utf.length);
		for (byte b : utf) this.writeByte(b);
	}

	public String readUtf() {
		byte[] utf = new byte[this.readInt()];
		for (int i = 0; i < utf.length; i++) utf[i] = this.readByte();
		return new String(utf, StandardCharsets.UTF_8);
	}
}
