/*
 * Fades REI's overlay search field by lowering the shader alpha when its render starts and
 * resetting it when render returns. ReiState.shouldFadeSearchBox decides whether to fade, and the
 * opacity comes from the same config value the JEI overlay uses.
 */
package com.dorrovik.quietrecipes.mixin.rei;

import com.dorrovik.quietrecipes.client.QuietRecipesConfig;
import com.dorrovik.quietrecipes.client.ReiState;
import com.mojang.blaze3d.systems.RenderSystem;

import me.shedaniel.rei.impl.client.gui.widget.search.OverlaySearchField;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(value = OverlaySearchField.class, remap = false)
public abstract class OverlaySearchFieldMixin {

	/** Fade the search box when fading is called for. */
	@Inject(method = "render", at = @At("HEAD"))
	private void quietrecipes$fade(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		if (ReiState.shouldFadeSearchBox()) {
			RenderSystem.setShaderColor(1f, 1f, 1f, QuietRecipesConfig.SEARCH_BOX_OPACITY.get().floatValue());
		}
	}

	/**
	 * Resets to full colour at every return, so the fade stays limited to the search field's own
	 * drawing.
	 */
	@Inject(method = "render", at = @At("RETURN"))
	private void quietrecipes$restore(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}
}
