/*
 * A message type with no fields of its own; toString reports only the type and uid inherited from
 * the superclass.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

public class PrintToPDFMessage extends CommonMessage {

  public PrintToPDFMessage(int uid) {
    super(uid);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("PrintToPDFMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append('}');
    return sb.toString();
  }
}
