package com.brimero.chinacomic.event;

import com.brimero.chinacomic.bean.VideoComicConsumeResponseEntity;

/**
 * The no-argument constructor leaves the entity null, so getEntity then returns null.
 */
public class EntityHolder {
   private VideoComicConsumeResponseEntity entity;

   public EntityHolder() {
   }

   public EntityHolder(VideoComicConsumeResponseEntity entity) {
      this.entity = entity;
   }

   public VideoComicConsumeResponseEntity getEntity() {
      return this.entity;
   }
}
