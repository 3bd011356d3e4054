// Stand-in for Bukkit's configuration: YAML maps addressed by dotted paths.
package org.bukkit.configuration;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {

    private final Map<String, Object> map;

    private ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public static ConfigurationSection load(File file) {
        try (Reader in = new FileReader(file)) {
            return new ConfigurationSection(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        // Elements are not converted, whereas Bukkit turns numbers and booleans in the list into
        // strings.
        return get(path) instanceof List ? (List<String>) get(path) : new ArrayList<>();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
    }

    /**
     * The deep flag is ignored, so only this level's keys come back; Bukkit with true also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length > 1) {
            if (!(map.get(keys[0]) instanceof Map)) {
                map.put(keys[0], new LinkedHashMap<>());
            }
            getConfigurationSection(keys[0]).set(keys[1], value);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    public void save(File file) throws IOException {
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(map, out);
        }
    }
}
