// Stand-in.
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A plain HashMap here, unlike Minecraft's ValueOutput, which is an interface writing saved data.
 */
public class ValueOutput extends HashMap<String, Object> {
  public void putInt(String key, int value) { put(key, value); }

  public ValueOutputList childrenList(String key) {
    var list = new ValueOutputList();
    put(key, list);
    return list;
  }

  public static class ValueOutputList extends ArrayList<ValueOutput> {
    public ValueOutput addChild() {
      var child = new ValueOutput();
      add(child);
      return child;
    }
  }
}
