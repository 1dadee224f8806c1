// Stand-in for Minecraft's game window: only its GUI-scaled width.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;

    public Window(int guiScaledWidth) {
        this.guiScaledWidth = guiScaledWidth;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }
}
