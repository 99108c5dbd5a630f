/*
 * Pairs an integer code with a message, taken as given or built by String.format, and prints the
 * code, a fixed decrypted string, then the message.
 */
package com.github.ralmelia.spider.merge;

public class CodedMessage {
  private String message;
  
  private int code;
  
  CodedMessage(int code, String message) {
    this.code = code;
    this.message = message;
  }
  
  CodedMessage(int code, String format, Object... args) {
    this.message = String.format(format, args);
    this.code = code;
  }
  
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.code);
    stringBuilder.append(StringDecryptor.decrypt(""));
    stringBuilder.append(this.message);
    return stringBuilder.toString();
  }
}
