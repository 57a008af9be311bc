/*
 * An empty interface that declares no constants, methods or supertypes of its own.
 */
package com.valdanix.hjt212.common.protocol;

public interface HJT212MsgCodes
{

}
