/*
 * Handler holding a WindowService reference; it overrides no Handler behavior.
 */
package com.obdazo.airplayer;

import android.os.Handler;

class ServiceHandler extends Handler {
  final WindowService service;
  
  ServiceHandler(WindowService service) {
    this.service = service;
  }
}
