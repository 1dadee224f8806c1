// Stand-in for EMI's search box: a text field, drawn with a border while bordered, its text inset
// inside the border, or at its place when unbordered.
package dev.emi.emi.screen.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EmiSearchWidget {
    private int x;
    private int y;
    private int width;
    private final int height;
    private boolean bordered = true;
    private String value = "";

    public EmiSearchWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        int textX = x;
        int textY = y;
        if (bordered) {
            graphics.fill(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
            graphics.fill(x, y, x + width, y + height, 0xFF000000);
            textX += 4;
            textY += (height - 8) / 2;
        }
        // The whole value is drawn, with no cursor and no clipping to the width, unlike
        // Minecraft's EditBox, which EMI's search box extends.
        graphics.drawString(Minecraft.getInstance().font, Component.literal(value), textX, textY, 0xE0E0E0, true);
    }
}
