// Stand-in for Minecraft's PlayerEntity (class_1657): a position and an inventory.
package net.minecraft;

public abstract class class_1657 {
    public final class_1661 inventory = new class_1661();
    private double x;
    private double y;
    private double z;

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * This is abstract and void here; the game's version returns an OptionalInt.
     */
    public abstract void method_17355(class_3908 factory);
}
