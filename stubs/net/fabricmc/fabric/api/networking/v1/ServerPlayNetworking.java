// Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers, and sending
// payloads to a player's client. Payloads arrive at the next server tick.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().has(id)) {
            throw new IllegalArgumentException("Cannot register a receiver for an unregistered payload type: " + id.id());
        }
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) {
        return RECEIVERS.containsKey(id.id());
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
        if (player.client != null) {
            player.server.deliver(() -> ClientPlayNetworking.receive(player.client, received));
        }
    }

    /** Hands a payload that the player's client sent to the receiver registered for its id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            handler.receive(payload, new Context(player.server, player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
