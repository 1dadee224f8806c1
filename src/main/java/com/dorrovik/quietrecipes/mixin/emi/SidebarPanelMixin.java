package com.dorrovik.quietrecipes.mixin.emi;

import com.dorrovik.quietrecipes.client.QuietRecipesConfig;
import com.dorrovik.quietrecipes.client.RecipeToggleButton;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.config.SidebarType;
import dev.emi.emi.runtime.EmiDrawContext;
import dev.emi.emi.screen.EmiScreenManager;
import dev.emi.emi.screen.widget.EmiSearchWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hides EMI's index sidebar while the search box is empty and draws the show/hide toggle
 * button over its area.
 *
 * <p>Forcing {@code isVisible} to false for the index panel makes the whole index disappear;
 * panels of other sidebar types are unaffected.
 */
@Pseudo
@Mixin(value = EmiScreenManager.SidebarPanel.class, remap = false)
public abstract class SidebarPanelMixin {
    /**
     * Ignores force-show on purpose, so the toggle keeps drawing, as "Hide recipes", while the
     * list is forced visible.
     */
    private boolean quietrecipes$isQuietPanel() {
        EmiScreenManager.SidebarPanel self = (EmiScreenManager.SidebarPanel) (Object) this;
        EmiSearchWidget search = EmiScreenManager.search;
        return QuietRecipesConfig.HIDE_WHEN_NOT_SEARCHING.get()
                && self.getType() == SidebarType.INDEX
                && search != null && search.getValue().isEmpty();
    }

    /**
     * At HEAD and cancellable: setting a value skips EMI's own visibility check. Otherwise the
     * original check runs.
     */
    @Inject(method = "isVisible", at = @At("HEAD"), cancellable = true)
    private void quietrecipes$hideIndex(CallbackInfoReturnable<Boolean> cir) {
        if (quietrecipes$isQuietPanel() && !RecipeToggleButton.isForceShown()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Draws the show/hide toggle over the panel's current bounds, so it covers the same area
     * the index occupies.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void quietrecipes$drawToggle(EmiDrawContext context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // show is true unless force-show is on, so the label flips between "Show recipes" centred
        // and "Hide recipes" at the side.
        if (quietrecipes$isQuietPanel() && QuietRecipesConfig.SHOW_HINT.get()) {
            Bounds area = ((EmiScreenManager.SidebarPanel) (Object) this).getBounds();
            // Nothing is drawn for empty bounds. The button's last position then goes stale after
            // 250 ms and stops taking clicks.
            if (area.empty()) {
                return;
            }
            RecipeToggleButton.draw(context.raw(), mouseX, mouseY, area.x(), area.y(), area.width(), area.height(),
                    !RecipeToggleButton.isForceShown());
        }
    }

}
