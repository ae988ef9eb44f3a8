package com.brimero.chinacomic.event;

/**
 * Pairs a type with the comment content, both fixed at construction; content may be null.
 */
public class PostCommentEvent {
   private int type;
   private String content;

   public PostCommentEvent(int type, String content) {
      this.type = type;
      this.content = content;
   }

   public int getType() {
      return this.type;
   }

   public String getContent() {
      return this.content;
   }
}
