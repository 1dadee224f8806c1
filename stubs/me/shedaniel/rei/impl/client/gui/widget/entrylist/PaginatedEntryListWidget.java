// Stand-in for REI's paged entry list: a scroll turns the page.
package me.shedaniel.rei.impl.client.gui.widget.entrylist;

import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;

public class PaginatedEntryListWidget extends EntryListWidget {
    public PaginatedEntryListWidget(Rectangle bounds, List<EntryStack<String>> stacks) {
        super(bounds, stacks);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double amountX, double amountY) {
        return scroll(x, y, amountY);
    }
}
