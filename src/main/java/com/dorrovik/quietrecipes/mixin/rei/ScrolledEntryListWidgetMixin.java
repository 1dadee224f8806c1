/*
 * Uses one HEAD injection for three boolean input handlers. Each one returns false while ReiState
 * reports the list hidden and runs unchanged otherwise.
 */
package com.dorrovik.quietrecipes.mixin.rei;

import com.dorrovik.quietrecipes.client.ReiState;

import me.shedaniel.rei.impl.client.gui.widget.entrylist.ScrolledEntryListWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks scrolling, dragging and clicking on the hidden REI inventory list's
 * scrolled entry list.
 */
@Pseudo
@Mixin(value = ScrolledEntryListWidget.class, remap = false)
public abstract class ScrolledEntryListWidgetMixin {

	/**
	 * All three targets return boolean, which lets one CallbackInfoReturnable<Boolean> handler
	 * serve them.
	 */
	@Inject(method = {"mouseScrolled", "mouseDragged", "mouseClicked"}, at = @At("HEAD"), cancellable = true)
	private void quietrecipes$blockInput(CallbackInfoReturnable<Boolean> cir) {
		if (ReiState.isHidden()) {
			cir.setReturnValue(false);
		}
	}
}
