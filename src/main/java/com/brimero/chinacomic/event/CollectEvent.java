package com.brimero.chinacomic.event;

/**
 * Each constructor sets only some fields. The rest keep Java defaults: index 0, label null,
 * enabled false.
 */
public class CollectEvent {
   private int index;
   private String label;
   private boolean enabled;

   public CollectEvent(boolean enabled, int index) {
      this.enabled = enabled;
      this.index = index;
   }

   public CollectEvent() {
   }

   public CollectEvent(int index, String label) {
      this.index = index;
      this.label = label;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public int getIndex() {
      return this.index;
   }

   public String getLabel() {
      return this.label;
   }
}
