/*
 * Carries one boolean flag, fixed at construction and read through getFlag.
 */
package com.brimero.chinacomic.event;

public class ShowVideoLoadingEvent {
   private boolean flag;

   public ShowVideoLoadingEvent(boolean flag) {
      this.flag = flag;
   }

   public boolean getFlag() {
      return this.flag;
   }
}
