package com.brimero.chinacomic.event;

/**
 * Holds one network type fixed at construction; any int, including negatives, is accepted.
 */
public class NetworkChangeEvent {
   private int type;

   public NetworkChangeEvent(int type) {
      this.type = type;
   }

   public int getType() {
      return this.type;
   }
}
