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

	public int readableBytes() {
		return this.writerIndex - this.readerIndex;
	}

	public void writeBoolean(boolean value) {
		this.writeByte(value ? 1 : 0);
	}

	public boolean readBoolean() {
		return this.readByte() != 0;
	}

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			this.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		this.writeByte(value);
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = this.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
			if (shift >= 28) throw new IllegalStateException("VarInt too big");
		}
	}

	public void writeUtf(String value) {
		byte[] utf = value.getBytes(StandardCharsets.UTF_8);
		this.writeVarInt(utf.length);
		for (byte b : utf) this.writeByte(b);
	}

	public String readUtf() {
		byte[] utf = new byte[this.readVarInt()];
		for (int i = 0; i < utf.length; i++) utf[i] = this.readByte();
		return new String(utf, StandardCharsets.UTF_8);
	}
}
