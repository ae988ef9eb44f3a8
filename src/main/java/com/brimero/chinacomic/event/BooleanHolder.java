package com.brimero.chinacomic.event;

/**
 * Holds one boolean fixed at construction; there is no setter.
 */
public class BooleanHolder {
   private boolean flag;

   public BooleanHolder(boolean flag) {
      this.flag = flag;
   }

   public boolean getFlag() {
      return this.flag;
   }
}
