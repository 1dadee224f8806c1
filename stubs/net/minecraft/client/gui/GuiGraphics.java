// Stand-in for Minecraft's GuiGraphics: renders nothing, but keeps what a frame drew, in order,
// so that it can be read back.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** One thing drawn: its box, colour, text (null for a fill) and the shader alpha then in force. */
    public record Drawn(int x1, int y1, int x2, int y2, int color, String text, float alpha) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn(x1, y1, x2, y2, color, null, RenderSystem.getShaderColor()[3]));
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn(x, y, x + font.width(text), y + font.lineHeight, color, text.getString(), RenderSystem.getShaderColor()[3]));
    }

    /** An item is drawn as its name in a 16 px square. */
    public void renderItem(String item, int x, int y) {
        drawn.add(new Drawn(x, y, x + 16, y + 16, 0xFFFFFF, item, RenderSystem.getShaderColor()[3]));
    }

    public boolean drewText(String text) {
        return drawn.stream().anyMatch(d -> text.equals(d.text()));
    }
}
