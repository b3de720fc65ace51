// Stand-in for AutoConfig's Gson serializer: the config as JSON in <config dir>/<name>.json.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

public class GsonConfigSerializer<T extends ConfigData> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;
    private final Class<T> type;

    public GsonConfigSerializer(Config definition, Class<T> type) {
        this.file = FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".json");
        this.type = type;
    }

    public void save(T config) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the file, or writes the defaults when there is none. */
    public T load() {
        try {
            if (Files.exists(file)) return GSON.fromJson(Files.readString(file), type);
            // This does not call setAccessible, so a config class without an accessible
            // no-argument constructor fails with IllegalStateException; AutoConfig makes the
            // constructor accessible first.
            T defaults = type.getDeclaredConstructor().newInstance();
            save(defaults);
            return defaults;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
