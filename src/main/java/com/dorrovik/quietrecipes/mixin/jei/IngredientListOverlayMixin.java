/*
 * Hides the JEI ingredient grid while quiet mode is on and the search box is empty, unless the
 * player has force-shown it. Each grid call made from the overlay's draw, tooltip and hover
 * methods is redirected through quietrecipes$isHidden, so only the grid is skipped and the rest of
 * the overlay still runs. The background can be faded with shader alpha, which is reset to full at
 * the end of drawBackground. Before the overlay builds its input handler, the same predicate is
 * given to the grid so that its input is guarded too.
 */
package com.dorrovik.quietrecipes.mixin.jei;

import com.dorrovik.quietrecipes.client.GridHiddenHook;
import com.dorrovik.quietrecipes.client.QuietRecipesConfig;
import com.dorrovik.quietrecipes.client.RecipeToggleButton;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.stream.Stream;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.GuiTextFieldFilter;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.overlay.ingredients.IIngredientListOverlayContents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(value = IngredientListOverlay.class, remap = false)
public abstract class IngredientListOverlayMixin {

	/**
	 * Shadowed so that the search text can decide quiet mode.
	 */
	@Shadow
	private GuiTextFieldFilter searchField;

	/**
	 * Shadowed grid contents; every redirect below receives this object as its call target.
	 */
	@Shadow
	private IIngredientListOverlayContents contents;

	private boolean quietrecipes$isQuiet() {
		// Example: with the option on and empty search text, the overlay is quiet; typing any
		// character makes it not quiet, and the grid draws again.
		return QuietRecipesConfig.HIDE_WHEN_NOT_SEARCHING.get() && this.searchField.getValue().isEmpty();
	}

	/** Hidden = quiet-mode (no query) and the player hasn't force-shown it. */
	private boolean quietrecipes$isHidden() {
		// Force-show only matters in quiet mode, because outside quiet mode this returns false
		// whatever the button state.
		return this.quietrecipes$isQuiet() && !RecipeToggleButton.isForceShown();
	}

	/** Fade the background drawing when hidden and a transparent search box is configured. */
	@Inject(method = "drawBackground", at = @At("HEAD"))
	private void quietrecipes$fadeSearchBox(GuiGraphics graphics, CallbackInfo ci) {
		if (this.quietrecipes$isHidden() && QuietRecipesConfig.TRANSPARENT_SEARCH_BOX.get()) {
			// The alpha comes from the opacity option and applies to drawing in drawBackground
			// until the grid redirect or the RETURN injection resets it.
			RenderSystem.setShaderColor(1f, 1f, 1f, QuietRecipesConfig.SEARCH_BOX_OPACITY.get().floatValue());
		}
	}

	/** Restore full colour after background drawing. */
	@Inject(method = "drawBackground", at = @At("RETURN"))
	private void quietrecipes$restoreColor(GuiGraphics graphics, CallbackInfo ci) {
		// Runs whether or not a fade was set at HEAD, so the faded alpha does not carry into later
		// rendering.
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}

