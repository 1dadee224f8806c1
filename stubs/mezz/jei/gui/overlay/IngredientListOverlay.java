// Stand-in for JEI's ingredient list overlay: a search box above an ingredient grid.
package mezz.jei.gui.overlay;

import java.util.List;
import java.util.stream.Stream;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.GuiTextFieldFilter;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.overlay.ingredients.IIngredientListOverlayContents;
import mezz.jei.gui.overlay.ingredients.IngredientGridWithNavigation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class IngredientListOverlay {
    private final GuiTextFieldFilter searchField = new GuiTextFieldFilter();
    private final IIngredientListOverlayContents contents;
    private final ImmutableRect2i searchArea;

    /** The search box sits under the grid's area, as tall as one row. */
    public IngredientListOverlay(ImmutableRect2i gridArea, List<String> ingredients) {
        contents = new IngredientGridWithNavigation(gridArea, ingredients);
        searchArea = new ImmutableRect2i(gridArea.getX(), gridArea.getY() + gridArea.getHeight() + 2, gridArea.getWidth(), 18);
    }

    public GuiTextFieldFilter getSearchField() {
        return searchField;
    }

    public void drawBackground(GuiGraphics graphics) {
        int x = searchArea.getX();
        int y = searchArea.getY();
        graphics.fill(x, y, x + searchArea.getWidth(), y + searchArea.getHeight(), 0xFF000000);
        graphics.drawString(Minecraft.getInstance().font, Component.literal(searchField.getValue()), x + 4, y + 5, 0xE0E0E0, false);
        contents.drawBackground(graphics);
    }

    public void drawForeground(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        contents.drawForeground(minecraft, graphics, mouseX, mouseY, partialTicks);
    }

    public void drawTooltips(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY) {
        contents.drawTooltips(minecraft, graphics, mouseX, mouseY);
    }

    public void drawOnForeground(GuiGraphics graphics, int mouseX, int mouseY) {
        contents.drawOnForeground(graphics, mouseX, mouseY);
    }

    public Stream<String> getIngredientUnderMouse(double mouseX, double mouseY) {
        return contents.getIngredientUnderMouse(mouseX, mouseY);
    }

    public Stream<String> getDraggableIngredientUnderMouse(double mouseX, double mouseY) {
        return contents.getDraggableIngredientUnderMouse(mouseX, mouseY);
    }

    /** Made once by the host; every click on the overlay goes through it. */
    public IUserInputHandler createInputHandler() {
        return contents.createInputHandler();
    }

    /** One frame, in JEI's order. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        Minecraft minecraft = Minecraft.getInstance();
        drawBackground(graphics);
        drawForeground(minecraft, graphics, mouseX, mouseY, 0f);
        drawOnForeground(graphics, mouseX, mouseY);
        drawTooltips(minecraft, graphics, mouseX, mouseY);
    }
}
