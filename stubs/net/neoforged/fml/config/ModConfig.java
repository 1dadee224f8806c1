// Stand-in for NeoForge's ModConfig: only its config types.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
