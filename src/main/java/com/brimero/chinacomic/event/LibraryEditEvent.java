package com.brimero.chinacomic.event;

/**
 * Count and flag are fixed at construction and readable, never reassigned.
 */
public class LibraryEditEvent {
   private int count;
   private boolean flag;

   public LibraryEditEvent(int count, boolean flag) {
      this.count = count;
      this.flag = flag;
   }

   public int getCount() {
      return this.count;
   }

   public boolean getFlag() {
      return this.flag;
   }
}
