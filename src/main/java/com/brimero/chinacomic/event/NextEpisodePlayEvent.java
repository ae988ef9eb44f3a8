package com.brimero.chinacomic.event;

/**
 * Both values are fixed at construction, but only the count is readable.
 */
public class NextEpisodePlayEvent {
   private int count;
   private boolean flag;

   public NextEpisodePlayEvent(int count, boolean flag) {
      this.count = count;
      this.flag = flag;
   }

   public int getCount() {
      return this.count;
   }
}
