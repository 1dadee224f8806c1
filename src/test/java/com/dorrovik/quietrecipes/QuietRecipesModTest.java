/*
 * Each test draws frames into a fresh GuiGraphics and reads its recorded draws (texts, fill
 * colours, shader alpha and positions), or posts left and right clicks and checks whether they
 * were cancelled. The config values and the toggle's force-shown state are static and outlive a
 * test, so defaults resets them before each one. The EMI manager and the REI runtime are static
 * too, and each test that uses them sets them itself. The cases cover hiding on an empty search
 * for each viewer, the fallbacks, placement and timing of the toggle, each option, the config
 * screen, and that every listed mixin was merged.
 */
package com.dorrovik.quietrecipes;

import static com.dorrovik.quietrecipes.client.QuietRecipesConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorrovik.quietrecipes.client.RecipeToggleButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.config.SidebarType;
import dev.emi.emi.runtime.EmiDrawContext;
import dev.emi.emi.screen.EmiScreenManager;
import dev.emi.emi.screen.EmiScreenManager.SidebarPanel;
import dev.emi.emi.screen.widget.EmiSearchWidget;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.EntryListWidget;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.PaginatedEntryListWidget;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.ScrolledEntryListWidget;
import me.shedaniel.rei.impl.client.gui.widget.search.OverlaySearchField;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.overlay.ingredients.IngredientGridWithNavigation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** Plays FML and the game: loads the mod once, as NeoForge would, posts clicks and draws frames. */
class QuietRecipesModTest {
    private static final ModContainer CONTAINER = new ModContainer(QuietRecipesMod.MOD_ID);
    private static final List<String> ITEMS = List.of("Stone", "Oak Log", "Iron Ingot");

    static {
        // The static initializer runs before the first defaults call, so the config values it
        // resets and the click listener already exist.
        new QuietRecipesMod(CONTAINER);
    }

    @BeforeEach
    void defaults() {
        HIDE_WHEN_NOT_SEARCHING.set(true);
        SHOW_HINT.set(true);
        BUTTON_POSITION.set(ButtonPosition.LEFT);
        TRANSPARENT_SEARCH_BOX.set(true);
        SEARCH_BOX_OPACITY.set(0.6);
        // Force-shown is static state. A test that left it on is undone here by drawing the toggle
        // and clicking at 50, 50 before the next test starts.
        if (RecipeToggleButton.isForceShown()) {
            RecipeToggleButton.draw(new GuiGraphics(), 0, 0, 0, 0, 100, 100, true);
            RecipeToggleButton.click(50, 50, 0);
        }
    }

