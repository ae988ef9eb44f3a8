package com.brimero.chinacomic.event;

/**
 * The no-argument constructor leaves the value at its default of 0.
 */
public class IntHolder {
   private int value;

   public IntHolder() {
   }

   public IntHolder(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
