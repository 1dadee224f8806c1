package com.dorrovik.quietrecipes.client;

import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.gui.widgets.TextField;

/**
 * Answers whether REI's item grid should currently be hidden, based on the shared
 * {@link QuietRecipesConfig} flags and REI's search box.
 */
public final class ReiState {
    private ReiState() {
    }

    /**
     * True only when the option is on, REI's runtime exists, and its search field exists and is
     * empty.
     */
    public static boolean isQuiet() {
        if (!QuietRecipesConfig.HIDE_WHEN_NOT_SEARCHING.get()) {
            return false;
        }
        REIRuntime runtime = REIRuntime.getInstance();
        // No runtime yet: nothing to hide.
        if (runtime == null) {
            return false;
        }
        TextField search = runtime.getSearchTextField();
        // A missing search field counts as not quiet, so nothing is hidden.
        return search != null && search.getText().isEmpty();
    }

    /**
     * Whether the search box should be made translucent: the translucency toggle is enabled and the
     * item grid is actually hidden.
     */
    public static boolean shouldFadeSearchBox() {
        return QuietRecipesConfig.TRANSPARENT_SEARCH_BOX.get() && isHidden();
    }

    /** Whether the item grid is actually collapsed right now — quiet with no force-show. */
    public static boolean isHidden() {
        return isQuiet() && !RecipeToggleButton.isForceShown();
    }
}
