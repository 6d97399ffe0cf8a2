// Stand-in for Fabric API's ExtendedScreenHandlerType: a menu type whose opening data goes to the
// client through a codec, and whose client menu is made from that data.
package net.fabricmc.fabric.api.screenhandler.v1;

import io.netty.buffer.Unpooled;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** The server's side: encodes the opening data into a fresh buffer. */
    @SuppressWarnings("unchecked")
    public class_9129 encode(Object data) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, (D) data);
        return buf;
    }

    /** The client's side: decodes the opening data and makes the client's menu from it. */
    public T create(int syncId, class_1661 inventory, class_9129 buf) {
        return factory.create(syncId, inventory, codec.decode(buf));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
