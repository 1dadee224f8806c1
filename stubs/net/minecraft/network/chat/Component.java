// Stand-in for Minecraft's Component: plain text, translated from the en_us lang file of the
// key's namespace (its first part), or the key itself where that file has none.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent translatable(String key) {
        return new MutableComponent(MutableComponent.translate(key));
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
