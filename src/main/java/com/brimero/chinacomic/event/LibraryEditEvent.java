package com.brimero.chinacomic.event;

/**
 * Page and edit state are fixed at construction and readable, never reassigned.
 */
public class LibraryEditEvent {
   private int page;
   private boolean edit;

   public LibraryEditEvent(int page, boolean edit) {
      this.page = page;
      this.edit = edit;
   }

   public int getPage() {
      return this.page;
   }

   public boolean isEdit() {
      return this.edit;
   }
}
