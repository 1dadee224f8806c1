package com.dorrovik.quietrecipes.client;

import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class QuietRecipesClient {
    private QuietRecipesClient() {
    }

    public static void init() {
        // This is the Pre phase, which fires before the screen handles the press. Cancelling it
        // there is what keeps the click from the screen.
        NeoForge.EVENT_BUS.addListener(QuietRecipesClient::onMousePressed);
    }

    private static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // A click on the toggle button is consumed so the screen underneath doesn't see it.
        if (RecipeToggleButton.click(event.getMouseX(), event.getMouseY(), event.getButton())) {
            event.setCanceled(true);
        }
    }
}
