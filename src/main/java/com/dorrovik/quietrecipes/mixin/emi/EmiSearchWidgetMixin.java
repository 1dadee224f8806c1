package com.dorrovik.quietrecipes.mixin.emi;

import com.dorrovik.quietrecipes.client.QuietRecipesConfig;
import com.dorrovik.quietrecipes.client.RecipeToggleButton;

import dev.emi.emi.screen.widget.EmiSearchWidget;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws EMI's search box as a translucent box while the item index is hidden and the search is empty.
 * The widget is drawn unbordered and inset inside that box, then its real position and size are restored
 * after rendering.
 */
@Pseudo
@Mixin(value = EmiSearchWidget.class, remap = false)
public abstract class EmiSearchWidgetMixin {
    private static final int BORDER_COLOR = 0x38FFFFFF;
    private static final int FILL_COLOR = 0x99000000;
    // Inset of the text field from the edge of the drawn box.
    private static final int TEXT_PADDING = 4;

    private boolean quietrecipes$styled;
    private int quietrecipes$x;
    private int quietrecipes$y;
    private int quietrecipes$width;

    @Inject(method = "renderWidget", at = @At("HEAD"))
    private void quietrecipes$style(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        EmiSearchWidget self = (EmiSearchWidget) (Object) this;
        // Reset every frame so restore never undoes a layout this frame did not change.
        quietrecipes$styled = false;
        // Mirrors the index-hiding rule: option on, search empty, no force-show. The translucency
        // option must be on as well.
        if (!QuietRecipesConfig.HIDE_WHEN_NOT_SEARCHING.get() || !QuietRecipesConfig.TRANSPARENT_SEARCH_BOX.get()
                || RecipeToggleButton.isForceShown() || !self.getValue().isEmpty()) {
            return;
        }
        int x = self.getX();
        int y = self.getY();
        int w = self.getWidth();
        int h = self.getHeight();

        // Translucent box: a 1px border around a dark fill.
        graphics.fill(x, y, x + w, y + 1, BORDER_COLOR);
        // For a 160×18 box this puts border rows at y and y + 17 and leaves a 158×16 fill inside.
        graphics.fill(x, y + h - 1, x + w, y + h, BORDER_COLOR);
        graphics.fill(x, y + 1, x + 1, y + h - 1, BORDER_COLOR);
        graphics.fill(x + w - 1, y + 1, x + w, y + h - 1, BORDER_COLOR);
        graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, FILL_COLOR);

        // Remember the real layout, then draw the field without its own border, inset inside the box.
        quietrecipes$styled = true;
        quietrecipes$x = x;
        quietrecipes$y = y;
        quietrecipes$width = w;
        // Unbordered, so EMI does not paint its own frame over the translucent box.
        self.setBordered(false);
        self.setX(x + TEXT_PADDING);
        // For h = 18 this moves the field down 5 px.
        self.setY(y + (h - 8) / 2);
        // For w = 160 the field becomes 152 px wide.
        self.setWidth(w - TEXT_PADDING * 2);
    }

    /** Undoes the temporary layout set by {@link #quietrecipes$style} once EMI has drawn the widget. */
    @Inject(method = "renderWidget", at = @At("RETURN"))
    private void quietrecipes$restore(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Nothing to undo when the head injection returned early.
        if (!quietrecipes$styled) {
            return;
        }
        EmiSearchWidget self = (EmiSearchWidget) (Object) this;
        // Height is never changed, so only border, x, y and width need putting back.
        self.setBordered(true);
        self.setX(quietrecipes$x);
        self.setY(quietrecipes$y);
        self.setWidth(quietrecipes$width);
        quietrecipes$styled = false;
    }
}
