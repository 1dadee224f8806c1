// Stand-in for REI's runtime: none until the host makes one.
package me.shedaniel.rei.api.client;

import me.shedaniel.rei.api.client.gui.widgets.TextField;

public class REIRuntime {
    private static REIRuntime instance;

    private final TextField searchTextField;

    public REIRuntime(TextField searchTextField) {
        this.searchTextField = searchTextField;
    }

    public static REIRuntime getInstance() {
        return instance;
    }

    public static void setInstance(REIRuntime runtime) {
        instance = runtime;
    }

    public TextField getSearchTextField() {
        return searchTextField;
    }
}