    /** Whether the mod consumed the press before the screen saw it. */
    private static boolean click(double x, double y, int button) {
        // Cancelled means the mod took the press, so the screen would never see it.
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(x, y, button)).isCanceled();
    }

    /** The toggle's label as drawn, or null. */
    private static Drawn label(GuiGraphics graphics) {
        // Matches "Show recipes" and "Hide recipes" alike. null means no toggle was drawn.
        return graphics.drawn.stream().filter(d -> d.text() != null && d.text().endsWith(" recipes")).findFirst().orElse(null);
    }

    private static boolean filled(GuiGraphics graphics, int color) {
        // Only untextured fills (null text) with exactly this ARGB colour count.
        return graphics.drawn.stream().anyMatch(d -> d.text() == null && d.color() == color);
    }

    /**
     * JUnit makes a new instance for each test, so these viewers and their search text start empty
     * every time.
     */
    private final IngredientListOverlay jei = new IngredientListOverlay(new ImmutableRect2i(300, 20, 108, 90), ITEMS);
    private final OverlaySearchField reiSearch = new OverlaySearchField(new Rectangle(300, 114, 108, 18));
    private final List<EntryStack<String>> stacks = ITEMS.stream().map(EntryStack::new).toList();

    private GuiGraphics jeiFrame() {
        GuiGraphics graphics = new GuiGraphics();
        // The mouse at 305, 25 lies in the first 18 px cell of the list at 300, 20, which holds
        // Stone. The tooltip and under-mouse checks below use that point.
        jei.render(graphics, 305, 25);
        return graphics;
    }

    private static GuiGraphics emiFrame() {
        GuiGraphics graphics = new GuiGraphics();
        EmiScreenManager.render(new EmiDrawContext(graphics), 0, 0, 0f);
        return graphics;
    }

    private static GuiGraphics reiFrame(EntryListWidget list) {
        GuiGraphics graphics = new GuiGraphics();
        list.render(graphics, 305, 25, 0f);
        return graphics;
    }

    /** Whether the list takes scroll, keys, clicks and the cursor at the first stack, and has it focused. */
    private static List<Boolean> reiAnswers(EntryListWidget list) {
        // The focused-stack entry reads the mouse position stored by the last render, so it is
        // only meaningful right after reiFrame has drawn at 305, 25.
        return List.of(list.mouseScrolled(305, 25, 0, 1), list.keyPressed(82, 0, 0), list.mouseClicked(305, 25, 0),
                list.mouseReleased(305, 25, 0), list.containsMouse(305, 25), list.innerContainsMouse(305, 25),
                list.getFocusedStack() != null);
    }

    @Test
    void jeiEmptySearchHidesTheGridAndFadesTheSearchBox() {
        GuiGraphics graphics = jeiFrame();
        assertFalse(graphics.drewText("Stone") || graphics.drewText("Tooltip: Stone"));
        // Both fills appear once "iron" is typed below, so their absence shows the grid itself was
        // not drawn.
        assertFalse(filled(graphics, 0x40000000) || filled(graphics, 0x80FFFFFF));
        assertEquals(0, jei.getIngredientUnderMouse(305, 25).count() + jei.getDraggableIngredientUnderMouse(305, 25).count());
        Drawn show = label(graphics);
        assertEquals("Show recipes", show.text());
        // The label expected at 300 + (108 - 88) / 2 + 8 = 318 and 20 + (90 - 16) / 2 + 4 = 61,
        // that is centred in the 108 by 90 list.
        assertEquals(List.of(300 + (108 - 88) / 2 + 8, 20 + (90 - 16) / 2 + 4), List.of(show.x1(), show.y1()));
        // The first recorded draw carries the 0.6 opacity set in defaults as its shader alpha.
        assertEquals(0.6f, graphics.drawn.getFirst().alpha());

        jei.getSearchField().setValue("iron");
        graphics = jeiFrame();
        assertTrue(graphics.drewText("Stone") && graphics.drewText("Tooltip: Stone"));
        assertTrue(filled(graphics, 0x40000000) && filled(graphics, 0x80FFFFFF));
        assertEquals(1, jei.getDraggableIngredientUnderMouse(305, 25).count());
        assertNull(label(graphics));
    }

    @Test
    void jeiHiddenGridTakesNoClickUntilForceShown() {
        IUserInputHandler input = jei.createInputHandler();
        assertTrue(input.handleUserInput(305, 25, 0).isEmpty());
        Drawn show = label(jeiFrame());
        click(show.x1(), show.y1(), 0);
        // The handler was created while the grid was hidden, yet it now takes the click, so hiding
        // is checked on each input and not when the handler is made.
        assertTrue(input.handleUserInput(305, 25, 0).isPresent());
    }

    @Test
    void reiEmptySearchKeepsEveryListFromRenderingAndInput() {
        REIRuntime.setInstance(new REIRuntime(reiSearch));
        for (EntryListWidget list : List.of(new PaginatedEntryListWidget(new Rectangle(300, 20, 108, 90), stacks),
                new ScrolledEntryListWidget(new Rectangle(300, 20, 108, 90), stacks))) {
            // The text is set before each frame because the list reads it through the runtime's
            // search field. Every answer is true with a search and false without one, including
            // the scrolled list's bar drag.
            reiSearch.setText("iron");
            assertTrue(reiFrame(list).drewText("Stone"));
            assertFalse(reiAnswers(list).contains(false));
            reiSearch.setText("");
            assertFalse(reiFrame(list).drewText("Stone"));
            assertFalse(reiAnswers(list).contains(true));
            assertFalse(list instanceof ScrolledEntryListWidget scrolled && scrolled.mouseDragged(305, 25, 0, 0, 18));
        }
        GuiGraphics graphics = new GuiGraphics();
        reiSearch.render(graphics, 0, 0, 0f);
        assertEquals(0.6f, graphics.drawn.getFirst().alpha());
        SHOW_HINT.set(false);
        // Turning the hint off removes only the button; the REI list stays hidden on an empty
        // search.
        assertFalse(reiFrame(new PaginatedEntryListWidget(new Rectangle(300, 20, 108, 90), stacks)).drewText("Stone"));
    }

    @Test
    void reiWithoutRuntimeOrSearchFieldHidesNothing() {
        // Both a missing runtime and a runtime with a null search field fall back to drawing the
        // list and taking clicks.
        for (REIRuntime runtime : new REIRuntime[] {null, new REIRuntime(null)}) {
            REIRuntime.setInstance(runtime);
            EntryListWidget list = new PaginatedEntryListWidget(new Rectangle(300, 20, 108, 90), stacks);
            assertTrue(reiFrame(list).drewText("Stone"));
            assertTrue(list.mouseClicked(305, 25, 0));
        }
    }

    @Test
    void emiEmptySearchHidesOnlyTheIndexAndDrawsTheSearchBoxTranslucent() {
        EmiSearchWidget search = new EmiSearchWidget(150, 220, 160, 18);
        EmiScreenManager.search = search;
        SidebarPanel index = new SidebarPanel(SidebarType.INDEX, new Bounds(300, 20, 108, 90), ITEMS);
        SidebarPanel favorites = new SidebarPanel(SidebarType.FAVORITES, new Bounds(0, 20, 54, 90), List.of("Apple"));
        EmiScreenManager.panels.clear();
        EmiScreenManager.panels.addAll(List.of(index, favorites));
        GuiGraphics graphics = emiFrame();
        assertFalse(index.isVisible() || graphics.drewText("Stone"));
        assertTrue(favorites.isVisible() && graphics.drewText("Apple"));
        // On EMI the label also lands at 318, centred in the 108 wide index panel, while the
        // favourites panel keeps drawing.
        assertEquals(List.of("Show recipes", 318), List.of(label(graphics).text(), label(graphics).x1()));
        // On an empty search the grey border 0xFFA0A0A0 is not drawn, and these two translucent
        // fills are drawn instead.
        assertTrue(filled(graphics, 0x38FFFFFF) && filled(graphics, 0x99000000) && !filled(graphics, 0xFFA0A0A0));
        // The empty text still sits at the bordered inset: 150 + 4 = 154 and 220 + (18 - 8) / 2 =
        // 225. The widget's position and width read back unchanged after the frame.
        assertTrue(graphics.drawn.stream().anyMatch(d -> "".equals(d.text()) && d.x1() == 154 && d.y1() == 225));
        assertEquals(List.of(150, 220, 160), List.of(search.getX(), search.getY(), search.getWidth()));
        search.setValue("iron");
        assertTrue(filled(emiFrame(), 0xFFA0A0A0));
    }

    @Test
    void emptyAreaDrawsNoButton() {
        // A list area 0 wide and 0 high gets no toggle on JEI or EMI.
        IngredientListOverlay empty = new IngredientListOverlay(new ImmutableRect2i(300, 20, 0, 0), ITEMS);
        GuiGraphics graphics = new GuiGraphics();
        empty.render(graphics, 0, 0);
        EmiScreenManager.search = new EmiSearchWidget(150, 220, 160, 18);
        EmiScreenManager.panels.clear();
        EmiScreenManager.panels.add(new SidebarPanel(SidebarType.INDEX, new Bounds(300, 20, 0, 0), ITEMS));
        assertNull(label(graphics));
        assertNull(label(emiFrame()));
    }

    @Test
    void loadingRegistersTheConfigAndScreenAndAppliesEveryMixin() {
        assertSame(SPEC, CONTAINER.getConfig(ModConfig.Type.CLIENT));
        assertTrue(CONTAINER.getCustomExtension(IConfigScreenFactory.class).isPresent());
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/quiet_recipes.mixins.json"))).getAsJsonObject();
        // Class names are built as the config's package plus "." plus each client entry.
        Set<String> listed = config.getAsJsonArray("client").asList().stream()
                .map(name -> config.get("package").getAsString() + "." + name.getAsString()).collect(Collectors.toSet());
        // Only the declared methods of these eight classes are scanned, so a listed mixin that
        // targets any other class would show up as listed but not applied.
        Set<String> applied = Stream.of(IngredientListOverlay.class, IngredientGridWithNavigation.class, EntryListWidget.class,
                        PaginatedEntryListWidget.class, ScrolledEntryListWidget.class, OverlaySearchField.class,
                        SidebarPanel.class, EmiSearchWidget.class)
                .flatMap(target -> Arrays.stream(target.getDeclaredMethods()))
                .map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull)
                .map(MixinMerged::mixin).collect(Collectors.toSet());
        assertEquals(listed, applied);
    }

    @Test
    void configScreenShowsTheOptions() {
        GuiGraphics graphics = new GuiGraphics();
        CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, null)
                .render(graphics, 0, 0, 0f);
        // The texts come in the option order, with the values set in defaults.
        assertEquals(List.of("Hide recipes when not searching: true", "Show the toggle button: true", "Button position: LEFT",
                "Translucent search box: true", "Search box opacity: 0.6"), graphics.drawn.stream().map(Drawn::text).toList());
    }

    @Test
    void leftClickOnTheToggleFlipsItPlaysTheSoundAndIsCancelled() {
        SoundManager sounds = Minecraft.getInstance().getSoundManager();
        int played = sounds.played.size();
        Drawn show = label(jeiFrame());
        assertTrue(click(show.x1(), show.y1(), 0));
        assertTrue(RecipeToggleButton.isForceShown());
        // Exactly one sound is played per toggle, the UI button click.
        assertEquals(played + 1, sounds.played.size());
        assertEquals(SoundEvents.UI_BUTTON_CLICK, sounds.played.getLast().sound());
        assertEquals("Hide recipes", label(jeiFrame()).text());
    }

    @Test
    void otherClicksPassThrough() throws InterruptedException {
        Drawn show = label(jeiFrame());
        // A right click and a left click 16 px below the label both pass through.
        assertFalse(click(show.x1(), show.y1(), 1));
        assertFalse(click(show.x1(), show.y1() + 16, 0));
        // After 260 ms without a new frame, a left click on the label's spot is no longer taken,
        // so the button only counts for a short time after it was drawn.
        Thread.sleep(260);
        assertFalse(click(show.x1(), show.y1(), 0));
        assertFalse(RecipeToggleButton.isForceShown());
    }

    @Test
    void eachOptionChangesTheHiding() {
        SEARCH_BOX_OPACITY.set(0.3);
        // The opacity option sets the first draw's shader alpha, and turning translucency off
        // brings it back to 1. With the hint off there is no label, yet the list stays hidden
        // until hiding itself is turned off.
        assertEquals(0.3f, jeiFrame().drawn.getFirst().alpha());
        TRANSPARENT_SEARCH_BOX.set(false);
        assertEquals(1f, jeiFrame().drawn.getFirst().alpha());
        SHOW_HINT.set(false);
        GuiGraphics graphics = jeiFrame();
        assertNull(label(graphics));
        assertFalse(graphics.drewText("Stone"));
        HIDE_WHEN_NOT_SEARCHING.set(false);
        assertTrue(jeiFrame().drewText("Stone"));
    }

    @Test
    void hideButtonOnTheRightMovesInsideTheListWithoutRoom() {
        BUTTON_POSITION.set(ButtonPosition.RIGHT);
        IngredientListOverlay left = new IngredientListOverlay(new ImmutableRect2i(20, 20, 108, 90), ITEMS);
        Drawn show = label(jeiFrame());
        click(show.x1(), show.y1(), 0);
        GuiGraphics graphics = new GuiGraphics();
        left.render(graphics, 0, 0);
        // The hide button for the list at x 20 sits past its right edge: 20 + 108 + 6 gap + 8
        // label inset = 142.
        assertEquals(20 + 108 + 6 + 8, label(graphics).x1());
        // For the list at x 300 the button is placed inside the list instead: 300 + 108 - 88 - 6 +
        // 8 = 322, with the label at y 20 + 22 + 4 = 46.
        assertEquals(300 + 108 - 88 - 6 + 8, label(jeiFrame()).x1());
        assertEquals(20 + 22 + 4, label(jeiFrame()).y1());
    }
}
