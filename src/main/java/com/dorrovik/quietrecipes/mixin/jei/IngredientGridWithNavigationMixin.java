/*
 * Wraps the input handler that the ingredient grid builds in a guard driven by a hidden-state
 * predicate. The overlay mixin stores the predicate through GridHiddenHook; if createInputHandler
 * runs before that happens, the handler is returned unwrapped.
 */
package com.dorrovik.quietrecipes.mixin.jei;

import com.dorrovik.quietrecipes.client.GridHiddenHook;
import com.dorrovik.quietrecipes.client.InputHandlerGuard;

import java.util.function.BooleanSupplier;

import mezz.jei.gui.overlay.ingredients.IngredientGridWithNavigation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(value = IngredientGridWithNavigation.class, remap = false)
public abstract class IngredientGridWithNavigationMixin implements GridHiddenHook {

	/**
	 * Stays null until the overlay sets it, and is read again on each createInputHandler call.
	 */
	private BooleanSupplier quietrecipes$hiddenCheck;

	@Override
	public void quietrecipes$setHiddenCheck(BooleanSupplier check) {
		this.quietrecipes$hiddenCheck = check;
	}

	/** Attach the hidden-state guard to the input handler returned by the grid. */
	@Inject(method = "createInputHandler", at = @At("RETURN"), cancellable = true)
	private void quietrecipes$guardInput(CallbackInfoReturnable cir) {
		BooleanSupplier check = this.quietrecipes$hiddenCheck;
		if (check != null) {
			// Passes the grid's own handler and the predicate to InputHandlerGuard and returns
			// whatever it builds in their place.
			cir.setReturnValue(InputHandlerGuard.wrap(cir.getReturnValue(), check));
		}
	}
}
