package com.brimero.chinacomic.event;

/**
 * Pairs an index with a label, both fixed at construction; label may be null.
 */
public class PostCommentEvent {
   private int index;
   private String label;

   public PostCommentEvent(int index, String label) {
      this.index = index;
      this.label = label;
   }

   public int getIndex() {
      return this.index;
   }

   public String getLabel() {
      return this.label;
   }
}
