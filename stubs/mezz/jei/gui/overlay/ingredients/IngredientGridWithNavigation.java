// Stand-in for JEI's ingredient grid: its ingredients in rows of 18 px cells across its area.
package mezz.jei.gui.overlay.ingredients;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.IUserInputHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Lays every ingredient out on one unpaged grid; JEI's grid with navigation splits the list into
 * pages with previous and next buttons.
 */
public class IngredientGridWithNavigation implements IIngredientListOverlayContents {
    private final ImmutableRect2i area;
    private final List<String> ingredients;

    public IngredientGridWithNavigation(ImmutableRect2i area, List<String> ingredients) {
        this.area = area;
        this.ingredients = ingredients;
    }

    private int columns() {
        return Math.max(1, area.getWidth() / 18);
    }

    private String ingredientAt(double mouseX, double mouseY) {
        if (!area.contains(mouseX, mouseY)) {
            return null;
        }
        int index = (int) (mouseY - area.getY()) / 18 * columns() + (int) (mouseX - area.getX()) / 18;
        return index < ingredients.size() ? ingredients.get(index) : null;
    }

    @Override
    public void drawBackground(GuiGraphics graphics) {
        graphics.fill(area.getX(), area.getY(), area.getX() + area.getWidth(), area.getY() + area.getHeight(), 0x40000000);
    }

    @Override
    public void drawForeground(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < ingredients.size(); i++) {
            graphics.renderItem(ingredients.get(i), area.getX() + i % columns() * 18, area.getY() + i / columns() * 18);
        }
    }

    @Override
    public void drawTooltips(Minecraft minecraft, GuiGraphics graphics, int mouseX, int mouseY) {
        getIngredientUnderMouse(mouseX, mouseY).forEach(name -> graphics.drawString(minecraft.font, Component.literal("Tooltip: " + name),
                mouseX + 8, mouseY - 12, 0xFFFFFF, true));
    }

    /** Highlights the ingredient under the mouse. */
    @Override
    public void drawOnForeground(GuiGraphics graphics, int mouseX, int mouseY) {
        getIngredientUnderMouse(mouseX, mouseY).forEach(name -> graphics.fill(mouseX, mouseY, mouseX + 16, mouseY + 16, 0x80FFFFFF));
    }

    @Override
    public Stream<String> getIngredientUnderMouse(double mouseX, double mouseY) {
        return Stream.ofNullable(ingredientAt(mouseX, mouseY));
    }

    @Override
    public Stream<String> getDraggableIngredientUnderMouse(double mouseX, double mouseY) {
        return getIngredientUnderMouse(mouseX, mouseY);
    }

    @Override
    public ImmutableRect2i getBackgroundArea() {
        return area;
    }

    /** A click on an ingredient is taken by this handler. */
    @Override
    public IUserInputHandler createInputHandler() {
        return new IUserInputHandler() {
            @Override
            public Optional<IUserInputHandler> handleUserInput(double mouseX, double mouseY, int button) {
                return ingredientAt(mouseX, mouseY) != null ? Optional.of(this) : Optional.empty();
            }

            @Override
            public void unfocusTextField() {
            }
        };
    }
}
