// Stand-in for JEI's IIngredientListOverlayContents; ingredients are plain names here.
package mezz.jei.gui.overlay.ingredients;

import java.util.stream.Stream;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.IUserInputHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public interface IIngredientListOverlayContents {
    void drawBackground(GuiGraphics graphics);

    void drawForeground(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);

    void drawTooltips(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY);

    void drawOnForeground(GuiGraphics graphics, int mouseX, int mouseY);

    Stream<String> getIngredientUnderMouse(double mouseX, double mouseY);

    Stream<String> getDraggableIngredientUnderMouse(double mouseX, double mouseY);

    ImmutableRect2i getBackgroundArea();

    IUserInputHandler createInputHandler();
}
