// Stand-in for REI's entry list: its stacks in rows of 18 px cells across its bounds.
package me.shedaniel.rei.impl.client.gui.widget.entrylist;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

import net.minecraft.client.gui.GuiGraphics;

public abstract class EntryListWidget {
    private final Rectangle bounds;
    private final List<EntryStack<String>> stacks;
    /** Rows scrolled or pages turned. */
    private int offset;
    private double mouseX = -1;
    private double mouseY = -1;

    protected EntryListWidget(Rectangle bounds, List<EntryStack<String>> stacks) {
        this.bounds = bounds;
        this.stacks = stacks;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    private int columns() {
        return Math.max(1, bounds.width / 18);
    }

    protected EntryStack<String> stackAt(double x, double y) {
        if (!bounds.contains(x, y)) {
            return null;
        }
        int index = (int) (y - bounds.y) / 18 * columns() + (int) (x - bounds.x) / 18;
        return index < stacks.size() ? stacks.get(index) : null;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        for (int i = 0; i < stacks.size(); i++) {
            graphics.renderItem(stacks.get(i).value(), bounds.x + i % columns() * 18, bounds.y + i / columns() * 18);
        }
    }

    /** Scrolls a row, or turns a page, while the mouse is over the list. */
    protected boolean scroll(double x, double y, double amount) {
        if (!bounds.contains(x, y)) {
            return false;
        }
        offset -= (int) Math.signum(amount);
        return true;
    }

    public boolean mouseScrolled(double x, double y, double amountX, double amountY) {
        return containsMouse(x, y);
    }

    /** A key on the stack under the mouse is taken (as REI shows its recipes). */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return getFocusedStack() != null;
    }

    public boolean mouseClicked(double x, double y, int button) {
        return stackAt(x, y) != null;
    }

    public boolean mouseReleased(double x, double y, int button) {
        return stackAt(x, y) != null;
    }

    public boolean containsMouse(double x, double y) {
        return bounds.contains(x, y);
    }

    public boolean innerContainsMouse(double x, double y) {
        return bounds.contains(x, y);
    }

    /** The stack under the mouse as of the last frame. */
    public EntryStack<?> getFocusedStack() {
        return stackAt(mouseX, mouseY);
    }
}
