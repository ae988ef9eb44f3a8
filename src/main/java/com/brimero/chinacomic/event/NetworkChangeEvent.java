package com.brimero.chinacomic.event;

/**
 * Holds one count fixed at construction; any int, including negatives, is accepted.
 */
public class NetworkChangeEvent {
   private int count;

   public NetworkChangeEvent(int count) {
      this.count = count;
   }

   public int getCount() {
      return this.count;
   }
}
