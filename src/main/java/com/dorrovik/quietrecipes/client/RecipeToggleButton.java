package com.dorrovik.quietrecipes.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;

public final class RecipeToggleButton {
    private static final int HEIGHT = 16;
    private static final int PADDING = 8;
    /** Gap between the button and the item list it hugs. */
    private static final int EDGE_MARGIN = 6;
    /** 250 ms: how long after its last draw the button still takes clicks. */
    private static final long STALE_NANOS = 250000000L;

    // A translucent dark fill with grey text, brightening on hover.
    private static final int BG = 0x80000000;
    private static final int BG_HOVERED = 0xB0505050;
    private static final int TEXT = 0xA0A0A0;
    private static final int TEXT_HOVERED = 0xFFFFFF;

    /** Whether the user has chosen to show the item list even though it would be hidden. */
    private static boolean forceShown;
    /**
     * Static, so there is one button shared by every screen, holding the position from the last
     * draw.
     */
    private static int x;
    private static int y;
    private static int width;
    private static long lastDrawNanos;

    private RecipeToggleButton() {
    }

    public static boolean isForceShown() {
        return forceShown;
    }

    /// Draws the toggle button for the item list occupying the given area. [show] picks the
    /// label: the "Show recipes" button is centred in the area, the "Hide recipes" button sits
    /// next to the list on the side set by [QuietRecipesConfig#BUTTON_POSITION].
    public static void draw(GuiGraphics graphics, int mouseX, int mouseY, int areaX, int areaY, int areaW, int areaH, boolean show) {
        Font font = Minecraft.getInstance().font;
        MutableComponent component = Component.translatable(show ? "quiet_recipes.button.show" : "quiet_recipes.button.hide");
        // For example, a label 60 px wide gives a 76 px button.
        width = font.width(component) + PADDING * 2;
        boolean left = QuietRecipesConfig.BUTTON_POSITION.get() == QuietRecipesConfig.ButtonPosition.LEFT;
        if (show) {
            // Integer division. Area width 100 and button width 76 put x at areaX + 12.
            x = areaX + (areaW - width) / 2;
            y = areaY + (areaH - HEIGHT) / 2;
        } else if (left) {
            x = areaX - width - EDGE_MARGIN;
            y = areaY + 2;
            // No room to the left of the list: move inside it, as on the right.
            if (x < 0) {
                x = areaX + EDGE_MARGIN;
                y = areaY + 22;
            }
        } else {
            int screenWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
            x = areaX + areaW + EDGE_MARGIN;
            y = areaY + 2;
            // No room to the right of the list: move inside it, a little below its top edge.
            if (x + width > screenWidth) {
                x = areaX + areaW - width - EDGE_MARGIN;
                y = areaY + 22;
            }
        }
        // Marks the button as live. contains ignores it once this is more than 250 ms old.
        lastDrawNanos = System.nanoTime();
        boolean hovered = contains(mouseX, mouseY);
        graphics.fill(x, y, x + width, y + HEIGHT, hovered ? BG_HOVERED : BG);
        graphics.drawString(font, component, x + PADDING, y + (HEIGHT - font.lineHeight) / 2 + 1, hovered ? TEXT_HOVERED : TEXT, false);
    }

    /** Forgets the button, so a click can no longer hit a stale position. */
    public static void clear() {
        width = 0;
    }

    public static boolean contains(double mouseX, double mouseY) {
        // The button only counts as present if it was drawn recently.
        if (width <= 0 || System.nanoTime() - lastDrawNanos > STALE_NANOS) {
            return false;
        }
        // Half-open bounds: x + width and y + HEIGHT are already outside.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + HEIGHT;
    }

    public static boolean click(double mouseX, double mouseY, int button) {
        // Only button 0 toggles. Other buttons fall through to the screen.
        if (button != 0 || !contains(mouseX, mouseY)) {
            return false;
        }
        // Held only in memory and never written to config, so it starts false on each launch.
        forceShown = !forceShown;
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        return true;
    }
}
