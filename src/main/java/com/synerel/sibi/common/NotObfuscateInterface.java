/*
 * Empty marker interface that declares no methods, so implementing it adds no behaviour.
 */
package com.synerel.sibi.common;

public interface NotObfuscateInterface {

    // 标记接口：实现类不参与混淆
	
}
