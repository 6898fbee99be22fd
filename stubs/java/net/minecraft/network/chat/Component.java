package net.minecraft.network.chat;
// Stand-in for Minecraft's Component: translatable text resolved from the loaded en_us.json files.

import com.google.gson.Gson;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return LANGUAGE.getOrDefault(key, key);
    }

    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            // Only en_us is read here, whatever language Minecraft would use, and a missing file
            // is skipped.
            if (in != null) LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        } catch (java.io.IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
