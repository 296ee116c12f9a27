/*
 * Hooks the mod into Fabric at startup. It registers the deferred gamerules and data components
 * and builds fallback repair requirements when the server starts. It clears them when the server
 * stops, sends gamerules to each joining player, and adjusts default item components. It also
 * registers two server-to-client payload types.
 */
package lgbt.greenhouse.menderman;

import lgbt.greenhouse.menderman.api.component.MendermanDataComponents;
import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;
import lgbt.greenhouse.menderman.gamerule.MendermanGamerulesInternal;
import lgbt.greenhouse.menderman.item.MendermanDefaultComponents;
import lgbt.greenhouse.menderman.item.MendermanDefaultComponentsFabric;
import lgbt.greenhouse.menderman.network.SyncGamerulesClientboundPacket;
import lgbt.greenhouse.menderman.network.UpdateGameruleClientboundPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class MendermanFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // The queued entries of both deferred registries are registered here, during mod
        // initialization.
        MendermanGamerules.DEFERRED.registerContents();
        MendermanDataComponents.DEFERRED.registerContents();
        // Fallback requirements are built from the overworld once the server has started and reset
        // when it stops, so each server run builds its own set.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> MendermanDefaultComponents.createFallbackRepairRequirements(server.overworld()));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> MendermanDefaultComponents.resetFallbackRepairRequirements());
        // Each player who joins is sent the current gamerule values.
        ServerPlayerEvents.JOIN.register(MendermanGamerulesInternal::syncGamerulesToPlayer);
        // Both modifiers get the context's modify method as a callback and make their changes only
        // through it.
        DefaultItemComponentEvents.MODIFY.register(ctx -> {
            MendermanDefaultComponentsFabric.modifyItemRepairMaterials(ctx::modify);
            MendermanDefaultComponentsFabric.modifyRepairRequirements(ctx::modify);
        });

        // Both payloads are registered for the play phase as server-to-client types with their
        // stream codecs.
        PayloadTypeRegistry.playS2C().register(SyncGamerulesClientboundPacket.TYPE, SyncGamerulesClientboundPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(UpdateGameruleClientboundPacket.TYPE, UpdateGameruleClientboundPacket.STREAM_CODEC);
    }
}
