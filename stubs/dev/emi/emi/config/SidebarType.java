// Stand-in for EMI's SidebarType.
package dev.emi.emi.config;

public enum SidebarType {
    INDEX, FAVORITES
}
