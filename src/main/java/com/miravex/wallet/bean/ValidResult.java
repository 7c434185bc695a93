package com.miravex.wallet.bean;

/**
 * 代表一个校验结果
 */
public class ValidResult {

	/** 是否有校验不通过 */
	public boolean hasError;

	/** 校验不通过消息 */
	public String msg;
}
