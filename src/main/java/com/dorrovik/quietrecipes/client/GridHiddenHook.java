package com.dorrovik.quietrecipes.client;

import java.util.function.BooleanSupplier;

/**
 * Lets a widget be handed a check that tells whether its item grid is currently hidden.
 */
public interface GridHiddenHook {
    /**
     * The quietrecipes$ prefix keeps this from clashing with a method the implementing class
     * already has.
     */
    void quietrecipes$setHiddenCheck(BooleanSupplier hidden);
}
