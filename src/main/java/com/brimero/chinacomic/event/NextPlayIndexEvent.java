/*
 * Carries one index int, set by the constructor and readable.
 */
package com.brimero.chinacomic.event;

public class NextPlayIndexEvent {
   private int index;

   public NextPlayIndexEvent(int index) {
      this.index = index;
   }

   public int getIndex() {
      return this.index;
   }
}
