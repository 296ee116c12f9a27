/*
 * Client entry point that seeds the client game rule cache, resets that cache to false on
 * disconnect, and registers receivers for the full-sync and single-update packets, which write
 * server values into it.
 */
package lgbt.greenhouse.menderman.client;

import lgbt.greenhouse.menderman.client.network.MendermanClientNetworkHandlers;
import lgbt.greenhouse.menderman.gamerule.MendermanGamerulesInternal;
import lgbt.greenhouse.menderman.network.SyncGamerulesClientboundPacket;
import lgbt.greenhouse.menderman.network.UpdateGameruleClientboundPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class MendermanClientFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Must run before any reset, because a reset only rewrites keys already in the cache, so
        // an empty cache would stay empty.
        MendermanGamerulesInternal.init();

        // Resetting on disconnect keeps one server's rule values from carrying over into the next
        // world joined.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> MendermanGamerulesInternal.resetGameruleStorage());

        ClientPlayNetworking.registerGlobalReceiver(SyncGamerulesClientboundPacket.TYPE, (payload, context) -> MendermanClientNetworkHandlers.handleGameruleSync(payload));
        ClientPlayNetworking.registerGlobalReceiver(UpdateGameruleClientboundPacket.TYPE, (payload, context) -> MendermanClientNetworkHandlers.handleGameruleUpdate(payload));
    }
}
