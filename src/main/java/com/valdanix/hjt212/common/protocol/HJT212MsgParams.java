/*
 * Holds three string constants used as message field keys: MN, CN and DataTime.
 */
package com.valdanix.hjt212.common.protocol;

public interface HJT212MsgParams
{
	public static final String DEVICE_CODE = "MN";// 设备编码
	public static final String MSG_CODE = "CN";// 消息编码
	public static final String DATA_TIME = "DataTime";// 数据时间
}
