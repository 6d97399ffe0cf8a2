// Stand-in for Minecraft's BlockState (class_2680): a block as placed.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return block.method_17454(this, world, pos);
    }
}
