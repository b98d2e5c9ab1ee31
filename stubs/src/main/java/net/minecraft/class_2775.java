// Stand-in for Minecraft's ItemPickupAnimationS2CPacket (class_2775): who collected the item.
package net.minecraft;

public class class_2775 {
    private final int collectorId;

    public class_2775(int collectorId) {
        this.collectorId = collectorId;
    }

    public int method_11912() {
        return collectorId;
    }
}
