// Stand-in for the Bukkit API's FileConfiguration: YAML values read by dotted path, falling back to
// defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<?, ?> values;
    private final FileConfiguration defaults;

    /**
     * Reads and closes the YAML in, which may be null for no values.
     */
    public FileConfiguration(InputStream in, FileConfiguration defaults) throws IOException {
        try (in) {
            Map<?, ?> read = in == null ? null : new Yaml().load(in);
            this.values = read == null ? Map.of() : read;
        }
        this.defaults = defaults;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public FileConfiguration options() {
        return this;
    }

    /**
     * Copying defaults only matters when a configuration is saved, which the plug-in never does.
     */
    public FileConfiguration copyDefaults(boolean value) {
        return this;
    }
}
