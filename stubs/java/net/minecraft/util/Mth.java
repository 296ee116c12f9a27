// Stand-in for Minecraft's Mth.
package net.minecraft.util;

/**
 * Only three of Mth's many helpers.
 */
public class Mth {
	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}

	public static int positiveCeilDiv(int a, int b) {
		return -Math.floorDiv(-a, b);
	}

	public static long clamp(long value, long min, long max) {
		return Math.min(Math.max(value, min), max);
	}
}
