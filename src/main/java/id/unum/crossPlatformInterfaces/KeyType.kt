/*
 * Key families; JvmKeys maps RSA to the RSA algorithm and ECC to EC.
 */
package id.unum.crossPlatformInterfaces

enum class KeyType {
    RSA,
    ECC
}
