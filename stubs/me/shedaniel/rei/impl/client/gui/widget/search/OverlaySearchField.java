// Stand-in for REI's search box.
package me.shedaniel.rei.impl.client.gui.widget.search;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.TextField;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class OverlaySearchField implements TextField {
    private final Rectangle bounds;
    private String text = "";

    public OverlaySearchField(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, 0xFF000000);
        // The whole text is drawn, with no cursor or clipping, unlike REI's text field, which
        // shows only what fits.
        graphics.drawString(Minecraft.getInstance().font, Component.literal(text), bounds.x + 4, bounds.y + 5, 0xE0E0E0, false);
    }
}
