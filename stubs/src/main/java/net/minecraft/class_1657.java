// Stand-in for Minecraft's PlayerEntity (class_1657): the stats that the HUD watches, set directly.
package net.minecraft;

public class class_1657 {
    /**
     * Plain fields with no clamping; Minecraft's setHealth keeps health between 0 and the maximum.
     */
    public float health = 20;
    public int armor;
    public int air = 300;
    public final class_1702 hungerManager = new class_1702();
    public int field_7495;
    public int field_7520;
    public int id;
    public final class_1661 inventory = new class_1661();

    public float method_6032() {
        return health;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public int method_6096() {
        return armor;
    }

    public int method_5669() {
        return air;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public int method_5628() {
        return id;
    }
}
