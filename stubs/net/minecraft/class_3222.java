// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server, its open menu,
// and the client it plays from (none for a player without one).
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    private final class_3218 world;
    public class_1703 openMenu;
    public class_310 client;
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world) {
        this.server = server;
        this.world = world;
    }

    public class_3218 method_51469() {
        return world;
    }

    public double method_5707(class_243 pos) {
        return method_5649(pos.x(), pos.y(), pos.z());
    }

    /** Uses the block at pos, as a right click on it does. */
    public void useBlock(class_2338 pos) {
        class_2680 state = world.getBlockState(pos);
        if (state != null) {
            state.getBlock().method_55766(state, world, pos, this, new class_3965(pos));
        }
    }

    /** Opens the server's menu; an extended factory's data goes to the client, which opens its screen. */
    @Override
    public void method_17355(class_3908 factory) {
        openMenu = factory.createMenu(++syncId, inventory, this);
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended
                && openMenu.getType() instanceof ExtendedScreenHandlerType<?, ?> type) {
            class_9129 data = type.encode(extended.getScreenOpeningData(this));
            if (client != null) {
                client.openScreen(type, type.create(syncId, client.inventory, data), factory.method_5476());
            }
        }
    }
}
