// Stand-in for Minecraft's text: a translation key, resolved through every
// assets/*/lang/en_us.json on the classpath, or shown as itself when none has it.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2561 {
    private static Map<String, String> lang;

    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public String getString() {
        return lang().getOrDefault(key, key);
    }

    /**
     * Only en_us files are read here, whatever language the game has chosen, and a file read later
     * overrides keys of an earlier one.
     */
    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        try {
            for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                }
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    for (Path file : (Iterable<Path>) namespaces.map(ns -> ns.resolve("lang/en_us.json"))::iterator) {
                        if (Files.exists(file)) lang.putAll(new Gson().fromJson(Files.readString(file), new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (Exception e) {
            // The game logs a bad language file and goes on, but this stub fails on the first text
            // resolved.
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return lang;
    }
}
