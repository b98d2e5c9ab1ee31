/*
 * HEAD handlers on method_1759, method_1760 and method_1754 each read one group's alpha from
 * HUDStateManager, and applyAlpha either cancels that method or turns on blending and sets the
 * alpha. The shader colour is global render state, so one RETURN handler shared by all three sets
 * it back to opaque, which keeps later HUD drawing unaffected.
 */
package com.example.mixin;

import com.example.HUDStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_329;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 以各组的透明度绘制物品栏、状态栏和经验条，透明度为0的组不绘制
@Mixin(class_329.class)
public class InGameHudMixin {
    
    @Inject(method = "method_1759", at = @At("HEAD"), cancellable = true)
    void beforeHotbar(CallbackInfo ci) {
        applyAlpha(HUDStateManager.getHotbarAlpha(), ci);
    }
    
    @Inject(method = "method_1760", at = @At("HEAD"), cancellable = true)
    void beforeStatusBars(CallbackInfo ci) {
        applyAlpha(HUDStateManager.getStatusBarsAlpha(), ci);
    }
    
    @Inject(method = "method_1754", at = @At("HEAD"), cancellable = true)
    void beforeExperienceBar(CallbackInfo ci) {
        applyAlpha(HUDStateManager.getExperienceAlpha(), ci);
    }
    
    // 绘制完成后恢复不透明
    @Inject(method = {"method_1759", "method_1760", "method_1754"}, at = @At("RETURN"))
    void afterGroup(CallbackInfo ci) {
        // applyAlpha sets no colour when it cancels, so a skipped group leaves nothing to reset.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
    
    private static void applyAlpha(float alpha, CallbackInfo ci) {
        // Negative values are hidden too; 0.3, for example, draws the group at 30% opacity.
        if (alpha <= 0.0f) {
            ci.cancel();
            return;
        }
        // The alpha in the shader colour only makes the group translucent while blending is on.
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
    }
}
