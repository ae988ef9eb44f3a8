/*
 * Wraps one boolean flag set once by the constructor.
 */
package com.brimero.chinacomic.event;

public class ComicTypeChangeEvent {
   private boolean flag;

   public ComicTypeChangeEvent(boolean flag) {
      this.flag = flag;
   }
}
