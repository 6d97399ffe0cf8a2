// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and sending
// payloads to the server as the client's player. Payloads arrive at the next server tick.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().has(id)) {
            throw new IllegalArgumentException("Cannot register a receiver for an unregistered payload type: " + id.id());
        }
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) {
        return RECEIVERS.containsKey(id.id());
    }

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
        client.player.server.deliver(() -> ServerPlayNetworking.receive(client.player, received));
    }

    /** Hands a payload that the server sent to the receiver registered for its id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_310 client, class_8710 payload) {
        PlayPayloadHandler handler = RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            handler.receive(payload, new Context(client));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
