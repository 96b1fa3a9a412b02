// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (FileReader reader = new FileReader(file)) {
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null) config.values = loaded;
        } catch (IOException e) {
        }
        return config;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            new Yaml().dump(values, writer);
        }
    }

    /**
     * Ignores deep; Bukkit then lists nested paths too.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
    public void set(String path, Object value) { values.put(path, value); }
    /**
     * A non-list value throws here; Bukkit returns null.
     */
    public List<?> getList(String path) { return (List<?>) values.get(path); }
}
