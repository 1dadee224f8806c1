// Stand-in for NeoForge's ScreenEvent: only the mouse press, posted by the host before a screen
// handles it.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    public abstract static class MouseButtonPressed extends ScreenEvent {
        private final double mouseX;
        private final double mouseY;
        private final int button;

        MouseButtonPressed(double mouseX, double mouseY, int button) {
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.button = button;
        }

        public double getMouseX() {
            return mouseX;
        }

        public double getMouseY() {
            return mouseY;
        }

        public int getButton() {
            return button;
        }

        /** Cancelled, the press never reaches the screen. */
        public static class Pre extends MouseButtonPressed implements ICancellableEvent {
            public Pre(double mouseX, double mouseY, int button) {
                super(mouseX, mouseY, button);
            }
        }
    }
}
