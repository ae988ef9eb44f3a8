/*
 * Holds one int value; the no-argument constructor leaves it at 0.
 */
package com.brimero.chinacomic.event;

public class CommentSuccessEvent {
   private int value;

   public CommentSuccessEvent() {
   }

   public CommentSuccessEvent(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
