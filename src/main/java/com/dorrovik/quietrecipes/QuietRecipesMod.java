/*
 * Client-only entry point: the loader builds it with the mod container, which gets the client
 * config spec and a generated config screen. After that, QuietRecipesClient.init installs the
 * click listener.
 */
package com.dorrovik.quietrecipes;

import com.dorrovik.quietrecipes.client.QuietRecipesClient;
import com.dorrovik.quietrecipes.client.QuietRecipesConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = QuietRecipesMod.MOD_ID, dist = Dist.CLIENT)
public class QuietRecipesMod {
    public static final String MOD_ID = "quiet_recipes";

    public QuietRecipesMod(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, QuietRecipesConfig.SPEC);
        // Use NeoForge's generated config screen for the mods list.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Adds the mouse-press listener that flips the force-show state and cancels the click when
        // it lands on the toggle button.
        QuietRecipesClient.init();
    }
}
