// Stand-in for NeoForge's ConfigurationScreen: lists each option of the container's client config
// under its translated name, with its value.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    /**
     * The parent is dropped; NeoForge's screen goes back to it on closing.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int y = 20;
        for (ModConfigSpec.ConfigValue<?> value : container.getConfig(ModConfig.Type.CLIENT).getValues()) {
            String name = Component.translatable(value.getTranslation()).getString();
            graphics.drawString(Minecraft.getInstance().font, Component.literal(name + ": " + value.get()), 20, y, 0xFFFFFF, false);
            y += 12;
        }
    }
}
