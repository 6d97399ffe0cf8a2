/*
 * Payload asking to place a stone at grid cell (gridX, gridY) on the board at block pos. The codec
 * writes the position and then the two coordinates as ints.
 */
package renlenor.modid.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record PlaceStonePayload(class_2338 pos, int gridX, int gridY) implements class_8710 {
    public static final class_8710.class_9154<PlaceStonePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("wei-qi", "place_stone"));

    public static final class_9139<class_2540, PlaceStonePayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10807(payload.pos());
                buf.method_53002(payload.gridX());
                buf.method_53002(payload.gridY());
            },
            (buf) -> new PlaceStonePayload(buf.method_10811(), buf.readInt(), buf.readInt())
    );

    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
