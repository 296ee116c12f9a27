// Stand-in for Minecraft's FeatureFlagSet: the stand-in game has no experimental features, so every set is empty.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
	public static FeatureFlagSet of() {
		return new FeatureFlagSet();
	}
}
