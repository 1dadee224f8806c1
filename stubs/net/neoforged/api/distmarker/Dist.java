// Stand-in for NeoForge's Dist (Minecraft and NeoForge cannot be had here).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
