// Stand-in for Minecraft's PacketByteBuf (class_2540): reads and writes through a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public void method_10807(class_2338 pos) {
        // This writes three ints here; the game packs the position into one long.
        buf.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public class_2338 method_10811() {
        return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public void method_53002(int value) {
        buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    public void method_52964(boolean value) {
        buf.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }
}
