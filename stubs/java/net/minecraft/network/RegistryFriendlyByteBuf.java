// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer play packets are written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
