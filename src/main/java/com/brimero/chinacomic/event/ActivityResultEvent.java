package com.brimero.chinacomic.event;

import android.content.Intent;

/**
 * Carries an activity result on to a listener outside the activity; data may be null.
 */
public class ActivityResultEvent {
   private int requestCode;
   private int resultCode;
   private Intent data;

   public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
   }

   public int getRequestCode() {
      return this.requestCode;
   }

   public int getResultCode() {
      return this.resultCode;
   }

   public Intent getData() {
      return this.data;
   }
}
