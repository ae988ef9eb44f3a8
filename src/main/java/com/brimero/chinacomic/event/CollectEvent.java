package com.brimero.chinacomic.event;

/**
 * Each constructor sets only some fields. The rest keep Java defaults: num 0, sender null,
 * collected false.
 */
public class CollectEvent {
   private int num;
   private String sender;
   private boolean collected;

   public CollectEvent(boolean collected, int num) {
      this.collected = collected;
      this.num = num;
   }

   public CollectEvent() {
   }

   public CollectEvent(int num, String sender) {
      this.num = num;
      this.sender = sender;
   }

   public boolean isCollected() {
      return this.collected;
   }

   public int getNum() {
      return this.num;
   }

   public String getSender() {
      return this.sender;
   }
}
