package com.brimero.chinacomic.event;

/**
 * Both values are fixed at construction, but only the count is readable.
 */
public class CountFlagRecord {
   private int count;
   private boolean flag;

   public CountFlagRecord(int count, boolean flag) {
      this.count = count;
      this.flag = flag;
   }

   public int getCount() {
      return this.count;
   }
}
