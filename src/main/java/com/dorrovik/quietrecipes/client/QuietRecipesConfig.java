/*
 * Builds one client config spec holding the settings read by the toggle button, the REI state
 * checks and the EMI mixins. These cover hiding the item list while the search is empty, showing
 * the toggle and which side it sits on, and search-box translucency.
 */
package com.dorrovik.quietrecipes.client;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class QuietRecipesConfig {
    /** Which side of the item list the "Hide recipes" toggle button sticks to. */
    public enum ButtonPosition {LEFT, RIGHT}

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue HIDE_WHEN_NOT_SEARCHING;
    public static final ModConfigSpec.BooleanValue SHOW_HINT;
    public static final ModConfigSpec.EnumValue<ButtonPosition> BUTTON_POSITION;
    public static final ModConfigSpec.BooleanValue TRANSPARENT_SEARCH_BOX;
    public static final ModConfigSpec.DoubleValue SEARCH_BOX_OPACITY;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Gates every hiding path: ReiState.isQuiet, the sidebar mixin and the search-box mixin
        // all stop early when this is false.
        HIDE_WHEN_NOT_SEARCHING = builder
                .comment("Hide the item list while the search box is empty.")
                .translation("quiet_recipes.configuration.hideWhenNotSearching")
                .define("hideWhenNotSearching", true);
        SHOW_HINT = builder
                .comment("Show the Show/Hide recipes button.")
                .translation("quiet_recipes.configuration.showHint")
                .define("showHint", true);
        // With either side, the button moves inside the list if it would pass the screen's left
        // edge or its scaled width.
        BUTTON_POSITION = builder
                .comment("Which side of the item list the \"Hide recipes\" button sticks to "
                        + "(the \"Show recipes\" button is always centred).")
                .translation("quiet_recipes.configuration.buttonPosition")
                .defineEnum("buttonPosition", ButtonPosition.LEFT);
        // Applies only while hideWhenNotSearching is on, the list isn't force-shown and the search
        // text is empty.
        TRANSPARENT_SEARCH_BOX = builder
                .comment("Make the search box translucent while the item list is hidden. Set to false to keep the classic opaque search box.")
                .translation("quiet_recipes.configuration.transparentSearchBox")
                .define("transparentSearchBox", true);
        SEARCH_BOX_OPACITY = builder
                .comment("Opacity of the search box while the item list is hidden (1.0 = fully opaque).")
                .translation("quiet_recipes.configuration.searchBoxOpacity")
                .defineInRange("searchBoxOpacity", 0.6, 0.1, 1.0);

        SPEC = builder.build();
    }

    private QuietRecipesConfig() {
    }

}
