/*
 * Base for classes that take a message as a topic name plus JSON text.
 */
package com.valdanix.common.service;

public abstract class AbstractMessageListener {
    protected abstract void handleMessage(String topic, String jsonMsg);
}
