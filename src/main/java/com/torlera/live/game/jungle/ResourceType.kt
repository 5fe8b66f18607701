package com.torlera.live.game.jungle

/**
 * Parcelled via writeSerializable, which restores constants by name.
 */
enum class ResourceType {
    NUTS,         // 坚果
    CARROT,       // 胡萝卜
    MUSHROOM,     // 蘑菇
    GRAPE,        // 葡萄
    LAMB,         // 羊腿
    HONEY,        // 蜂蜜
    MEAT,         // 肉块
    BAMBOO        // 竹子
}
