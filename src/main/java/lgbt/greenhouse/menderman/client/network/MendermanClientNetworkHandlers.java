/*
 * Applies received game rule packets to the client cache: a full sync writes every entry of the
 * packet's map, while an update writes one identifier and value pair.
 */
package lgbt.greenhouse.menderman.client.network;

import lgbt.greenhouse.menderman.gamerule.MendermanGamerulesInternal;
import lgbt.greenhouse.menderman.network.SyncGamerulesClientboundPacket;
import lgbt.greenhouse.menderman.network.UpdateGameruleClientboundPacket;

public class MendermanClientNetworkHandlers {

    public static void handleGameruleSync(SyncGamerulesClientboundPacket packet) {
        // Entries are put one at a time, so cached keys absent from the packet keep their current
        // values rather than being cleared.
        for (var entry : packet.values().entrySet()) {
            MendermanGamerulesInternal.setGameruleStorageValue(entry.getKey(), entry.getValue());
        }
    }

    public static void handleGameruleUpdate(UpdateGameruleClientboundPacket packet) {
        MendermanGamerulesInternal.setGameruleStorageValue(packet.gameruleId(), packet.value());
    }
}
