/*
 * Holds the single lazily created WalletRepo behind getWalletRepo.
 */
package com.torlera.commonx.repository

val walletRepo by lazy {
    WalletRepo()
}
