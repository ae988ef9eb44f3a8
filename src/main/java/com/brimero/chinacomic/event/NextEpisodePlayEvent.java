package com.brimero.chinacomic.event;

/**
 * Both values are fixed at construction, but only the index is readable.
 */
public class NextEpisodePlayEvent {
   private int index;
   private boolean paid;

   public NextEpisodePlayEvent(int index, boolean paid) {
      this.index = index;
      this.paid = paid;
   }

   public int getIndex() {
      return this.index;
   }
}
