/*
 * Wraps one message; its JSON form is an object with a single "msg" key.
 */
package com.valdanix.das.pojo;

import com.valdanix.das.msg.IMsg;

import lombok.Data;

@Data
public class CacheMsgWrap {
    private IMsg msg;
}
