// Stand-in for EMI's Bounds.
package dev.emi.emi.api.widget;

public record Bounds(int x, int y, int width, int height) {
    public boolean empty() {
        return width <= 0 || height <= 0;
    }
}
