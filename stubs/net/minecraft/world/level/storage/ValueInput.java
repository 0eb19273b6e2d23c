// Stand-in.
package net.minecraft.world.level.storage;

import java.util.List;
import java.util.Map;

/**
 * A plain map backs this stub, unlike Minecraft's ValueInput, which is an interface over saved
 * data.
 */
public record ValueInput(Map<String, Object> tree) {
  public int getIntOr(String key, int defaultValue) { return tree.get(key) instanceof Integer value ? value : defaultValue; }

  public List<ValueInput> childrenListOrEmpty(String key) {
    return ((List<Map<String, Object>>) tree.getOrDefault(key, List.of())).stream().map(ValueInput::new).toList();
  }
}
