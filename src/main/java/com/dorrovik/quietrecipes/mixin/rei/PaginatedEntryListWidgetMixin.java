/*
 * Cancels mouseScrolled at its start while ReiState reports the list hidden, and returns false so
 * the scroll counts as not handled. When the list is visible, the method runs unchanged.
 */
package com.dorrovik.quietrecipes.mixin.rei;

import com.dorrovik.quietrecipes.client.ReiState;

import me.shedaniel.rei.impl.client.gui.widget.entrylist.PaginatedEntryListWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks scrolling on a hidden REI inventory list.
 */
@Pseudo
@Mixin(value = PaginatedEntryListWidget.class, remap = false)
public abstract class PaginatedEntryListWidgetMixin {

	@Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
	private void quietrecipes$blockInput(CallbackInfoReturnable<Boolean> cir) {
		if (ReiState.isHidden()) {
			// A false result reports the scroll as not handled.
			cir.setReturnValue(false);
		}
	}
}
