// Stand-in for Minecraft's MutableComponent; reads the lang files for Component.translatable.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    static String translate(String key) {
        // Translated once, from the key's own namespace only; Minecraft merges every namespace's
        // lang file and translates when the text is read.
        JsonObject language = LANGUAGES.computeIfAbsent(key.split("\\.")[0], MutableComponent::load);
        return language.has(key) ? language.get(key).getAsString() : key;
    }

    private static JsonObject load(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
