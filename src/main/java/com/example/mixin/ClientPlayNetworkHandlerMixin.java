/*
 * A RETURN handler on class_634's method_11150 compares the packet's method_11912 value with the
 * local player's method_5628 and calls HUDStateManager.onItemPickup on a match.
 */
package com.example.mixin;

import com.example.HUDStateManager;
import net.minecraft.class_2775;
import net.minecraft.class_310;
import net.minecraft.class_634;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 本地玩家拾取物品时显示物品栏
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    
    // RETURN：网络线程上的调用会转到主线程重新执行，只有主线程会运行到末尾
    @Inject(method = "method_11150", at = @At("RETURN"))
    void onItemPickupAnimation(class_2775 packet, CallbackInfo ci) {
        // field_1724 can be null, as ModClient's tick handler also checks; the showOnItemPickup
        // switch is not read here, and ModClientTest expects onItemPickup to honour it.
        var player = class_310.method_1551().field_1724;
        if (player != null && packet.method_11912() == player.method_5628()) {
            HUDStateManager.onItemPickup();
        }
    }
}
