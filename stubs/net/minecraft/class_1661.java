// Stand-in for Minecraft's PlayerInventory (class_1661); the board uses none of its slots.
package net.minecraft;

public class class_1661 {
}
