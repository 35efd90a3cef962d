/*
 * Always hands out the single JvmBasePlatformProvider object as the PlatformProvider.
 */
package id.unum.crossPlatformInterfaces

object PlatformProviderFactory {

    fun createPlatformProvider(): PlatformProvider {
        return JvmBasePlatformProvider
    }
}