	/**
	 * Suppress the inventory grid background call when hidden; only this
	 * INVOKE is redirected, the rest of the method body still runs.
	 */
	@Redirect(method = "drawBackground",
			at = @At(value = "INVOKE",
					target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;drawBackground(Lnet/minecraft/client/gui/GuiGraphics;)V"))
	private void quietrecipes$drawGridBackground(IIngredientListOverlayContents contents, GuiGraphics graphics) {
		if (this.quietrecipes$isHidden()) {
			// Resets the alpha here too, so anything drawBackground draws after this skipped call
			// is at full opacity.
			RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
			return;
		}
		contents.drawBackground(graphics);
	}

	/**
	 * Suppress the grid contents call when hidden, and draw the toggle button
	 * afterwards while quiet mode and the hint are active.
	 */
	@Redirect(method = "drawForeground",
			at = @At(value = "INVOKE",
					target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;drawForeground(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/gui/GuiGraphics;IIF)V"))
	private void quietrecipes$drawGridForeground(IIngredientListOverlayContents contents, Minecraft mc,
			GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		// Read once, so the skipped draw and the button's hidden flag agree within this frame.
		boolean hidden = this.quietrecipes$isHidden();
		if (!hidden) {
			contents.drawForeground(mc, graphics, mouseX, mouseY, partialTicks);
		}
		// The area is taken even when the grid is hidden, because the button is placed over the
		// grid's background area.
		ImmutableRect2i area = contents.getBackgroundArea();
		// The button is drawn in both the hidden and the force-shown states while quiet mode and
		// the hint are on; an empty area, a typed query or a disabled hint clears it instead.
		if (this.quietrecipes$isQuiet() && QuietRecipesConfig.SHOW_HINT.get() && !area.isEmpty()) {
			RecipeToggleButton.draw(graphics, mouseX, mouseY, area.getX(), area.getY(), area.getWidth(), area.getHeight(), hidden);
		} else {
			RecipeToggleButton.clear();
		}
	}

	/** Skip tooltips for the hidden grid so ghost items don't surface tooltips. */
	@Redirect(method = "drawTooltips",
			at = @At(value = "INVOKE",
					target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;drawTooltips(Lnet/minecraft/client/Minecraft;Lnet/minecraft/client/gui/GuiGraphics;II)V"))
	private void quietrecipes$drawGridTooltips(IIngredientListOverlayContents contents, Minecraft mc,
			GuiGraphics graphics, int mouseX, int mouseY) {
		if (!this.quietrecipes$isHidden()) {
			contents.drawTooltips(mc, graphics, mouseX, mouseY);
		}
	}

	/** Skip the grid's on-foreground drawing when hidden. */
	@Redirect(method = "drawOnForeground",
			at = @At(value = "INVOKE",
					target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;drawOnForeground(Lnet/minecraft/client/gui/GuiGraphics;II)V"))
	private void quietrecipes$drawGridOnForeground(IIngredientListOverlayContents contents, GuiGraphics graphics,
			int mouseX, int mouseY) {
		if (!this.quietrecipes$isHidden()) {
			contents.drawOnForeground(graphics, mouseX, mouseY);
		}
	}

	/** Report no hovered ingredient for a hidden grid. */
	@Redirect(method = "getIngredientUnderMouse(DD)Ljava/util/stream/Stream;",
			at = @At(value = "INVOKE",
					target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;getIngredientUnderMouse(DD)Ljava/util/stream/Stream;"))
	private Stream<?> quietrecipes$ingredientUnderMouse(IIngredientListOverlayContents contents, double mouseX, double mouseY) {
		// An empty stream gives callers nothing under the mouse, so a hidden grid offers no
		// ingredient lookup.
		return this.quietrecipes$isHidden() ? Stream.empty() : contents.getIngredientUnderMouse(mouseX, mouseY);
	}

	/**
	 * Works like the hovered-ingredient redirect but for dragging, so a hidden grid yields nothing
	 * to drag.
	 */
	@Redirect(method = "getDraggableIngredientUnderMouse(DD)Ljava/util/stream/Stream;",
			at = @At(value = "INVOKE",
					target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;getDraggableIngredientUnderMouse(DD)Ljava/util/stream/Stream;"))
	private Stream<?> quietrecipes$draggableUnderMouse(IIngredientListOverlayContents contents, double mouseX, double mouseY) {
		return this.quietrecipes$isHidden() ? Stream.empty() : contents.getDraggableIngredientUnderMouse(mouseX, mouseY);
	}

	/** Wire the hidden-state predicate into the grid before its input handler is built. */
	@Inject(method = "createInputHandler", at = @At("HEAD"))
	private void quietrecipes$hookGrid(CallbackInfoReturnable<?> cir) {
		((GridHiddenHook) this.contents).quietrecipes$setHiddenCheck(this::quietrecipes$isHidden);
	}
}
