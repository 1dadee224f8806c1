// Stand-in for JEI's search box: holds what was typed.
package mezz.jei.gui.input;

public class GuiTextFieldFilter {
    private String value = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
