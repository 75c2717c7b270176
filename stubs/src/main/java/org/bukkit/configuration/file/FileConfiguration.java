// Stand-in for the Bukkit API: a plug-in's config.yml, read and written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values = new LinkedHashMap<>();

  /**
   * Keys are looked up only at the top level; Bukkit treats a dot in the key as a path into nested
   * sections.
   */
  public String getString(String key) {
    Object value = values.get(key);
    return value == null ? null : value.toString();
  }

  public List<String> getStringList(String key) {
    List<String> list = new ArrayList<>();
    if (values.get(key) instanceof List) {
      for (Object value : (List<?>) values.get(key)) {
        list.add(String.valueOf(value));
      }
    }
    return list;
  }

  public void set(String key, Object value) {
    values.put(key, value);
  }

  public void load(File file) throws IOException {
    Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    if (loaded != null) {
      values.putAll(loaded);
    }
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), new Yaml(options).dump(values), StandardCharsets.UTF_8);
  }
}
