package com.dorrovik.quietrecipes.mixin.rei;

import com.dorrovik.quietrecipes.client.QuietRecipesConfig;
import com.dorrovik.quietrecipes.client.RecipeToggleButton;
import com.dorrovik.quietrecipes.client.ReiState;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.EntryListWidget;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(value = EntryListWidget.class, remap = false)
public abstract class EntryListWidgetMixin {

	/** Suppress the inventory list and draw a lone restore button when quiet. */
	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	private void quietrecipes$render(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		// With the hint off, no button is drawn, but a hidden list is still cancelled below. The
		// button is drawn at HEAD, so a force-shown list draws after it.
		if (ReiState.isQuiet() && QuietRecipesConfig.SHOW_HINT.get()) {
			Rectangle bounds = ((EntryListWidget) (Object) this).getBounds();
			// Hidden is taken from the force-show toggle alone, because quiet mode is already
			// known here.
			boolean hidden = !RecipeToggleButton.isForceShown();
			RecipeToggleButton.draw(graphics, mouseX, mouseY, bounds.x, bounds.y, bounds.width, bounds.height, hidden);
			if (hidden) {
				ci.cancel();
			}
			return;
		}
		RecipeToggleButton.clear();
		if (ReiState.isHidden()) {
			ci.cancel();
		}
	}

	/** Block input on the hidden list. */
	@Inject(method = {"mouseScrolled", "keyPressed", "mouseClicked", "mouseReleased",
			"containsMouse", "innerContainsMouse"}, at = @At("HEAD"), cancellable = true)
	private void quietrecipes$blockInput(CallbackInfoReturnable<Boolean> cir) {
		// False is returned both by the event handlers and by the contains checks, so a hidden
		// list neither consumes events nor claims the cursor.
		if (ReiState.isHidden()) {
			cir.setReturnValue(false);
		}
	}

	/** Report no focused stack while the list is hidden. */
	@Inject(method = "getFocusedStack", at = @At("HEAD"), cancellable = true)
	private void quietrecipes$noFocus(CallbackInfoReturnable<EntryStack<?>> cir) {
		if (ReiState.isHidden()) {
			// Null stands for no focused stack.
			cir.setReturnValue(null);
		}
	}
}
