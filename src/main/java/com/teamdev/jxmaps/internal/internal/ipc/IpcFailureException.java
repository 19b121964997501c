package com.teamdev.jxmaps.internal.internal.ipc;

/**
 * This exception is used to notify {@link IpcManager} about
 * IPC failure.
 */
public final class IpcFailureException extends RuntimeException {
  /**
   * Constructs IPC exception with a specific detail message.
   *
   * @param message exception message
   */
  public IpcFailureException(String message) {
    // Unchecked, so it passes out of start and the wait helpers without throws clauses.
    super(message);
  }

  /**
   * Constructs IPC exception with a specific detail message and root cause.
   *
   * @param message exception message
   * @param cause   root cause of the exception
   */
  public IpcFailureException(String message, Throwable cause) {
    // The underlying listen or launch failure is kept as the cause.
    super(message, cause);
  }
}
