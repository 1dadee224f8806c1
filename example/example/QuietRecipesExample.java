// The example: plays the host's part (FML, the game and each recipe viewer, all stand-ins from
// stubs/) around the mod, under the loader of stubs/, and prints what each frame drew.
package example;

import com.dorrovik.quietrecipes.QuietRecipesMod;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.config.SidebarType;
import dev.emi.emi.runtime.EmiDrawContext;
import dev.emi.emi.screen.EmiScreenManager;
import dev.emi.emi.screen.widget.EmiSearchWidget;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.PaginatedEntryListWidget;
import me.shedaniel.rei.impl.client.gui.widget.search.OverlaySearchField;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.overlay.IngredientListOverlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Runs the mod against JEI, REI and EMI in turn through show, then renders its config screen. All
 * three viewers list the same box at x 300, y 20, 108 by 90 (the x 300-408, y 20-110 that frame
 * prints), so the button positions printed for each can be compared.
 */
public final class QuietRecipesExample {
    /**
     * The stacks every viewer lists. frame also counts a drawn text as an item only when it equals
     * one of these names.
     */
    private static final List<String> ITEMS = List.of("Stone", "Oak Log", "Iron Ingot", "Diamond");

    public static void main(String[] args) {
        ModContainer container = new ModContainer(QuietRecipesMod.MOD_ID);
        // Constructing the mod plays its loading. It must come before the first click, which posts
        // on NeoForge.EVENT_BUS, and before the config screen is looked up, where orElseThrow
        // throws if no IConfigScreenFactory was registered.
        new QuietRecipesMod(container);

        IngredientListOverlay jei = new IngredientListOverlay(new ImmutableRect2i(300, 20, 108, 90), ITEMS);
        // The viewer's click goes through this handler, and a present Optional counts as the
        // viewer having taken it.
        IUserInputHandler jeiInput = jei.createInputHandler();
        show("JEI", g -> jei.render(g, 0, 0), jei.getSearchField()::setValue,
                (x, y) -> jeiInput.handleUserInput(x, y, 0).isPresent());

        OverlaySearchField reiSearch = new OverlaySearchField(new Rectangle(300, 114, 108, 18));
        // The runtime must hold the search field before the list is drawn. With no runtime, or one
        // without a field, the mod's tests show the REI list drawn and clickable as usual.
        REIRuntime.setInstance(new REIRuntime(reiSearch));
        PaginatedEntryListWidget rei = new PaginatedEntryListWidget(new Rectangle(300, 20, 108, 90),
                ITEMS.stream().map(EntryStack::new).toList());
        // The list widget does not draw the search field, so both are drawn into the same frame,
        // the list first.
        show("REI", g -> {
            rei.render(g, 0, 0, 0f);
            reiSearch.render(g, 0, 0, 0f);
        }, reiSearch::setText, (x, y) -> rei.mouseClicked(x, y, 0));

        // EmiScreenManager keeps its search box and panels in static fields, so this setup
        // persists after show returns.
        EmiScreenManager.search = new EmiSearchWidget(150, 220, 160, 18);
        EmiScreenManager.panels.add(new EmiScreenManager.SidebarPanel(SidebarType.INDEX, new Bounds(300, 20, 108, 90), ITEMS));
        // The EMI manager takes no clicks here, so the viewer is never reported as having taken
        // one.
        show("EMI", g -> EmiScreenManager.render(new EmiDrawContext(g), 0, 0, 0f), EmiScreenManager.search::setValue,
                (x, y) -> false);

        System.out.println("Config screen of " + container.getModId() + ", opened from the mods list:");
        // The parent screen passed is null, and the screen is drawn into a fresh GuiGraphics so
        // that only its own texts are printed.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0f);
        graphics.drawn.forEach(d -> System.out.println("  " + d.text()));
    }

    private static void show(String viewer, Consumer<GuiGraphics> frame, Consumer<String> search, BiPredicate<Double, Double> viewerClick) {
        System.out.println(viewer + ":");
        // The order matters. The first click on the shown button flips the force-shown toggle, and
        // the frame after it shows the result. The click on the "search cleared" frame flips it
        // back for the next viewer. click reads the box frame returns, so if either empty-search
        // frame draws no button, it throws a NullPointerException.
        click(frame("empty search", frame, ""), viewerClick);
        frame("after the click", frame, "");
        search.accept("iron");
        frame("typed \"iron\"", frame, "iron");
        // Back to the hidden list for the next viewer.
        search.accept("");
        click(frame("search cleared", frame, ""), viewerClick);
    }

    /** Draws one frame, prints it, and answers the toggle button's box, if one was drawn. */
    private static Drawn frame(String step, Consumer<GuiGraphics> frame, String search) {
        GuiGraphics g = new GuiGraphics();
        frame.accept(g);
        List<Drawn> drawn = g.drawn;
        // Items are the drawn texts that match a name in ITEMS, in draw order, so labels and
        // search text are left out.
        System.out.println("  " + step + ": items " + drawn.stream().filter(d -> d.text() != null && ITEMS.contains(d.text())).map(Drawn::text).toList());
        Drawn button = null;
        // The loop starts at 1 because each match reads the entry drawn just before it. The box
        // fill precedes its label, and an untextured fill precedes the search text. If several
        // labels are drawn, the last one's box is returned. With an empty search, any empty text
        // drawn right after a fill is printed as the search box.
        for (int i = 1; i < drawn.size(); i++) {
            Drawn d = drawn.get(i);
            Drawn before = drawn.get(i - 1);
            if ("Show recipes".equals(d.text()) || "Hide recipes".equals(d.text())) {
                button = before;
                System.out.printf("    button \"%s\" at x %d-%d, y %d-%d (list at x 300-408, y 20-110)%n", d.text(), before.x1(), before.x2(), before.y1(), before.y2());
            } else if (search.equals(d.text()) && before.text() == null) {
                System.out.printf("    search box fill #%08X at shader alpha %.1f%n", before.color(), before.alpha());
            }
        }
        if (button == null) {
            System.out.println("    no button");
        }
        return button;
    }

    /** Clicks the middle of the button as the game does: the mod's listener first, then the viewer. */
    private static void click(Drawn button, BiPredicate<Double, Double> viewerClick) {
        // The centre of the button's box, for example x from 310 to 398 gives 354.0.
        double x = (button.x1() + button.x2()) / 2.0;
        double y = (button.y1() + button.y2()) / 2.0;
        // The count is taken before the click so that a sound played by the click shows up as a
        // larger list afterwards.
        int sounds = Minecraft.getInstance().getSoundManager().played.size();
        // As in the game, the pre event goes to the mod's listener first. A cancelled event means
        // the mod consumed the click, and then the viewer is never asked, because of the short
        // circuit on the next line.
        boolean consumed = NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(x, y, 0)).isCanceled();
        boolean viewerTook = !consumed && viewerClick.test(x, y);
        System.out.printf("  left click at %.0f,%.0f: consumed by the mod %b, taken by the viewer %b, click sound played %b%n",
                x, y, consumed, viewerTook, Minecraft.getInstance().getSoundManager().played.size() > sounds);
    }
}
