/*
 * Callbacks that each take a PostStoreMoneyParams: buy purchases a stored-value card, and onScan
 * is used for the scan path.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams

interface MemberStoreListener {

	/**
	 * 购买储值卡
	 */
	fun buy(params: PostStoreMoneyParams)

	fun onScan(params: PostStoreMoneyParams)
}
