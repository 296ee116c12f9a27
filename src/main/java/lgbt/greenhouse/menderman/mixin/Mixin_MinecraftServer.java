/*
 * Runs at the end of MinecraftServer.onGameRuleChanged and turns changes to this mod's boolean
 * rules into an update packet for clients. The packet is broadcast through the platform helper,
 * with the server itself as the target.
 */
package lgbt.greenhouse.menderman.mixin;

import lgbt.greenhouse.menderman.Menderman;
import lgbt.greenhouse.menderman.network.UpdateGameruleClientboundPacket;
import lgbt.greenhouse.menderman.platform.MendermanPlatformHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.gamerules.GameRule;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class Mixin_MinecraftServer {
	/**
	 * Sends a changed menderman rule to every connected player, so their synced copies follow it.
	 */
	@Inject(
			method = "onGameRuleChanged",
			at = @At("TAIL")
	)
	private <T> void menderman$syncChangedGamerule(GameRule<T> rule, T value, CallbackInfo ci) {
		// Null when the rule is not in the game-rule registry, which the check below skips.
		Identifier id = BuiltInRegistries.GAME_RULE.getKey(rule);
		// Rules from other namespaces and non-Boolean values send nothing; the double cast of this
		// is needed because the mixin class is not a MinecraftServer to the compiler.
		if (id != null && id.getNamespace().equals(Menderman.MOD_ID) && value instanceof Boolean bool)
			MendermanPlatformHelper.getInstance().sendPacketsToAllServerPlayers((MinecraftServer) (Object) this, new UpdateGameruleClientboundPacket(id, bool));
	}
}
