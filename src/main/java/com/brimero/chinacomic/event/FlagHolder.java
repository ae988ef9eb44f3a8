package com.brimero.chinacomic.event;

/**
 * Holds one boolean fixed at construction and exposes it read-only.
 */
public class FlagHolder {
   private boolean flag;

   public FlagHolder(boolean flag) {
      this.flag = flag;
   }

   public boolean getFlag() {
      return this.flag;
   }
}
