// Stand-in for Minecraft's BlockView (class_1922): what a block's shape is asked in.
package net.minecraft;

public interface class_1922 {
}
