/*
 * Carries an optional consume response entity; the no-argument constructor leaves it null, so
 * getEntity may return null.
 */
package com.brimero.chinacomic.event;

import com.brimero.chinacomic.bean.VideoComicConsumeResponseEntity;

public class ShowPayLayoutEvent {
   private VideoComicConsumeResponseEntity entity;

   public ShowPayLayoutEvent() {
   }

   public ShowPayLayoutEvent(VideoComicConsumeResponseEntity entity) {
      this.entity = entity;
   }

   public VideoComicConsumeResponseEntity getEntity() {
      return this.entity;
   }
}
