package com.brimero.chinacomic.event;

/**
 * Holds one boolean set only in the constructor, with no getter.
 */
public class BooleanWrapper {
   private boolean flag;

   public BooleanWrapper(boolean flag) {
      this.flag = flag;
   }
}
