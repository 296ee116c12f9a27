/*
 * Checks that the client's view of the mod's four boolean rules follows the server. Rules read
 * from CLIENT.level take the full set on join, follow later single-rule changes, and drop back to
 * false on disconnect. Both packets are also round-tripped through their stream codecs.
 */
package lgbt.greenhouse.menderman;

import static lgbt.greenhouse.menderman.TestGame.CLIENT;
import static lgbt.greenhouse.menderman.TestGame.SERVER;
import static org.junit.jupiter.api.Assertions.assertEquals;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.List;
import java.util.Map;

import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;
import lgbt.greenhouse.menderman.network.SyncGamerulesClientboundPacket;
import lgbt.greenhouse.menderman.network.UpdateGameruleClientboundPacket;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameruleSyncTest {
	@AfterEach
	void reset() {
		TestGame.resetRules();
		// Rejoins if a test left the client disconnected, since the TestGame helpers need
		// CLIENT.player.
		if (CLIENT.player == null) CLIENT.join(SERVER);
	}

	private static List<Boolean> clientRules() {
		// Order: compounding cost, rename damage, rename cost, repair cost, matching the expected
		// lists below.
		return List.of(MendermanGamerules.compoundingRepairCost(CLIENT.level), MendermanGamerules.canRenamingDamageAnvil(CLIENT.level),
				MendermanGamerules.doesRenameCostExperience(CLIENT.level), MendermanGamerules.doesRepairingCostExperience(CLIENT.level));
	}

	@Test
	void clientFollowsTheServersRulesFromJoinToLeave() {
		CLIENT.disconnect();
		TestGame.setRule(MendermanGamerules.COMPOUNDING_REPAIR_COST, true);
		// A rule changed while disconnected does not reach the client.
		assertEquals(List.of(false, false, false, false), clientRules());
		CLIENT.join(SERVER);
		// Joining delivers the full rule set, including the earlier change.
		assertEquals(List.of(true, false, false, false), clientRules());
		TestGame.setRule(MendermanGamerules.RENAMING_COSTS_EXPERIENCE, true);
		// A change while connected reaches the client at once.
		assertEquals(List.of(true, false, true, false), clientRules());
		CLIENT.disconnect();
		assertEquals(List.of(false, false, false, false), clientRules());
	}

	@Test
	void packetsSurviveTheirStreamCodecs() {
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		var sync = new SyncGamerulesClientboundPacket(new Object2ObjectArrayMap<>(Map.of(Menderman.id("a"), true, Menderman.id("b"), false)));
		var update = new UpdateGameruleClientboundPacket(Identifier.fromNamespaceAndPath("menderman", "c"), true);
		SyncGamerulesClientboundPacket.STREAM_CODEC.encode(buffer, sync);
		UpdateGameruleClientboundPacket.STREAM_CODEC.encode(buffer, update);
		// Both packets share one buffer and must decode in the order they were written, each
		// reading exactly what it wrote.
		assertEquals(sync, SyncGamerulesClientboundPacket.STREAM_CODEC.decode(buffer));
		assertEquals(update, UpdateGameruleClientboundPacket.STREAM_CODEC.decode(buffer));
	}
}
