// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, one registry for
// each direction. Sending encodes into a real buffer and decodes from it, as the network would.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

    private final Map<class_2960, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        codecs.put(id.id(), codec);
    }

    public boolean has(class_8710.class_9154<?> id) {
        return codecs.containsKey(id.id());
    }

    /** Encodes the payload with its registered codec and returns what the other side decodes. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transfer(T payload) {
        class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) codecs.get(payload.method_56479().id());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().id());
        }
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
