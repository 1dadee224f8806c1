// Stand-in for REI's scrolled entry list: scrolls by wheel or by dragging its scroll bar, which
// runs down its whole bounds.
package me.shedaniel.rei.impl.client.gui.widget.entrylist;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

public class ScrolledEntryListWidget extends EntryListWidget {
    public ScrolledEntryListWidget(Rectangle bounds, List<EntryStack<String>> stacks) {
        super(bounds, stacks);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double amountX, double amountY) {
        return scroll(x, y, amountY);
    }

    public boolean mouseDragged(double x, double y, int button, double dragX, double dragY) {
        return scroll(x, y, -dragY);
    }

    /** Takes a click on a stack, or anywhere on the scroll bar. */
    @Override
    public boolean mouseClicked(double x, double y, int button) {
        return getBounds().contains(x, y);
    }
}
