/*
 * Describes one call from JavaScript into a Java object. contextPtr, javaObjectId, methodName and
 * parameters identify the call and are read through getters. returnValue and errorMessage are the
 * two fields with setters, so a handler can fill in the outcome on the same object.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * JavaScript calls a method of a Java object. The result is written to returnValue, or the
 * failure to errorMessage, through their setters.
 */
public class OnInvokeJSJavaMessage extends DataMessage {
  @MessageField
  private long contextPtr;
  @MessageField
  private long javaObjectId;
  @MessageField
  private String methodName;
  @MessageField
  private String parameters;
  @MessageField
  private String returnValue;
  @MessageField
  private String errorMessage;

  /**
   * All six fields start at Java defaults: zero for contextPtr and javaObjectId, and null for the
   * four strings.
   */
  public OnInvokeJSJavaMessage(int uid) {
    super(uid);
  }

  public OnInvokeJSJavaMessage(int uid, long contextPtr, long javaObjectId, String methodName,
                               String parameters, String returnValue, String errorMessage) {
    super(uid);
    this.contextPtr = contextPtr;
    this.javaObjectId = javaObjectId;
    this.methodName = methodName;
    this.parameters = parameters;
    this.returnValue = returnValue;
    this.errorMessage = errorMessage;
  }

  public long getContextPtr() {
    return contextPtr;
  }

  public long getJavaObjectId() {
    return javaObjectId;
  }

  public String getMethodName() {
    return methodName;
  }

  public String getParameters() {
    return parameters;
  }

  /**
   * Setting returnValue leaves errorMessage as it was, so both can be non-null at once.
   */
  public void setReturnValue(String returnValue) {
    this.returnValue = returnValue;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  @Override
  public String toString() {
    // Strings are appended unquoted here, so a null field and the text "null" print the same.
    final StringBuilder sb = new StringBuilder();
    sb.append("OnInvokeJSJavaMessage{");
    sb.append("type=").append(getType());
    sb.append(", uid=").append(getUID());
    sb.append(", contextPtr=").append(contextPtr);
    sb.append(", javaObjectId=").append(javaObjectId);
    sb.append(", methodName=").append(methodName);
    sb.append(", parameters=").append(parameters);
    sb.append(", returnValue=").append(returnValue);
    sb.append(", errorMessage=").append(errorMessage);
    sb.append('}');
    return sb.toString();
  }
}
