// Stand-in for EMI's EmiDrawContext: wraps the frame's GuiGraphics.
package dev.emi.emi.runtime;

import net.minecraft.client.gui.GuiGraphics;

public record EmiDrawContext(GuiGraphics raw) {
}
