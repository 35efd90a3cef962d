package id.unum.crossPlatformInterfaces

enum class Encoding {
    PEM,
    BASE58
}
