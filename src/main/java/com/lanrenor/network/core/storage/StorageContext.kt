/*
 * Gives a user id its own key-value storage.
 */
package com.lanrenor.network.core.storage

import com.rallebex.lib.app_proxy.storage.IKvStorage
import com.rallebex.lib.app_proxy.storage.KvStorage

class StorageContext(uid: Long) {
    val sp: IKvStorage = KvStorage.getForUser(uid)

}
