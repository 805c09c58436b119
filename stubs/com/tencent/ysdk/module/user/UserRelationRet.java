package com.tencent.ysdk.module.user;

/**
 * Stand-in of Tencent YSDK's relation result: empty, the code only receives it.
 */
public class UserRelationRet {
}
