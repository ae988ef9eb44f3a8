/*
 * Carries one text string, set by the constructor and readable.
 */
package com.brimero.chinacomic.event;

public class BookCommentEvent {
   private String text;

   public BookCommentEvent(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
