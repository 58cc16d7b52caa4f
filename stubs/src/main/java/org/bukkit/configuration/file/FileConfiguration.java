// Stand-in for the Bukkit API, not the real one: flat YAML settings with defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract; this stub is concrete.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    /** Reads the file's values; a missing file leaves none. */
    public void load(Path file) throws IOException {
        if(!Files.exists(file)) return;
        try(Reader reader = Files.newBufferedReader(file)) {
            Map<String, Object> read = new Yaml().load(reader);
            if(read != null) values.putAll(read);
        }
    }

    /** Writes the values, after the defaults not yet set when copyDefaults is on. */
    public void save(Path file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        if(copyDefaults) out.putAll(defaults);
        out.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer writer = Files.newBufferedWriter(file)) {
            new Yaml(options).dump(out, writer);
        }
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Options options() {
        return new Options();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    private Object get(String path) {
        // Keys are looked up whole, so unlike in Bukkit, a dotted path does not reach into nested
        // sections.
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }
}
