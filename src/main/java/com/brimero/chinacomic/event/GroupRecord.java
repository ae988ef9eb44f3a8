package com.brimero.chinacomic.event;

/**
 * Each constructor sets only some fields. The rest keep Java defaults: index 0, label null,
 * enabled false.
 */
public class GroupRecord {
   private int index;
   private String label;
   private boolean enabled;

   public GroupRecord(boolean enabled, int index) {
      this.enabled = enabled;
      this.index = index;
   }

   public GroupRecord() {
   }

   public GroupRecord(int index, String label) {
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
