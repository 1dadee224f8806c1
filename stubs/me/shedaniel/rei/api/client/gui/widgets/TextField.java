// Stand-in for REI's TextField.
package me.shedaniel.rei.api.client.gui.widgets;

public interface TextField {
    String getText();
}
