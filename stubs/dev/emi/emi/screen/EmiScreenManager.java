// Stand-in for EMI's screen manager: its sidebar panels and search box, drawn each frame.
package dev.emi.emi.screen;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.config.SidebarType;
import dev.emi.emi.runtime.EmiDrawContext;
import dev.emi.emi.screen.widget.EmiSearchWidget;

public class EmiScreenManager {
    public static EmiSearchWidget search;
    public static final List<SidebarPanel> panels = new ArrayList<>();

    public static void render(EmiDrawContext context, int mouseX, int mouseY, float delta) {
        for (SidebarPanel panel : panels) {
            panel.render(context, mouseX, mouseY, delta);
        }
        if (search != null) {
            search.renderWidget(context.raw(), mouseX, mouseY, delta);
        }
    }

    /** A sidebar: its stacks in rows of 18 px cells across its bounds, shown while it has any. */
    public static class SidebarPanel {
        private final SidebarType type;
        private final Bounds bounds;
        private final List<String> stacks;

        public SidebarPanel(SidebarType type, Bounds bounds, List<String> stacks) {
            this.type = type;
            this.bounds = bounds;
            this.stacks = stacks;
        }

        public SidebarType getType() {
            return type;
        }

        public Bounds getBounds() {
            return bounds;
        }

        public boolean isVisible() {
            return !stacks.isEmpty();
        }

        public void render(EmiDrawContext context, int mouseX, int mouseY, float delta) {
            if (!isVisible()) {
                return;
            }
            int columns = Math.max(1, bounds.width() / 18);
            // Every stack is drawn, even in rows below the bottom of the bounds, while EMI's own
            // panels show only the current page.
            for (int i = 0; i < stacks.size(); i++) {
                context.raw().renderItem(stacks.get(i), bounds.x() + i % columns * 18, bounds.y() + i / columns * 18);
            }
        }
    }
}
