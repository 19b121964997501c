package com.teamdev.jxmaps;

/**
 * Enumeration represent map initialization status - was map initialized correctly or with errors.
 *
 */
public enum MapStatus {
  /**
   * The map initialized correctly and ready for use
   */
  MAP_STATUS_OK,
  /**
   * The map initialized with errors - please check all your API keys, correct it and try again
   */
  MAP_STATUS_ERROR
}
