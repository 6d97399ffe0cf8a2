/*
 * Payload carrying a board's block position and an integer action code, encoded as the position
 * followed by one int and decoded in that same order.
 */
package renlenor.modid.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record QipanActionPayload(class_2338 pos, int actionType) implements class_8710 {
    public static final class_8710.class_9154<QipanActionPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("wei-qi", "qipan_action"));

    public static final class_9139<class_9129, QipanActionPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10807(payload.pos());
                // actionType is sent as a raw int; nothing here limits its values.
                buf.method_53002(payload.actionType());
            },
            (buf) -> new QipanActionPayload(buf.method_10811(), buf.readInt())
    );

    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
