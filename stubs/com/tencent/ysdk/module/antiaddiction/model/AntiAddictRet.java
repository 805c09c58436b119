package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Stand-in of Tencent YSDK's anti-addiction instruction: ret, type (1/2 dialog, 3 web page),
 * modal (1 = log out on close), the message and the page url.
 */
public class AntiAddictRet {
  public int ret;
  public int type;
  public int modal;
  public String content;
  public String url;

  @Override
  public String toString() {
    return "AntiAddictRet{ret=" + ret + ", type=" + type + ", modal=" + modal
        + ", content=" + content + ", url=" + url + "}";
  }
}
